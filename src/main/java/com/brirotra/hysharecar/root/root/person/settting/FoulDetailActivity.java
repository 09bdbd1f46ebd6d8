/*
 * Shows one traffic violation record, fetched by the id passed in the launching intent, and lets
 * the user pay it. initData requests the record, and its callback chooses which fee rows to show
 * and fills the views. The payment popup then reads the total that bindUI put into tvAmount. The
 * pay type the user picks drives a second request, whose result is handed to PayUtils as an Alipay
 * or WxPay payment. When onDo receives key 200 the activity signals the two violation list
 * screens, shows a success toast and closes; the toolbar menu offers a customer-service call
 * behind a CALL_PHONE permission check.
 */
package com.brirotra.hysharecar.root.root.person.settting;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.brirotra.hysharecar.base.ShareCarURLConstant;
import com.brirotra.hysharecar.root.root.person.foul.AlreadyFragment;
import com.brirotra.hysharecar.root.root.person.foul.UntreatedFragment;
import com.brirotra.library.presenter.BaseActivity;
import com.brirotra.library.presenter.Presenter;
import com.brirotra.library.presenter.PresenterManager;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.PayUtils;
import com.brirotra.library.util.ToastUtil;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityFoulDetailBinding;
import com.brirotra.ofo.model.pay.DepositModel;
import com.brirotra.ofo.model.person.foul.FoulDetailModel;
import com.brirotra.ofo.view.RechargePopupWindow;

import java.util.ArrayList;

//违章缴费详情
public class FoulDetailActivity extends BaseActivity<ActivityFoulDetailBinding> {

    @Override
    public int getLayoutID() {
        return R.layout.activity_foul_detail;
    }

    @Override
    protected void initUI() {
        super.initUI();

        // The toolbar title comes from the optional "type" extra; when that extra is absent or
        // empty, the layout's default title stays.
        String mType = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(mType)) {
            mToolbarBinding.title.setText(mType);
        }
        mToolbarBinding.menu.setText("联系客服");
        mToolbarBinding.divider.setVisibility(View.VISIBLE);

        // A "tag" extra of 2 hides the payment button, so the record can only be viewed; a missing
        // extra reads as -1 and keeps the button.
        if (getIntent().getIntExtra("tag", -1) == 2) {
            mLayoutBinding.payment.setVisibility(View.GONE);
        }

        mLayoutBinding.payment.setOnClickListener(v -> next(v));

        mToolbarBinding.menu.setOnClickListener(v -> call());
    }

    @Override
    protected void initData() {
        super.initData();

        getData();
    }


    private void getData() {
        // Posts the record id from the intent as a JSON body and maps the response to
        // FoulDetailModel before the callback runs.
        ClientHelper.with(this).url("https://api.rental.example/v1/TrafficViolations/InfoAll")
                .isPost(true)
                .setJsonrequest(true)
                .setParameter("id", getIntent().getStringExtra("id"))
                .isLoading(true)
                .isPrompt(2)
                .clazz(FoulDetailModel.class)
                .request(new OnSuccess<FoulDetailModel>() {
                    @Override
                    public void call(FoulDetailModel model) {
                        // Only a response code of 1 updates the screen. Types "1" and "2" show the
                        // four fee breakdown rows, and any other type, null included, hides them
                        // before bindUI fills the fields.
                        if (model.getCode() == 1) {
                            //如果是交通事故
                            if ("1".equals(model.getData().getType()) || "2".equals(model.getData().getType())) {
                                setAccidentType(true);
                            }else {
                                setAccidentType(false);
                            }

                            bindUI(model);
                        }
                    }
                });


    }

    //交通事故是否展示
    private void setAccidentType(boolean isVisiable){
        // All four breakdown rows are toggled together, and GONE rather than INVISIBLE means
        // hidden rows take no space.
        if (isVisiable) {
            mLayoutBinding.deductionLayout.setVisibility(View.VISIBLE);
            mLayoutBinding.fineLayout.setVisibility(View.VISIBLE);
            mLayoutBinding.agencyLayout.setVisibility(View.VISIBLE);
            mLayoutBinding.serviceLayout.setVisibility(View.VISIBLE);
        }else{
            mLayoutBinding.deductionLayout.setVisibility(View.GONE);
            mLayoutBinding.fineLayout.setVisibility(View.GONE);
            mLayoutBinding.agencyLayout.setVisibility(View.GONE);
            mLayoutBinding.serviceLayout.setVisibility(View.GONE);
        }

    }

    //缴费
    final void next(View v) {
        // The popup shows the total as the text read from tvAmount, which bindUI sets with a
        // leading ￥, e.g. "￥200"; before the record loads, that view holds the layout's own text.
        // The popup is anchored on the tvMoney view rather than on the tapped button.
        RechargePopupWindow popupWindow = new RechargePopupWindow(this, v);
        popupWindow.setNum(mLayoutBinding.tvAmount.getText().toString());
        popupWindow.setBack(new RechargePopupWindow.SelectPayType() {
            @Override
            public void payType(String type) {
                recharge(type);
            }
        });
        popupWindow.showPopupWindow(findViewById(R.id.tvMoney));
    }

    //缴费支付请求
    private void recharge(String type) {
        // The order path is the record id from the intent followed by the generatePayOrder
        // constant, and the chosen type goes in the JSON body as pay_type.
        ClientHelper.with(this).url("https://api.rental.example/v1/trafficViolations/" + getIntent().getStringExtra("id") +
                ShareCarURLConstant.generatePayOrder)
                .setJsonrequest(true)
                .isPost(true)
                .clazz(DepositModel.class)
                .setParameter("pay_type", type)
                .request(new OnSuccess<DepositModel>() {
                    @Override
                    public void call(DepositModel model) {
                        // The returned Android payload goes to PayUtils: a type of "2" selects
                        // Alipay, and any other value, e.g. "1", selects WxPay.
                        PayUtils.with(FoulDetailActivity.this).pay(FoulDetailActivity.this.getContext(), "2".equals(type) ? PayUtils.Type.Alipay : PayUtils.Type.WxPay, model.getData().getAndroid());
                    }
                });
    }

    @Override
    public void onDo(int key, Object... object) {

        switch (key){
            // On key 200, each of the two list presenters is signalled only if PresenterManager
            // currently holds it, so a list that is not open is skipped. The success toast and
            // finish follow either way, and other keys do nothing.
            case 200:

                Presenter forKey = PresenterManager.key(AlreadyFragment.class);
                if (forKey != null) {
                    forKey.onDo(33);
                }

                Presenter forKey2 = PresenterManager.key(UntreatedFragment.class);
                if (forKey2 != null) {
                    forKey2.onDo(32);
                }

                ToastUtil.toast("缴费成功");
                finish();
                break;
        }

    }

    private void bindUI(FoulDetailModel model) {

        mLayoutBinding.tvCarno.setText(model.getData().getCar_no());
        mLayoutBinding.violateTime.setText(model.getData().getViolate_time());
        mLayoutBinding.stateText.setText(model.getData().getState_text());//状态
        mLayoutBinding.tvCity.setText(model.getData().getCity_name());
        mLayoutBinding.tvAddress.setText(model.getData().getAddress());
        mLayoutBinding.tvContent.setText(model.getData().getRemark());
        mLayoutBinding.tvIntegral.setText(model.getData().getPoints());
        // Money fields put ￥ in front of the raw server value, e.g. 200 becomes "￥200"; the text
        // in tvAmount is what next() later shows in the popup.
        mLayoutBinding.tvMoney.setText("￥" + model.getData().getFine_amount());
        mLayoutBinding.tvService.setText("￥" + model.getData().getService_amount());
        mLayoutBinding.tvAmount.setText("￥" + model.getData().getAmount());
        mLayoutBinding.tvAgency.setText("￥" + model.getData().getPoints_amount());


        // urls collects only the non-empty image paths, in order, and all three click handlers
        // share it; an empty path hides its image view instead.
        final ArrayList<String> urls = new ArrayList<>();
        if (TextUtils.isEmpty(model.getData().getImage_path())) {
            mLayoutBinding.image1.setVisibility(View.GONE);
        } else {
            urls.add(model.getData().getImage_path());
            // If the load fails, Glide shows the default_error image in the view.
            Glide.with(this).load(model.getData().getImage_path())
                    .error(R.mipmap.default_error).into(mLayoutBinding.image1);
        }

        if (TextUtils.isEmpty(model.getData().getImage_path_2())) {
            mLayoutBinding.image2.setVisibility(View.GONE);
        } else {
            urls.add(model.getData().getImage_path_2());
            Glide.with(this).load(model.getData().getImage_path_2())
                    .error(R.mipmap.default_error).into(mLayoutBinding.image2);
        }

        if (TextUtils.isEmpty(model.getData().getImage_path_3())) {
            mLayoutBinding.image3.setVisibility(View.GONE);
        } else {
            urls.add(model.getData().getImage_path_3());
            Glide.with(this).load(model.getData().getImage_path_3())
                    .error(R.mipmap.default_error).into(mLayoutBinding.image3);
        }


        mLayoutBinding.image1.setOnClickListener(view -> imageScan(urls, 0));
        // Positions are looked up in urls because missing images shift them. With only the second
        // and third paths present, urls is [p2, p3], so image2 opens at 0 and image3 at 1; image1
        // can pass 0 directly because, when it is shown, its path is always first.
        mLayoutBinding.image2.setOnClickListener(view -> imageScan(urls, urls.indexOf(model.getData().getImage_path_2())));
        mLayoutBinding.image3.setOnClickListener(view -> imageScan(urls, urls.indexOf(model.getData().getImage_path_3())));

    }

    private void imageScan(ArrayList<String> urls, int position) {
        // The viewer gets the whole path list plus the start position, as the "urls" and
        // "position" extras.
        Intent intent = new Intent(this, ImageScanActivity.class);
        intent.putStringArrayListExtra("urls", urls);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    private void call() {
        // There are three paths. If the permission is granted, the dialer opens; if it is denied
        // and a rationale is due, a toast shows and the user is sent to this app's system settings
        // page; otherwise the system permission dialog is requested with request code 1.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CALL_PHONE)) {
                ToastUtil.toast("请授权！");
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
            }

        } else {
            // ACTION_DIAL only fills the fixed service number into the dialer, and the user still
            // places the call.
            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
            startActivity(dialIntent);
        }
    }
}
