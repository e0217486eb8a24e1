/*
 * Gives the channel editor a grouped map of channels and the views that show each channel. Each
 * view holder has a name label and a delete icon. In the edit and focused styles, selected
 * channels share one highlight colour, and unselected ones get a different colour in each style.
 * The delete icon is hidden in edit style and shown in fixed style. Which style applies, and when,
 * is left to BaseChannelAdapter.
 */
package com.brivonex.news.ui.subject;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivonex.commres.channel.BaseChannelAdapter;
import com.brivonex.commres.channel.ChannelItem;
import com.brivonex.commres.channel.ChannelViewHolder;
import com.brivonex.news.R;

import org.jetbrains.annotations.NotNull;

import java.util.LinkedHashMap;
import java.util.List;

public final class ChannelAdapter extends BaseChannelAdapter<ChannelAdapter.MyViewHolder> {

    /**
     * The map's insertion order sets the group order. With the no-arg constructor this stays null,
     * and getChannelMap returns null.
     */
    private LinkedHashMap<String, List<ChannelItem>> subscribeMap;

    public ChannelAdapter() {
    }

    /**
     * Delegates to the empty constructor and then keeps the given map by reference, so later
     * changes to it show through getChannelMap.
     */
    public ChannelAdapter(@NotNull LinkedHashMap<String, List<ChannelItem>> subscribeMap) {
        this();
        this.subscribeMap = subscribeMap;
    }

    @NotNull
    @Override
    public MyViewHolder onCreateViewHolder(@NotNull ViewGroup parent, @NotNull ChannelItem channel) {
        // With a null parent, the layout root's own layout parameters are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_layout_subscribe, null);
        MyViewHolder holder = new MyViewHolder(view);
        // The label is set only here, so a holder keeps showing the channel it was created for.
        holder.getTvSubscribe().setText(channel.getChannelName());
        return holder;
    }

    @Override
    public void setEditStyle(@NotNull MyViewHolder viewHolder, @NotNull ChannelItem channel) {
        if (channel.getSelected()) {
            viewHolder.getTvSubscribe().setTextColor(Color.parseColor("#1E96E5"));
        } else {
            viewHolder.getTvSubscribe().setTextColor(Color.parseColor("#333333"));
        }
        // INVISIBLE keeps the icon's space, so the row keeps its size whether the icon is shown or
        // not.
        viewHolder.getIvDelete().setVisibility(View.INVISIBLE);
    }

    /**
     * Left empty, so colours and icon visibility set by an earlier style stay as they were.
     */
    @Override
    public void setNormalStyle(@NotNull MyViewHolder viewHolder) {
    }

    @Override
    public void setFocusedStyle(@NotNull MyViewHolder viewHolder, @NotNull ChannelItem channel) {
        if (channel.getSelected()) {
            viewHolder.getTvSubscribe().setTextColor(Color.parseColor("#1E96E5"));
        } else {
            viewHolder.getTvSubscribe().setTextColor(Color.parseColor("#999999"));
        }
    }

    @Override
    public void setFixedStyle(@NotNull MyViewHolder viewHolder) {
        // Only the icon changes here; the text colour stays as the last style set it.
        viewHolder.getIvDelete().setVisibility(View.VISIBLE);
    }

    @Override
    public LinkedHashMap<String, List<ChannelItem>> getChannelMap() {
        return subscribeMap;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to the adapter that created it.
     */
    public final class MyViewHolder extends ChannelViewHolder {
        @NotNull private TextView tvSubscribe;
        @NotNull
        private ImageView ivDelete;

        public MyViewHolder(@NotNull View itemView) {
            super(itemView);
            this.tvSubscribe = itemView.findViewById(R.id.tv_subscribe);
            this.ivDelete = itemView.findViewById(R.id.iv_delete);
        }

        @NotNull
        public final TextView getTvSubscribe() {
            return this.tvSubscribe;
        }


        /**
         * Replacing the view here does not change what is attached to itemView.
         */
        public final void setTvSubscribe(@NotNull TextView tvSubscribe) {
            this.tvSubscribe = tvSubscribe;
        }

        @NotNull
        public final ImageView getIvDelete() {
            return this.ivDelete;
        }


        public final void setIvDelete(@NotNull ImageView ivDelete) {
            this.ivDelete = ivDelete;
        }
    }
}
