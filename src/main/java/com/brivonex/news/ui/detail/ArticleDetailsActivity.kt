/*
 * Shows one article with a paged comment list, a bottom-sheet discussion of one comment's replies,
 * and actions to like, collect, comment, reply, delete and share. initView reads the article id
 * from the injected extras and builds the comment adapter, and initData calls loadArticleData.
 * After that, each request to NewsViewModel returns LiveData that a dedicated observer handles.
 * The observers write back into shared state: commentList and discussDetailList (the adapters'
 * backing lists), the page counters, and the praise and collect flags, partly through the
 * companion's accessors. The discussion dialog's fields exist only between its view callback and
 * its dismiss callback. Page counters start at 1 and then take each response's nextPageNum, where
 * -1 means no more pages. After rows are added, followOwnComments must run again so the
 * swipe-delete flags line up with the new positions.
 */
package com.brivonex.news.ui.detail

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.brivonex.basenet.data.Response
import com.brivonex.basenet.handleResponse
import com.brivonex.commlib.base.viewbinding.BaseBindingTitleActivity
import com.brivonex.commlib.data.BaseListData
import com.brivonex.commlib.widget.netstate.RootDelegate
import com.brivonex.commres.clickDelay
import com.brivonex.dialog.comm.CommDialog
import com.brivonex.dialog.comm.DialogHost
import com.brivonex.image.loader.ImageLoader
import com.brivonex.imageloader.cache.LoadCallback
import com.brivonex.login_export.service.LoginService
import com.brivonex.news.R
import com.brivonex.news.binding.DiscussDetailsLayoutBinding
import com.brivonex.news.binding.NewsActivityArticleDetailsBinding
import com.brivonex.news.data.ArticleDetailData
import com.brivonex.news.net.NewsViewModel
import com.brivonex.news.ui.detail.comment.ArticleCommentAdapter
import com.brivonex.news.ui.detail.comment.ArticleDiscussDetailsAdapter
import com.brivonex.news_export.constant.NewsClickEvent
import com.brivonex.news_export.constant.NewsConstants
import com.brivonex.news_export.data.ArticleCommentData
import com.brivonex.news_export.data.CommentReplyData
import com.brivonex.news_export.data.DiscussDetailData
import com.brivonex.news_export.dialog.DiscussDetailReplyDialog
import com.brivonex.toast.util.ToastUtils
import com.brivonex.utils.keyboard.ClipboardUtils
import com.brivonex.utils.os.DensityUtil
import com.brivonex.wechat_export.service.WeChatService
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView

class ArticleDetailsActivity : BaseBindingTitleActivity<NewsActivityArticleDetailsBinding>() {
    /**
     * Page sent by the next loadCommentList call; CommentListObserver overwrites it with
     * nextPageNum, e.g. 1 → 2 → -1 once the last page has arrived.
     */
    private var commentPage: Int = 1
    /**
     * Empty until initView reads it from extras; every article request, delete and locally built
     * comment uses it.
     */
    var articleId: String = ""
    private var articleCommentAdapter: ArticleCommentAdapter? = null
    /**
     * Assigned in the discussion dialog's view callback and not cleared by its dismiss callback,
     * so DiscussDetailObserver relies on discussDetailDialog to tell whether the dialog is still
     * open.
     */
    private var discussSmartRefreshLayout: SmartRefreshLayout? = null
    /**
     * Row count of the last comment page received; the setter hides the "no comment" text for any
     * positive value and shows it for 0.
     */
    private var noCommentVisible: Int = 0
        set(value) {
            field = value
            mBinding.tvNoComment.visibility = if (value > 0) View.GONE else View.VISIBLE
        }
    /**
     * Backing list handed to articleCommentAdapter, whose addData appends to this same list, so
     * indexes used by the click listeners and followOwnComments match adapter positions.
     */
    private var commentList: MutableList<ArticleCommentData> = ArrayList()
    private var rvDiscussDetail: SwipeRecyclerView? = null
    /**
     * Backing list of the discussion adapter: on page 1 the main comment goes in first at index 0,
     * and replies follow. It is cleared each time a discussion dialog opens.
     */
    private var discussDetailList: MutableList<ArticleCommentData> = ArrayList()
    /**
     * Non-null only while a discussion dialog is shown; reply sending and DiscussDetailObserver
     * check it to know whether that dialog is open.
     */
    private var discussDetailDialog: Dialog? = null
    private var articleDiscussDetailsAdapter: ArticleDiscussDetailsAdapter? = null
    /**
     * Reply page for the open discussion: reset to 1 per dialog, then set from each response's
     * nextPageNum, -1 after the last page.
     */
    private var discussReplyPage: Int = 1

    /** The route's bundle (article_id, article_flow_source), set by ARouter's injection. */
    var extras: Bundle? = null
    /**
     * Created in initViewModel; loadArticleData dereferences it with !!, so it must be set before
     * that call.
     */
    private var viewModel: NewsViewModel? = null
    /**
     * The loaded article, set through the companion setter; like and comment counts are changed in
     * place on this object.
     */
    private var articleDetailData: ArticleDetailData? = null
    /**
     * Link used by copy-link and WeChat sharing; null until set through the companion.
     */
    private var articleUrl: String? = null
    /**
     * Current like state. The request always asks for the opposite value, and the flag flips only
     * in the success callback.
     */
    private var isPraised = false
    /**
     * Current collect state, handled the same way as isPraised by CollectStateObserver.
     */
    private var isCollectioned = false
    /**
     * Passed unchanged into every analytics event of this screen.
     */
    private var subjectNameList: ArrayList<String>? = null
    /**
     * When true, onPause sends no reading event.
     */
    private var articleDetailFailed = false
    /**
     * Null until the cover finishes loading; a share made before then passes null as the
     * thumbnail.
     */
    private var coverBitmap: Bitmap? = null

    /** When the screen opened, and the furthest the reader scrolled, for the reading event. */
    private val openedAt = SystemClock.elapsedRealtime()
    /**
     * Deepest scrollY seen on conseScroll; it only grows, through the listener set in
     * initListener.
     */
    private var maxScrollY = 0

    /** The comment of the main list whose discussion dialog is open. */
    private var outSideCommentPosition = 0

    /** The comment of the main list being replied to, and its position. */
    private var commentItemData: ArticleCommentData? = null
    /**
     * Set together with commentItemData, only by a tap on a main-list row; the non-dialog branch
     * of CommentReplyObserver redraws the row at this position.
     */
    private var replyPosition = 0
    /**
     * Counts shares made in this screen; it is pre-incremented, so the first share event reports
     * 1.
     */
    private var shareNum = 0

    /**
     * Binds the discussion dialog's callbacks to the comment it was opened for, so every reply,
     * like and page load inside the dialog uses that comment's id as the root id, whichever row
     * was tapped.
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

        /**
         * Tapping the dialog's input text replies to the root comment itself.
         */
        private inner class ReplyAction : () -> Unit {
            override fun invoke() {
                showDiscussReplyDialog(commentData, commentData.id)
            }
        }

        private inner class DismissDialogAction(private val dialog: DialogHost) : () -> Unit {
            override fun invoke() {
                dialog.dismiss()
            }
        }

        /**
         * Loads the page held in discussReplyPage, which DiscussDetailObserver advanced after the
         * previous page.
         */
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
                // The tapped row may be the main comment or any reply; in both cases the reply is
                // filed under the root comment's id.
                val data = adapter.getItem(position) as ArticleCommentData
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
                    view.id == R.id.iv_praise -> {
                        // isDiscussDetail is true so the like result is applied to the dialog's
                        // list at this position.
                        commentPraiseOrCancel(data, position, true, commentData.id)
                    }
                }
            }
        }
    }

    /**
     * On success, sets the icon from the state before the flip, then flips isCollectioned: e.g.
     * false shows the collected icon and becomes true.
     */
    private inner class CollectStateObserver : Observer<Response<Any>> {
        override fun onChanged(response: Response<Any>) {
            handleResponse(response)
        }

        private fun handleResponse(response: Response<Any>) {
            response.handleResponse(onSuccess = {
                if (!isCollectioned) {
                    mBinding.ivCollection.setImageResource(R.mipmap.commres_article_collectioned)
                } else {
                    mBinding.ivCollection.setImageResource(R.mipmap.commres_article_uncollection)
                }
                isCollectioned = !isCollectioned
            })
        }
    }

    /**
     * isReply is captured when the reply is sent, and is true when a discussion dialog was open.
     * That case adds the reply to the dialog and raises the outer row's reply count. When false,
     * the reply came from the main list and joins that row's preview list.
     */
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
            response.handleResponse(
                onSuccess = {
                    val loginService =
                        ARouter.getInstance().build("/login/LoginServiceImp")
                            .navigation() as LoginService

                    val data = loginService.getLoginData()
                    // 新增评论
                    if (isReply) {
                        // Built locally from the server-assigned id in response.data, with "刚刚" as
                        // its time and no reload. Author fields come from the login data, and
                        // reply-to fields come from commentData.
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
                        // Index 1 places the reply just below the main comment at index 0; with an
                        // empty list an insert at 1 would be out of range, so it is skipped.
                        if (discussDetailList.size >= 1) {
                            articleDiscussDetailsAdapter?.addData(1, newComment)
                            rvDiscussDetail?.smoothScrollToPosition(0)
                            // The insert shifts later positions, so the swipe-menu flags are
                            // realigned.
                            followOwnComments(this@ArticleDetailsActivity)
                        }

                        articleCommentAdapter?.run {
                            // Raises the reply count of the main-list row whose dialog is open;
                            // the payload below redraws only the count on that row.
                            val data = getItem(outSideCommentPosition)
                            data?.replyNum = (data?.replyNum ?: 0) + 1

                        }

                        articleCommentAdapter?.notifyItemChanged(
                            outSideCommentPosition,
                            ArticleCommentAdapter.PAYLOAD_ALL_REPLY_NUM
                        )
                    } else {

                        // A reply from the main list also raises the article's comment total and
                        // refreshes its label.
                        val articleDetail = articleDetailData
                        articleDetail?.let {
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

                        // Updates the tapped row's data in place; the !! throws if commentItemData
                        // or its replyNum is null.
                        commentItemData?.replyNum = commentItemData?.replyNum!! + 1
                        if (commentItemData?.replyList.isNullOrEmpty()) {
                            commentItemData?.replyList = arrayListOf()
                        }
                        // Keeps at most three previews, newest first: with three present, the last
                        // one is removed before the new reply goes in at index 0, leaving three.
                        if (commentItemData?.replyList!!.size >= 3) {
                            commentItemData?.replyList?.removeAt(commentItemData?.replyList!!.lastIndex)
                        }
                        commentItemData?.replyList?.add(
                            0,
                            newComment
                        )
                        // Two payloads for the same row: one redraws the preview list, the other
                        // the reply count.
                        articleCommentAdapter?.notifyItemChanged(
                            replyPosition,
                            ArticleCommentAdapter.PAYLOAD_REPLY_LIST
                        )
                        articleCommentAdapter?.notifyItemChanged(replyPosition, ArticleCommentAdapter.PAYLOAD_ALL_REPLY_NUM)

                    }
                }
            )
        }
    }

    /**
     * Requests the article and hands the result to ArticleDetailObserver; initData and the retry
     * button call it.
     */
    fun loadArticleData() {
        viewModel!!.getArticleDetail(articleId).observe(this, ArticleDetailObserver(this))
        // Reset before the request so a reload or retry starts comments from page 1, not from the
        // page the last response pointed to. ArticleDetailObserver loads them once the article
        // is shown.
        commentPage = 1
    }

    /**
     * The cast in onChanged assumes it only observes Response<DiscussDetailData>. Any other value
     * throws ClassCastException.
     */
    private class DiscussDetailObserver(private val activity: ArticleDetailsActivity) : Observer<Any> {
        override fun onChanged(it: Any?) {
            loadDiscussDetail(it as Response<DiscussDetailData>)
        }

        /**
         * Drops the result when the dialog has closed meanwhile. On page 1 the main comment is
         * appended before the replies, so it sits at index 0.
         */
        fun loadDiscussDetail(response: Response<DiscussDetailData>) {
            response.handleResponse(onSuccess = {
                if (activity.discussDetailDialog == null) {
                    return@handleResponse
                }
                if (activity.discussSmartRefreshLayout != null) {
                    response.data?.let {
                        if (activity.discussReplyPage == 1) {
                            val mainComment = it.mainComment
                            if (null != mainComment) {
                                activity.articleDiscussDetailsAdapter?.addData(mainComment)
                            }
                        }
                        // The next page number comes from the response. -1 marks the last page.
                        activity.discussReplyPage = it.nextPageNum
                        // Ends the load-more state: with no more data at -1, otherwise as a normal
                        // finish, so the next swipe can request the new page.
                        if (activity.discussReplyPage == -1) {
                            if (activity.discussSmartRefreshLayout != null) activity.discussSmartRefreshLayout!!.finishLoadMoreWithNoMoreData()
                        } else {
                            if (activity.discussSmartRefreshLayout != null) activity.discussSmartRefreshLayout!!.finishLoadMore()
                        }
                        //判断评论是否为自己发布
                        val discussDetailList = it.rows
                        if (discussDetailList != null && discussDetailList.size > 0) {
                            // Rows are appended after existing ones, then the swipe flags are
                            // realigned for the new positions.
                            activity.articleDiscussDetailsAdapter?.addData(discussDetailList)
                            followOwnComments(activity)
                        }
                    }
                }
            })
        }
    }

    /**
     * Same cast rule as the reply observer: it must observe
     * Response<BaseListData<ArticleCommentData>>.
     */
    private class CommentListObserver(private val activity: ArticleDetailsActivity) : Observer<Any> {
        override fun onChanged(it: Any?) {
            loadComments(it as Response<BaseListData<ArticleCommentData>>)
        }

        fun loadComments(response: Response<BaseListData<ArticleCommentData>>) {
            response.handleResponse(onSuccess = {
                val data = response.data
                if (data != null) {
                    // The page comes from the response, so a later loadCommentList asks for the
                    // page the server named.
                    activity.commentPage = data.nextPageNum
                    if (activity.commentPage == -1) {
                        activity.mBinding.smartRefresh.finishLoadMoreWithNoMoreData()
                    } else {
                        activity.mBinding.smartRefresh.finishLoadMore()
                    }
                    val rows = data.rows
                    if (rows != null && rows.size > 0) {
                        // Any positive count hides the no-comment text; the rows are then appended
                        // to commentList through the adapter.
                        activity.noCommentVisible = rows.size
                        activity.articleCommentAdapter?.addData(rows)
                        followOwnComments(activity)
                    } else {
                        activity.noCommentVisible = 0
                    }
                }
            })
        }
    }

    private class RetryClickListener(private val rootDelegate: RootDelegate, private val activity: ArticleDetailsActivity) : View.OnClickListener {
        /**
         * The NBS and Sensors calls around the body record the click for analytics; the body shows
         * the content again and reloads the article.
         */
        override fun onClick(view: View) {
            NBSActionInstrumentation.onClickEventEnter(view, this)
            rootDelegate.showContent()
            activity.loadArticleData()
            NBSActionInstrumentation.onClickEventExit()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Reads articleId from the injected extras, sets the title and the retry handler, and builds
     * the comment list. Pull-to-refresh is off, so comments only grow through load-more.
     */
    override fun initView() {
        articleId = extras?.getString(NewsConstants.ARTICLE_ID) ?: ""
        rootDelegate.titleBar.title = getString(R.string.news_title_article_details)
        rootDelegate.setNetRetryClick(RetryClickListener(rootDelegate, this))
        mBinding.smartRefresh.setEnableRefresh(false)
        articleCommentAdapter = ArticleCommentAdapter(R.layout.news_item_article_comment, commentList)
        // Taps on these child views go to the child-click listener set in initListener instead of
        // the row-click listener.
        articleCommentAdapter?.addChildClickViewIds(R.id.iv_praise, R.id.tv_all_reply)
        // Every row gets the menu; followOwnComments enables it per row once data arrives.
        mBinding.rvComment.setSwipeMenuCreator(swipeMenuCreator)
        mBinding.rvComment.setOnItemMenuClickListener(DeleteMenuClickListener(false))
        mBinding.rvComment.adapter = articleCommentAdapter
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[NewsViewModel::class.java]
    }

    override fun initListener() {
        // Each load-more fetches the page held in commentPage.
        mBinding.smartRefresh.setOnLoadMoreListener { loadCommentList() }
        mBinding.conseScroll.setOnScrollChangeListener { _, _, scrollY, _, _ -> maxScrollY = maxOf(maxScrollY, scrollY) }
        articleCommentAdapter?.setOnItemClickListener { _, _, position ->
            commentItemData = commentList[position]
            replyPosition = position
            showDiscussReplyDialog(commentList[position], commentList[position].id)
        }
        articleCommentAdapter?.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                // isDiscussDetail is false so the like result goes to the main list at this
                // position.
                R.id.iv_praise -> commentPraiseOrCancel(commentList[position], position, false, commentList[position].id)
                R.id.tv_all_reply -> showDiscussDetailDialog(commentList[position], position)
            }
        }
        articleCommentAdapter?.setOnReplyClickListener(object : ArticleCommentAdapter.ReplyClickListener {
            override fun onReplyClick(item: ArticleCommentData, position: Int) {
                showDiscussDetailDialog(item, position)
            }
        })
        // No comment and no root id means a new comment on the article.
        mBinding.tvSpeak.clickDelay { showDiscussReplyDialog(null, null) }
        mBinding.ivPraise.clickDelay { articlePraiseOrCancel() }
        mBinding.ivCollection.clickDelay {
            // Asks for the opposite of isCollectioned; CollectStateObserver flips the flag only on
            // success.
            viewModel?.articleCollectionOrCancel(articleId, "1", !isCollectioned, getArticleFlowSource())
                ?.observe(this, CollectStateObserver())
        }
        mBinding.ivShare.clickDelay {
            NewsClickEvent.INSTANCE.articleShareEvent(articleId, subjectNameList, getArticleFlowSource())
            showShareDialog()
        }
    }

    override fun initData() {
        loadArticleData()
    }

    override fun supportNetLayout() = true

    /** Leaving a shown article reports how long (in seconds) and how far it was read. */
    override fun onPause() {
        super.onPause()
        // Reports only when the screen is closing, the detail did not fail and the article's state
        // equals 127. The duration is whole seconds, e.g. 95,400 ms elapsed gives 95.
        if (isFinishing && !articleDetailFailed && articleDetailData?.state == 127) {
            NewsClickEvent.INSTANCE.articleReadEvent(articleId, subjectNameList, getArticleFlowSource(), mBinding.conseScroll.width,
                mBinding.conseScroll.height, (SystemClock.elapsedRealtime() - openedAt) / 1000, maxScrollY, mBinding.webView.height)
        }
    }

    /**
     * Null when extras or the key is missing.
     */
    fun getArticleFlowSource(): String? = extras?.getString(NewsConstants.ARTICLE_FLOW_SOURCE)

    fun articleHasDeleted() {
        // Replaces the page content with the empty state and the deleted-article message.
        rootDelegate.showEmpty(null, getString(R.string.comm_article_has_deleted))
    }

    /** Shows a count beside its icon, or hides it when there is none. */
    fun setNumIsVisible(num: Int, textView: TextView) {
        textView.visibility = if (num > 0) View.VISIBLE else View.GONE
        // The text is set even when hidden, e.g. 0 gives a hidden view reading "0".
        textView.text = num.toString()
    }

    private fun loadCommentList() {
        // CommentListObserver appends the rows and moves commentPage on.
        viewModel?.getArticleCommentList(articleId, commentPage)?.observe(this, CommentListObserver(this))
    }

    /** Keeps the cover as the thumbnail of a share. */
    private fun getCoverBitmap(cover: String?) {
        ImageLoader.loadBitmap(this, cover, object : LoadCallback<Bitmap> {
            override fun onSuccess(resource: Bitmap) {
                coverBitmap = resource
            }

            // On failure coverBitmap keeps its current value, so shares go out with the previous
            // thumbnail or none.
            override fun onFailure(e: Exception?) {
            }
        })
    }

    private fun articlePraiseOrCancel() {
        // Sends the opposite of isPraised; on success flips it, swaps the icon and adjusts
        // likeNum.
        viewModel?.articlePraiseOrCancel(articleId, !isPraised, getArticleFlowSource())?.observe(this, Observer { response ->
            response.handleResponse(onSuccess = {
                isPraised = !isPraised
                mBinding.ivPraise.setImageResource(if (isPraised) R.mipmap.commres_article_praised else R.mipmap.commres_article_unpraise)
                articleDetailData?.let {
                    // Never below 0: e.g. un-liking with likeNum 0 leaves 0, while 4 becomes 3.
                    it.likeNum = if (isPraised) it.likeNum + 1 else maxOf(it.likeNum - 1, 0)
                    setNumIsVisible(it.likeNum, mBinding.tvLikeNum)
                }
            })
        })
    }

    /**
     * The input dialog: with a comment it sends a reply to it under [rootCommentId], without one a
     * new comment on the article.
     */
    private fun showDiscussReplyDialog(commentData: ArticleCommentData?, rootCommentId: String?) {
        val replyDialog = DiscussDetailReplyDialog()
        // The nickname is null for a new comment on the article.
        replyDialog.arguments = Bundle().apply { putString(NewsConstants.REPLY_NICK_NAME, commentData?.nickname) }
        replyDialog.setOnReplyClickListener(object : DiscussDetailReplyDialog.SendReplyListener {
            override fun sendReplyListener(text: String?) {
                val content = text ?: ""
                if (commentData == null) {
                    viewModel?.commentArticle(articleId, content, getArticleFlowSource())
                        ?.observe(this@ArticleDetailsActivity, PublishCommentObserver(this@ArticleDetailsActivity, content))
                } else {
                    // The dialog state is read at send time, so a reply sent while the discussion
                    // is open updates the dialog.
                    viewModel?.replyComment(articleId, content, commentData, rootCommentId, getArticleFlowSource())
                        ?.observe(this@ArticleDetailsActivity, CommentReplyObserver(discussDetailDialog != null, content, commentData))
                }
            }
        })
        replyDialog.show(supportFragmentManager, "discussDetailReplyDialog")
    }

    /** The discussion of one comment of the main list: the comment and its replies, paged. */
    private fun showDiscussDetailDialog(commentData: ArticleCommentData, position: Int) {
        // Resets per-dialog state (outer position, page 1, empty list) before the view callback
        // builds an adapter on that same list.
        outSideCommentPosition = position
        discussReplyPage = 1
        discussDetailList.clear()
        val binder = DiscussDialogBinder(commentData)
        CommDialog.CommDialogBuilder(this)
            .setLayoutResId(R.layout.news_layout_discuss_details)
            .setGravity(Gravity.BOTTOM)
            .setWidthRatio(1f)
            .setHeightRatio(0.7f)
            .setViewCallback { dialog, view, _ ->
                val discussBinding = DiscussDetailsLayoutBinding.bind(view)
                // These fields exist only from here until the dismiss callback clears the dialog
                // and adapter.
                discussDetailDialog = (dialog as CommDialog).dialog
                discussSmartRefreshLayout = discussBinding.smartRefresh
                discussBinding.smartRefresh.setEnableRefresh(false)
                discussBinding.smartRefresh.setOnLoadMoreListener(binder.getDiscussLoadMoreListener())
                rvDiscussDetail = discussBinding.rvDiscuss
                articleDiscussDetailsAdapter = ArticleDiscussDetailsAdapter(R.layout.news_item_discuss_details, discussDetailList).apply {
                    addChildClickViewIds(R.id.iv_praise)
                    setOnItemClickListener(binder.getDiscussOnItemClickListener())
                    setOnItemChildClickListener(binder.getDiscussOnItemChildClickListener())
                }
                discussBinding.rvDiscuss.setSwipeMenuCreator(swipeMenuCreator)
                discussBinding.rvDiscuss.setOnItemMenuClickListener(DeleteMenuClickListener(true))
                discussBinding.rvDiscuss.adapter = articleDiscussDetailsAdapter
                discussBinding.ivClose.clickDelay(binder.getDiscussDismissDialogAction(dialog))
                discussBinding.tvDiscussText.clickDelay(binder.getReplyAction())
                // The first page is requested only after the adapter exists, since
                // DiscussDetailObserver writes into it.
                getDiscussDetail(commentData)
            }
            .setDismissCallback {
                // With the dialog nulled, late discussion results are ignored and replies are
                // treated as main-list replies.
                discussDetailDialog = null
                articleDiscussDetailsAdapter = null
            }
            .show()
    }

    private fun getDiscussDetail(commentData: ArticleCommentData) {
        // A comment without an id sends no request.
        val id = commentData.id ?: return
        viewModel?.getDiscussDetailReplyList(id, discussReplyPage)?.observe(this, DiscussDetailObserver(this))
    }

    private fun commentPraiseOrCancel(commentData: ArticleCommentData, position: Int, isDiscussDetail: Boolean, rootCommentId: String?) {
        // No id means no request. Otherwise it sends the opposite of isLike, and
        // LikeCommentObserver gets the comment, id, list flag and position to update the row.
        val commentId = commentData.id ?: return
        viewModel?.commentPraiseOrCancel(commentId, !commentData.isLike, commentData.userId, rootCommentId)
            ?.observe(this, LikeCommentObserver(this, commentData, commentId, isDiscussDetail, position))
    }

    /** A delete button behind each comment of one's own. */
    private val swipeMenuCreator = SwipeMenuCreator { _, rightMenu, _ ->
        rightMenu.addMenuItem(
            SwipeMenuItem(this).setBackgroundColorResource(R.color.C_FF0000)
                .setText(getString(R.string.comm_delete))
                .setTextColor(getColors(R.color.C_FFFFFF))
                .setWidth(DensityUtil.INSTANCE.dp2px(this, 80))
                .setHeight(LinearLayout.LayoutParams.MATCH_PARENT)
        )
    }

    /**
     * Deletes the comment at the swiped position of the list the flag picks; getOrNull ignores a
     * position past its end. DeleteCommentObserver gets the comment, list flag and position.
     */
    private inner class DeleteMenuClickListener(private val isDiscussDetail: Boolean) : OnItemMenuClickListener {
        override fun onItemClick(menuBridge: com.yanzhenjie.recyclerview.SwipeMenuBridge, position: Int) {
            menuBridge.closeMenu()
            val comment = (if (isDiscussDetail) discussDetailList else commentList).getOrNull(position) ?: return
            viewModel?.deleteComment(articleId, comment.id)?.observe(this@ArticleDetailsActivity, DeleteCommentObserver(this@ArticleDetailsActivity, comment, isDiscussDetail, position))
        }
    }

    private fun showShareDialog() {
        // Each channel reports a share event with the next shareNum, acts, then closes the dialog.
        CommDialog.CommDialogBuilder(this)
            .setLayoutResId(R.layout.news_dialog_share)
            .setGravity(Gravity.BOTTOM)
            .setWidthRatio(1f)
            .setViewCallback { dialog, view, _ ->
                view.findViewById<View>(R.id.tv_share_wechat).clickDelay {
                    // Target type 1 for the tv_share_wechat button; the pyq button below passes 2.
                    shareToWeChat(NewsClickEvent.SHARE_WECHAT, 1)
                    dialog.dismiss()
                }
                view.findViewById<View>(R.id.tv_share_pyq).clickDelay {
                    shareToWeChat(NewsClickEvent.SHARE_PYQ, 2)
                    dialog.dismiss()
                }
                view.findViewById<View>(R.id.tv_share_copy_link).clickDelay {
                    NewsClickEvent.INSTANCE.articleShareChannelEvent(articleId, subjectNameList, getArticleFlowSource(), NewsClickEvent.SHARE_COPY_LINK, ++shareNum)
                    ClipboardUtils.copyText(this, articleUrl)
                    ToastUtils.show(getString(R.string.news_copy_success))
                    dialog.dismiss()
                }
            }
            .show()
    }

    /** Shares the article's page through the WeChat module's provider. */
    private fun shareToWeChat(channel: String, targetType: Int) {
        NewsClickEvent.INSTANCE.articleShareChannelEvent(articleId, subjectNameList, getArticleFlowSource(), channel, ++shareNum)
        // The service is looked up on each share; if the lookup gives null nothing is shared,
        // though the event was already reported.
        val weChatService = ARouter.getInstance().build("/wechat/WeChatServiceImp").navigation() as WeChatService?
        weChatService?.shareH5ToWeChat(articleUrl, articleDetailData?.title, articleDetailData?.title, coverBitmap, targetType)
    }

    /** The members the observers in this package reach on the activity. */
    companion object {
        /**
         * The swipe menu's flags go by position: after rows come or go, each row of both lists
         * offers the delete menu only when it is the signed-in user's own. With no login,
         * loginUserId is null and matches only comments whose userId is also null.
         */
        fun followOwnComments(activity: ArticleDetailsActivity) {
            // Looked up on every call; the cast requires the login module's route to return a
            // LoginService.
            val loginUserId = (ARouter.getInstance().build("/login/LoginServiceImp").navigation() as LoginService).getLoginData()?.userId
            // Flag i follows list index i: with user u1 signed in and rows by u2 then u1, row 0
            // gets no menu and row 1 does.
            activity.commentList.forEachIndexed { i, c -> activity.mBinding.rvComment.setSwipeItemMenuEnabled(i, loginUserId.equals(c.userId)) }
            // rvDiscussDetail stays set after a dialog closes, and discussDetailList is cleared
            // only when the next dialog opens.
            activity.discussDetailList.forEachIndexed { i, c -> activity.rvDiscussDetail?.setSwipeItemMenuEnabled(i, loginUserId.equals(c.userId)) }
        }

        /**
         * The fields are private to the activity, so the package's observers read and write them
         * through these accessors.
         */
        fun getBinding(activity: ArticleDetailsActivity) = activity.mBinding
        fun getArticleDetailData(activity: ArticleDetailsActivity) = activity.articleDetailData
        fun setArticleDetailData(activity: ArticleDetailsActivity, data: ArticleDetailData?) { activity.articleDetailData = data }
        fun getArticleUrl(activity: ArticleDetailsActivity) = activity.articleUrl
        fun setArticleUrl(activity: ArticleDetailsActivity, url: String?) { activity.articleUrl = url }
        fun isPraised(activity: ArticleDetailsActivity) = activity.isPraised
        fun setIsPraised(activity: ArticleDetailsActivity, praised: Boolean) { activity.isPraised = praised }
        fun isCollectioned(activity: ArticleDetailsActivity) = activity.isCollectioned
        fun setIsCollectioned(activity: ArticleDetailsActivity, collected: Boolean) { activity.isCollectioned = collected }
        fun getArticleId(activity: ArticleDetailsActivity) = activity.articleId
        /**
         * A null id keeps the current one.
         */
        fun setArticleId(activity: ArticleDetailsActivity, id: String?) { activity.articleId = id ?: activity.articleId }
        fun getSubjectNameList(activity: ArticleDetailsActivity) = activity.subjectNameList
        fun setSubjectNameList(activity: ArticleDetailsActivity, list: ArrayList<String>?) { activity.subjectNameList = list }
        fun setArticleDetailFailed(activity: ArticleDetailsActivity, failed: Boolean) { activity.articleDetailFailed = failed }
        fun loadCommentList(activity: ArticleDetailsActivity) = activity.loadCommentList()
        fun getCoverBitmap(activity: ArticleDetailsActivity, cover: String?) = activity.getCoverBitmap(cover)
        fun getDiscussDetailDialog(activity: ArticleDetailsActivity) = activity.discussDetailDialog
        fun getArticleCommentAdapter(activity: ArticleDetailsActivity) = activity.articleCommentAdapter
        fun getArticleDiscussDetailsAdapter(activity: ArticleDetailsActivity) = activity.articleDiscussDetailsAdapter
        fun getOutSideCommentPosition(activity: ArticleDetailsActivity) = activity.outSideCommentPosition
        fun setNoCommentVisible(activity: ArticleDetailsActivity, count: Int) { activity.noCommentVisible = count }
        fun getCommentList(activity: ArticleDetailsActivity) = activity.commentList
    }
}
