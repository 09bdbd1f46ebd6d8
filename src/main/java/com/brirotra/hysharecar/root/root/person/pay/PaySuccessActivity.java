/*
 * Shows the screen after a ride payment succeeds. initUI labels the toolbar menu "完成" and asks
 * GetInfoBySign (sign 4) for an image, which Glide draws into shareImage. onCreate wires the
 * clicks and keeps the mileage and time extras in fields. Tapping "完成" sends code 200 to the
 * presenter registered for MainActivity and closes this screen. Tapping the order link opens
 * OrderDetailActivity for the orderid extra and also closes this screen.
 */
package com.brirotra.hysharecar.root.root.person.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.brirotra.hysharecar.base.ShareCarURLConstant;
import com.brirotra.hysharecar.root.root.main.MainActivity;
import com.brirotra.hysharecar.root.root.person.order.OrderDetailActivity;
import com.brirotra.hysharecar.web.WebViewActivity;
import com.brirotra.library.presenter.BaseActivity;
import com.brirotra.library.presenter.PresenterManager;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.PayPaysuccessBinding;
import com.brirotra.ofo.model.ImageModel;

public class PaySuccessActivity extends BaseActivity<PayPaysuccessBinding> implements View.OnClickListener {
    @Override
    public int getLayoutID() {
        return R.layout.pay_paysuccess;
    }

    @Override
    protected void initUI() {
        super.initUI();
        loadImage();

        mToolbarBinding.menu.setText("完成");
    }

    //获取支付完成之后展示的图片
    private void loadImage(){
        ClientHelper.with(this)
                .url(ShareCarURLConstant.GetInfoBySign)
                .isPost(true)
                .setJsonrequest(true)
                .clazz(ImageModel.class)
                .setParameter("sign", 4)
                .request(new OnSuccess<ImageModel>() {
                    @Override
                    public void call(ImageModel model) {
                        // Only a reply with code 1 and non-null data replaces the image. Any other
                        // reply leaves shareImage as the layout defines it.
                        if (model.getCode() == 1 && model.getData() != null) {
                            Glide.with(PaySuccessActivity.this).load(model.getData().getImage()).into(mLayoutBinding.shareImage);
                        }
                    }
                });
    }

    /**
     * Both fields hold the raw intent extras and are null when the caller did not set them.
     */
    private String mMileage;   // 行驶里程
    private String mTime;      // 行驶时间

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These are wired after super.onCreate, so the bindings must already exist at this point.
        mToolbarBinding.menu.setOnClickListener(this);
        mLayoutBinding.tvOrder.setOnClickListener(this);
            mLayoutBinding.shareImage.setOnClickListener(this);

        // 行驶里程
        mMileage = getIntent().getStringExtra("mileage");
        // 行驶时间
        mTime = getIntent().getStringExtra("time");
    }

    @Override
    public void onClick(View v) {
        // Ids not matched here fall through without any action.
        switch (v.getId()) {
            // 完成
            case R.id.menu:
                // Code 200 is delivered through PresenterManager to the presenter keyed by
                // MainActivity, and this happens before this screen finishes.
                PresenterManager.key(MainActivity.class).onDo(200);
                finish();
                break;
            case R.id.tv_order:
                // The orderid extra is read from this screen's own intent at click time and passed
                // on unchanged. finish() removes this screen, so Back from the order details does
                // not return here.
                OrderDetailActivity.startActivity(v.getContext(), getIntent().getStringExtra("orderid"));
                finish();
                break;
        }
    }

    /**
     * 倒计时结束后跳转到抽奖界面
     */
    private CountDownTimer mDownTimer;

    private void startDowntime() {
        //1秒的倒计时
        mDownTimer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                Intent intent = new Intent(PaySuccessActivity.this, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", ShareCarURLConstant.prize);
                bundle.putString("title", "抽奖");
                bundle.putString("menu", "大转盘活动规则");
                intent.putExtra("bundle", bundle);
                intent.putExtra("payOrder", true);
                intent.putExtra("mileage", mMileage);
                intent.putExtra("time", mTime);
                intent.putExtra("orderid", getIntent().getStringExtra("orderid"));
                intent.putExtra("money", getIntent().getDoubleExtra("money",0));
                startActivity(intent);
                finish();
            }
        };
        mDownTimer.start();
    }


    private void share() {
        if (mTime == null) {
            mTime = "0小时";
        }
    }

    @Override
    public void onDo(int what, Object... obj) {
        super.onDo(what, obj);
    }
}
