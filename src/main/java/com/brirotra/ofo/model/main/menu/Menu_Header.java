/*
 * Binds the main menu header layout and supplies it with the stored avatar, name and masked phone
 * from UserModel. A click on the phone view is forwarded to MainActivity's presenter as code 5.
 */
package com.brirotra.ofo.model.main.menu;

import android.view.View;

import com.brirotra.hysharecar.root.root.main.MainActivity;
import com.brirotra.library.model.impl.BindModel;
import com.brirotra.library.presenter.PresenterManager;
import com.brirotra.ofo.R;
import com.brirotra.ofo.model.login.UserModel;

public class Menu_Header extends BindModel {
    @Override
    public int getLayoutID() {
        return R.layout.menu_header_main;
    }

    @Override
    public void onDo(View view) {
        switch (view.getId()) {
            case R.id.phone:
                PresenterManager.key(MainActivity.class).onDo(5);
                break;
        }
    }

    /**
     * Gives "empty" when no avatar is stored, as UserModel.getHeader does.
     */
    public String getHeader() {
        return UserModel.getHeader();
    }

    public String getName() {
        return UserModel.getName();
    }

    public String getPhone() {
        return UserModel.getPhone();
    }

}
