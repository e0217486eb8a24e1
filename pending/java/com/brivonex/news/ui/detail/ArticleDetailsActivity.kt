package com.brivonex.news.ui.detail

import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.brivonex.basenet.Response
import com.brivonex.basenet.processResponse
import com.brivonex.dialog.comm.DialogHost
import com.brivonex.login_export.service.LoginService
import com.brivonex.news.R
import com.brivonex.news_export.data.ArticleCommentData
import com.brivonex.news_export.data.CommentReplyData

class ArticleDetailsActivity :
    BaseActivity<CommunityViewModel, CommunityActivityArticleDetailsBinding>() {

    /**
     * Binds one top-level comment to the discussion dialog's callbacks, so every reply and praise
     * from the dialog carries that comment's id as the parent.
     */
    private inner class DiscussDialogBinder(private val commentData: ArticleCommentData) {

        fun getReplyAction(): () -> Unit {
            return ReplyAction()
        }

        fun getDiscussDismissDialogAction(dialog: DialogHost): () -> Unit {
            return DismissDialogAction(dialog)
        }

        fun getDiscussLoadMoreListener(): OnLoadMoreListener {
            return LoadMoreListener()
        }

        fun getDiscussOnItemClickListener(): OnItemClickListener {
            return ItemClickListener()
        }

        fun getDiscussOnItemChildClickListener(): OnItemChildClickListener {
            return ItemChildClickListener()
        }

        private inner class ReplyAction : () -> Unit {
            override fun invoke() {
                // Replying to the top-level comment itself passes it both as the reply target and
                // as the parent id.
                showDiscussReplyDialog(commentData, commentData.id)
            }
        }

        private inner class DismissDialogAction(private val dialog: DialogHost) : () -> Unit {
            override fun invoke() {
                dialog.dismiss()
            }
        }

        private inner class LoadMoreListener : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                getDiscussDetail(commentData)
            }
        }

        private inner class ItemClickListener : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val data = adapter.getItem(position) as ArticleCommentData
                // A tapped reply becomes the target, but the parent id stays the top-level
                // comment's id.
                showDiscussReplyDialog(data, commentData.id)
            }
        }

        private inner class ItemChildClickListener : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val data = adapter.getItem(position) as ArticleCommentData
                when {
                    // Only taps on iv_praise act; other child views are ignored.
                    view.id == R.id.iv_praise -> {
                        commentPraiseOrCancel(data, position, true, commentData.id)
                    }
                }
            }
        }
    }

    private inner class CollectStateObserver : Observer<Response<Any>> {
        override fun onChanged(response: Response<Any>) {
            handleResponse(response)
        }

        private fun handleResponse(response: Response<Any>) {
            // The icon is picked from the state before the toggle, and only then does the flag
            // flip. Flipping first would show the opposite icon. A failed response leaves both
            // unchanged.
            processResponse(response = response, onSuccess = {
                if (!isCollectioned) {
                    mBinding.ivCollection.setImageResource(R.mipmap.commres_article_collectioned)
                } else {
                    mBinding.ivCollection.setImageResource(R.mipmap.commres_article_uncollection)
                }
                isCollectioned = !isCollectioned
            })
        }
    }

    private inner class CommentReplyObserver(
        private val isReply: Boolean,
        private val content: String,
        private val commentData: ArticleCommentData?
    ) :
        Observer<Response<CommentReplyData?>> {
        override fun onChanged(response: Response<CommentReplyData?>) {
            handleReply(response)
        }

        private fun handleReply(response: Response<CommentReplyData?>) {
            processResponse(
                response = response,
                onSuccess = {
                    val loginService =
                        ARouter.getInstance().build("/login/LoginServiceImp")
                            .navigation() as LoginService

                    val data = loginService.getLoginData()
                    // 新增评论
                    if (isReply) {
                        // Built locally from the logged-in user and the id returned by the server,
                        // so the list updates without a refetch.
                        val newComment = ArticleCommentData(
                            0,
                            articleId,
                            data?.avatar,
                            content,
                            "刚刚",
                            response.data?.id,
                            false,
                            0,
                            data?.userName,
                            data?.userId,
                            commentData?.userId,
                            commentData?.nickname,
                            arrayListOf()
                        )
                        // Inserting at index 1 requires at least one entry already in
                        // discussDetailList, so an empty list skips it.
                        if (discussDetailList.size >= 1) {
                            articleDiscussDetailsAdapter?.m(1, newComment)
                            rvDiscussDetail?.smoothScrollToPosition(0)
                            rvDiscussDetail?.ad(1, true)
                        }

                        articleCommentAdapter?.run {
                            val data = getItem(outSideCommentPosition)
                            // A null replyNum counts as 0, so 3 becomes 4 and null becomes 1.
                            data?.replyNum = (data?.replyNum ?: 0) + 1

                        }

                        // Passing a payload lets the adapter rebind only part of the row instead
                        // of the whole item.
                        articleCommentAdapter?.notifyItemChanged(
                            outSideCommentPosition,
                            1002
                        )
                    } else {

                        val articleDetail = articleDetailData
                        articleDetail?.let {
                            // Counts up locally after success, so 4 becomes 5 before
                            // setNumIsVisible shows it.
                            it.commentNum = articleDetail.commentNum + 1
                            val commentNum = articleDetail.commentNum
                            setNumIsVisible(commentNum, mBinding.tvCommentNum)
                        }

                        val newComment = ArticleCommentData(
                            0,
                            articleId,
                            data?.avatar,
                            content,
                            "刚刚",
                            response.data?.id,
                            false,
                            0,
                            data?.userName,
                            data?.userId,
                            commentData?.userId,
                            commentData?.nickname,
                            arrayListOf()
                        )

                        // commentItemData and its replyNum must be non-null here, or !! throws.
                        commentItemData?.replyNum = commentItemData?.replyNum!! + 1
                        if (commentItemData?.replyList.isNullOrEmpty()) {
                            commentItemData?.replyList = arrayListOf()
                        }
                        // The preview holds at most three replies. When it is full, the last one
                        // is dropped and the newest goes to the front, so [a,b,c] becomes
                        // [new,a,b].
                        if (commentItemData?.replyList!!.size >= 3) {
                            commentItemData?.replyList?.removeAt(commentItemData?.replyList!!.lastIndex)
                        }
                        commentItemData?.replyList?.add(
                            0,
                            newComment
                        )
                        articleCommentAdapter?.notifyItemChanged(
                            replyPosition,
                            1003
                        )

                    }
                }
            )
        }
    }

}
