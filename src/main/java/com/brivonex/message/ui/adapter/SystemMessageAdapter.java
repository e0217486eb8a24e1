package com.brivonex.message.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivonex.message.R;
import com.brivonex.message.data.SystemMessageData;

import java.util.ArrayList;

public final class SystemMessageAdapter extends BaseQuickAdapter<SystemMessageData, BaseViewHolder> {
    public SystemMessageAdapter(int layoutRes, ArrayList<SystemMessageData> listData) {
        super(layoutRes, listData);
    }

    @Override
    protected void convert(BaseViewHolder holder, SystemMessageData item) {
        boolean redirectUrlEmpty = true;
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
        holder.setText(R.id.tv_title, item.getMsgTitle());
        holder.setText(R.id.tv_detail, item.getText());
        holder.setText(R.id.tv_date, item.getPostDate());
    }
}
