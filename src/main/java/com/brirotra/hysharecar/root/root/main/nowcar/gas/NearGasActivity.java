/*
 * Fetches gas stations near a pair of coordinates received as string extras and shows them in a
 * list; tapping one hands that station to the presenter registered for UsedOrderFragment and
 * closes the screen. init builds the request, the success callback creates the NearGasAdapter and
 * attaches it to the RecyclerView, and the adapter's click callback supplies the tapped position
 * used to pick the DataBean.
 */
package com.brirotra.hysharecar.root.root.main.nowcar.gas;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.brirotra.hysharecar.base.BaseOldActivity;
import com.brirotra.hysharecar.root.root.order.UsedOrderFragment;
import com.brirotra.library.presenter.Presenter;
import com.brirotra.library.presenter.PresenterManager;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.ToastUtil;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityNearGasBinding;

public class NearGasActivity extends BaseOldActivity<ActivityNearGasBinding> {

    private NearGasAdapter nearGasAdapter;

    @Override
    public int getLayoutID() {
        return R.layout.activity_near_gas;
    }

    @Override
    protected void init() {
        super.init();
        mToolbarBinding.title.setText("加油有礼");
        // Extras are read as strings and passed unchanged as query parameters; a missing extra
        // gives null here.
        String endlatitude = getIntent().getStringExtra("endlatitude");
        String endlongitude = getIntent().getStringExtra("endlongitude");
        ClientHelper.with(this)
                .url("http://api.carhire.example/v1/GasStations/")
                .isPost(false)
                .isLoading(true)
                .setParameter("longitude", endlongitude)
                .setParameter("latitude", endlatitude)
                .isPrompt(3)
                .clazz(GasInfoBean.class)
                .request(new OnSuccess<GasInfoBean>() {
                    @Override
                    public void call(GasInfoBean model) {
                        // The server message is shown on every successful callback, whatever the
                        // code, before the code is checked.
                        ToastUtil.toast(model.getMessage());
                        // Only code 1 fills the list; any other code leaves the screen empty with
                        // just the message shown.
                        if (model.getCode() == 1) {
                            nearGasAdapter = new NearGasAdapter(NearGasActivity.this, model.getData());
                            mLayoutBinding.gasrv.setLayoutManager(new LinearLayoutManager(NearGasActivity.this));
                            mLayoutBinding.gasrv.setAdapter(nearGasAdapter);
                            nearGasAdapter.setOnItemClickListener(new NearGasAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    GasInfoBean.DataBean dataBean;
                                    // With no list in the response, an empty DataBean is forwarded
                                    // instead of indexing into null.
                                    if (model.getData()==null){
                                        dataBean = new GasInfoBean.DataBean();
                                    }else {
                                        dataBean = model.getData().get(position);
                                    }
                                    // The presenter lookup may return null when none is
                                    // registered; the screen still closes either way.
                                    Presenter gasinfo = PresenterManager.key(UsedOrderFragment.class);
                                    if (gasinfo != null) {
                                        gasinfo.onDo(9, dataBean);
                                    }
                                    finish();
                                }
                            });
                        }
                    }
                });
    }
}
