/*
 * Item that supplies its layout resource and reacts to a view action.
 */
package com.brirotra.library.model;

import android.view.View;

public interface BaseBindModel {
    void onDo(View view);

    int getLayoutID();
}
