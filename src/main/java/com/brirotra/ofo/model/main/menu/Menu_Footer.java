/*
 * Binds the main menu footer layout and handles its clicks: the setting view opens the settings
 * screen and the about view opens the about screen.
 */
package com.brirotra.ofo.model.main.menu;

import android.view.View;

import com.brirotra.hysharecar.root.root.person.AboutActivity;
import com.brirotra.hysharecar.root.root.person.settting.SettingActivity;
import com.brirotra.library.model.impl.BindModel;
import com.brirotra.ofo.R;

public class Menu_Footer extends BindModel {
    @Override
    public int getLayoutID() {
        return R.layout.menu_footer_main;
    }

    @Override
    public void onDo(View view) {
        // A click on any other view id matches no case and does nothing.
        switch (view.getId()) {
            case R.id.setting:
                //TO 设置
                SettingActivity.startActivity(view.getContext());
                break;

            case R.id.about:
                //TO 关于
                AboutActivity.startActivity(view.getContext());
                break;
        }
    }
}
