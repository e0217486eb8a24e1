/*
 * Turns a successful publish response into a locally built top-level comment placed at the head of
 * the comment list, so the list is not reloaded. The author fields come from the login service
 * looked up through ARouter, and the comment id comes from the response. The article's comment
 * total is raised by one. The scroll container is then handed a ScrollTask that holds this
 * observer.
 */
package com.brivonex.news.ui.detail

import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.brivonex.basenet.data.Response
import com.brivonex.basenet.handleResponse
import com.brivonex.login_export.service.LoginService
import com.brivonex.news_export.data.ArticleCommentData
import com.brivonex.news_export.data.CommentReplyData
import java.util.ArrayList

class PublishCommentObserver(
    val activity: ArticleDetailsActivity,
    private val content: String
) : Observer<Response<CommentReplyData>> {
    override fun onChanged(commentResponse: Response<CommentReplyData>) {
        publishComment(commentResponse)
    }

    /**
     * On success the steps run in this order: build the comment, insert it at index 0 and scroll
     * there, call followOwnComments, then update the placeholder and the counter. The ScrollTask
     * is posted last, so it runs after all of these changes.
     */
    fun publishComment(commentResponse: Response<CommentReplyData>) {
        commentResponse.handleResponse(
            onSuccess = {
                val replyData = commentResponse.data
                val loginData = (ARouter.getInstance()
                    .build("/login/LoginServiceImp").navigation()
                        as LoginService).getLoginData()
                // Build the new comment locally from the current user and insert it at the top
                val commentData = ArticleCommentData(
                    0,
                    ArticleDetailsActivity.getArticleId(activity),
                    loginData?.avatar,
                    content,
                    "刚刚",
                    replyData?.id,
                    false,
                    0,
                    loginData?.userName,
                    loginData?.userId,
                    "",
                    "",
                    ArrayList<ArticleCommentData>()
                )
                ArticleDetailsActivity.getArticleCommentAdapter(activity)?.addData(
                    0,
                    commentData
                )
                val rvComment = ArticleDetailsActivity.getBinding(activity).rvComment
                rvComment.scrollToPosition(0)
                ArticleDetailsActivity.followOwnComments(activity)
                if (ArticleDetailsActivity.getBinding(activity).tvNoComment.visibility == View.VISIBLE) {
                    // The empty-list placeholder is updated only while it is showing, with a count
                    // of 1 because the list now holds the new comment.
                    ArticleDetailsActivity.setNoCommentVisible(activity, 1)
                }
                val articleDetailData = ArticleDetailsActivity.getArticleDetailData(activity)
                articleDetailData?.let {
                    // A new comment adds exactly one to the total, whereas a deletion also
                    // subtracts the comment's replies.
                    it.commentNum = it.commentNum + 1
                    activity.setNumIsVisible(
                        it.commentNum,
                        ArticleDetailsActivity.getBinding(activity).tvCommentNum
                    )
                }
                val binding = ArticleDetailsActivity.getBinding(activity)
                binding.conseScroll.post(ScrollTask(this@PublishCommentObserver))
            }
        )
    }
}
