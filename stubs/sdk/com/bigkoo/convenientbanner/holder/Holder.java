/*
 * Stand-in for ConvenientBanner (com.bigkoo.convenientbanner). Why: not served. See
 * ConvenientBanner.
 */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/** Makes one page's view and fills it with the page's data. */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
