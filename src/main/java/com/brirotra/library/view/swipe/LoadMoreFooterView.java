/*
 * A row of a small spinner and a grey label that SwipeToLoadLayout drives through the trigger
 * callbacks below. Each callback rewrites the label and shows or hides the spinner, and the
 * spinner's visibility doubles as the "loading now" state. onLoadMore turns it on; onPrepare,
 * onComplete and onReset turn it off; onMove only touches the label while it is off.
 */
package com.brirotra.library.view.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;

/**
 * Footer of a SwipeToLoadLayout: tells the user to pull up, to let go, that more is loading (with a
 * spinner) and that it is done.
 */
public class LoadMoreFooterView extends LinearLayout implements SwipeLoadMoreTrigger, SwipeTrigger {

    private final ProgressBar mProgress;
    private final TextView mText;

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // onMove compares the pull distance with the laid-out height, which this minimum feeds, to
        // decide when to show the release text.
        setMinimumHeight(dp(60));
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgress.setVisibility(GONE);
        addView(mProgress, new LayoutParams(dp(20), dp(20)));
        mText = new TextView(context);
        mText.setTextColor(0xFF999999);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mText.setText("上拉加载更多");
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = dp(8);
        addView(mText, params);
    }

    /**
     * Rounds to the nearest pixel: 60dp at density 2.625 is 157.5, plus 0.5 gives 158.0, cast to
     * 158.
     */
    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onLoadMore() {
        // The visible spinner is what makes onMove leave the loading text alone while more is
        // loading.
        mProgress.setVisibility(View.VISIBLE);
        mText.setText("正在加载…");
    }

    @Override
    public void onPrepare() {
        mProgress.setVisibility(View.GONE);
        mText.setText("上拉加载更多");
    }

    /**
     * y is negative: the footer comes up from below.
     */
    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // Skipped after completion or while loading. y is negative, so -y is the distance pulled:
        // with a 158px footer, y = -160 shows 释放加载 and y = -100 keeps 上拉加载更多.
        if (!isComplete && mProgress.getVisibility() != View.VISIBLE) {
            mText.setText(-y >= getHeight() ? "释放加载" : "上拉加载更多");
        }
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onComplete() {
        // The spinner is hidden here too, so a later pull goes back through onPrepare or onReset
        // before onMove edits the label again.
        mProgress.setVisibility(View.GONE);
        mText.setText("加载完成");
    }

    @Override
    public void onReset() {
        mProgress.setVisibility(View.GONE);
        mText.setText("上拉加载更多");
    }
}
