/*
 * A text view fixed to one line that runs its marquee endlessly, because init sets marquee
 * ellipsizing and isFocused always answers true.
 */
package com.brirotra.ofo.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * A one-line text that keeps scrolling (marquee) even when it does not have the focus.
 */
public class AlwaysMarqueeTextView extends AppCompatTextView {

    public AlwaysMarqueeTextView(Context context) {
        super(context);
        init();
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A repeat limit of -1 means the marquee repeats forever.
        setMarqueeRepeatLimit(-1);
    }

    /**
     * TextView starts its marquee only while focused or selected, so reporting focus lets it
     * scroll without real focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
