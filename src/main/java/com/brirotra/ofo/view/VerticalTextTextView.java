/*
 * Two text views, one above the other, inflated into this LinearLayout. They are set up from the
 * VerticalTextTextView styleable by index: 4–7 hold the top text, color, gravity and size, and 0–3
 * the same for the bottom. Text defaults to gray, centered and 14. After construction, the getters
 * and setters read and replace the text of the two views directly.
 */
package com.brirotra.ofo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirotra.hysharecar.utils.DensityUtils;
import com.brirotra.ofo.R;

public class VerticalTextTextView extends LinearLayout{
    private String TAG = this.getClass().getSimpleName();

    private TextView mTvTop;
    private TextView mTvBottom;

    private final int DEFAULT_TEXT_SIZE = 14;

    public VerticalTextTextView(Context context) {
        super(context);
        init(context,null,0);
    }

    public VerticalTextTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs,0);
    }

    public VerticalTextTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs,defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Passing this as the root attaches the inflated views, so findViewById on either the
        // returned view or this view finds them.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_custom_vertical_tv_tv, this);

        mTvTop = (TextView) view.findViewById(R.id.custom_view_tt_tv_top);
        mTvBottom = (TextView) findViewById(R.id.custom_view_tt_tv_bottom);

        // With a null attrs from the one-argument constructor nothing is set, so each read returns
        // its default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerticalTextTextView);

        CharSequence topText = typedArray.getText(4);
        int topTextColor = typedArray.getColor(5, Color.GRAY);
        // getLayoutDimension yields pixels, and px2sp converts them for setTextSize, which takes
        // sp. The conversion runs whether or not the attribute is set, so the fallback 14 goes
        // through it too.
        float topTextSize = DensityUtils.px2sp(context, typedArray.getLayoutDimension(7, DEFAULT_TEXT_SIZE));
        int topTextGravity = typedArray.getInt(6, Gravity.CENTER);
        if(mTvTop!=null) {
            mTvTop.setText(topText);
            mTvTop.setTextSize(topTextSize);
            mTvTop.setTextColor(topTextColor);
            mTvTop.setGravity(topTextGravity);
        }

        CharSequence bottomText = typedArray.getText(0);
        int bottomTextColor = typedArray.getColor(1, Color.GRAY);
        float bottomTextSize = DensityUtils.px2sp(context, typedArray.getLayoutDimension(3, DEFAULT_TEXT_SIZE));
        int bottomTextGravity = typedArray.getInt(2, Gravity.CENTER);
        if(mTvBottom!=null) {
            mTvBottom.setText(bottomText);
            mTvBottom.setTextSize(bottomTextSize);
            mTvBottom.setTextColor(bottomTextColor);
            mTvBottom.setGravity(bottomTextGravity);
        }
        // Must come after the last attribute read, because the array must not be used once
        // recycled.
        typedArray.recycle();
    }

    public String getTopText() {
        return mTvTop.getText().toString();
    }

    public void setTopText(String topText) {
        mTvTop.setText(topText);
    }

    public String getBottomText() {
        return mTvBottom.getText().toString();
    }

    public void setBottomText(String bottomText) {
        mTvBottom.setText(bottomText);
    }
}
