/*
 * A row of a small spinner and a grey label that SwipeToLoadLayout updates through the trigger
 * callbacks. Each callback sets the label and the spinner's visibility, and that visibility marks
 * a refresh in progress. onRefresh shows it; onPrepare, onComplete and onReset hide it; onMove
 * changes only the label and only while it is hidden.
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

import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;

/**
 * Header of a SwipeToLoadLayout: tells the user to pull, to let go, that the list is refreshing
 * (with a spinner) and that it is done.
 */
public class RefreshHeaderView extends LinearLayout implements SwipeRefreshTrigger, SwipeTrigger {

    private final ProgressBar mProgress;
    private final TextView mText;

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // onMove measures the pull against the laid-out height, which this minimum feeds.
        setMinimumHeight(dp(60));
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgress.setVisibility(GONE);
        addView(mProgress, new LayoutParams(dp(20), dp(20)));
        mText = new TextView(context);
        mText.setTextColor(0xFF999999);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mText.setText("下拉刷新");
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = dp(8);
        addView(mText, params);
    }

    /**
     * Adds 0.5 before the cast to round: 20dp at density 1.5 is 30.0, plus 0.5 gives 30.5, cast to
     * 30.
     */
    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onRefresh() {
        // While the spinner is visible, onMove no longer overwrites this text.
        mProgress.setVisibility(View.VISIBLE);
        mText.setText("正在刷新…");
    }

    @Override
    public void onPrepare() {
        mProgress.setVisibility(View.GONE);
        mText.setText("下拉刷新");
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // Here y is positive as the header comes down: with a 158px header, y = 160 shows 释放刷新 and
        // y = 90 keeps 下拉刷新; after completion or during a refresh nothing changes.
        if (!isComplete && mProgress.getVisibility() != View.VISIBLE) {
            mText.setText(y >= getHeight() ? "释放刷新" : "下拉刷新");
        }
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onComplete() {
        // Hiding the spinner lets the next pull update the label again.
        mProgress.setVisibility(View.GONE);
        mText.setText("刷新完成");
    }

    @Override
    public void onReset() {
        mProgress.setVisibility(View.GONE);
        mText.setText("下拉刷新");
    }
}
