/*
 * Mutable record of one dragged entry: its item, type flag, index and point.
 */
package com.brivonex.commres.channel;

import android.graphics.PointF;

/**
 * 拖拽状态
 */
class ChannelDragState {
    static final int TYPE_NORMAL = 1;
    static final int TYPE_SELECTED = 2;

    ChannelItem item;
    int type;
    int index;
    PointF point;
}
