/*
 * Queries wash points near coordinates passed in as string extras and lists them; tapping one
 * opens WashInfoActivity with that entry and closes this screen. The success callback checks the
 * response code and list before building the NearWashAdapter. The adapter's click position indexes
 * the same response list, and the chosen entry is then sent on as a Serializable extra.
 */
package com.brirotra.hysharecar.root.root.main.nowcar.wash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.brirotra.hysharecar.base.BaseOldActivity;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.ToastUtil;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityWashBinding;

import java.io.Serializable;

public class WashActivity extends BaseOldActivity<ActivityWashBinding> {

    private NearWashAdapter nearWashAdapter;


    @Override
    public int getLayoutID() {
        return R.layout.activity_wash;
    }

    @Override
    protected void init() {
        super.init();
        mToolbarBinding.title.setText("洗车有奖");
        String endlatitude = getIntent().getStringExtra("endlatitude");
        String endlongitude = getIntent().getStringExtra("endlongitude");
        ClientHelper.with(this)
                .url("http://api.carhire.example/v1/CarWashs/")
                .isPost(false)
                .isLoading(true)
                .setParameter("longitude", endlongitude)
                .setParameter("latitude", endlatitude)
                .isPrompt(3)
                .clazz(WashInfoBean.class)
                .request(new OnSuccess<WashInfoBean>() {
                    @Override
                    public void call(WashInfoBean model) {
                        // Code 1 with a null or empty list shows a fixed notice instead of an
                        // empty list; any other code shows the server message.
                        if (model.getCode() == 1) {
                            if (model.getData()==null||model.getData().size()==0){
                                ToastUtil.toast("该附近没有洗车点");
                            }else {
                                // The adapter keeps a reference to the response list, which the
                                // click handler below also indexes, so both see the same entries.
                                nearWashAdapter = new NearWashAdapter(WashActivity.this, model.getData());
                                mLayoutBinding.gasrv.setLayoutManager(new LinearLayoutManager(WashActivity.this));
                                mLayoutBinding.gasrv.setAdapter(nearWashAdapter);
                                nearWashAdapter.setOnItemClickListener(new NearWashAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        Intent intent = new Intent(WashActivity.this, WashInfoActivity.class);
                                        Bundle bundle = new Bundle();
                                        // The key WashInfoBean must match the one WashInfoActivity
                                        // reads with getSerializableExtra; the cast fails at
                                        // runtime if DataBean is not Serializable.
                                        bundle.putSerializable("WashInfoBean", (Serializable) model.getData().get(position));
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                        // Finishing here means going back from the detail screen
                                        // skips this list.
                                        finish();
                                    }
                                });
                            }
                        } else {
                              ToastUtil.toast(model.getMessage());
                        }
                    }
                });
    }
}
