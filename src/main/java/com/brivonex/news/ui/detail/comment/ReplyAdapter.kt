/*
 * Writes each reply straight into the row's root view, which has to be a TextView for the cast to
 * hold.
 */
package com.brivonex.news.ui.detail.comment

import android.widget.TextView
import com.brivonex.news_export.data.ArticleCommentData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The first replies under a comment, one line each: "nick 回复 toNick：content".
 */
class ReplyAdapter(layoutRes: Int, data: MutableList<ArticleCommentData>) : BaseQuickAdapter<ArticleCommentData, BaseViewHolder>(layoutRes, data) {
    /**
     * A null or empty toUserNickname gives "A：hi"; with "B" as toUserNickname the row reads "A 回复
     * B：hi".
     */
    override fun convert(holder: BaseViewHolder, item: ArticleCommentData) {
        (holder.itemView as TextView).text = if (item.toUserNickname.isNullOrEmpty()) {
            "${item.nickname}：${item.content}"
        } else {
            "${item.nickname} 回复 ${item.toUserNickname}：${item.content}"
        }
    }
}
