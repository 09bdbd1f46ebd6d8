/*
 * Stand-in for JellyRefreshLayout (uk.co.imallan.jellyrefresh). Why: not served. A frame around one
 * scrolling child: pulled down past the child's top, the child follows the finger and the loading
 * view shows in the gap above it; let go beyond the trigger height, it starts refreshing and tells
 * the PullToRefreshListener. setRefreshing(false) ends the refresh.
 */
package uk.co.imallan.jellyrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PullToRefreshLayout extends FrameLayout {

    public interface PullToRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);
    }

    private PullToRefreshListener listener;
    private View loadingView;
    private boolean refreshing;
    private boolean dragging;
    private float initialY;
    private final int touchSlop;
    /** Pull (px) needed to refresh; also how far the content stays down while refreshing. */
    private final int triggerHeight;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerHeight = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    public void setPullToRefreshListener(PullToRefreshListener listener) {
        this.listener = listener;
    }

    /** The view shown above the content while it is pulled down and while refreshing. */
    public void setLoadingView(View view) {
        if (loadingView != null) {
            removeView(loadingView);
        }
        loadingView = view;
        if (view != null) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, triggerHeight, Gravity.TOP));
            view.setVisibility(refreshing ? VISIBLE : INVISIBLE);
        }
    }

    /** true: shows the loading view and tells the listener; false: ends the refresh. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing == this.refreshing) {
            return;
        }
        this.refreshing = refreshing;
        if (refreshing) {
            offsetContent(triggerHeight);
            if (listener != null) {
                listener.onRefresh(this);
            }
        } else {
            offsetContent(0);
        }
    }

    public void finishRefreshing() {
        setRefreshing(false);
    }

    /** The scrolling child (the first one that is not the loading view). */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != loadingView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private void offsetContent(float y) {
        View content = content();
        if (content != null) {
            content.setTranslationY(y);
        }
        if (loadingView != null) {
            loadingView.setVisibility(y > 0 ? VISIBLE : INVISIBLE);
            loadingView.setTranslationY(Math.min(0, y - triggerHeight));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                View content = content();
                if (ev.getY() - initialY > touchSlop && content != null && !content.canScrollVertically(-1)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offsetContent(Math.max(0, Math.min((ev.getY() - initialY) / 2, triggerHeight * 2)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && (ev.getY() - initialY) / 2 >= triggerHeight) {
                    setRefreshing(true);
                } else {
                    offsetContent(0);
                }
                return true;
            default:
                return true;
        }
    }
}
