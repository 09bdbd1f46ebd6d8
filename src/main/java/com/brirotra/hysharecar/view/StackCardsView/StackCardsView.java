/*
 * Keeps a window of at most three adapter cards as child views and lets a ViewDragHelper move the
 * top one. mFirst and mShown together say which adapter positions are on screen. fill tops the
 * window up after every data change, removal or dismissal, and layoutStack scales and lowers the
 * cards beneath. Touches reach the drag helper through onInterceptTouchEvent and onTouchEvent, and
 * DragCallback clamps the motion to the adapter's swipe flags, reports progress and, on release,
 * settles the card out past an edge or back to rest. When settling ends, the idle state either
 * finishes the dismissal, which advances mFirst and notifies listeners, or resets the tilt and the
 * stack.
 */
package com.brirotra.hysharecar.view.StackCardsView;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A stack of swipeable cards. The top card (the cover) follows the finger in the directions its
 * adapter position allows and tilts while dragged sideways; released far enough (or flung, where
 * allowed) in a dismiss direction it flies out and the next card comes up, otherwise it springs
 * back. Up to three cards show, each lower one smaller and peeking out below.
 */
public class StackCardsView extends FrameLayout {
    /**
     * Each direction is its own bit so masks can be OR-ed together; e.g. SWIPE_HORIZONTAL is 1 | 2
     * = 3 and SWIPE_ALL is 15.
     */
    public static final int SWIPE_LEFT = 1;
    public static final int SWIPE_RIGHT = 1 << 1;
    public static final int SWIPE_UP = 1 << 2;
    public static final int SWIPE_DOWN = 1 << 3;
    public static final int SWIPE_HORIZONTAL = SWIPE_LEFT | SWIPE_RIGHT;
    public static final int SWIPE_VERTICAL = SWIPE_UP | SWIPE_DOWN;
    public static final int SWIPE_ALL = SWIPE_HORIZONTAL | SWIPE_VERTICAL;

    /**
     * Cards further down get no view until a card above them leaves.
     */
    private static final int MAX_VISIBLE = 3;
    /**
     * Each level below the cover shrinks a card by 6%, so levels 0, 1 and 2 scale to 1.0, 0.94 and
     * 0.88.
     */
    private static final float SCALE_STEP = 0.06f;
    /**
     * Share of the view's width (or height) a card must be dragged to be dismissed on release.
     */
    private static final float DISMISS_FACTOR = 0.3f;

    /**
     * Listeners are called on a copy of the list, so one may add or remove listeners while being
     * notified.
     */
    public interface OnCardSwipedListener {
        /**
         * The cover card has left the stack in this direction.
         */
        void onCardDismiss(int direction);

        /**
         * The cover card moved; progress runs from 0 (in place) to 1 (far enough to dismiss).
         */
        void onCardScrolled(View view, float progress, int direction);
    }

    /**
     * Supplies the cards. After changing its data it must call notifyDataSetChanged, or
     * notifyItemRemoved for a single removal.
     */
    public static abstract class Adapter {
        /**
         * StackCardsViews using this adapter; setAdapter adds and removes entries, and the notify
         * methods walk a copy so a view may switch adapters while being notified.
         */
        private final List<StackCardsView> mViews = new ArrayList<>();

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);

        /**
         * Asked only for the cover's position (mFirst); a result of 0 stops the cover from being
         * captured at all.
         */
        public int getSwipeDirection(int position) {
            return SWIPE_ALL;
        }

        /**
         * Only directions in this mask end in a dismissal on release; a drag in any other allowed
         * direction springs back.
         */
        public int getDismissDirection(int position) {
            return SWIPE_HORIZONTAL;
        }

        public boolean isFastDismissAllowed(int position) {
            return true;
        }

        /**
         * Degrees of tilt at a full-width sideways drag; the default of 0 keeps cards upright.
         */
        public int getMaxRotation(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            for (StackCardsView view : new ArrayList<>(mViews)) {
                view.onDataSetChanged();
            }
        }

        public final void notifyItemRemoved(int position) {
            for (StackCardsView view : new ArrayList<>(mViews)) {
                view.onItemRemoved(position);
            }
        }
    }

    private Adapter mAdapter;
    /**
     * Adapter position of the cover card; cards before it have been dismissed.
     */
    private int mFirst;
    /**
     * Views of the shown cards, cover first.
     */
    private final List<View> mShown = new ArrayList<>();
    private final List<OnCardSwipedListener> mListeners = new ArrayList<>();
    private final ViewDragHelper mDragHelper;
    /**
     * Vertical step between stack levels: 10dp converted to pixels.
     */
    private final int mLayerOffset;
    /**
     * Fling threshold in px/s, eight times the platform minimum, so only a clear throw dismisses a
     * card that has not moved far enough.
     */
    private final float mFlingVelocity;
    /**
     * Resting position of the cover as laid out by FrameLayout; drag offsets, clamps, progress and
     * throw targets are all measured from here, and onLayout refreshes it.
     */
    private int mCoverLeft, mCoverTop;
    /**
     * Direction of the dismiss animation under way, 0 when none.
     */
    private int mDismissing;

    public StackCardsView(Context context) {
        this(context, null);
    }

    public StackCardsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StackCardsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLayerOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        mFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity() * 8;
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
        // Lets the scaled, shifted and rotated cards draw beyond their own bounds.
        setClipChildren(false);
    }

    /**
     * Moves this view from the old adapter's list to the new one and rebuilds from position 0; a
     * null adapter leaves the view empty.
     */
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.mViews.remove(this);
        }
        mAdapter = adapter;
        mFirst = 0;
        if (mAdapter != null) {
            mAdapter.mViews.add(this);
        }
        onDataSetChanged();
    }

    public void addOnCardSwipedListener(OnCardSwipedListener listener) {
        // Null and duplicate listeners are ignored.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeOnCardSwipedListener(OnCardSwipedListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Throws the cover card out in the given direction (one SWIPE_* flag), as a swipe would.
     */
    public void removeCover(int direction) {
        View cover = getCover();
        // Ignored while another dismissal is settling, so one card cannot be thrown twice.
        if (cover == null || mDismissing != 0) {
            return;
        }
        mDismissing = direction;
        // With zero drag offsets the card leaves straight along the direction; e.g. SWIPE_LEFT
        // puts left at mCoverLeft - w - cardWidth / 2 and keeps top.
        int[] target = outTarget(cover, direction, 0, 0);
        // Before layout, when detached, or when smoothSlideViewTo reports no motion is needed, the
        // dismissal completes at once; otherwise computeScroll drives the slide and the idle state
        // calls finishDismiss.
        if (getWidth() == 0 || !ViewCompat.isAttachedToWindow(this)
                || !mDragHelper.smoothSlideViewTo(cover, target[0], target[1])) {
            finishDismiss();
        } else {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private View getCover() {
        return mShown.isEmpty() ? null : mShown.get(0);
    }

    /**
     * Throws away every card view and rebuilds the window, cancelling any drag or dismissal;
     * mFirst is kept so dismissed cards stay gone, but clamped to the new count, e.g. mFirst 7
     * with a count of 5 becomes 5 and nothing shows.
     */
    private void onDataSetChanged() {
        mDismissing = 0;
        mDragHelper.abort();
        removeAllViews();
        mShown.clear();
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        if (mFirst > count) {
            mFirst = count;
        }
        fill();
    }

    private void onItemRemoved(int position) {
        // A removal before the cover shifts every later position down by one, so only mFirst
        // changes and the views stay.
        if (position < mFirst) {
            mFirst--;
            return;
        }
        // Index of the removed card inside the window; e.g. with mFirst 4, position 5 is the
        // second shown card.
        int index = position - mFirst;
        if (index < mShown.size()) {
            // Removing the cover cancels its drag or settle so the helper stops moving a view that
            // is leaving.
            if (index == 0) {
                mDismissing = 0;
                mDragHelper.abort();
            }
            // Later cards move up one slot in mShown, and fill then loads the next position into
            // the freed bottom slot.
            removeView(mShown.remove(index));
        }
        fill();
    }

    /**
     * Adds views for the cards that should show but have none yet, each below the ones already
     * shown, then lays the stack out.
     */
    private void fill() {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        // Stops at three cards or at the end of the adapter; the next position is mFirst plus the
        // number already shown.
        while (mShown.size() < MAX_VISIBLE && mFirst + mShown.size() < count) {
            // convertView is always null, so each card gets a fresh view from the adapter.
            View view = mAdapter.getView(mFirst + mShown.size(), null, this);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp == null) {
                // Cards without their own params fill the width and sit centred.
                lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            }
            // Index 0 puts the new card at the bottom of the drawing order, under every card
            // already shown.
            addView(view, 0, lp);
            mShown.add(view);
        }
        View cover = getCover();
        if (cover != null) {
            // Clears any tilt on the cover and puts every card back at its resting level (progress
            // 0).
            cover.setRotation(0);
        }
        layoutStack(0);
    }

    /**
     * Scales and shifts the lower cards; as the cover moves away (progress to 1) they rise one
     * level.
     */
    private void layoutStack(float progress) {
        for (int i = 0; i < mShown.size(); i++) {
            // The cover stays at level 0 and card i sits at i - progress; e.g. at progress 0.5 the
            // second card is at level 0.5, scale 0.97, shifted half a layer offset.
            float level = i == 0 ? 0 : i - progress;
            View view = mShown.get(i);
            view.setScaleX(1 - level * SCALE_STEP);
            view.setScaleY(1 - level * SCALE_STEP);
            view.setTranslationY(level * mLayerOffset);
        }
    }

    /**
     * Drops the cover view, advances mFirst past it, refills the window and then tells listeners
     * the direction that was saved in mDismissing.
     */
    private void finishDismiss() {
        int direction = mDismissing;
        // Cleared before fill and the listeners run, so a listener may call removeCover for the
        // next card straight away.
        mDismissing = 0;
        View cover = getCover();
        if (cover != null) {
            removeView(cover);
            mShown.remove(0);
            mFirst++;
        }
        fill();
        for (OnCardSwipedListener listener : new ArrayList<>(mListeners)) {
            listener.onCardDismiss(direction);
        }
    }

    /**
     * Picks the dominant axis of an offset, ties going horizontal; e.g. (-30, 30) gives
     * SWIPE_LEFT, (10, -40) gives SWIPE_UP and (0, 0) gives 0.
     */
    private int directionOf(int dx, int dy) {
        if (dx == 0 && dy == 0) {
            return 0;
        }
        if (Math.abs(dx) >= Math.abs(dy)) {
            return dx < 0 ? SWIPE_LEFT : SWIPE_RIGHT;
        }
        return dy < 0 ? SWIPE_UP : SWIPE_DOWN;
    }

    /**
     * Where the card ends when thrown out: fully past the edge in that direction, keeping the
     * slant of the drag so far.
     */
    private int[] outTarget(View card, int direction, int dx, int dy) {
        // Travel uses the larger of view and card size plus half the card, so the card ends wholly
        // outside even when wider than the stack.
        int w = Math.max(getWidth(), card.getWidth());
        int h = Math.max(getHeight(), card.getHeight());
        int left = mCoverLeft;
        int top = mCoverTop;
        switch (direction) {
            case SWIPE_LEFT:
                left = mCoverLeft - w - card.getWidth() / 2;
                // Keeps the drag's slope: the cross offset grows with the travelled distance, e.g.
                // a drag of (-100, 20) thrown 1000 px left ends 200 px lower; integer division
                // truncates.
                top = mCoverTop + (dx == 0 ? 0 : dy * Math.abs(left - mCoverLeft) / Math.abs(dx));
                break;
            case SWIPE_RIGHT:
                left = mCoverLeft + w + card.getWidth() / 2;
                top = mCoverTop + (dx == 0 ? 0 : dy * Math.abs(left - mCoverLeft) / Math.abs(dx));
                break;
            case SWIPE_UP:
                top = mCoverTop - h - card.getHeight() / 2;
                // Same slope rule with the axes swapped, the horizontal offset scaled by the
                // vertical travel.
                left = mCoverLeft + (dy == 0 ? 0 : dx * Math.abs(top - mCoverTop) / Math.abs(dy));
                break;
            case SWIPE_DOWN:
                top = mCoverTop + h + card.getHeight() / 2;
                left = mCoverLeft + (dy == 0 ? 0 : dx * Math.abs(top - mCoverTop) / Math.abs(dy));
                break;
        }
        return new int[]{left, top};
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View cover = getCover();
        // Only a cover being dragged or settling needs restoring; an idle cover takes its new
        // layout position.
        boolean moving = cover != null && mDragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE;
        int coverLeft = moving ? cover.getLeft() : 0;
        int coverTop = moving ? cover.getTop() : 0;
        super.onLayout(changed, left, top, right, bottom);
        // Lower cards shrink towards their bottom edge, so the layer offset shows below the cover.
        for (View view : mShown) {
            view.setPivotX(view.getWidth() / 2f);
            view.setPivotY(view.getHeight());
        }
        if (cover != null) {
            mCoverLeft = cover.getLeft();
            mCoverTop = cover.getTop();
            if (moving) {
                // Shifts by the difference, e.g. a cover at 120 whose new resting left is 0 is
                // moved 120 px back to where it was.
                cover.offsetLeftAndRight(coverLeft - mCoverLeft);
                cover.offsetTopAndBottom(coverTop - mCoverTop);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With no cover there is nothing to drag, so touches are left to the children.
        return getCover() != null && mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCover() == null) {
            return false;
        }
        // Returning true after ACTION_DOWN keeps the rest of the gesture coming here, so the drag
        // helper sees all of it.
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        // Steps the settle started by settleCapturedViewAt or smoothSlideViewTo one frame at a
        // time; passing true posts the idle callback instead of running it inside this draw pass.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        private int swipeDir() {
            // Swipe flags of the cover's adapter position, or 0 with no adapter or no card.
            return mAdapter == null || mShown.isEmpty() ? 0 : mAdapter.getSwipeDirection(mFirst);
        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the cover can be captured, and not while it is flying out.
            return child == getCover() && mDismissing == 0 && swipeDir() != 0;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A zero range makes ViewDragHelper ignore that axis when deciding whether a move
            // starts a drag.
            return (swipeDir() & SWIPE_HORIZONTAL) != 0 ? getWidth() : 0;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return (swipeDir() & SWIPE_VERTICAL) != 0 ? getHeight() : 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // While a dismissal settles the card must reach a target off screen, so no clamping
            // applies.
            if (mDismissing != 0) {
                return left;
            }
            int dir = swipeDir();
            // A missing direction pins that side at the resting spot; e.g. with only SWIPE_RIGHT a
            // leftward drag stops at mCoverLeft while rightward ones pass.
            if ((dir & SWIPE_LEFT) == 0) {
                left = Math.max(left, mCoverLeft);
            }
            if ((dir & SWIPE_RIGHT) == 0) {
                left = Math.min(left, mCoverLeft);
            }
            return left;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if (mDismissing != 0) {
                return top;
            }
            int dir = swipeDir();
            if ((dir & SWIPE_UP) == 0) {
                top = Math.max(top, mCoverTop);
            }
            if ((dir & SWIPE_DOWN) == 0) {
                top = Math.min(top, mCoverTop);
            }
            return top;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Offsets from the resting spot; width and height are at least 1 so the divisions
            // below have no zero divisor before layout.
            int offX = left - mCoverLeft;
            int offY = top - mCoverTop;
            int width = Math.max(getWidth(), 1);
            int height = Math.max(getHeight(), 1);
            if (mAdapter != null && !mShown.isEmpty()) {
                // Tilt follows the horizontal offset as a share of the width, clamped to -1..1; a
                // half-width drag right with maxRotation 8 rotates 4 degrees.
                float tilt = Math.max(-1f, Math.min(1f, offX / (float) width));
                changedView.setRotation(mAdapter.getMaxRotation(mFirst) * tilt);
            }
            // Progress reaches 1 once either axis passes 30% of the view; e.g. 150 px on a 1000 px
            // wide view gives 0.5, and the lower cards rise by the same amount.
            float progress = Math.min(1f, Math.max(Math.abs(offX) / (width * DISMISS_FACTOR),
                    Math.abs(offY) / (height * DISMISS_FACTOR)));
            layoutStack(progress);
            int direction = directionOf(offX, offY);
            for (OnCardSwipedListener listener : new ArrayList<>(mListeners)) {
                listener.onCardScrolled(changedView, progress, direction);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int offX = releasedChild.getLeft() - mCoverLeft;
            int offY = releasedChild.getTop() - mCoverTop;
            // Direction comes from where the card is, not from the fling, so a card dragged left
            // but flung right is judged as SWIPE_LEFT and its fling does not count.
            int direction = directionOf(offX, offY);
            // Distance is checked on the dominant axis only, against 30% of the view's width or
            // height.
            boolean far = (direction & SWIPE_HORIZONTAL) != 0
                    ? Math.abs(offX) > getWidth() * DISMISS_FACTOR
                    : Math.abs(offY) > getHeight() * DISMISS_FACTOR;
            // Speed is signed along the chosen direction; e.g. SWIPE_UP uses -yvel because upward
            // motion has negative velocity.
            float velocity = direction == SWIPE_LEFT ? -xvel : direction == SWIPE_RIGHT ? xvel
                    : direction == SWIPE_UP ? -yvel : yvel;
            boolean fast = mAdapter.isFastDismissAllowed(mFirst) && velocity > mFlingVelocity;
            // Dismisses only in a direction of the adapter's dismiss mask and only when far enough
            // or flung fast enough; otherwise the card settles back to rest.
            if (direction != 0 && (mAdapter.getDismissDirection(mFirst) & direction) != 0 && (far || fast)) {
                // Set before settling so the clamp callbacks let the card leave the screen and the
                // idle state ends in finishDismiss.
                mDismissing = direction;
                int[] target = outTarget(releasedChild, direction, offX, offY);
                mDragHelper.settleCapturedViewAt(target[0], target[1]);
            } else {
                mDragHelper.settleCapturedViewAt(mCoverLeft, mCoverTop);
            }
            // Starts the frame loop that computeScroll keeps going.
            ViewCompat.postInvalidateOnAnimation(StackCardsView.this);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // The idle state ends every drag, settle and abort, so this is where a dismissal
            // completes or a sprung-back card loses its tilt and the stack drops back.
            if (state == ViewDragHelper.STATE_IDLE) {
                if (mDismissing != 0) {
                    finishDismiss();
                } else {
                    View cover = getCover();
                    if (cover != null) {
                        cover.setRotation(0);
                    }
                    layoutStack(0);
                }
            }
        }
    }
}
