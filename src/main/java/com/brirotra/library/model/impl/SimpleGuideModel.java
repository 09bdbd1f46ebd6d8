/*
 * Guide item holding one int res and rendered with simple_item_guide. getItems builds a list of
 * these items from an array.
 */
package com.brirotra.library.model.impl;

import com.brirotra.library.R;
import com.brirotra.library.model.BaseBindModel;

import java.util.ArrayList;
import java.util.List;

public class SimpleGuideModel extends BindModel {
    public int res;

    public SimpleGuideModel(int res) {
        this.res = res;
    }

    @Override
    public int getLayoutID() {
        return R.layout.simple_item_guide;
    }

    /**
     * Creates one model per array entry, in array order. An empty array gives an empty list, and a
     * null array throws NullPointerException in the loop.
     */
    public static List<BaseBindModel> getItems(int[] res) {
        List<BaseBindModel> lists = new ArrayList<>();
        for (int re : res) {
            lists.add(new SimpleGuideModel(re));
        }
        return lists;
    }
}
