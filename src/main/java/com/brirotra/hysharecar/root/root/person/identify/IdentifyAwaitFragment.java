/*
 * Inflates the fragment_await_identify layout through BaseFragment and, once the UI is built,
 * hides the view with id timer, so the layout is shown without that timer.
 */
package com.brirotra.hysharecar.root.root.person.identify;

import android.view.View;

import com.brirotra.library.presenter.BaseFragment;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.FragmentAwaitIdentifyBinding;

public class IdentifyAwaitFragment extends BaseFragment<FragmentAwaitIdentifyBinding> {

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_await_identify;
    }

    @Override
    protected void initUI() {
        mLayoutBinding.getRoot().findViewById(R.id.timer).setVisibility(View.GONE);
    }
}
