/*
 * Shows one capital-flow record. initUI sets the toolbar title and reads the record id from the
 * "id" extra that BalanceActivity puts on its intent. initData then fetches that record from
 * CapitalFlows/{id} and, on code 1, copies its type, amount, income label, time, payment method
 * and order number into the layout.
 */
package com.brirotra.hysharecar.root.root.person.order;

import com.brirotra.library.presenter.BaseActivity;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityBalanceDetailBinding;
import com.brirotra.ofo.model.person.wallet.BalanceDetailModel;

public class BalanceDetailActivity extends BaseActivity<ActivityBalanceDetailBinding> {
    private String mId;

    @Override
    public int getLayoutID() {
        return R.layout.activity_balance_detail;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mToolbarBinding.title.setText("明细");
        // Read in initUI so mId is set before getData builds the URL from it.
        mId = getIntent().getStringExtra("id");
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        // The id is sent twice, in the URL path and as the "id" query parameter; a null id turns
        // the path into CapitalFlows/null, since string concatenation prints null as "null".
        ClientHelper.with(BalanceDetailActivity.this)
                .url("https://api.rideapp.example/v1/CapitalFlows/" + mId)
                .isPost(false)
                .isLoading(true)
                .isPrompt(3)
                .setParameter("id", mId)
                .clazz(BalanceDetailModel.class)
                .request(new OnSuccess<BalanceDetailModel>() {
                    @Override
                    public void call(BalanceDetailModel balanceDetailModel) {
                        // Any other code leaves every field at its layout default.
                        if (balanceDetailModel.getCode() == 1){
                            mLayoutBinding.orderType.setText(balanceDetailModel.getData().getType_text());
                            mLayoutBinding.tvMoney.setText(balanceDetailModel.getData().getAmount());
                            mLayoutBinding.tvType.setText(balanceDetailModel.getData().getIs_income_text());
                            mLayoutBinding.tvPaytime.setText(balanceDetailModel.getData().getCreate_time());
                            mLayoutBinding.payType.setText(balanceDetailModel.getData().getPay_type_text());
                            mLayoutBinding.tvOrdernum.setText(balanceDetailModel.getData().getOrder_no());
                        }
                    }
                });
    }
}
