/*
 * Shows the cancellation-success screen, whose yes button closes it. init reads the isInvite flag
 * passed by CancelRelay and, for an inviter, swaps two reason labels for inviter-specific ones.
 */
package com.brirotra.hysharecar.root.root.main.relaycar;

import android.view.View;

import com.brirotra.library.presenter.BaseActivity;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.RelayCancelrelaySuccessBinding;

/**
 * 取消接力用车(取消成功)
 */

public class CancelRelaySuccess extends BaseActivity<RelayCancelrelaySuccessBinding> implements View.OnClickListener {
    private boolean mIsInvite;

    @Override
    public int getLayoutID() {
        return R.layout.relay_cancelrelay_success;
    }

    @Override
    protected void init() {
        super.init();
        mToolbarBinding.title.setText("取消接力成功");
        mLayoutBinding.yes.setOnClickListener(this);
        mIsInvite = getIntent().getBooleanExtra("isInvite", false);
        // When the flag is false or absent, the layout's own labels stay.
        if (mIsInvite) {
            mLayoutBinding.radio5.setText("误操作邀请接力用车了");
            mLayoutBinding.radio2.setText("等待时间太长");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yes:
                finish();
                break;
        }
    }
}
