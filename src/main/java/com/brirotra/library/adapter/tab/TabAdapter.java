/*
 * Wraps each given title in a MyTab and returns them in argument order; calling with no titles
 * yields an empty list.
 */
package com.brirotra.library.adapter.tab;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class TabAdapter {

    public static ArrayList<CustomTabEntity> getItems(String... titles) {
        ArrayList<CustomTabEntity> lists = new ArrayList<>();
        for (String title : titles) {
            lists.add(new MyTab(title));
        }
        return lists;
    }
}
