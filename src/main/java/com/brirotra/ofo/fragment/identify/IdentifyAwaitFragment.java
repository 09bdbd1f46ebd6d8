/*
 * Shows the waiting-for-identification layout and hides its timer view as soon as the UI is set
 * up.
 */
package com.brirotra.ofo.fragment.identify;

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
        // The view is looked up by id from the root rather than through a binding field, so a
        // layout without timer would throw here.
        mLayoutBinding.getRoot().findViewById(R.id.timer).setVisibility(View.GONE);
    }
}
