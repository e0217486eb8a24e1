package com.brivonex.message.ui.adapter;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivonex.message.R;
import com.brivonex.message.data.SystemMessageData;

import java.util.ArrayList;
import java.util.List;

@Metadata(mv = {1, 4, 1}, bv = {1, 0, 3}, d1 = "\0,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0003\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001B%\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0016\u0010\u0006\u001a\u0012\u0012\u0004\u0012\u00020\u00020\u0007j\b\u0012\u0004\u0012\u00020\u0002`\b\u00a2\u0006\u0002\u0010\tJ\u0018\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\u00032\u0006\u0010\r\u001a\u00020\u0002H\u0014\u00a8\u0006\u000e", d2 = {"Lcom/brivonex/message/ui/adapter/SystemMessageAdapter;", "Lcom/chad/library/adapter/base/BaseQuickAdapter;", "Lcom/brivonex/message/data/SystemMessageData;", "Lcom/chad/library/adapter/base/viewholder/BaseViewHolder;", "layoutRes", "", "listData", "Ljava/util/ArrayList;", "Lkotlin/collections/ArrayList;", "(ILjava/util/ArrayList;)V", "convert", "", "holder", "item", "message_release"}, k = 1)
public final class SystemMessageAdapter extends BaseQuickAdapter<SystemMessageData, BaseViewHolder> {
    public SystemMessageAdapter(int layoutRes, ArrayList<SystemMessageData> listData) {
        super(layoutRes, (List) listData);
        Intrinsics.checkNotNullParameter(listData, "listData");
    }

    @Override
    protected void convert(BaseViewHolder holder, SystemMessageData item) {
        boolean redirectUrlEmpty = true;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        CharSequence redirectUrl = item.getRedirectUrl();
        if (redirectUrl != null && redirectUrl.length() != 0) {
            redirectUrlEmpty = false;
        }
        if (redirectUrlEmpty) {
            holder.setGone(R.id.tv_tip, true);
        } else {
            holder.setGone(R.id.tv_tip, false);
        }
        if (item.getReadStatus()) {
            holder.setTextColor(R.id.tv_title, getContext().getResources().getColor(R.color.C_999999));
            holder.setTextColor(R.id.tv_detail, getContext().getResources().getColor(R.color.C_999999));
        } else {
            holder.setTextColor(R.id.tv_title, getContext().getResources().getColor(R.color.C_333333));
            holder.setTextColor(R.id.tv_detail, getContext().getResources().getColor(R.color.C_999999));
        }
        holder.setText(R.id.tv_title, (CharSequence) item.getMsgTitle());
        holder.setText(R.id.tv_detail, (CharSequence) item.getText());
        holder.setText(R.id.tv_date, (CharSequence) item.getPostDate());
    }
}
