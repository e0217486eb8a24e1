/*
 * Collects route path strings as constants, each beginning with /live/; only one shared instance
 * exists because the constructor is private.
 */
package com.brivonex.live_export.router;

public final class LiveRouterPath {
    public static final String POSTER_ACTIVITY = "/live/PosterActivity";
    public static final String LIVE_FRAGMENT = "/live/LiveFragment";
    public static final String LIVE_FORECAST_FRAGMENT = "/live/ForecastFragment";
    public static final String LIVE_REVIEW_FRAGMENT = "/live/ReviewFragment";
    public static final String LIVE_PLAY_DETAIL = "/live/LivePlayDetailActivity";
    public static final String LIVE_COLLECTION = "/live/CollectionLiveFragment";
    public static final String SEARCH_LIVE_FRAGMENT = "/live/SearchLiveFragment";
    /**
     * Created once when the class loads; no other code can construct another one.
     */
    public static final LiveRouterPath instance = new LiveRouterPath();
    
    private LiveRouterPath() {
        super();
    }
}
