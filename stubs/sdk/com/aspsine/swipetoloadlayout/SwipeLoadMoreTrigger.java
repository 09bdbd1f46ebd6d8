/*
 * Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout). Why: not served. See
 * SwipeToLoadLayout.
 */
package com.aspsine.swipetoloadlayout;

/** The footer view: told when its load-more starts. */
public interface SwipeLoadMoreTrigger {
    void onLoadMore();
}
