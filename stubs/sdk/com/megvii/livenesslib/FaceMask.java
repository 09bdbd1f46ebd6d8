/*
 * Stand-in for Megvii's liveness demo view (com.megvii.livenesslib.FaceMask). Why: not served, and
 * it draws the camera device's face frame; without a camera it is a plain view.
 */
package com.megvii.livenesslib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class FaceMask extends View {

    public FaceMask(Context context) {
        super(context);
    }

    public FaceMask(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
