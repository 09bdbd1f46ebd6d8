/*
 * Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout.SwipeToLoadLayout). Why: not served.
 * A layout of three children found by id: the header (swipe_refresh_header), the scrolling target
 * (swipe_target) and the footer (swipe_load_more_footer); the ids are declared in
 * src/main/res/values/sdk.xml. Pulling the target down past its top shows the header and, let go
 * beyond the header's height, refreshes; pulling it up past its end shows the footer and loads
 * more. setRefreshing/setLoadingMore do the same from code. The header and footer hear the
 * SwipeTrigger / SwipeRefreshTrigger / SwipeLoadMoreTrigger callbacks when they implement them.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {

    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_SWIPING_TO_REFRESH = 1;
    private static final int STATUS_REFRESHING = 2;
    private static final int STATUS_SWIPING_TO_LOAD_MORE = 3;
    private static final int STATUS_LOADING_MORE = 4;
    /** The content moves by half the finger's distance. */
    private static final float DRAG_RATE = 0.5f;

    private View headerView;
    private View targetView;
    private View footerView;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private int status = STATUS_DEFAULT;
    /** How far the target is moved: &gt; 0 down (header showing), &lt; 0 up (footer showing). */
    private int offset;
    private final int touchSlop;
    private final int defaultTrigger;
    private float initialY;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The library's SwipeToLoadLayout reads its own XML attributes, such as the swipe style and
     * the enabled flags. This stub passes attrs only to ViewGroup and ignores them.
     */
    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultTrigger = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    public boolean isRefreshing() {
        return status == STATUS_REFRESHING;
    }

    public boolean isLoadingMore() {
        return status == STATUS_LOADING_MORE;
    }

    /**
     * true: shows the header and starts a refresh (header onPrepare, onMove, onRelease, onRefresh;
     * then the OnRefreshListener), when refresh is enabled and nothing else is going on.
     * false: ends a running refresh (header onComplete, then onReset once it is hidden).
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (status == STATUS_DEFAULT && refreshEnabled && headerView != null) {
                if (headerView instanceof SwipeTrigger) {
                    ((SwipeTrigger) headerView).onPrepare();
                }
                startRefresh(true);
            }
        } else if (status == STATUS_REFRESHING) {
            finish(headerView);
        }
    }

    /** Like setRefreshing, for the footer and the OnLoadMoreListener. */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (status == STATUS_DEFAULT && loadMoreEnabled && footerView != null) {
                if (footerView instanceof SwipeTrigger) {
                    ((SwipeTrigger) footerView).onPrepare();
                }
                startLoadMore(true);
            }
        } else if (status == STATUS_LOADING_MORE) {
            finish(footerView);
        }
    }

    private void startRefresh(boolean automatic) {
        status = STATUS_REFRESHING;
        moveTo(headerHeight(), automatic, false);
        if (headerView instanceof SwipeTrigger) {
            ((SwipeTrigger) headerView).onRelease();
        }
        if (headerView instanceof SwipeRefreshTrigger) {
            ((SwipeRefreshTrigger) headerView).onRefresh();
        }
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    private void startLoadMore(boolean automatic) {
        status = STATUS_LOADING_MORE;
        moveTo(-footerHeight(), automatic, false);
        if (footerView instanceof SwipeTrigger) {
            ((SwipeTrigger) footerView).onRelease();
        }
        if (footerView instanceof SwipeLoadMoreTrigger) {
            ((SwipeLoadMoreTrigger) footerView).onLoadMore();
        }
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    /** Ends a refresh/load of trigger: onComplete, back to rest, onReset. */
    private void finish(View trigger) {
        if (trigger instanceof SwipeTrigger) {
            ((SwipeTrigger) trigger).onComplete();
        }
        moveTo(0, true, true);
        status = STATUS_DEFAULT;
        if (trigger instanceof SwipeTrigger) {
            ((SwipeTrigger) trigger).onReset();
        }
    }

    /** A swipe let go short of the trigger point: back to rest. */
    private void cancelSwipe(View trigger) {
        moveTo(0, false, false);
        status = STATUS_DEFAULT;
        if (trigger instanceof SwipeTrigger) {
            ((SwipeTrigger) trigger).onReset();
        }
    }

    /**
     * Sets the offset and lays out at once, so each call gives the header or footer a single
     * onMove with the final offset. The library's SwipeToLoadLayout instead scrolls there over a
     * duration, calling onMove along the way, and waits a delay after a refresh completes.
     */
    private void moveTo(int newOffset, boolean automatic, boolean complete) {
        offset = newOffset;
        View trigger = offset > 0 ? headerView : offset < 0 ? footerView
                : status == STATUS_LOADING_MORE || status == STATUS_SWIPING_TO_LOAD_MORE ? footerView : headerView;
        if (trigger instanceof SwipeTrigger) {
            ((SwipeTrigger) trigger).onMove(offset, complete, automatic);
        }
        requestLayout();
        invalidate();
    }

    private int headerHeight() {
        int h = headerView == null ? 0 : headerView.getMeasuredHeight();
        return h > 0 ? h : defaultTrigger;
    }

    private int footerHeight() {
        int h = footerView == null ? 0 : footerView.getMeasuredHeight();
        return h > 0 ? h : defaultTrigger;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerView = findChild("swipe_refresh_header");
        targetView = findChild("swipe_target");
        footerView = findChild("swipe_load_more_footer");
        if (targetView == null && getChildCount() > 0) {
            targetView = getChildAt(getChildCount() == 3 ? 1 : 0);
        }
        // the header and footer are drawn under the target where they overlap
        if (targetView != null) {
            targetView.bringToFront();
        }
    }

    private View findChild(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        if (id == 0) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getId() == id) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (targetView != null) {
            targetView.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
        }
        for (View v : new View[]{headerView, footerView}) {
            if (v != null) {
                measureChildWithMargins(v, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        if (headerView != null) {
            int hTop = top + offset - headerView.getMeasuredHeight();
            headerView.layout(left, hTop, left + headerView.getMeasuredWidth(), hTop + headerView.getMeasuredHeight());
        }
        if (targetView != null) {
            targetView.layout(left, top + offset, right, bottom + offset);
        }
        if (footerView != null) {
            int fTop = bottom + offset;
            footerView.layout(left, fTop, left + footerView.getMeasuredWidth(), fTop + footerView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return startSwipe(ev.getY() - initialY);
            default:
                return false;
        }
    }

    /** Starts a swipe when dy is past the slop in a direction the target can't scroll further. */
    private boolean startSwipe(float dy) {
        if (status != STATUS_DEFAULT || targetView == null) {
            return status == STATUS_SWIPING_TO_REFRESH || status == STATUS_SWIPING_TO_LOAD_MORE;
        }
        if (dy > touchSlop && refreshEnabled && headerView != null && !targetView.canScrollVertically(-1)) {
            status = STATUS_SWIPING_TO_REFRESH;
            if (headerView instanceof SwipeTrigger) {
                ((SwipeTrigger) headerView).onPrepare();
            }
            return true;
        }
        if (dy < -touchSlop && loadMoreEnabled && footerView != null && !targetView.canScrollVertically(1)) {
            status = STATUS_SWIPING_TO_LOAD_MORE;
            if (footerView instanceof SwipeTrigger) {
                ((SwipeTrigger) footerView).onPrepare();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - initialY;
                if (status == STATUS_DEFAULT && !startSwipe(dy)) {
                    return true;
                }
                if (status == STATUS_SWIPING_TO_REFRESH) {
                    moveTo(Math.max(0, Math.min((int) (dy * DRAG_RATE), headerHeight() * 2)), false, false);
                } else if (status == STATUS_SWIPING_TO_LOAD_MORE) {
                    moveTo(Math.min(0, Math.max((int) (dy * DRAG_RATE), -footerHeight() * 2)), false, false);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (status == STATUS_SWIPING_TO_REFRESH) {
                    if (offset >= headerHeight() && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh(false);
                    } else {
                        cancelSwipe(headerView);
                    }
                } else if (status == STATUS_SWIPING_TO_LOAD_MORE) {
                    if (-offset >= footerHeight() && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startLoadMore(false);
                    } else {
                        cancelSwipe(footerView);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
