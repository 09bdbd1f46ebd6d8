package com.brirotra.ofo.model.main.menu;

import com.brirotra.library.model.impl.BindModel;
import com.brirotra.ofo.R;

/**
 * A side-menu row: an icon and a title, shown with menu_item_main.
 */
public class Menu_Item extends BindModel {
    private int res;
    private String title;

    public Menu_Item(int res, String title) {
        this.res = res;
        this.title = title;
    }

    public int getRes() {
        return res;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getLayoutID() {
        return R.layout.menu_item_main;
    }
}
