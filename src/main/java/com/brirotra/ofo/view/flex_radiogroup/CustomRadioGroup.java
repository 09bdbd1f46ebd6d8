/*
 * Lets RadioButtons wrapped one level deep inside a container join this RadioGroup directly, so
 * the group's single selection covers them too.
 */
package com.brirotra.ofo.view.flex_radiogroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RadioGroup，子布局中的RadioButton也直接加入本组，选中一个取消另一个
 */
public class CustomRadioGroup extends RadioGroup {

    private List<View> childViews;

    public CustomRadioGroup(Context context) {
        super(context);
        init(context);
    }

    public CustomRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    /**
     * Runs from both constructors so the list exists before any child is added.
     */
    private void init(Context context) {
        childViews = new ArrayList<>();
    }


    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {


        if (child instanceof RadioButton) {
            childViews.add(child);
            super.addView(child, index, params);
        } else if (child instanceof ViewGroup) {
            // Only the container's direct children are scanned, and its RadioButtons are added in
            // its place.
            int num = ((ViewGroup) child).getChildCount();
            for (int i = 0; i < num; i++) {
                View sub = ((ViewGroup) child).getChildAt(i);
                if (sub instanceof RadioButton) {
                    ((ViewGroup) child).removeViewAt(i);
                    // Removal shifts later children left, so i and num step back: for children
                    // [radio, text, radio], num falls from 3 to 1.
                    i--;
                    num--;
                    childViews.add(sub);
                    // Each lifted button reuses the container's insertion index and layout params.
                    super.addView(sub, index, params);
                }
            }
        }
    }


}
