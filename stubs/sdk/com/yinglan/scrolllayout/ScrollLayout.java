/*
 * Stand-in for ScrollLayout (com.yinglan.scrolllayout). Why: not served. A frame whose content is a
 * panel slid up and down over what lies behind it, resting in one of three places: OPENED (its top
 * minOffset from the top), CLOSED (its top maxOffset from the top) or EXIT (only exitOffset of it
 * showing at the bottom; when exit is supported). Dragging moves it; letting go settles it in the
 * nearest place. The listener hears the progress (0 closed, 1 opened, -1 exited) and the place.
 */
package com.yinglan.scrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class ScrollLayout extends FrameLayout {

    public enum Status {
        EXIT, OPENED, CLOSED
    }

    public interface OnScrollChangedListener {
        void onScrollProgressChanged(float currentProgress);

        void onScrollFinished(Status currentStatus);

        void onChildScroll(int top);
    }

    private int minOffset;
    private int maxOffset;
    private int exitOffset;
    private boolean supportExit;
    private boolean allowHorizontalScroll = true;
    private OnScrollChangedListener listener;
    private Status status = Status.CLOSED;
    private final int touchSlop;
    private float downX;
    private float downY;
    private int downTop;
    private boolean dragging;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    public void setExitOffset(int exitOffset) {
        this.exitOffset = exitOffset;
    }

    public void setIsSupportExit(boolean supportExit) {
        this.supportExit = supportExit;
    }

    /** false: horizontal drags are kept from the children too. */
    public void setAllowHorizontalScroll(boolean allowHorizontalScroll) {
        this.allowHorizontalScroll = allowHorizontalScroll;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    /** Slides the panel down to EXIT (when exit is supported). */
    public void setToExit() {
        if (supportExit) {
            settle(Status.EXIT);
        }
    }

    private int exitTop() {
        return Math.max(maxOffset, getHeight() - exitOffset);
    }

    private int topOf(Status s) {
        switch (s) {
            case OPENED:
                return minOffset;
            case EXIT:
                return exitTop();
            default:
                return maxOffset;
        }
    }

    /** The panel's top's distance from the layout's top. */
    private int panelTop() {
        return -getScrollY();
    }

    private void moveTo(int top) {
        int lowest = supportExit ? exitTop() : maxOffset;
        top = Math.max(minOffset, Math.min(top, lowest));
        scrollTo(0, -top);
        if (listener != null) {
            float progress;
            if (top <= maxOffset) {
                progress = maxOffset == minOffset ? 0 : (float) (maxOffset - top) / (maxOffset - minOffset);
            } else {
                progress = exitTop() == maxOffset ? 0 : -(float) (top - maxOffset) / (exitTop() - maxOffset);
            }
            listener.onScrollProgressChanged(progress);
        }
    }

    private void settle(Status s) {
        status = s;
        moveTo(topOf(s));
        if (listener != null) {
            listener.onScrollFinished(s);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            scrollTo(0, -topOf(status)); // the resting place depends on the height
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downTop = panelTop();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                if (dy > touchSlop && (dy > dx || !allowHorizontalScroll)) {
                    dragging = true;
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downTop = panelTop();
                // only a touch on the panel itself starts a drag
                return ev.getY() >= panelTop();
            case MotionEvent.ACTION_MOVE:
                moveTo(downTop + (int) (ev.getY() - downY));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                Status nearest = Status.OPENED;
                int top = panelTop();
                for (Status s : supportExit ? Status.values() : new Status[]{Status.OPENED, Status.CLOSED}) {
                    if (Math.abs(topOf(s) - top) < Math.abs(topOf(nearest) - top)) {
                        nearest = s;
                    }
                }
                settle(nearest);
                return true;
            default:
                return true;
        }
    }
}
