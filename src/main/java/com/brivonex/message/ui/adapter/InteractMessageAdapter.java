package com.brivonex.message.ui.adapter;

import android.widget.ImageView;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivonex.image.loader.ImageLoader;
import com.brivonex.message.R;
import com.brivonex.message.data.InteractMessageData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Metadata(mv = {1, 4, 1}, bv = {1, 0, 3}, d1 = "\0,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0003\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001B%\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0016\u0010\u0006\u001a\u0012\u0012\u0004\u0012\u00020\u00020\u0007j\b\u0012\u0004\u0012\u00020\u0002`\b\u00a2\u0006\u0002\u0010\tJ\u0018\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\u00032\u0006\u0010\r\u001a\u00020\u0002H\u0014\u00a8\u0006\u000e", d2 = {"Lcom/brivonex/message/ui/adapter/InteractMessageAdapter;", "Lcom/chad/library/adapter/base/BaseQuickAdapter;", "Lcom/brivonex/message/data/InteractMessageData;", "Lcom/chad/library/adapter/base/viewholder/BaseViewHolder;", "layoutRes", "", "listData", "Ljava/util/ArrayList;", "Lkotlin/collections/ArrayList;", "(ILjava/util/ArrayList;)V", "convert", "", "holder", "item", "message_release"}, k = 1)
public final class InteractMessageAdapter extends BaseQuickAdapter<InteractMessageData, BaseViewHolder> {
    public InteractMessageAdapter(int layoutRes, ArrayList<InteractMessageData> listData) {
        super(layoutRes, (List) listData);
        Intrinsics.checkNotNullParameter(listData, "listData");
    }

    @Override
    protected void convert(BaseViewHolder holder, InteractMessageData item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ImageLoader.INSTANCE.loadImage(getContext(), item.getInteractiveUserAvatar(), (ImageView) holder.getView(R.id.iv_avatar), Integer.valueOf(R.mipmap.commres_comment_avatar));
        holder.setText(R.id.tv_nick, (CharSequence) item.getInteractiveUserNickName());
        holder.setText(R.id.tv_date, (CharSequence) item.getReplyTime());
        if (item.getMessageType() == 1) {
            holder.setText(R.id.tv_reply, (CharSequence) getContext().getString(R.string.mess_priase_your_comment));
        } else if (item.getReplyIsDeleted() == 1) {
            holder.setText(R.id.tv_reply, (CharSequence) getContext().getString(R.string.comm_comment_has_deleted));
        } else {
            int tv_reply = R.id.tv_reply;
            StringCompanionObject companion = StringCompanionObject.INSTANCE;
            String format = getContext().getString(R.string.mess_reply_me);
            Intrinsics.checkNotNullExpressionValue(format, "context.getString(R.string.mess_reply_me)");
            String text = String.format(format, Arrays.copyOf(new Object[]{item.getReplyContent()}, 1));
            Intrinsics.checkNotNullExpressionValue(text, "java.lang.String.format(format, *args)");
            holder.setText(tv_reply, (CharSequence) text);
        }
        if (item.getCommentIsDeleted() == 1) {
            holder.setText(R.id.tv_my_comment, (CharSequence) getContext().getString(R.string.comm_comment_has_deleted));
        } else {
            int tv_my_comment = R.id.tv_my_comment;
            StringCompanionObject companion2 = StringCompanionObject.INSTANCE;
            String format = getContext().getString(R.string.mess_my_comment);
            Intrinsics.checkNotNullExpressionValue(format, "context.getString(R.string.mess_my_comment)");
            String text2 = String.format(format, Arrays.copyOf(new Object[]{item.getContent()}, 1));
            Intrinsics.checkNotNullExpressionValue(text2, "java.lang.String.format(format, *args)");
            holder.setText(tv_my_comment, (CharSequence) text2);
        }
        if (item.getArticleIsDeleted() == 1) {
            holder.setText(R.id.tv_article, (CharSequence) getContext().getString(R.string.comm_article_has_deleted));
            return;
        }
        int tv_article = R.id.tv_article;
        StringCompanionObject companion3 = StringCompanionObject.INSTANCE;
        String format2 = getContext().getString(R.string.mess_real_article);
        Intrinsics.checkNotNullExpressionValue(format2, "context.getString(R.string.mess_real_article)");
        String text3 = String.format(format2, Arrays.copyOf(new Object[]{item.getArticleTitle()}, 1));
        Intrinsics.checkNotNullExpressionValue(text3, "java.lang.String.format(format, *args)");
        holder.setText(tv_article, (CharSequence) text3);
    }
}
