/*
 * Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout). Why: not served. See
 * SwipeToLoadLayout.
 */
package com.aspsine.swipetoloadlayout;

/**
 * A header or footer view that follows the swipe: onPrepare when a swipe starts, onMove with the
 * offset (px) as it goes, onRelease when it is let go past the trigger point, onComplete when the
 * refresh/load ends, onReset when the view is back out of sight.
 */
public interface SwipeTrigger {
    void onPrepare();

    /**
     * @param y          how far the view is pulled out (px; negative for a footer)
     * @param isComplete whether the refresh/load has already completed
     * @param automatic  whether the move was made by code (setRefreshing/setLoadingMore)
     */
    void onMove(int y, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();

    void onReset();
}
