package com.brivonex.message.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivonex.image.loader.ImageLoader;
import com.brivonex.message.R;
import com.brivonex.message.data.InteractMessageData;

import java.util.ArrayList;

public final class InteractMessageAdapter extends BaseQuickAdapter<InteractMessageData, BaseViewHolder> {
    public InteractMessageAdapter(int layoutRes, ArrayList<InteractMessageData> listData) {
        super(layoutRes, listData);
    }

    @Override
    protected void convert(BaseViewHolder holder, InteractMessageData item) {
        ImageLoader.INSTANCE.loadImage(getContext(), item.getInteractiveUserAvatar(), holder.getView(R.id.iv_avatar), R.mipmap.commres_comment_avatar);
        holder.setText(R.id.tv_nick, item.getInteractiveUserNickName());
        holder.setText(R.id.tv_date, item.getReplyTime());
        if (item.getMessageType() == 1) {
            holder.setText(R.id.tv_reply, getContext().getString(R.string.mess_priase_your_comment));
        } else if (item.getReplyIsDeleted() == 1) {
            holder.setText(R.id.tv_reply, getContext().getString(R.string.comm_comment_has_deleted));
        } else {
            holder.setText(R.id.tv_reply, String.format(getContext().getString(R.string.mess_reply_me), item.getReplyContent()));
        }
        if (item.getCommentIsDeleted() == 1) {
            holder.setText(R.id.tv_my_comment, getContext().getString(R.string.comm_comment_has_deleted));
        } else {
            holder.setText(R.id.tv_my_comment, String.format(getContext().getString(R.string.mess_my_comment), item.getContent()));
        }
        if (item.getArticleIsDeleted() == 1) {
            holder.setText(R.id.tv_article, getContext().getString(R.string.comm_article_has_deleted));
            return;
        }
        holder.setText(R.id.tv_article, String.format(getContext().getString(R.string.mess_real_article), item.getArticleTitle()));
    }
}
