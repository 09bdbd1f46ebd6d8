package com.brirotra.hysharecar.view.StackCardsView.rebound;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brirotra.hysharecar.view.StackCardsView.StackCardsView;

/**
 * One card of a StackCardsView with its own swipe settings; an adapter hands these values on per
 * position. By default a card can be dragged every way, is thrown out sideways, may be flung out
 * and tilts up to 8 degrees while dragged.
 */
public abstract class BaseCardItem {
    protected Context mContext;
    /**
     * Directions the card may be dragged in (StackCardsView.SWIPE_* flags).
     */
    public int swipeDir = StackCardsView.SWIPE_ALL;
    /**
     * Directions in which a released card leaves the stack.
     */
    public int dismissDir = StackCardsView.SWIPE_HORIZONTAL;
    /**
     * Whether a fast fling dismisses the card before it has moved far enough.
     */
    public boolean fastDismissAllowed = true;
    /**
     * Tilt in degrees when the card is dragged a full view width sideways.
     */
    public int maxRotation = 8;

    public BaseCardItem(Context context) {
        mContext = context;
    }

    public abstract View getView(View convertView, ViewGroup parent);
}
