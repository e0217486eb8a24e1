package com.brivonex.news.ui.detail

import android.app.Dialog
import android.view.View
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.brivonex.basenet.data.Response2
import com.brivonex.basenet.onResponse
import com.brivonex.commlib.base.BaseMvvmActivity
import com.brivonex.commlib.data.BaseListData
import com.brivonex.commlib.widget.netstate.RootDelegate
import com.brivonex.login_export.service.LoginService
import com.brivonex.news.databinding.NewsActivityArticleDetailsBinding
import com.brivonex.news.ui.detail.comment.ArticleCommentAdapter
import com.brivonex.news.ui.detail.comment.ArticleDiscussDetailsAdapter
import com.brivonex.news_export.data.ArticleCommentData
import com.brivonex.news_export.data.DiscussDetailData
import com.yanzhenjie.recyclerview.SwipeRecyclerView

/**
 * Shows one article with paged comments and a dialog of replies to one comment. commentPage and
 * discussReplyPage hold the next page to request, and -1 means there is no further page.
 */
class ArticleDetailsActivity : BaseMvvmActivity<NewsActivityArticleDetailsBinding, NewsArticleDetailsViewModel>() {
    private var commentPage: Int = 1
    var articleId: String = ""
    private var articleCommentAdapter: ArticleCommentAdapter? = null
    private var discussSmartRefreshLayout: SmartRefreshLayout? = null
    private var noCommentVisible: Int = 0
    private var commentList: MutableList<ArticleCommentData> = ArrayList()
    private var rvDiscussDetail: SwipeRecyclerView? = null
    private var discussDetailList: List<ArticleCommentData> = ArrayList()
    private var discussDetailDialog: Dialog? = null
    private var articleDiscussDetailsAdapter: ArticleDiscussDetailsAdapter? = null
    private var discussReplyPage: Int = 1

    protected override val bindingSetContentView: ViewBinding
        get() = NewsActivityArticleDetailsBinding.inflate(layoutInflater)

    fun loadArticleData() {
        viewModel!!.getArticleDetails(articleId)
        // Reset before the request so a reload or retry starts comments from page 1, not from the
        // page the last response pointed to.
        commentPage = 1
        viewModel!!.getArticleComment(articleId, commentPage)
    }

    protected override fun createObserver() {
        viewModel!!.articleCommentData.observe(this, CommentListObserver(this))
        viewModel!!.discussDetailData.observe(this, DiscussDetailObserver(this))
    }

    /**
     * The cast in onChanged assumes discussDetailData only posts Response2<DiscussDetailData>. Any
     * other value throws ClassCastException.
     */
    private class DiscussDetailObserver internal constructor(activity: ArticleDetailsActivity) : Observer<Any> {
        private val activity: ArticleDetailsActivity
        override fun onChanged(it: Any?) {
            loadDiscussDetail(it as Response2<DiscussDetailData>)
        }

        fun loadDiscussDetail(response: Response2<DiscussDetailData>) {
            onResponse(response, onSuccess = {
                if (activity.discussDetailDialog == null) {
                    return@onResponse
                }
                if (activity.discussSmartRefreshLayout != null) {
                    response.data?.let {
                        // The main comment is passed on only with the first page. Later pages add
                        // replies alone.
                        if (activity.discussReplyPage == 1) {
                            val mainComment = it.mainComment
                            if (null != mainComment) {
                                activity.articleDiscussDetailsAdapter?.dv(mainComment)
                            }
                        }
                        // The next page number comes from the response. -1 takes the anL branch as
                        // the last page, and any other value takes the anJ branch.
                        activity.discussReplyPage = it.nextPageNum
                        if (activity.discussReplyPage == -1) {
                            if (activity.discussSmartRefreshLayout != null) activity.discussSmartRefreshLayout!!.anL()
                        } else {
                            if (activity.discussSmartRefreshLayout != null) activity.discussSmartRefreshLayout!!.anJ()
                        }
                        //判断评论是否为自己发布
                        val discussDetailList = it.rows
                        // The login service is looked up again on every response. loginUserId is
                        // null when there is no login data, so it then matches only comments whose
                        // userId is also null.
                        val loginService = ARouter.getInstance().build("/login/LoginServiceImp").navigation() as LoginService
                        val loginData = loginService.getLoginData()
                        val loginUserId = loginData?.userId
                        // Null or empty rows leave the adapter and the per-row flags unchanged.
                        if (discussDetailList != null && discussDetailList.size > 0) {
                            activity.articleDiscussDetailsAdapter?.w(discussDetailList)
                            var i = 0
                            while (i < activity.discussDetailList.size) {
                                activity.rvDiscussDetail?.ad(i, loginUserId.equals(activity.discussDetailList[i].userId))
                                i++
                            }
                        }
                    }
                }
            })
        }

        init {
            this.activity = activity
        }
    }

    /**
     * Same cast rule as the reply observer: articleCommentData must post
     * Response2<BaseListData<ArticleCommentData>>.
     */
    private class CommentListObserver internal constructor(activity: ArticleDetailsActivity) : Observer<Any> {
        private val activity: ArticleDetailsActivity
        override fun onChanged(it: Any?) {
            loadComments(it as Response2<BaseListData<ArticleCommentData>>)
        }

        fun loadComments(response: Response2<BaseListData<ArticleCommentData>>) {
            onResponse(response, onSuccess = {
                val data = response.data
                if (data != null) {
                    // Same paging rule as replies: -1 marks the last page.
                    activity.commentPage = data.nextPageNum
                    if (activity.commentPage == -1) {
                        activity.binding.refreshLayout.anL()
                    } else {
                        activity.binding.refreshLayout.anJ()
                    }
                    val loginService = ARouter.getInstance().build("/login/LoginServiceImp").navigation() as LoginService
                    val loginData = loginService.getLoginData()
                    val loginUserId = loginData?.userId
                    val rows = data.rows
                    if (rows != null && rows.size > 0) {
                        // Holds the size of the latest page only, not the running total. For
                        // example, pages of 20 then 5 leave 5, and an empty page leaves 0.
                        activity.noCommentVisible = rows.size
                        activity.articleCommentAdapter?.w(rows)
                        var i = 0
                        for (commentData in activity.commentList) {
                            activity.binding.rvComment.ad(i, loginUserId.equals(commentData.userId))
                            i++
                        }
                    } else {
                        activity.noCommentVisible = 0
                    }
                }
            })
        }

        init {
            this.activity = activity
        }
    }

    /**
     * Restores the content view first, then reloads the article and page 1 of comments. The work
     * sits between the NBS enter and exit calls, and Sensors click tracking runs after.
     */
    private class RetryClickListener internal constructor(private val dialog: RootDelegate, private val activity: ArticleDetailsActivity) : View.OnClickListener {
        override fun onClick(view: View) {
            NBSActionInstrumentation.onClickEventEnter(view, this)
            dialog.showContent()
            activity.loadArticleData()
            NBSActionInstrumentation.onClickEventExit()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

}
