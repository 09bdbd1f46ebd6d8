/*
 * Stand-in for Megvii's liveness demo view (com.megvii.livenesslib.view.CircleProgressBar). Why: not
 * served (demo module); it shows the camera device's step timeout. A plain view.
 */
package com.megvii.livenesslib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressBar extends View {

    public CircleProgressBar(Context context) {
        super(context);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
