/*
 * Declares one callback, onClickShare, with no arguments or result.
 */
package com.brivonex.live.third;

/**
 * 定义分享接口
 */
public interface ShareListener {
    void onClickShare();
}
