package com.brivonex.commres.channel;

import androidx.annotation.NonNull;

/**
 * Empty defaults for every callback except onCreateViewHolder and getChannelMap, which subclasses
 * still implement. A channel is bound in its edit style.
 */
public abstract class BaseChannelAdapter<VH extends ChannelViewHolder> implements ChannelAdapter<VH> {

    @Override
    public void onViewAttachedToWindow(@NonNull VH holder) {

    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, @NonNull ChannelItem channel) {
        setEditStyle(holder, channel);
    }

    // 样式：编辑、普通、拖动中、固定
    public void setEditStyle(@NonNull VH holder, @NonNull ChannelItem channel) {
    }

    public void setNormalStyle(@NonNull VH holder) {
    }

    public void setFocusedStyle(@NonNull VH holder, @NonNull ChannelItem channel) {
    }

    public void setFixedStyle(@NonNull VH holder) {
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull VH holder) {
    }

    @Override
    public void onItemClick(@NonNull VH holder, @NonNull ChannelItem channel) {
    }
}
