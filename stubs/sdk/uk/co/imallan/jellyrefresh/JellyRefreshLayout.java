/*
 * Stand-in for JellyRefreshLayout (uk.co.imallan.jellyrefresh.JellyRefreshLayout). Why: not served.
 * The pull-to-refresh frame of PullToRefreshLayout (the original's jelly-shaped header drawing is
 * left out: the app supplies its own loading view).
 */
package uk.co.imallan.jellyrefresh;

import android.content.Context;
import android.util.AttributeSet;

public class JellyRefreshLayout extends PullToRefreshLayout {

    public JellyRefreshLayout(Context context) {
        super(context);
    }

    public JellyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JellyRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
