/*
 * Builds the rows of the settings list and handles taps on them. getItems makes one row per title
 * from a string array resource, with dividers between, and onDo picks a screen by comparing the
 * tapped row's title with fixed strings. Because the title doubles as the key, the array entries
 * and the case labels must stay identical.
 */
package com.brirotra.ofo.model.person.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brirotra.hysharecar.root.root.person.AboutActivity;
import com.brirotra.hysharecar.root.root.person.settting.PayPwdActivity;
import com.brirotra.hysharecar.root.root.person.settting.ProposalActivity;
import com.brirotra.library.model.BaseBindModel;
import com.brirotra.library.model.impl.BindModel;
import com.brirotra.library.model.impl.SimpleDividerModel;
import com.brirotra.ofo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings row. The title is both the shown label and the key that onDo switches on.
 */
public class SettingItemModel extends BindModel {
    private String title;

    public SettingItemModel(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getLayoutID() {
        return R.layout.item_setting;
    }

    @Override
    public void onDo(View v) {
        // A title that matches no case does nothing on tap, and a null title would make the string
        // switch throw NullPointerException.
        switch (title) {
            case "支付密码":
                v.getContext().startActivity(new Intent(v.getContext(), PayPwdActivity.class));
                break;
            case "意见反馈":
                ProposalActivity.startActivity(v.getContext());
                break;
            case "关于我们":
                AboutActivity.startActivity(v.getContext());
                break;
        }
    }

    /**
     * The rows of the settings screen, each followed by a divider.
     */
    public static List<BaseBindModel> getItems(Context context) {
        List<BaseBindModel> lists = new ArrayList<>();
        // A leading divider comes first, then each row with its own trailing divider. Three titles
        // give seven entries (divider, row, divider, row, divider, row, divider), and an empty
        // array gives a single divider.
        lists.add(new SimpleDividerModel());
        for (String title : context.getResources().getStringArray(R.array.setting_items)) {
            lists.add(new SettingItemModel(title));
            lists.add(new SimpleDividerModel());
        }
        return lists;
    }
}
