/*
 * Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout). Why: not served. See
 * SwipeToLoadLayout.
 */
package com.aspsine.swipetoloadlayout;

/** Told when a pull-down refresh starts. */
public interface OnRefreshListener {
    void onRefresh();
}
