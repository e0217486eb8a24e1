/*
 * Holds two tab key strings, each equal to its own constant name.
 */
package com.brivonex.live_export.constant;

public final class LiveTabConstants {
    public static final String LIVE_TAB_FORECAST = "LIVE_TAB_FORECAST";
    public static final String LIVE_TAB_REVIEW = "LIVE_TAB_REVIEW";
}
