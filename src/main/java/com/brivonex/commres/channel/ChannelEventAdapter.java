/*
 * No-op implementation of ChannelView.ChannelEventListener, so a subclass overrides only the
 * callbacks it needs among event, selection, unselection and list changes.
 */
package com.brivonex.commres.channel;

import java.util.List;

public abstract class ChannelEventAdapter implements ChannelView.ChannelEventListener {

    @Override
    public void onChannelEvent() {
    }

    @Override
    public void onChannelSelected(int index, ChannelItem channel) {
    }

    @Override
    public void onChannelUnselected(int index, ChannelItem channel) {
    }

    @Override
    public void onChannelsChanged(List<ChannelItem> channelList) {

    }
}
