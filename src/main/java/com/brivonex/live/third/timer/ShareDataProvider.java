/*
 * Declares one callback that turns a uid into an untyped data object.
 */
package com.brivonex.live.third.timer;

/**
 * Gives MessageScheduler the data of each tick, for the app's uid.
 */
public interface ShareDataProvider {
    Object obtainData(int uid);
}
