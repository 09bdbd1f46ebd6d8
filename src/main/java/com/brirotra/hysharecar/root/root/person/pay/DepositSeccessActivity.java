/*
 * Confirms a completed deposit payment. Setup puts a finish action on the toolbar, shows the
 * amount passed in by the caller, and makes the promotional image open a web page. Two independent
 * requests then fill the screen: one may replace that image with a server-supplied picture, and
 * the other writes the reward amount into the award text. The two requests share nothing except
 * the layout binding, so they may complete in either order.
 */
package com.brirotra.hysharecar.root.root.person.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.brirotra.hysharecar.base.BaseOldActivity;
import com.brirotra.hysharecar.base.ShareCarURLConstant;
import com.brirotra.hysharecar.web.WebViewActivity;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityDepositSeccessBinding;
import com.brirotra.ofo.model.ImageModel;
import com.brirotra.ofo.model.login.UserModel;
import com.brirotra.ofo.model.person.wallet.RechargeModel;

import java.util.List;

public class DepositSeccessActivity extends BaseOldActivity<ActivityDepositSeccessBinding> {
    @Override
    public int getLayoutID() {
        return R.layout.activity_deposit_seccess;
    }

    @Override
    protected void initUI() {
        super.initUI();
        // The toolbar menu reads "Done" and just closes this screen without setting a result.
        mToolbarBinding.menu.setText("完成");
        mToolbarBinding.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The amount is shown exactly as the caller's "money" string extra; if that extra is
        // missing, the text is set from a null string.
        mLayoutBinding.tvMoney.setText(getIntent().getStringExtra("money"));
        mLayoutBinding.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DepositSeccessActivity.this, WebViewActivity.class);
                // The page address and title travel inside a nested Bundle under the "bundle" key
                // rather than as top-level extras, so the receiving screen has to unpack that key.
                Bundle bundle = new Bundle();
                bundle.putString("url", ShareCarURLConstant.prize);
                bundle.putString("title", "抽奖");
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        });
        loadImage();
    }


    private void loadImage() {
        // Posts a JSON request identified by sign 8. The image changes only when the response code
        // is 1; otherwise the layout's default picture stays.
        ClientHelper.with(this)
                .url(ShareCarURLConstant.GetInfoBySign)
                .isPost(true)
                .setJsonrequest(true)
                .clazz(ImageModel.class)
                .setParameter("sign", 8)
                .request(new OnSuccess<ImageModel>() {
                    @Override
                    public void call(ImageModel model) {
                        if (model.getCode() == 1) {
                            Glide.with(DepositSeccessActivity.this)
                                    .load(model.getData().getImage())
                                    .into(mLayoutBinding.icon);
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        super.initData();
        // Fetches the member's present amounts by GET. Only entries typed "1" affect the screen.
        ClientHelper
                .with(this)
                .url("https://api.carshare.example/v1/Balances/PresentAmount")
                .isPost(false)
                .clazz(RechargeModel.class)
                .setParameter("member_id", UserModel.getMember_id())
                .request(new OnSuccess<RechargeModel>() {
                    @Override
                    public void call(RechargeModel model) {
                        if(model.getCode()==1) {
                            List<RechargeModel.DataBean> lists = model.getData();
                            for (RechargeModel.DataBean dataBean : lists) {
                                if ("1".equals(dataBean.getType())) {
                                    // The amount string is parsed and truncated, not rounded, so
                                    // "20.9" gives 20. If several entries have type "1", each one
                                    // overwrites the text and the last one in the list is shown.
                                    mLayoutBinding.awardText.setText(Double.valueOf(dataBean.getRecharge_amount()).intValue() + "元奖励已存入您的余额");
                                }
                            }
                        }
                    }
                });
    }
}
