package com.brivonex.app_export.event

/**
 * Asks MainActivity to show a tab: MAIN_TAB_NEWS, MAIN_TAB_LIVE or MAIN_TAB_MINE.
 */
class CheckMainTabEvent(val tab: String)
