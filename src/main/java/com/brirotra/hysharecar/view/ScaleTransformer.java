package com.brirotra.hysharecar.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pager effect: the page in the middle at full size, its neighbours shrunk and faded a little.
 */
public class ScaleTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.9f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            page.setAlpha(MIN_ALPHA);
        } else {
            float factor = 1 - Math.abs(position);
            page.setScaleX(MIN_SCALE + (1 - MIN_SCALE) * factor);
            page.setScaleY(MIN_SCALE + (1 - MIN_SCALE) * factor);
            page.setAlpha(MIN_ALPHA + (1 - MIN_ALPHA) * factor);
        }
    }
}
