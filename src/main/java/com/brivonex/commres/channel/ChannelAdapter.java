/*
 * Callbacks an implementer supplies to create and bind a holder for each ChannelItem, follow its
 * attach, detach and clicks, and provide the channels as a LinkedHashMap keyed by string, whose
 * iteration follows insertion order.
 */
package com.brivonex.commres.channel;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.List;

public interface ChannelAdapter<VH extends ChannelViewHolder> {

    // Viewholder 创建
    VH onCreateViewHolder(@NonNull ViewGroup parent, @NonNull ChannelItem channel);

    // Viewholder 绑定数据
    void onBindViewHolder(@NonNull VH holder, @NonNull ChannelItem channel);

    // Viewholder 已经被装载
    void onViewAttachedToWindow(@NonNull VH holder);

    // Viewholder 已经被卸载
    void onViewDetachedFromWindow(@NonNull VH holder);

    // 触发Item点击
    void onItemClick(@NonNull VH holder, @NonNull ChannelItem channel);

    // 获得Channel数据
    LinkedHashMap<String, List<ChannelItem>> getChannelMap();
}
