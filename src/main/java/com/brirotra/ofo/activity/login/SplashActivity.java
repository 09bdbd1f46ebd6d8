/*
 * Launch screen that hands a two-page guide and a splash image to the library SplashModule. That
 * module fills the fragment container and is given LoginActivity and MainActivity as its two
 * destinations. The toolbar is hidden and the status bar is made translucent.
 */
package com.brirotra.ofo.activity.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.jaeger.library.StatusBarUtil;
import com.brirotra.library.databinding.SimpleActivityContainerBinding;
import com.brirotra.library.model.impl.SimpleGuideModel;
import com.brirotra.library.module.splash.SplashModule;
import com.brirotra.library.presenter.BaseActivity;
import com.brirotra.ofo.R;
import com.brirotra.ofo.activity.main.MainActivity;

public class SplashActivity extends BaseActivity<SimpleActivityContainerBinding> {
    /**
     * Built as a field initializer, so it exists before onCreate and before initUI uses it.
     */
    private SplashModule model = new SplashModule(SimpleGuideModel.getItems(new int[]{
            R.drawable.guide_1,
            R.drawable.guide_2
    }), R.mipmap.tim);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, ahead of anything the base class does in that method.
        StatusBarUtil.setTranslucent(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutID() {
        return R.layout.simple_activity_container;
    }

    @Override
    protected void initUI() {
        mToolbarBinding.toolbar.setVisibility(View.GONE);
        // Only performance is given the fragment manager and container id. setEntrance is called
        // after it, so SplashModule must not need those destinations while performance is running.
        model.performance(this, getSupportFragmentManager(), R.id.fragment_container);
        model.setEntrance(LoginActivity.class, MainActivity.class);
    }

}
