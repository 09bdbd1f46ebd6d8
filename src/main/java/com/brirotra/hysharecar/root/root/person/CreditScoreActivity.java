/*
 * Shows the member's credit score and a list of the entries that changed it. The score comes from
 * a locally stored value, while the entries are fetched with a GET request and handed to a
 * BaseQuickAdapter that fills one item_score_point row per entry. A link opens the score rules
 * page in WebViewActivity.
 */
package com.brirotra.hysharecar.root.root.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brirotra.hysharecar.base.BaseOldActivity;
import com.brirotra.hysharecar.web.WebViewActivity;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.FILEUtils;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityCreditScoreBinding;
import com.brirotra.ofo.model.person.CreditScoreModel;

import java.util.ArrayList;
import java.util.List;

public class CreditScoreActivity extends BaseOldActivity<ActivityCreditScoreBinding> {
    @Override
    public int getLayoutID() {
        return R.layout.activity_credit_score;
    }
    @Override
    protected void initUI() {
        super.initUI();

        // The layout has its own back button, so the shared toolbar is hidden and this button
        // closes the screen.
        mLayoutBinding.creditScoreBack.setOnClickListener(v->finish());
        mToolbarBinding.toolbar.setVisibility(View.GONE);
        // The adapter is built here because the request callback in getScoreList writes into it
        // and expects it to exist by then.
        adapter = new BaseQuickAdapter<CreditScoreModel.ScorePoint, BaseViewHolder>(R.layout.item_score_point) {
            @Override
            protected void convert(BaseViewHolder helper, CreditScoreModel.ScorePoint item) {
                helper.setText(R.id.score_title,item.getRemark());
                helper.setText(R.id.score_time,item.getCreate_time());
                helper.setText(R.id.score_number,item.getCredit_point());
            }
        };
        mLayoutBinding.scorePointList.setLayoutManager(new LinearLayoutManager(this));
        mLayoutBinding.scorePointList.setAdapter(adapter);
        mLayoutBinding.creditRule.setOnClickListener(v->{
            Intent intent = new Intent(this, WebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", "http://api.rideshare.example/v1/Articles/CreditPointRule");
            bundle.putString("title", "信用分规则");
            // The url and title are packed into a nested Bundle stored under the extra key
            // "bundle", not as top-level extras.
            intent.putExtra("bundle", bundle);
            startActivity(intent);
        });
        // The number comes from the value saved under "credit_point", not from the list request,
        // so it may differ from the entries shown.
        mLayoutBinding.creditScore.setText(FILEUtils.with(this).obtainString("credit_point"));
    }

    @Override
    protected void initData() {
        super.initData();
        getScoreList();

    }

    BaseQuickAdapter adapter;
    List<CreditScoreModel.ScorePoint>data;
    private void getScoreList() {
        // Starts as an empty list and is replaced by the server's list when a response arrives.
        data=new ArrayList<>();
        ClientHelper.with(this).url("http://api.rideshare.example/v1/MemberCreditPoints")
                .isPost(false).isLoading(true).isPrompt(2)
                .clazz(CreditScoreModel.class)
                .request(new OnSuccess<CreditScoreModel>() {
                    @Override
                    public void call(CreditScoreModel model) {
                        // Only code 1 counts as success. Any other code leaves the list unchanged.
                        if (model.getCode() == 1) {
                            data=model.getData().getList();
                            // An empty result skips setNewData, so rows already in the adapter
                            // stay on screen.
                            if(data.size()>0)
                            adapter.setNewData(data);

                        }
                    }
                });
    }
}
