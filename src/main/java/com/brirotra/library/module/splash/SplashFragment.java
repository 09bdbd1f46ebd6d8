package com.brirotra.library.module.splash;

import android.content.Intent;

import com.brirotra.library.R;
import com.brirotra.library.databinding.FragmentSplashBinding;
import com.brirotra.library.presenter.BaseFragment;
import com.brirotra.library.util.FILEUtils;

public class SplashFragment extends BaseFragment<FragmentSplashBinding> {

    private SplashModule module;

    public static SplashFragment getInstance(SplashModule module) {
        SplashFragment fragment = new SplashFragment();
        fragment.module = module;
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_splash;
    }

    @Override
    protected void initUI() {
        // The int splash value goes to the binding, which passes it to IMGUtils.setAdapter.
        mLayoutBinding.setModel(module.getSplash());
    }

    @Override
    protected void initData() {
        // After 3000 ms it routes on "library_login" the same way as GuideFragment, then finishes
        // the activity; a splash that the user has left by then does nothing.
        mLayoutBinding.getRoot().postDelayed(() -> {
            if (!isAdded())
                return;
            if (!FILEUtils.with(getContext()).obtainBoolean("library_login")) {
                getContext().startActivity(new Intent(getContext(), module.getLogin_entrance()));
                getActivity().finish();
            } else {
                getContext().startActivity(new Intent(getContext(), module.getMain_entrance()));
                getActivity().finish();
            }
        }, 3000);
    }

}
