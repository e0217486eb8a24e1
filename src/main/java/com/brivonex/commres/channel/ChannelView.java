/*
 * Rebuilds its whole view tree from the adapter's channel map on every change: refresh lays out a
 * title and a four-column grid per entry in the map's iteration order, and onItemClick edits the
 * map's own lists in place before calling refresh again. The adapter hears each click first; the
 * listener then hears the selection change, the new selected list and a general event, in that
 * order.
 */
package com.brivonex.commres.channel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shows the adapter's channel groups one under another, each as a grid. The first group holds the
 * selected channels: a tap on one of them moves it back to the group it came from, and a tap on a
 * channel of another group moves it to the end of the first.
 */
public class ChannelView extends LinearLayout {
    private static final int COLUMNS = 4;
    private ChannelAdapter<ChannelViewHolder> adapter;
    private ChannelEventListener listener;

    public ChannelView(Context context) {
        this(context, null);
    }

    public ChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @SuppressWarnings("unchecked")
    public void setChannelAdapter(ChannelAdapter<? extends ChannelViewHolder> adapter) {
        // The cast lets refresh pass plain ChannelViewHolder around; the adapter only receives
        // holders it made.
        this.adapter = (ChannelAdapter<ChannelViewHolder>) adapter;
        // refresh needs the adapter, so nothing is drawn before this call.
        refresh();
    }

    public void setOnChannelListener(ChannelEventListener listener) {
        this.listener = listener;
    }

    private void refresh() {
        // Old holders are dropped, not reused; each refresh creates new ones.
        removeAllViews();
        for (Map.Entry<String, List<ChannelItem>> group : adapter.getChannelMap().entrySet()) {
            TextView title = new TextView(getContext());
            title.setText(group.getKey());
            title.setPadding(0, 24, 0, 12);
            addView(title);
            GridLayout grid = new GridLayout(getContext());
            grid.setColumnCount(COLUMNS);
            for (ChannelItem channel : group.getValue()) {
                ChannelViewHolder holder = adapter.onCreateViewHolder(grid, channel);
                adapter.onBindViewHolder(holder, channel);
                holder.itemView.setOnClickListener(v -> onItemClick(holder, channel));
                // Each channel takes a column's share of the width: its holder's view comes without a size of its own.
                GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                        GridLayout.spec(GridLayout.UNDEFINED, 1f));
                params.width = 0;
                grid.addView(holder.itemView, params);
                adapter.onViewAttachedToWindow(holder);
            }
            addView(grid);
        }
    }

    private void onItemClick(ChannelViewHolder holder, ChannelItem channel) {
        adapter.onItemClick(holder, channel);
        // The lists are the map's own, so the removes and adds below change the adapter's data
        // directly; groups.get(0) is the first in iteration order.
        List<List<ChannelItem>> groups = new ArrayList<>(adapter.getChannelMap().values());
        List<ChannelItem> selected = groups.get(0);
        int index = selected.indexOf(channel);
        if (index >= 0) {
            selected.remove(index);
            channel.selected = false;
            // Clamped to 1 through the last group: channelType 0 or below goes to group 1, and a
            // type past the end, such as 7 with four groups, goes to group 3.
            List<ChannelItem> home = groups.get(Math.min(Math.max(channel.channelType, 1), groups.size() - 1));
            home.add(channel);
            if (listener != null) {
                // index is the position the channel had among the selected before its removal.
                listener.onChannelUnselected(index, channel);
            }
        } else {
            for (List<ChannelItem> group : groups) {
                // Removes the channel, by equals, from whichever group holds it.
                group.remove(channel);
            }
            selected.add(channel);
            channel.selected = true;
            if (listener != null) {
                listener.onChannelSelected(selected.size() - 1, channel);
            }
        }
        // refresh runs before the listener calls, so they see the new layout already built.
        refresh();
        if (listener != null) {
            listener.onChannelsChanged(selected);
            listener.onChannelEvent();
        }
    }

    public interface ChannelEventListener {
        void onChannelEvent();

        void onChannelSelected(int index, ChannelItem channel);

        void onChannelUnselected(int index, ChannelItem channel);

        void onChannelsChanged(List<ChannelItem> channelList);
    }
}
