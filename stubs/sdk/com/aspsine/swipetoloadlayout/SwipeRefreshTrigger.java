/*
 * Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout). Why: not served. See
 * SwipeToLoadLayout.
 */
package com.aspsine.swipetoloadlayout;

/** The header view: told when its refresh starts. */
public interface SwipeRefreshTrigger {
    void onRefresh();
}
