/*
 * List row that shows a phone number and, when tapped, asks DEVUtils to call it using the tapped
 * view's context.
 */
package com.brirotra.ofo.model.person.guide;

import android.view.View;

import com.brirotra.library.model.impl.BindModel;
import com.brirotra.library.util.DEVUtils;
import com.brirotra.ofo.R;

public class GuidePhoneModel extends BindModel {
    private String phone;

    public GuidePhoneModel(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public int getLayoutID() {
        return R.layout.item_guide_phone;
    }

    @Override
    public void onDo(View v) {
        // The stored number is passed through unchanged, including when it is null or empty.
        DEVUtils.Call(v.getContext(), phone);
    }
}
