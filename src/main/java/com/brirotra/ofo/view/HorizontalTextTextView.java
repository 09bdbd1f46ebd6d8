/*
 * A compound row made by inflating a layout into this LinearLayout. It holds a left label, a right
 * value, an optional left icon and a badge image. At construction they are set up from attributes
 * read by index from the HorizontalTextTextView styleable: 0–3 for the left text, color, icon and
 * size, and 4–8 for the right text, color, gravity, drawable and size. After construction, the
 * public setters and getters act directly on the inflated child views.
 */
package com.brirotra.ofo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirotra.hysharecar.utils.DensityUtils;
import com.brirotra.ofo.R;

public class HorizontalTextTextView extends LinearLayout{
    private String TAG = this.getClass().getSimpleName();
    private TextView mTvLeft, mTvRight;
    private ImageView mIvLeftIcon;
    private ImageView iconLable;
    private final int DEFAULT_TEXT_SIZE = 14;

    public HorizontalTextTextView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public HorizontalTextTextView(Context context, AttributeSet attrs){
        super(context,attrs);
        init(context, attrs, 0);
    }

    public HorizontalTextTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflating with this as the root attaches the layout's views as children, which is why
        // findViewById on this view finds them too.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_custom_horizontal_tv_tv, this);
        mTvLeft = (TextView) rootView.findViewById(R.id.custom_view_tt_tv_left);
        mTvRight = (TextView) findViewById(R.id.custom_view_tt_tv_right);
        mIvLeftIcon = (ImageView) findViewById(R.id.custom_view_tt_iv_left);
        iconLable = (ImageView) findViewById(R.id.iv_my_red);

        // With the one-argument constructor attrs is null and no attribute has a value, so every
        // read below falls back to its default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HorizontalTextTextView);

        CharSequence leftText = typedArray.getText(0);
        // A set dimension is read as pixels and converted to sp. The default of 14 is already sp.
        // setTextSize(float) takes sp.
        float leftTextSize = typedArray.hasValue(3)
                ? DensityUtils.px2sp(context, (typedArray.getLayoutDimension(3, DEFAULT_TEXT_SIZE)))
                : DEFAULT_TEXT_SIZE;
        int leftTextColor = typedArray.getColor(1, Color.GRAY);
        if (mTvLeft != null) {
            mTvLeft.setText(leftText);
            mTvLeft.setTextSize(leftTextSize);
            mTvLeft.setTextColor(leftTextColor);
        }

        CharSequence rightText = typedArray.getText(4);
        float rightTextSize = typedArray.hasValue(8)
                ? DensityUtils.px2sp(context, (typedArray.getLayoutDimension(8, DEFAULT_TEXT_SIZE)))
                : DEFAULT_TEXT_SIZE;
        int rightTextColor = typedArray.getColor(5, Color.GRAY);
        // Gravity comes from an integer attribute and defaults to right-aligned.
        int rightTextGravity = typedArray.getInt(6, Gravity.RIGHT);
        if (mTvRight != null) {
            mTvRight.setText(rightText);
            mTvRight.setTextSize(rightTextSize);
            mTvRight.setTextColor(rightTextColor);
            mTvRight.setGravity(rightTextGravity);
        }
        // The resource at index 7 becomes the right-hand compound drawable; an id of 0 means no
        // drawable.
        mTvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, typedArray.getResourceId(7, 0), 0);

        // Without an icon resource the image view is set to GONE, so it takes no space and the
        // left text shifts over.
        int res = typedArray.getResourceId(2, 0);
        if (res == 0) {
            mIvLeftIcon.setVisibility(View.GONE);
        } else {
            mIvLeftIcon.setImageResource(typedArray.getResourceId(2, 0));
        }

        // Every attribute must be read before recycle; the array must not be used afterwards.
        typedArray.recycle();
    }
    /**
     * Takes a View visibility constant (VISIBLE, INVISIBLE or GONE) for the badge image.
     */
    public void setLabelVisiable(int isVisiable){
        iconLable.setVisibility(isVisiable);
    }
    public void setRightIcon(int res){
        mTvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
    }
    /**
     * Sets a drawable on the left text view itself, separate from the icon image view set in init.
     */
    public void setLeftIcon(int res){
        mTvLeft.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
    }


    public String getLeftText() {
        return mTvLeft.getText().toString();
    }

    public void setLeftText(String leftText) {
        mTvLeft.setText(leftText);
    }

    public String getRightText() {
        return mTvRight.getText().toString();
    }

    public void setRightText(String rightText) {
        mTvRight.setText(rightText);
    }


}
