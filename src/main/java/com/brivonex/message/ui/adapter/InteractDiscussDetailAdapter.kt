/*
 * Binds comment reply rows in a discussion detail list and lets a single row refresh only its like
 * state. A full bind sets the background, date, nickname, reply text, like state and avatar. A
 * partial bind, driven by an Int payload, reruns only setPraiseStatus, so a like toggle does not
 * reload the text or the avatar.
 */
package com.brivonex.message.ui.adapter

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_INCLUSIVE
import android.text.style.StyleSpan
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivonex.image.loader.ImageLoader
import com.brivonex.message.R
import com.brivonex.news_export.data.ArticleCommentData

class InteractDiscussDetailAdapter(layoutRes: Int, listData: MutableList<ArticleCommentData>) :
    BaseQuickAdapter<ArticleCommentData, BaseViewHolder>(layoutRes, listData) {

    companion object {
        /**
         * Payload code to pass with a notify call so that the partial convert refreshes only the
         * like count and icon.
         */
        const val PAYLOAD_INTERACT_DISCUSS_PRAISE = 1005
    }

    override fun convert(holder: BaseViewHolder, item: ArticleCommentData) {
        // The row at adapter position 0 gets a white background and every other row a grey one.
        if (holder.adapterPosition == 0) {
            holder.itemView.setBackgroundColor(context.resources.getColor(R.color.C_FFFFFF))
        } else {
            holder.itemView.setBackgroundColor(context.resources.getColor(R.color.C_F3F3F3))
        }
        holder.setText(R.id.tv_date, String.format(context.getString(R.string.comm_date_reply), item.createDate))
        holder.setText(R.id.tv_nick, item.nickname)
        if (item.toUserId.isNullOrEmpty()) {
            holder.setText(R.id.tv_reply, item.content)
        } else {
            // A reply aimed at another user is shown as a prefix, then the target nickname with a
            // colon, then the content.
            val sbSpan = SpannableStringBuilder()
            val tempNick = "${item.toUserNickname}："
            sbSpan.append("回复 $tempNick${item.content}")
            // Bold starts after the three prefix characters and ends where the content begins. For
            // toUserNickname "Ann" the prefix part is seven characters long, so indices 3 to 7 are
            // bold.
            sbSpan.setSpan(StyleSpan(Typeface.BOLD), 3, "回复 $tempNick".length, SPAN_EXCLUSIVE_INCLUSIVE)
            holder.setText(R.id.tv_reply, sbSpan)
        }
        val ivPraise = holder.getView<ImageView>(R.id.iv_praise)
        setPraiseStatus(item, holder, ivPraise)
        ImageLoader.loadImage(context, item.avatar, holder.getView(R.id.iv_avatar), R.mipmap.commres_comment_avatar)
    }

    override fun convert(holder: BaseViewHolder, item: ArticleCommentData, payloads: List<Any>) {
        val ivPraise = holder.getView<ImageView>(R.id.iv_praise)
        // Each payload is cast to Int, and codes other than PAYLOAD_INTERACT_DISCUSS_PRAISE change
        // nothing.
        payloads.forEach {
            when (it as Int) {
                PAYLOAD_INTERACT_DISCUSS_PRAISE -> {
                    setPraiseStatus(item, holder, ivPraise)
                }
            }
        }
    }

    private fun setPraiseStatus(data: ArticleCommentData, holder: BaseViewHolder, ivPraise: ImageView) {
        // A zero count hides the counter. Counts above 99 are capped, so 150 shows "99+" while 42
        // shows "42".
        if (data.likeNum == 0) {
            holder.setGone(R.id.tv_praise_num, true)
        } else {
            holder.setGone(R.id.tv_praise_num, false)
            if (data.likeNum > 99) {
                holder.setText(R.id.tv_praise_num, "99+")
            } else {
                holder.setText(R.id.tv_praise_num, data.likeNum.toString())
            }
        }
        if (data.isLike) {
            ivPraise.setImageResource(R.mipmap.commres_comment_praised)
        } else {
            ivPraise.setImageResource(R.mipmap.commres_comment_unpraised)
        }
    }
}
