/*
 * Person-menu row built from an icon resource, a title and a content string, plus a factory for
 * the whole menu list. Tapping a row opens an activity chosen by its exact title. getItems builds
 * the rows from the current UserModel values and places dividers around them.
 */
package com.brirotra.ofo.model.person.menu;

import android.view.View;

import com.brirotra.hysharecar.root.first.login.IdentifyActivity;
import com.brirotra.hysharecar.root.root.person.info.PhoneEditActivity;
import com.brirotra.library.model.BaseBindModel;
import com.brirotra.library.model.impl.BindModel;
import com.brirotra.library.model.impl.SimpleDividerModel;
import com.brirotra.ofo.R;
import com.brirotra.ofo.model.login.UserModel;

import java.util.ArrayList;
import java.util.List;

public class ItemModel extends BindModel {
    public int res;
    public String title;
    public String content;

    public ItemModel(int res, String title, String content) {
        this.res = res;
        this.title = title;
        this.content = content;
    }

    @Override
    public void onDo(View v) {
        // Matching is on the literal title text, so a row whose title differs by any character
        // opens nothing; a null title throws NullPointerException from the string switch.
        switch (title) {
            case "手机号":
                PhoneEditActivity.startActivity(v.getContext());
                break;

            case "实名认证":
                IdentifyActivity.startActivity(v.getContext());
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.menu_item_person;
    }

    public static List<BaseBindModel> getItems() {
        List<BaseBindModel> lists = new ArrayList<>();
        // Two dividers lead the list, and each item is followed by one, giving six entries in this
        // order.
        lists.add(new SimpleDividerModel());
        lists.add(new SimpleDividerModel());
        // The content is read from UserModel when the list is built, so the rows show a snapshot
        // and the list must be rebuilt to show later changes.
        lists.add(new ItemModel(R.mipmap.icon_guide, "手机号", UserModel.getPhone()));
        lists.add(new SimpleDividerModel());
        lists.add(new ItemModel(R.mipmap.icon_guide, "实名认证", UserModel.getIdentify()));
        lists.add(new SimpleDividerModel());
        return lists;
    }

}
