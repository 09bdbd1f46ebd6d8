/*
 * Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout). Why: not served. See
 * SwipeToLoadLayout.
 */
package com.aspsine.swipetoloadlayout;

/** Told when a pull-up load-more starts. */
public interface OnLoadMoreListener {
    void onLoadMore();
}
