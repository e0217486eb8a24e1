/*
 * Binds rows of an article's comment thread, each showing date, nickname, reply text, avatar and
 * like state. The full convert fills every view, while the payload overload redraws only the like
 * state when a row is notified with PAYLOAD_DISCUSS_DETAIL_PRAISE. Both paths share
 * setPraiseStatus, so the like count and icon always render the same way.
 */
package com.brivonex.news.ui.detail.comment

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivonex.image.loader.ImageLoader
import com.brivonex.news.R
import com.brivonex.news_export.data.ArticleCommentData

class ArticleDiscussDetailsAdapter(layoutRes:Int, listData: MutableList<ArticleCommentData>) : BaseQuickAdapter<ArticleCommentData, BaseViewHolder>(layoutRes, listData) {

    companion object{
        /**
         * Sent with a row change to request a like-only rebind instead of a full convert.
         */
        const val PAYLOAD_DISCUSS_DETAIL_PRAISE = 1004
    }

    override fun convert(holder: BaseViewHolder, item: ArticleCommentData) {
        // Position 0 gets a white background and every other row grey, setting the first comment
        // apart from the replies below it.
        if(holder.adapterPosition == 0){
            holder.itemView.setBackgroundColor(context.resources.getColor(R.color.C_FFFFFF))
        }else{
            holder.itemView.setBackgroundColor(context.resources.getColor(R.color.C_F3F3F3))
        }
        holder.setText(R.id.tv_date,
            String.format(context.getString(R.string.comm_date_reply),
                item.createDate))
        holder.setText(R.id.tv_nick,item.nickname)
        // Without a target user the content is shown as is; otherwise it is prefixed with the
        // reply label and the target's nickname plus a full-width colon.
        if(item.toUserId.isNullOrEmpty()){
            holder.setText(R.id.tv_reply,item.content)
        }else{
            val ssb = SpannableStringBuilder()
            val nick ="${item.toUserNickname}："
            ssb.append("回复 $nick${item.content}")
            val styleSpan = StyleSpan(android.graphics.Typeface.BOLD)
            // Bold the nickname that follows the three-character reply prefix
            ssb.setSpan(styleSpan,3,nick.length + 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            holder.setText(R.id.tv_reply, ssb)
        }
        val ivPraise = holder.getView<ImageView>(R.id.iv_praise)
        setPraiseStatus(item,holder,ivPraise)
        ImageLoader.loadImage(context, item.avatar, holder.getView(R.id.iv_avatar),
            R.mipmap.commres_comment_avatar)
    }

    override fun convert(holder: BaseViewHolder, item: ArticleCommentData, payloads: List<Any>) {
        val ivPraise = holder.getView<ImageView>(R.id.iv_praise)
        for (payload in payloads){
            // Other payload values are ignored, leaving date, text and avatar untouched.
            if(payload as Int == PAYLOAD_DISCUSS_DETAIL_PRAISE){
                setPraiseStatus(item,holder,ivPraise)
            }
        }
    }

    private fun setPraiseStatus(data: ArticleCommentData, holder: BaseViewHolder, view: ImageView) {
        // A count of 0 hides the number, 1 to 99 shows it as is, and anything larger shows "99+",
        // so 150 becomes "99+".
        if(data.likeNum == 0){
            holder.setGone(R.id.tv_praise_num,true)
        }else{
            holder.setGone(R.id.tv_praise_num,false)
            if(data.likeNum > 99){
                holder.setText(R.id.tv_praise_num,"99+")
            }else{
                holder.setText(R.id.tv_praise_num,data.likeNum.toString())
            }
        }
        if(data.isLike){
            view.setImageResource(R.mipmap.commres_comment_praised)
        }else{
            view.setImageResource(R.mipmap.commres_comment_unpraised)
        }
    }

}
