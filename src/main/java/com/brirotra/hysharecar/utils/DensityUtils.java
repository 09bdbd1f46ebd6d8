package com.brirotra.hysharecar.utils;

import android.content.Context;

import java.math.BigDecimal;

/**
 * Screen size and number format helpers.
 */
public class DensityUtils {

    /**
     * The value rounded half up to the given number of decimals, e.g. (14.755, 2) gives "14.76".
     */
    public static String doublelFormat(double value, int scale) {
        return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Width of the screen in pixels.
     */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Pixels to scaled pixels (sp), for setTextSize(float).
     */
    public static float px2sp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
