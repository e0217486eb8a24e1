package com.brivonex.commres.channel;

import androidx.annotation.NonNull;

/**
 * Empty defaults for every callback except onCreateViewHolder and getChannelMap, which subclasses
 * still implement.
 */
public abstract class BaseChannelAdapter<VH extends ChannelViewHolder> implements ChannelAdapter<VH> {

    @Override
    public void onViewAttachedToWindow(@NonNull VH holder) {

    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, @NonNull ChannelItem channel) {
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull VH holder) {
    }

    @Override
    public void onItemClick(@NonNull VH holder, @NonNull ChannelItem channel) {
    }
}
