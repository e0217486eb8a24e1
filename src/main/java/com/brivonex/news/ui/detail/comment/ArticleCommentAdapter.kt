/*
 * Binds article comments into list rows, each showing nickname, content, formatted date, reply
 * count, like state, avatar and a nested list of replies. A full bind fills every part, while a
 * bind with Int payloads refreshes only the parts the payloads name. Clicks on any nested reply
 * are passed to the listener set through setOnReplyClickListener, along with the parent comment
 * and its row position, and are ignored while no listener is set.
 */
package com.brivonex.news.ui.detail.comment

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivonex.image.loader.ImageLoader
import com.brivonex.news.R
import com.brivonex.news_export.data.ArticleCommentData

class ArticleCommentAdapter(layoutRes: Int, listData: MutableList<ArticleCommentData>) : BaseQuickAdapter<ArticleCommentData, BaseViewHolder>(layoutRes, listData) {
    override fun convert(holder: BaseViewHolder, item: ArticleCommentData) {
        holder.setText(R.id.tv_nick, item.nickname)
        holder.setText(R.id.tv_content, item.content)
        holder.setText(R.id.tv_date, String.format(context.getString(R.string.comm_date_reply), item.createDate))
        setAllReplyNum(item, holder)

        val iv_praise: ImageView = holder.getView(R.id.iv_praise)
        setPraiseStatus(item, holder, iv_praise)
        ImageLoader.loadImage(context, item.avatar, holder.getView(R.id.iv_avatar), R.mipmap.commres_comment_avatar)

        setReplyList(holder, item)
    }

    /**
     * Each payload must be one of the companion constants, and the same row may get several at
     * once. An Int matching none of them leaves the row unchanged.
     */
    override fun convert(holder: BaseViewHolder, item: ArticleCommentData, payloads: List<Any>) {
        val iv_praise: ImageView = holder.getView(R.id.iv_praise)
        for (payload in payloads) {
            when (payload as Int) {
                PAYLOAD_COMMENT_PRAISE -> setPraiseStatus(item, holder, iv_praise)
                PAYLOAD_ALL_REPLY_NUM -> setAllReplyNum(item, holder)
                PAYLOAD_REPLY_LIST -> setReplyList(holder, item)
            }
        }

    }

    private fun setPraiseStatus(item: ArticleCommentData, helper: BaseViewHolder, iv_praise: ImageView) {
        // A count of zero hides the number, and counts above 99 are capped in the text: 42 shows
        // "42", while 150 shows "99+".
        if (item.likeNum == 0) {
            helper.setGone(R.id.tv_praise_num, true)
        } else {
            helper.setGone(R.id.tv_praise_num, false)
            if (item.likeNum > 99) {
                helper.setText(R.id.tv_praise_num, "99+")
            } else {
                helper.setText(R.id.tv_praise_num, item.likeNum.toString())
            }
        }
        if (item.isLike) {
            iv_praise.setImageResource(R.mipmap.commres_comment_praised)
        } else {
            iv_praise.setImageResource(R.mipmap.commres_comment_unpraised)
        }
    }

    private fun setAllReplyNum(item: ArticleCommentData, helper: BaseViewHolder) {
        // The "all replies" text appears only for a positive replyNum and is filled in through a
        // format string.
        if (item.replyNum > 0) {
            helper.setGone(R.id.tv_all_reply, false)
            helper.setText(R.id.tv_all_reply, String.format(context.getString(R.string.news_show_article_all_reply), item.replyNum))
        } else {
            helper.setGone(R.id.tv_all_reply, true)
        }
    }

    private fun setReplyList(helper: BaseViewHolder, item: ArticleCommentData) {
        val rv_reply: RecyclerView = helper.getView(R.id.rv_reply)

        // A new adapter is made on every bind, so a recycled row never keeps another comment's
        // replies. The list is filled after the adapter is attached, which is why
        // notifyDataSetChanged follows.
        val replies: MutableList<ArticleCommentData> = ArrayList()
        val adapter = ReplyAdapter(R.layout.news_item_comment_reply, replies)
        rv_reply.adapter = adapter
        if (item.replyList == null || item.replyList!!.isEmpty()) {
            rv_reply.visibility = View.GONE
        } else {
            rv_reply.visibility = View.VISIBLE
            replies.addAll(item.replyList!!)
            adapter.notifyDataSetChanged()
        }
        adapter.setOnItemClickListener { _, _, _ ->
            if (null != replyClickListener) {
                // The row position is read when the click happens, not when the row was bound, so
                // it follows later inserts and removals.
                replyClickListener!!.onReplyClick(item, helper.adapterPosition)
            }
        }
    }

    private var replyClickListener: ReplyClickListener? = null
    interface ReplyClickListener {
        fun onReplyClick(item: ArticleCommentData, position: Int)
    }

    fun setOnReplyClickListener(replyClickListener: ReplyClickListener) {
        this.replyClickListener = replyClickListener
    }

    /**
     * These codes are meant as payloads for notifyItemChanged, to pick which part of a row is
     * refreshed.
     */
    companion object {
        const val PAYLOAD_COMMENT_PRAISE = 1001
        const val PAYLOAD_ALL_REPLY_NUM = 1002
        const val PAYLOAD_REPLY_LIST = 1003
    }
}
