/*
 * When run, reads the binding of the observer's activity and scrolls conseScroll so that
 * tvLatestComment's top sits at its top edge.
 */
package com.brivonex.news.ui.detail

/**
 * Scrolls the article screen down to its comments once a new comment has been laid out.
 */
class ScrollTask(private val observer: PublishCommentObserver) : Runnable {
    override fun run() {
        val binding = ArticleDetailsActivity.getBinding(observer.activity)
        binding.conseScroll.scrollTo(0, binding.tvLatestComment.top)
    }
}
