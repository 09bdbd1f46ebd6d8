/*
 * A RecyclerView with a horizontal layout that moves one item per swipe. On finger down it records
 * the raw touch point and the size of the first attached child. On finger up it compares the
 * horizontal travel with 30% of that child's width to decide whether to step to the next item,
 * settle back on the current one, or report that a swipe ran past an end. The index of the current
 * item is kept in currentPos across gestures. MyScrollListener receives that index with its
 * adapter item after every lift, plus a callback for a long downward drag.
 */
package com.brirotra.ofo.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class CustomRecyclerView extends RecyclerView{
    private String TAG = this.getClass().getSimpleName();

    /**
     * Raw screen coordinates, so the measured travel does not change as the list content scrolls.
     */
    private float downX, downY, upX, upY;

    /**
     * The item the list settles on. Only the up handler changes it, and it resets to 0 after a
     * swipe runs past either end.
     */
    private int currentPos = 0;
    /**
     * Fraction of one child's width a drag must cover to count as a page change; for example, with
     * children 1000 px wide the threshold is 300 px.
     */
    private float DRAG_WEIGHT = 0.3f;
    /**
     * Captured on every ACTION_DOWN. They are 0 when the adapter is empty, which makes every
     * threshold 0.
     */
    private int childCount,childWidth,childHeight;

    private MyScrollListener mOnScrollListener;
    private SmoothScrollLayoutManager mLayoutManager;

    private Context mContext;

    /**
     * FRONT is reported for a right swipe past the start and LATER for a left swipe past the end.
     */
    public enum  ScrollOrientation {FRONT,LATER}

    public interface MyScrollListener {
        public void onScrollHorizontal(int currentPos,Object data);
        public void onScrollOver(ScrollOrientation orientation);
        public void onScrollDown();
    }

    public CustomRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // 0 = horizontal orientation
        mLayoutManager = new SmoothScrollLayoutManager(mContext, 0, false);
        setLayoutManager(mLayoutManager);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN :
                downX = e.getRawX();
                downY = e.getRawY();
                childCount = mLayoutManager.getItemCount();
                // getChildAt(0) is the first attached view, not necessarily item 0, and its size
                // serves as the page size.
                childWidth = childCount > 0 ? getChildAt(0).getWidth() : 0;
                childHeight = childCount > 0 ? getChildAt(0).getHeight() : 0;
                // falls through so the default handling still runs
            case MotionEvent.ACTION_MOVE :
                return super.onTouchEvent(e);
            // Up is not passed to super, so the position set by the calls below is the only scroll
            // that follows the lift.
            case MotionEvent.ACTION_UP :
                upX = e.getRawX();
                upY = e.getRawY();

                // The finger moved left, toward later items. With childWidth 1000: a 400 px drag
                // from position 2 moves to 3; a 200 px drag scrolls back to 2; a 400 px drag when
                // no more content lies to the right reports LATER and resets to 0. A short drag at
                // the end does nothing.
                if(downX > upX) {
                    if(Math.abs(downX - upX) >= childWidth * DRAG_WEIGHT && canScrollHorizontally(1)) {
                        currentPos++;
                        smoothScrollToPosition(currentPos);
                    } else if(Math.abs(downX - upX) < childWidth * DRAG_WEIGHT && canScrollHorizontally(1)) {
                        smoothScrollToPosition(currentPos);
                    } else if (Math.abs(downX - upX) >= childWidth * DRAG_WEIGHT && !canScrollHorizontally(1)) {
                        if(mOnScrollListener!=null) {
                            mOnScrollListener.onScrollOver(ScrollOrientation.LATER);
                        }
                        currentPos = 0;
                    }
                } else if (downX < upX) {
                    if(Math.abs(upX - downX) >= childWidth * DRAG_WEIGHT && canScrollHorizontally(-1)) {
                        currentPos--;
                        smoothScrollToPosition(currentPos);
                    } else if(Math.abs(upX - downX) < childWidth * DRAG_WEIGHT && canScrollHorizontally(-1)) {
                        smoothScrollToPosition(currentPos);
                    } else if (Math.abs(upX - downX) >= childWidth * DRAG_WEIGHT && !canScrollHorizontally(-1)) {
                        if(mOnScrollListener!=null) {
                            mOnScrollListener.onScrollOver(ScrollOrientation.FRONT);
                        }
                        currentPos = 0;
                    }
                }

                // Runs on every lift, including a tap with no horizontal travel. The cast requires
                // the adapter to be a BaseQuickAdapter.
                if(mOnScrollListener!=null)
                {
                    mOnScrollListener.onScrollHorizontal(currentPos,((BaseQuickAdapter)getAdapter()).getItem(currentPos));
                }

                // Checked separately from the horizontal branches, so one diagonal swipe can both
                // change the page and report a downward drag longer than 70% of the child's
                // height.
                if(upY > downY && (upY - downY) > childHeight * 0.7 ) {
                    if(mOnScrollListener!=null)
                    {
                        mOnScrollListener.onScrollDown();
                    }
                }
                break;
            default :
                return super.onTouchEvent(e);
        }
        // Returning true consumes the up event.
        return true;
    }


    public void setMyScrollListener(MyScrollListener listener)
    {
        mOnScrollListener = listener;
    }
}
