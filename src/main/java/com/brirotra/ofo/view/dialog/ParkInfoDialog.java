/*
 * Deprecated dialog that shows the item_park_info layout at full screen width, anchored to the
 * bottom on a white background, logging its touch events and window height.
 */
package com.brirotra.ofo.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.brirotra.ofo.R;

@Deprecated
public class ParkInfoDialog extends Dialog {

    private Context mContext;
    /**
     * The log tag is the simple name of the runtime class.
     */
    private String TAG=getClass().getSimpleName();
    public ParkInfoDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ParkInfoDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init(context);
    }

    /**
     * Only this constructor turns on cancel-on-outside-touch.
     */
    protected ParkInfoDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        Log.d(TAG, "onTouchEvent: "+event.getAction());
        // An outside touch returns false without reaching Dialog's own handling, so that handling
        // cannot cancel the dialog on it.
        if(event.getAction()==MotionEvent.ACTION_OUTSIDE){
            Log.d(TAG, "onTouchEvent: ACTION_OUTSIDE");
            return false;
        }
        return super.onTouchEvent(event);
    }

    private void init(Context context){
        mContext=context;
        View contentView= LayoutInflater.from(mContext).inflate(R.layout.item_park_info, null);
        setContentView(contentView);
        // Read after setContentView, which has added the view to the window with layout params.
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        lp.width=mContext.getResources().getDisplayMetrics().widthPixels;
        // The view's height is copied from the window's current height attribute.
        lp.height=getWindow().getAttributes().height;
        contentView.setLayoutParams(lp);
        getWindow().setBackgroundDrawableResource(R.color.white);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void show() {
        super.show();
        // Logs the window height as it stands once the dialog is showing.
        Log.d(TAG, "show: "+getWindow().getAttributes().height);
    }
}
