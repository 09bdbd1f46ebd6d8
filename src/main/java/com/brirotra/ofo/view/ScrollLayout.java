/*
 * Moves its own content by changing scrollY, where negative values push the content down. Touch
 * handling is the only code here that changes scrollY and currentStatus, and it reports progress
 * to the listener on every move and on release.
 */
package com.brirotra.ofo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A panel the user drags up and down between two stops: EXPANDED (content at the top) and CLOSED
 * (content pushed down by half the height). Progress runs from 0 (expanded) to 1 (closed) and is
 * reported to the OnScrollChangedListener together with the stop reached.
 */
public class ScrollLayout extends FrameLayout {

    public enum Status {
        EXPANDED, CLOSED, EXIT
    }

    private OnScrollChangedListener listener;
    private Status currentStatus = Status.EXPANDED;
    private float lastY;

    public ScrollLayout(Context context) {
        super(context);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    public Status getCurrentStatus() {
        return currentStatus;
    }

    /**
     * Recomputed on every call, so the closed stop follows size changes.
     */
    private int closedOffset() {
        return getHeight() / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Claiming ACTION_DOWN makes the following MOVE and UP events come here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging down lowers scrollY, and the result is clamped to [-offset, 0]. With
                // height 800 (offset 400) and scrollY -100, a 50px drag down gives -150, reported
                // as progress 150 / 400 = 0.375.
                int top = Math.max(-closedOffset(), Math.min(0, getScrollY() - (int) (event.getY() - lastY)));
                lastY = event.getY();
                scrollTo(0, top);
                if (listener != null) {
                    listener.onChildScroll(-top);
                    // A zero height would make the offset 0, so progress is reported as 0 rather
                    // than dividing by zero.
                    listener.onScrollProgressChanged(closedOffset() == 0 ? 0 : -top / (float) closedOffset());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The panel snaps to whichever stop is nearer. With offset 400, any drag past 200
                // closes it.
                currentStatus = -getScrollY() > closedOffset() / 2 ? Status.CLOSED : Status.EXPANDED;
                // scrollTo jumps straight to the stop without animation.
                scrollTo(0, currentStatus == Status.CLOSED ? -closedOffset() : 0);
                if (listener != null) {
                    listener.onScrollProgressChanged(currentStatus == Status.CLOSED ? 1 : 0);
                    listener.onScrollFinished(currentStatus);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnScrollChangedListener {
        void onScrollProgressChanged(float currentProgress);

        void onScrollFinished(Status currentStatus);

        void onChildScroll(int top);
    }
}
