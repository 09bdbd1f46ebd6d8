/*
 * Stand-in for FlycoDialog (com.flyco.dialog). Why: not served. See widget.ActionSheetDialog.
 */
package com.flyco.dialog.listener;

import android.widget.AdapterView;
import android.view.View;

/** Told which row of an ActionSheetDialog was chosen (position counts from 0). */
public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
