/*
 * Shows one root comment with its paged replies and lets the user reply, like, and swipe-delete
 * their own entries. initView reads the comment id and flow source from the routed bundle and
 * builds the adapter over mDiscussDetailList, the list that the emptiness checks and
 * applySwipeEnabled also read. initData then attaches the swipe menu and the adapter and asks for
 * page 1, and initListener wires up reply, like and load-more. Each network call returns a
 * LiveData that this activity observes, and every list change is followed by applySwipeEnabled.
 * mDiscussReplyPage carries the next page number from one request to the next.
 */
package com.brivonex.message.ui

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.brivonex.basenet.handleResponse
import com.brivonex.commlib.base.viewbinding.BaseBindingTitleActivity
import com.brivonex.commres.clickDelay
import com.brivonex.login_export.service.LoginService
import com.brivonex.message.R
import com.brivonex.message.binding.ActivityDiscussionDetailsBinding
import com.brivonex.message.net.MessViewModel
import com.brivonex.message.ui.adapter.InteractDiscussDetailAdapter
import com.brivonex.news_export.constant.NewsConstants
import com.brivonex.news_export.data.ArticleCommentData
import com.brivonex.news_export.dialog.DiscussDetailReplyDialog
import com.brivonex.utils.os.DensityUtil
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView

class DiscussionDetailsActivity : BaseBindingTitleActivity<ActivityDiscussionDetailsBinding>() {

    private lateinit var mMessViewModel: MessViewModel
    /**
     * Null until initView creates it, and every use goes through a safe call, so those calls do
     * nothing while it is null.
     */
    private var mInteractDiscussDetailAdapter: InteractDiscussDetailAdapter? = null

    @Autowired
    @JvmField
    var loginService: LoginService? = null

    /**
     * Filled in by router injection under the name router_bundle; if it is missing, both ids read
     * in initView are null and initData stops at the loading state.
     */
    @Autowired(name = "router_bundle")
    @JvmField
    var extras: Bundle? = null

    /**
     * The page the next request asks for: it starts at 1 and after each successful load it is
     * replaced by the server's nextPageNum, where -1 means there are no more pages.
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
        // Retry asks again for the current mDiscussReplyPage, so a failed page 3 is retried as
        // page 3 and not reloaded from page 1.
        rootDelegate.setNetRetryClick(View.OnClickListener {
            rootDelegate.showContent()
            getDiscussDetail()
        })
        mRootCommentId = extras?.getString("comment_id")
        mArticleFlowSource = extras?.getString(NewsConstants.ARTICLE_FLOW_SOURCE)
        mInteractDiscussDetailAdapter = InteractDiscussDetailAdapter(R.layout.mess_item_discuss_detail, mDiscussDetailList)
    }

    override fun initViewModel() {
        mMessViewModel = ViewModelProvider(this).get(MessViewModel::class.java)
    }


    override fun initData() {
        // Without a comment id nothing is requested and the adapter is never attached, so the
        // screen stays in the loading state.
        if (mRootCommentId.isNullOrEmpty()) {
            rootDelegate.showLoading()
            return
        }
        // The menu creator and menu listener are set before the adapter is attached, because
        // SwipeRecyclerView rejects them once setAdapter has been called.
        mBinding.recyclerView.setSwipeMenuCreator(mSwipeMenuCreator)
        mBinding.recyclerView.setOnItemMenuClickListener(mDeleteListener)

        mBinding.recyclerView.adapter = mInteractDiscussDetailAdapter
        // Registering iv_praise is what makes the child-click listener in initListener fire for
        // the like icon.
        mInteractDiscussDetailAdapter?.addChildClickViewIds(R.id.iv_praise)

        getDiscussDetail()
    }

    override fun initListener() {
        // The bottom input always replies to item 0, which is the root comment added on the first
        // page; with an empty list the tap is ignored.
        mBinding.discussText.clickDelay {
            if (mDiscussDetailList.isEmpty()) return@clickDelay
            showDiscussReplyDialog(mInteractDiscussDetailAdapter?.getItem(0))
        }
        mInteractDiscussDetailAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val data = adapter.getItem(position) as ArticleCommentData
                showDiscussReplyDialog(data)
            }
        })

        mInteractDiscussDetailAdapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val data = adapter.getItem(position) as ArticleCommentData
                when (view.id) {
                    R.id.iv_praise -> {//点赞
                        commentPraiseOrCancel(data, position)
                    }
                }
            }
        })

        mBinding.refreshLayout.setOnLoadMoreListener(object : com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {//加载更多
                getDiscussDetail()
            }
        })
    }

    /**
     * 请求 讨论详情
     */
    private fun getDiscussDetail() {
        mRootCommentId?.let {
            // Each call starts a new observation for the page held at call time, so load-more and
            // retry each observe their own response.
            mMessViewModel.loadDiscussDetail(it, mDiscussReplyPage).observe(this, Observer { response ->
                response.handleResponse(
                        onPrepare = {
                            rootDelegate.showContent()
                        },
                        onSuccess = {
                            response.data?.let { detailBean ->
                                //首次加载需要同步父评论列表
                                if (mDiscussReplyPage == 1) {
                                    // Only the first page adds the main comment, and it goes in
                                    // before the rows, so the root sits at index 0 and the replies
                                    // follow it.
                                    detailBean.mainComment?.let { mainComment ->
                                        mInteractDiscussDetailAdapter?.addData(mainComment)
                                    }
                                }
                                // Example: page 1 returns nextPageNum 2, so the next load-more
                                // asks for page 2; if that page returns -1, the footer switches to
                                // its no-more-data state.
                                mDiscussReplyPage = detailBean.nextPageNum
                                if (mDiscussReplyPage == -1) {
                                    mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                                } else {
                                    mBinding.refreshLayout.finishLoadMore()
                                }
                                val rows = detailBean.rows
                                // A null or empty rows list adds nothing and leaves swipe
                                // permissions as they are.
                                if (rows != null && rows.size > 0) {
                                    mInteractDiscussDetailAdapter?.addData(rows)
                                    applySwipeEnabled()
                                }
                            }
                        },
                        onError = { _, _ ->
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
        bundle.putString(NewsConstants.REPLY_NICK_NAME, item?.nickname)
        replyDialog.arguments = bundle
        replyDialog.show(supportFragmentManager, "discussDetailReplyDialog")
        replyDialog.setOnReplyClickListener(object : DiscussDetailReplyDialog.SendReplyListener {
            override fun sendReplyListener(content: String?) {
                replyComment(item, content)
            }
        })
    }

    /**
     * 回复详情
     */
    private fun replyComment(commentData: ArticleCommentData?, text: String?) {
        // The reply carries the target comment's articleId together with the root id and flow
        // source, so it is filed under this discussion.
        mMessViewModel.replyToComment(commentData?.articleId, text, commentData, mRootCommentId, mArticleFlowSource).observe(this, Observer { response ->
            response.handleResponse(onSuccess = {
                val reply = response.data
                val loginData = loginService?.getLoginData()
                val newComment = ArticleCommentData(
                        0, commentData?.articleId,
                        loginData?.avatar,
                        text, "刚刚", reply?.id, false, 0,
                        loginData?.userName, loginData?.userId, commentData?.userId, commentData?.nickname, arrayListOf()
                )
                if (mDiscussDetailList.size < 1) return@handleResponse
                mInteractDiscussDetailAdapter?.addData(1, newComment)
                mBinding.recyclerView.smoothScrollToPosition(0)
                applySwipeEnabled()
            })
        })
    }

    /**
     * Re-applies swipe permission to every row of the list, as rows shift when one is added or
     * removed: a row can be swiped (and so deleted) when its userId matches the logged-in user's id.
     */
    private fun applySwipeEnabled() {
        val id = loginService?.getLoginData()?.userId
        mDiscussDetailList.forEachIndexed { index, articleCommentData ->
            val canSwipe = id.equals(articleCommentData.userId)
            mBinding.recyclerView.setSwipeItemMenuEnabled(index, canSwipe)
        }
    }

    /**
     * 点赞
     */
    private fun commentPraiseOrCancel(commentData: ArticleCommentData, position: Int) {
        // A comment with no id sends no request, so its like state never changes.
        commentData.id?.let {
            // The request carries the target state, not the current one, and local state only
            // flips after the server reports success.
            mMessViewModel.praiseComment(it, !commentData.isLike, commentData.userId, mRootCommentId)
                    .observe(this, Observer { response ->
                        response.handleResponse(onSuccess = {
                            commentData.isLike = !commentData.isLike
                            if (commentData.isLike) {
                                commentData.likeNum = commentData.likeNum + 1
                            } else if (commentData.likeNum > 1) {
                                // Example: unliking at likeNum 5 gives 4, while unliking at 1 or 0
                                // falls to the else branch and gives 0, so the count never goes
                                // negative.
                                commentData.likeNum = commentData.likeNum - 1
                            } else {
                                commentData.likeNum = 0
                            }
                            mInteractDiscussDetailAdapter?.notifyItemChanged(position, InteractDiscussDetailAdapter.PAYLOAD_INTERACT_DISCUSS_PRAISE)
                        })
                    })
        }
    }

    /**
     * Every row's right menu gets the same single red delete button; whether a row can actually be
     * swiped is decided per index in applySwipeEnabled.
     */
    private val mSwipeMenuCreator = SwipeMenuCreator { _, rightMenu, _ ->
        val deleteItem = SwipeMenuItem(this@DiscussionDetailsActivity)
                .setBackgroundColorResource(R.color.C_FF0000)
                .setText(getString(R.string.comm_delete))
                .setTextColor(getColors(R.color.C_FFFFFF))
                .setWidth(DensityUtil.INSTANCE.dip2px(this@DiscussionDetailsActivity, 100f))
                .setHeight(LinearLayout.LayoutParams.MATCH_PARENT)
        rightMenu.addMenuItem(deleteItem)
    }

    private val mDeleteListener = OnItemMenuClickListener { menuBridge, position ->
        menuBridge.closeMenu()
        if (menuBridge.direction == SwipeRecyclerView.RIGHT_DIRECTION) { //点击Item的方向：1左侧按钮，-1是右侧按钮
            // The item is read before the request and later removed by reference rather than by
            // position, so rows that shift during the request do not change which entry is
            // removed.
            val item = mInteractDiscussDetailAdapter?.getItem(position)
            mMessViewModel.deleteComment(item?.articleId, item?.id)
                    .observe(this, Observer { response ->
                        response.handleResponse(onSuccess = {
                            item?.let { it1 -> mInteractDiscussDetailAdapter?.remove(it1) }
                            applySwipeEnabled()
                        })
                    })
        }
    }
    override fun supportNetLayout(): Boolean {
        return true
    }
}
