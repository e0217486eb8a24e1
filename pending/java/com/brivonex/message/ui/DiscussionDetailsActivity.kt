package com.brivonex.message.ui

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.f.e
import com.chad.library.adapter.base.f.g
import com.scwang.smart.refresh.layout.a.f
import com.brivonex.basenet.handleResponse
import com.brivonex.commlib.base.viewbinding.BaseBindingTitleActivity
import com.brivonex.commres.clickDelay
import com.brivonex.login_export.service.LoginService
import com.brivonex.message.R
import com.brivonex.message.databinding.MessActivityDiscussionDetailsBinding
import com.brivonex.message.net.MessViewModel
import com.brivonex.message.ui.adapter.InteractDiscussDetailAdapter
import com.brivonex.news_export.data.ArticleCommentData
import com.brivonex.news_export.dialog.DiscussDetailReplyDialog
import com.brivonex.utils.android.DensityUtil2
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem

class DiscussionDetailsActivity : BaseBindingTitleActivity<MessActivityDiscussionDetailsBinding>() {

    private lateinit var mMessViewModel: MessViewModel
    private var mInteractDiscussDetailAdapter: InteractDiscussDetailAdapter? = null

    @Autowired
    @JvmField
    var ser: LoginService? = null

    @Autowired(name = "router_bundle")
    @JvmField
    var extras: Bundle? = null

    /**
     * Pages start at 1 and then follow nextPageNum from each response.
     */
    private var mDiscussReplyPage: Int = 1
    private var mDiscussDetailList: ArrayList<ArticleCommentData> = arrayListOf()

    //评论id
    private var mRootCommentId: String? = ""

    //文章流来源
    private var mArticleFlowSource: String? = ""

    override fun initView() {
        rootDelegate.showContent()
        rootDelegate.getTitleBar()?.setTitle(getString(R.string.comm_discuss_details))
        // Retry shows the content view again and asks for the same page that failed.
        rootDelegate.setNetRetryClick(View.OnClickListener {
            rootDelegate.showContent()
            getDiscussDetail()
        })
        mRootCommentId = extras?.getString("comment_id")
        mArticleFlowSource = extras?.getString("article_flow_source")
    }

    override fun initViewModel() {
        mMessViewModel = ViewModelProvider(this).get(MessViewModel::class.java)
    }


    override fun initData() {
        // Without a comment id nothing is requested and the adapter is never created, so every
        // adapter call elsewhere is skipped through ?. and the screen stays in the loading state.
        if (mRootCommentId.isNullOrEmpty()) {
            rootDelegate.showLoading()
            return
        }
        mBinding.rvReply.setSwipeMenuCreator(mSwipeMenuCreator)
        mBinding.rvReply.setOnItemMenuClickListener(mDeleteListener)

        // The adapter is built on mDiscussDetailList itself, so the tap guard and the swipe loop
        // read the same list.
        mInteractDiscussDetailAdapter = InteractDiscussDetailAdapter(R.layout.mess_item_discuss_detail, mDiscussDetailList)
        mBinding.rvReply.adapter = mInteractDiscussDetailAdapter
        mInteractDiscussDetailAdapter?.p(R.id.iv_praise)

        getDiscussDetail()
    }

    override fun initListener() {
        clickDelay(mBinding.tvDiscussText, action = {
            if (mDiscussDetailList.isEmpty()) return@clickDelay
            showDiscussReplyDialog(mInteractDiscussDetailAdapter?.getItem(0))
        })
        mInteractDiscussDetailAdapter?.setOnItemClickListener(object : g {
            override fun c(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val data = adapter.getItem(position) as ArticleCommentData
                showDiscussReplyDialog(data)
            }
        })

        mInteractDiscussDetailAdapter?.setOnItemChildClickListener(object : e {
            override fun a(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val data = adapter.getItem(position) as ArticleCommentData
                when (view.id) {
                    R.id.iv_praise -> {//点赞
                        commentPraiseOrCancel(data, position)
                    }
                }
            }
        })

        mBinding.refreshLayout.a(object : com.scwang.smart.refresh.layout.c.e {
            override fun a(refreshLayout: f) {//加载更多
                getDiscussDetail()
            }
        })
    }

    /**
     * 请求 讨论详情
     */
    private fun getDiscussDetail() {
        mRootCommentId?.let {
            mMessViewModel.loadDiscussDetail(it, mDiscussReplyPage).observe(this, Observer { response ->
                handleResponse(response,
                        onEmpty = {
                            rootDelegate.setNetState()
                        },
                        onSuccess = {
                            response.data?.let { detailBean ->
                                //首次加载需要同步父评论列表
                                if (mDiscussReplyPage == 1) {
                                    detailBean.mainComment?.let { mainComment ->
                                        mInteractDiscussDetailAdapter?.setMainComment(mainComment)
                                    }
                                }
                                // The next page number comes from the server; -1 is treated as the
                                // last page and selects the other refresh-layout call instead of
                                // the ordinary load-more finish.
                                mDiscussReplyPage = detailBean.nextPageNum
                                if (mDiscussReplyPage == -1) {
                                    mBinding.refreshLayout.anL()
                                } else {
                                    mBinding.refreshLayout.anJ()
                                }
                                val rows = detailBean.rows
                                val id = ser?.currentLogin()?.userId
                                if (rows != null && rows.size > 0) {
                                    mInteractDiscussDetailAdapter?.w(rows)
                                    // Re-applies swipe permission to every row of the list, not
                                    // just the new ones: a row can be swiped (and so deleted) when
                                    // its userId matches the logged-in user's id.
                                    mDiscussDetailList.forEachIndexed { index, articleCommentData ->
                                        val canSwipe = id.equals(articleCommentData.userId)
                                        mBinding.rvReply.ad(index, canSwipe)
                                    }
                                }
                            }
                        },
                        onError = {
                            rootDelegate.showError(response.status)
                        }
                )
            })
        }
    }

    private fun showDiscussReplyDialog(item: ArticleCommentData?) {
        val replyDialog = DiscussDetailReplyDialog()
        replyDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.discuss_reply_dialog)
        val bundle = Bundle()
        bundle.putString("reply_nick_name", item?.nickname)
        replyDialog.arguments = bundle
        replyDialog.show(supportFragmentManager, "discussDetailReplyDialog")
        replyDialog.setOnReplyClickListener(object : DiscussDetailReplyDialog.SendReplyListener {
            override fun onReplySubmitted(content: String?) {
                replyComment(item, content)
            }
        })
    }

    /**
     * 回复详情
     */
    private fun replyComment(commentData: ArticleCommentData?, text: String?) {
        mMessViewModel.replyToComment(commentData?.articleId, text, commentData, mRootCommentId, mArticleFlowSource).observe(this, Observer { response ->
            handleResponse(response, onSuccess = {
                val reply = response.data
                val loginData = ser?.currentLogin()
                val newComment = ArticleCommentData(
                        0, commentData?.articleId,
                        loginData?.avatar,
                        text, "刚刚", reply?.id, false, 0,
                        loginData?.userName, loginData?.userId, commentData?.userId, commentData?.nickname, arrayListOf()
                )
                if (mDiscussDetailList.size < 1) return@handleResponse
                mInteractDiscussDetailAdapter?.m(1, newComment)
                mBinding.rvReply.smoothScrollToPosition(0)
                mBinding.rvReply.ad(1, true)
            })
        })
    }

    /**
     * 点赞
     */
    private fun commentPraiseOrCancel(commentData: ArticleCommentData, position: Int) {
        commentData.id?.let {
            // Sends the state the user wants, which is the opposite of the current isLike.
            mMessViewModel.praiseComment(it, !commentData.isLike, commentData.userId, mRootCommentId)
                    .observe(this, Observer { response ->
                        handleResponse(response, onSuccess = {
                            commentData.isLike = !commentData.isLike
                            if (commentData.isLike) {
                                commentData.likeNum = commentData.likeNum + 1
                            } else if (commentData.likeNum > 1) {
                                commentData.likeNum = commentData.likeNum - 1
                            } else {
                                commentData.likeNum = 0
                            }
                            mInteractDiscussDetailAdapter?.notifyItemChanged(position, 1005)
                        })
                    })
        }
    }

    private val mSwipeMenuCreator = SwipeMenuCreator { _, rightMenu, _ ->
        val deleteItem = SwipeMenuItem(this@DiscussionDetailsActivity)
                .uN(R.color.C_FF0000)
                .gm(getString(R.string.comm_delete))
                .uT(tg(R.color.C_FFFFFF))
                .uW(DensityUtil2.dip2px(this@DiscussionDetailsActivity, 100f))
                .uX(LinearLayout.LayoutParams.MATCH_PARENT)
        rightMenu.a(deleteItem)
    }

    private val mDeleteListener = OnItemMenuClickListener { menuBridge, position ->
        menuBridge.avj()
        // Only the right-side menu holds the delete button, so only that side triggers a delete.
        if (menuBridge.direction == -1) { //点击Item的方向：1左侧按钮，-1是右侧按钮
            val item = mInteractDiscussDetailAdapter?.getItem(position)
            mMessViewModel.deleteComment(item?.articleId, item?.id)
                    .observe(this, Observer { response ->
                        handleResponse(response, onSuccess = {
                            item?.let { it1 -> mInteractDiscussDetailAdapter?.remove(it1) }
                        })
                    })
        }
    }
    override fun supportNetLayout(): Boolean {
        return true
    }
}
