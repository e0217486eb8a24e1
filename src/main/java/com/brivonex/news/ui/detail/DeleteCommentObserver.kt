/*
 * Applies a successful comment deletion to the lists and counters in ArticleDetailsActivity. Each
 * instance is built for one comment, together with whether it came from the discussion dialog and
 * its position there. A null comment makes success a no-op. A top-level deletion removes the
 * comment from the main list, calls followOwnComments, subtracts the comment and its replies from
 * the article total, and updates the empty-list view from the remaining list size.
 */
package com.brivonex.news.ui.detail

import androidx.lifecycle.Observer
import com.brivonex.basenet.data.Response
import com.brivonex.basenet.handleResponse
import com.brivonex.news_export.data.ArticleCommentData

class DeleteCommentObserver(
    private val activity: ArticleDetailsActivity,
    private val comment: ArticleCommentData?,
    private val isDiscussDetail: Boolean,
    private val position: Int
) : Observer<Response<Any>> {
    override fun onChanged(deleteResponse: Response<Any>) {
        handleDeleteResult(deleteResponse)
    }

    fun handleDeleteResult(deleteResponse: Response<Any>) {
        deleteResponse.handleResponse(onSuccess = {
            comment?.let {
                if (isDiscussDetail) {
                    // Position 0 in the discussion view is the outer comment itself
                    if (position == 0) {
                        // The dialog is closed and the outer comment is removed from the main list
                        // at getOutSideCommentPosition, because position only indexes the dialog's
                        // list.
                        ArticleDetailsActivity.getDiscussDetailDialog(activity)?.dismiss()
                        ArticleDetailsActivity.getArticleCommentAdapter(
                            activity
                        )?.removeAt(ArticleDetailsActivity.getOutSideCommentPosition(activity))
                        ArticleDetailsActivity.followOwnComments(activity)
                        takeOffCount(it)
                        ArticleDetailsActivity.setNoCommentVisible(
                            activity,
                            ArticleDetailsActivity.getCommentList(activity).size
                        )
                    } else {
                        // A reply is removed only from the dialog's adapter, and the article total
                        // is left unchanged in this branch.
                        ArticleDetailsActivity.getArticleDiscussDetailsAdapter(activity)
                            ?.remove(it)
                        ArticleDetailsActivity.followOwnComments(activity)
                    }
                } else {
                    ArticleDetailsActivity.getArticleCommentAdapter(activity)?.remove(it)
                    ArticleDetailsActivity.followOwnComments(activity)
                    takeOffCount(it)
                    ArticleDetailsActivity.setNoCommentVisible(
                        activity,
                        ArticleDetailsActivity.getCommentList(activity).size
                    )
                }
            }
        })
    }

    /**
     * Removes the comment plus all its replies from the stored total and redraws the counter. For
     * example, 10 with replyNum 3 becomes 10 - (3 + 1) = 6. Nothing happens when no detail data is
     * stored.
     */
    private fun takeOffCount(comment: ArticleCommentData) {
        ArticleDetailsActivity.getArticleDetailData(activity)?.let { detailData ->
            detailData.commentNum = detailData.commentNum - (comment.replyNum + 1)
            activity.setNumIsVisible(
                detailData.commentNum,
                ArticleDetailsActivity.getBinding(activity).tvCommentNum
            )
        }
    }
}
