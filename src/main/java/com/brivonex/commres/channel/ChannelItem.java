/*
 * Mutable data holder for one channel: a required name, an integer type, an arbitrary payload and
 * a selected flag, in package-visible fields. The shorter constructors all delegate to the
 * four-argument one, filling type 1 and a null payload where omitted.
 */
package com.brivonex.commres.channel;

import androidx.annotation.NonNull;

public class ChannelItem {
    /**
     * Starts at -1 and no constructor or setter here assigns it, so only same-package code changes
     * it.
     */
    int code = -1;
    String channelName;
    int channelType;
    Object obj;
    /**
     * The false default is always overwritten by the constructor argument, which may be null since
     * the type is boxed.
     */
    Boolean selected = false;

    public ChannelItem(@NonNull String channelName,
                       int channelType,
                       Object obj,
                       Boolean selected) {
        this.channelName = channelName;
        this.channelType = channelType;
        this.obj = obj;
        this.selected = selected;
    }

    public ChannelItem(@NonNull String channelName, Boolean selected) {
        this(channelName, 1, null, selected);
    }

    public ChannelItem(@NonNull String channelName, int channelType, Boolean selected) {
        this(channelName, channelType, null, selected);
    }

    public ChannelItem(@NonNull String channelName, Object obj, Boolean selected) {
        this(channelName, 1, obj, selected);
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    @NonNull
    @Override
    public String toString() {
        return "Channel{" +
                "channelName='" + channelName + '\'' +
                ", obj=" + obj +
                '}';
    }
}
