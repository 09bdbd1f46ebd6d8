/*
 * Stand-in for Megvii's liveness demo view (com.megvii.livenesslib.view.AutoRatioImageview). Why:
 * not served (demo module). A plain ImageView.
 */
package com.megvii.livenesslib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AutoRatioImageview extends ImageView {

    public AutoRatioImageview(Context context) {
        super(context);
    }

    public AutoRatioImageview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
