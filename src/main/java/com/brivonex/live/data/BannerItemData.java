/*
 * Plain read-only holder: four string fields with getters and no setters, and any of them may be
 * null.
 */
package com.brivonex.live.data;

/**
 * An ad of the live tab's banner; addressUrl is where a tap goes.
 */
public final class BannerItemData {
    private String id;
    private String title;
    private String image;
    private String addressUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getAddressUrl() {
        return addressUrl;
    }
}
