/*
 * Screen for choosing a city; it supplies only its layout resource and leaves its listener and
 * data hooks empty.
 */
package com.brirotra.hysharecar.root.root.search;

import com.brirotra.hysharecar.base.BaseActivity;
import com.brirotra.ofo.R;

import org.jetbrains.annotations.NotNull;

/**
 * 选择城市
 */

public class SelectCity extends BaseActivity{

    @NotNull
    @Override
    public Object initContentView() {
        return R.layout.search_selectcity;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initdata() {

    }
}
