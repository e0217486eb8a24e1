/*
 * Reacts to the article-detail response by filling the shared state of ArticleDetailsActivity and
 * driving its views. On success the data is stored on the activity and read back. If its state
 * does not match, the deleted-article layout is shown. Otherwise the article's URL, like and
 * favorite flags, id and subject list are copied onto the activity, and the web view then loads
 * that URL. The counters, icons, view event, comment list and cover load run 800 ms later in one
 * posted block that reads those stored values, so the setters must run first. On error the
 * activity is flagged as failed and its error view is shown.
 */
package com.brivonex.news.ui.detail

import android.view.View
import androidx.lifecycle.Observer
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.brivonex.basenet.data.Response
import com.brivonex.basenet.handleResponse
import com.brivonex.logutil.LogUtil
import com.brivonex.news.R
import com.brivonex.news.data.ArticleDetailData
import com.brivonex.news_export.constant.NewsClickEvent

/**
 * Holds the activity only to reach its static accessors and members; an instance can be registered
 * as a LiveData observer or have handleDetailResult called directly.
 */
class ArticleDetailObserver(private val activity: ArticleDetailsActivity) :
    Observer<Response<ArticleDetailData>> {
    override fun onChanged(articleDetailResponse: Response<ArticleDetailData>) {
        handleDetailResult(articleDetailResponse)
    }

    fun handleDetailResult(articleDetailResponse: Response<ArticleDetailData>) {
        articleDetailResponse.handleResponse(
            onSuccess = {
                activity.rootDelegate.showContent()
                ArticleDetailsActivity.setArticleDetailData(
                    activity,
                    articleDetailResponse.data
                )
                ArticleDetailsActivity.getArticleDetailData(activity)?.let {
                    // Any state other than 127 is treated as a deleted article
                    if (it.state != 127) {
                        // For a deleted article, the latest-comment bar and the title bar's right
                        // view are hidden and the web view is never loaded.
                        activity.articleHasDeleted()
                        ArticleDetailsActivity.getBinding(activity).tvLatestComment.visibility =
                            View.GONE
                        activity.rootDelegate.titleBar?.rightView?.visibility =
                            View.GONE
                    } else {
                        // These setters must run before getArticleUrl, isPraised, isCollectioned,
                        // getArticleId and getSubjectNameList below, which read the same stored
                        // values back.
                        ArticleDetailsActivity.setArticleUrl(activity, it.articleUrl)
                        ArticleDetailsActivity.setIsPraised(activity, it.isLike)
                        ArticleDetailsActivity.setIsCollectioned(activity, it.isFavorites)
                        ArticleDetailsActivity.setArticleId(activity, it.id)
                        ArticleDetailsActivity.setSubjectNameList(activity, it.subjectNameList)
                        LogUtil.i("H5_Start")
                        val webview = ArticleDetailsActivity.getBinding(activity).webView
                        val url = ArticleDetailsActivity.getArticleUrl(activity)
                        webview.loadUrl(url)
                        // The Sensors Data helper is given the same web view and URL right after
                        // loadUrl.
                        SensorsDataAutoTrackHelper.loadUrl2(webview, url)
                        // The block below runs once, through the web view's handler, 800 ms after
                        // loadUrl was called.
                        webview.postDelayed({
                            ArticleDetailsActivity.getBinding(activity).tvLatestComment.visibility =
                                View.VISIBLE
                            ArticleDetailsActivity.getBinding(activity).llSpeakTip.visibility =
                                View.VISIBLE
                            activity.setNumIsVisible(
                                it.likeNum,
                                ArticleDetailsActivity.getBinding(activity).tvLikeNum
                            )
                            activity.setNumIsVisible(
                                it.commentNum,
                                ArticleDetailsActivity.getBinding(activity).tvCommentNum
                            )
                            // The icons are chosen from the flags stored on the activity rather
                            // than from the response object, so any change to the stored flag
                            // before this block runs is what gets shown.
                            if (ArticleDetailsActivity.isPraised(activity)) {
                                ArticleDetailsActivity.getBinding(activity).ivPraise.setImageResource(
                                    R.mipmap.commres_article_praised
                                )
                            } else {
                                ArticleDetailsActivity.getBinding(activity).ivPraise.setImageResource(
                                    R.mipmap.commres_article_unpraise
                                )
                            }
                            if (ArticleDetailsActivity.isCollectioned(activity)) {
                                ArticleDetailsActivity.getBinding(activity).ivCollection.setImageResource(
                                    R.mipmap.commres_article_collectioned
                                )
                            } else {
                                ArticleDetailsActivity.getBinding(activity).ivCollection.setImageResource(
                                    R.mipmap.commres_article_uncollection
                                )
                            }
                            // The failed flag is cleared only here, after a successful render; the
                            // onError branch sets it back to true.
                            ArticleDetailsActivity.setArticleDetailFailed(activity, false)
                            NewsClickEvent.INSTANCE.articleViewEvent(
                                ArticleDetailsActivity.getArticleId(activity),
                                ArticleDetailsActivity.getSubjectNameList(activity),
                                activity.getArticleFlowSource()
                            )
                            // Comments and the cover image are loaded last, after the view event
                            // has been reported.
                            ArticleDetailsActivity.loadCommentList(activity)
                            ArticleDetailsActivity.getCoverBitmap(activity, it.cover)
                        }, 800L)
                    }
                }
            },
            onError = { _, _ ->
                ArticleDetailsActivity.setArticleDetailFailed(activity, true)
                activity.rootDelegate.showError(articleDetailResponse.status)
            }
        )
    }
}
