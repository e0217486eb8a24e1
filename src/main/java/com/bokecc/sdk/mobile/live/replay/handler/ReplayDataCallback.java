/*
 * Callbacks through which replay document data is delivered: the full page list, the current page,
 * page animations and batches of drawing data. ReplayPageHandler implements it and passes itself
 * to its downloaders.
 */
package com.bokecc.sdk.mobile.live.replay.handler;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageAnimation;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageInfo;

import java.util.List;

public interface ReplayDataCallback {

    /**
     * 页面列表信息回调
     * @param pageInfos 页面列表
     */
    void onPageInfoList(List<ReplayStaticPageInfo> pageInfos);

    /**
     * 当前页面信息回调
     * @param pageInfo
     */
    void onPageInfo(ReplayStaticPageInfo pageInfo);

    /**
     * 页面动画回调
     * @param pageAnimation
     */
    void onPageAnimation(ReplayStaticPageAnimation pageAnimation);

    /**
     * 绘制内容回调
     * @param drawDataList
     */
    void onDrawData(List<ReplayDrawData> drawDataList);
}
