/*
 * Flips a comment's like state after the like or unlike request succeeds, then redraws only that
 * row. The ArticleCommentData passed in is changed in place, and the row at position is notified
 * with a praise payload.
 */
package com.brivonex.news.ui.detail

import androidx.lifecycle.Observer
import com.brivonex.basenet.data.Response
import com.brivonex.basenet.handleResponse
import com.brivonex.news.ui.detail.comment.ArticleCommentAdapter
import com.brivonex.news.ui.detail.comment.ArticleDiscussDetailsAdapter
import com.brivonex.news_export.data.ArticleCommentData

class LikeCommentObserver(
    private val activity: ArticleDetailsActivity,
    private val comment: ArticleCommentData,
    private val commentId: String,
    private val isDiscussDetail: Boolean,
    private val position: Int
) : Observer<Response<Any>> {
    override fun onChanged(likeResponse: Response<Any>) {
        handleLikeResult(likeResponse)
    }

    fun handleLikeResult(likeResponse: Response<Any>) {
        likeResponse.handleResponse(
            onSuccess = {
                comment.isLike = !comment.isLike
                if (comment.isLike) {
                    comment.likeNum = comment.likeNum + 1
                } else {
                    // Unliking never drops below zero: 5 becomes 4, while 1 or 0 becomes 0.
                    comment.likeNum = if (comment.likeNum > 1) {
                        comment.likeNum - 1
                    } else {
                        0
                    }
                }
                if (isDiscussDetail) {
                    // The payload reaches the adapter's bind call so that only the praise part of
                    // the row needs to be refreshed. Position must index the dialog's list when
                    // isDiscussDetail is true and the main list otherwise.
                    ArticleDetailsActivity.getArticleDiscussDetailsAdapter(
                        activity
                    )?.notifyItemChanged(position, ArticleDiscussDetailsAdapter.PAYLOAD_DISCUSS_DETAIL_PRAISE)
                } else {
                    ArticleDetailsActivity.getArticleCommentAdapter(activity)?.notifyItemChanged(
                        position,
                        ArticleCommentAdapter.PAYLOAD_COMMENT_PRAISE
                    )
                }
            }
        )
    }
}
