/*
 * Callback that receives the clicked view together with its item's model.
 */
package com.brirotra.library.listener;

import android.view.View;

public interface OnItemClickListener<M> {
    void onItemClick(View v, M model);
}
