package com.brivonex.live_export.constant

/**
 * Asks the live tab to show one of its pages: LiveTabConstants.LIVE_TAB_FORECAST or LIVE_TAB_REVIEW.
 */
class CheckLiveTabEvent(val checkTab: String?)
