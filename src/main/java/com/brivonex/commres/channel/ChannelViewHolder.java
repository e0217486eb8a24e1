/*
 * Base holder that keeps the item view a ChannelAdapter creates and binds.
 */
package com.brivonex.commres.channel;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ChannelViewHolder {
    View itemView;

    public ChannelViewHolder(@NonNull View itemView) {
        this.itemView = itemView;
    }
}
