/*
 * Read-only holder; getIsTypeOfLive tells whether getLive or getBanner describes the page.
 */
package com.brivonex.live.data;

import com.brivonex.live_export.data.LiveListItemData;

/**
 * One page of the live tab's banner (live/getPlayLiveList): a room playing now, or an ad.
 */
public final class LiveBannerData {
    private boolean isTypeOfLive;
    private LiveListItemData live;
    private BannerItemData banner;

    public boolean getIsTypeOfLive() {
        return isTypeOfLive;
    }

    public LiveListItemData getLive() {
        return live;
    }

    public BannerItemData getBanner() {
        return banner;
    }
}
