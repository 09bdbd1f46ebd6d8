/*
 * Confirms a completed wallet recharge. initUI hides the back arrow, labels the menu "完成", wires
 * three clicks and requests an image from GetInfoBySign with sign 1 for the icon view. "完成" and
 * the balance text both open WalletActivity and close this screen, so the user cannot go back to
 * it. The icon opens the lottery page in WebViewActivity and leaves this screen on the stack.
 */
package com.brirotra.hysharecar.root.root.person.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.brirotra.hysharecar.base.BaseOldActivity;
import com.brirotra.hysharecar.base.ShareCarURLConstant;
import com.brirotra.hysharecar.root.root.person.WalletActivity;
import com.brirotra.hysharecar.web.WebViewActivity;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityRechargeSeccessBinding;
import com.brirotra.ofo.model.ImageModel;

public class RechargeSeccessActivity extends BaseOldActivity<ActivityRechargeSeccessBinding>
        implements View.OnClickListener {
    @Override
    public int getLayoutID() {
        return R.layout.activity_recharge_seccess;
    }

    @Override
    protected void initUI() {
        super.initUI();
        loadImage();
        mToolbarBinding.back.setVisibility(View.GONE);
        mToolbarBinding.menu.setText("完成");
        mToolbarBinding.menu.setOnClickListener(this);
        mLayoutBinding.tvBalance.setOnClickListener(this);
        mLayoutBinding.icon.setOnClickListener(this);
    }

    private void loadImage() {
        ClientHelper.with(this)
                .url(ShareCarURLConstant.GetInfoBySign)
                .isPost(true).setJsonrequest(true)
                .clazz(ImageModel.class)
                .setParameter("sign", 1)
                .request(new OnSuccess<ImageModel>() {
                    @Override
                    public void call(ImageModel model) {
                        // All four checks must pass: a non-null model, non-null data, a non-empty
                        // image address and code 1. Otherwise the icon keeps its layout image.
                        // model is tested first, so the later getters are never called on null.
                        if (model != null && model.getData() != null
                                && !TextUtils.isEmpty(model.getData().getImage()) && model.getCode() == 1) {
                            Glide.with(RechargeSeccessActivity.this).load(model.getData().getImage()).into(mLayoutBinding.icon);
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Does the same as tv_balance: it opens the wallet and finishes.
            case R.id.menu:
                Intent intent = new Intent(view.getContext(),WalletActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_balance:
                Intent intent1 = new Intent(view.getContext(),WalletActivity.class);
                startActivity(intent1);
                finish();
                break;
            case R.id.icon:
                // The url and title travel inside a Bundle under the "bundle" extra, not as
                // top-level extras. finish is not called, so Back returns here.
                Intent intent2 = new Intent(this,WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url",ShareCarURLConstant.prize);
                bundle.putString("title","抽奖");
                intent2.putExtra("bundle",bundle);
                startActivity(intent2);
                break;
        }
    }


}
