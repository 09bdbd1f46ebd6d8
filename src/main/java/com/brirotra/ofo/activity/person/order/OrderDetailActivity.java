/*
 * Loads one order by the id carried in the launching intent and shows its details in a sliding
 * panel over a map. initUI centres the map on a stored location and configures the panel. initData
 * then reads the order id and requests the order, and the response fills the panel's fields. The
 * map view's lifecycle is driven from onCreate and onDestroy. Tapping the total fee toggles the
 * fee breakdown, then re-measures the panel and resets its fully open height to fit the new
 * content.
 */
package com.brirotra.ofo.activity.person.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.bumptech.glide.Glide;
import com.brirotra.library.api.Api;
import com.brirotra.library.presenter.BaseActivity;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.FILEUtils;
import com.brirotra.library.util.UIUtils;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityOrderDetailBinding;
import com.brirotra.ofo.model.amap.AMapModel;
import com.brirotra.ofo.model.amap.MapPoint;
import com.brirotra.ofo.model.login.UserModel;
import com.brirotra.ofo.model.person.order.Order;
import com.brirotra.ofo.util.DensityUtils;
import com.yinglan.scrolllayout.ScrollLayout;

public class OrderDetailActivity extends BaseActivity<ActivityOrderDetailBinding> implements View.OnClickListener
{
    /**
     * Taken from the map view in initMapView and used to move the camera.
     */
    private AMap aMap;
    private AMapModel mAMapModel;
    private String mOrderId;

    public static void startActivity(Context context, String orderId)
    {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        // The key must match the one initData reads back.
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutID()
    {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The map view needs the activity's lifecycle calls forwarded to it; savedInstanceState is
        // passed here, and the view is released in onDestroy.
        mLayoutBinding.mapOrderDetail.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        mLayoutBinding.mapOrderDetail.onDestroy();
    }

    @Override
    protected void initUI()
    {
        super.initUI();
        mToolbarBinding.title.setText("订单详情");
        mToolbarBinding.divider.setVisibility(View.VISIBLE);

        // Taps on the total fee row reach onClick, which toggles the breakdown.
        mLayoutBinding.layout.tvOrderDetailTotalFee.setOnClickListener(this);

        initMapView();
        initScrollLayout();
    }

    @Override
    protected void initData()
    {
        super.initData();
        // Read with the same key that startActivity writes; it is null if the activity was started
        // without that extra.
        mOrderId = getIntent().getStringExtra("orderId");
        requestData(mOrderId);
    }

    private void requestData(String orderId)
    {
        ClientHelper.with(this)
                .url("https://api.example/admin.php/Interface/orders_info_one")
                .isPost(true)
                .isLoading(true)
                .isPrompt(3)
                .setParameter("member_id", UserModel.getMember_id())
                .setParameter("orders_id", orderId)
                .clazz(Order.class)
                .request(new OnSuccess<Order>()
                {
                    @Override
                    public void call(Order model)
                    {
                        // The response wraps the order, and its getData() is the Order whose
                        // fields are shown.
                        showOrderInfo(model.getData());
                    }
                });
    }

    private void showOrderInfo(Order model)
    {
        mLayoutBinding.tvOrderId.setText("订单号：" + model.getOrder_sn());
        Glide.with(this).load(model.getImg()).crossFade().into(mLayoutBinding.layout.ivOrderDetail);
        mLayoutBinding.layout.ivOrderDetailTime.setTopText(UIUtils.getTime(model.getUse_time()) / 60 + "");
        mLayoutBinding.layout.ivOrderDetailCarInfo.setTopText(model.getCar_type());
        mLayoutBinding.layout.ivOrderDetailCarInfo.setBottomText(model.getCar_number());
        mLayoutBinding.layout.ivOrderDetailDistance.setTopText(model.getSum_mileage());
        mLayoutBinding.layout.tvOrderDetailTotalFee.setRightText(model.getOrder_amount() + "元");
        mLayoutBinding.layout.tvOrderDetailStartFee.setRightText(model.getStart_price() + "元");
        mLayoutBinding.layout.tvOrderDetailTimeFee.setRightText(model.getTime_price() + "元");
        mLayoutBinding.layout.tvOrderDetailDistanceFee.setRightText(model.getMileage_price() + "元");
        mLayoutBinding.layout.ivOrderDetailYouhuiquan.setRightText(model.getVoucher() + "元");
        mLayoutBinding.layout.ivOrderDetailShouldPay.setRightText(model.getAmount_payable() + "元");
        mLayoutBinding.layout.pay.setText(model.getAmount_paid() + "元");

        // Code "1" selects the first label, and every other value, including null, selects the
        // second, because equals is called on the literal.
        if ("1".equals(model.payment_code))
        {
            mLayoutBinding.layout.type.setText("微信支付  ");
        }
        else
        {
            mLayoutBinding.layout.type.setText("支付宝支付  ");
        }

    }

    private void initScrollLayout()
    {
        //测量内容高度
        mLayoutBinding.layout.rootOrderDetail.measure(0, 0);
        // measure(0, 0) passes UNSPECIFIED specs, so the panel reports its full natural height; 56
        // dp is added to that to give the fully open offset.
        int contentHeight = mLayoutBinding.layout.rootOrderDetail.getMeasuredHeight() + DensityUtils.dp2px(this, 56);
        mLayoutBinding.scrollDownLayout.setMaxOffset(contentHeight);
        // The minimum offset is 30% of DensityUtils.getHeight; for example, 1920 gives (int) 576.0
        // = 576.
        mLayoutBinding.scrollDownLayout.setMinOffset((int) (DensityUtils.getHeight(this) * 0.3));
        mLayoutBinding.scrollDownLayout.setExitOffset(DensityUtils.dp2px(this, 170));
        mLayoutBinding.scrollDownLayout.setIsSupportExit(true);
        mLayoutBinding.scrollDownLayout.setAllowHorizontalScroll(true);
        mLayoutBinding.scrollDownLayout.setOnScrollChangedListener(mOnScrollChangedListener);
        // The panel starts in its exit position, 170 dp as set above, until the user drags it or
        // taps the fee row.
        mLayoutBinding.scrollDownLayout.setToExit();
    }

    private ScrollLayout.OnScrollChangedListener mOnScrollChangedListener = new ScrollLayout.OnScrollChangedListener()
    {

        @Override
        public void onScrollProgressChanged(float currentProgress)
        {
            Log.d(TAG, "onScrollProgressChanged: " + currentProgress);
            // The thresholds leave a band: from -0.8 to -0.2 inclusive the icon is not changed and
            // keeps whichever it last showed, so -0.5 reached after -0.1 still shows the down
            // icon.
            if (currentProgress > -0.2)
            {
                mLayoutBinding.layout.ivUpDown.setImageResource(R.mipmap.icon_more_down);
            }
            else if (currentProgress < -0.8)
            {
                mLayoutBinding.layout.ivUpDown.setImageResource(R.mipmap.icon_more_up);
            }
        }

        @Override
        public void onChildScroll(int top)
        {

        }

        @Override
        public void onScrollFinished(ScrollLayout.Status currentStatus)
        {
            Log.d(TAG, "onScrollFinished: " + currentStatus);
        }
    };

    private void initMapView()
    {
        aMap = mLayoutBinding.mapOrderDetail.getMap();

        // Centres on the location saved under these two keys rather than on a live fix.
        float lat = FILEUtils.with(Api.getContext()).obtainFloat("location_lat");
        float lng = FILEUtils.with(Api.getContext()).obtainFloat("location_lng");
        // Keeps the map's current zoom and sets tilt and bearing to 0, so only the centre changes.
        CameraUpdate cu = CameraUpdateFactory.newCameraPosition(new CameraPosition(new MapPoint(lat, lng).getLatLng(), aMap.getCameraPosition().zoom, 0, 0));
        aMap.moveCamera(cu);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_order_detail_total_fee:
                // Relies on the row having a tag before the first tap; "close" means the breakdown
                // is hidden, and any other value is treated as open.
                if (mLayoutBinding.layout.tvOrderDetailTotalFee.getTag().equals("close"))
                {
                    mLayoutBinding.layout.llOrderDetailFeeDetail.setVisibility(View.VISIBLE);
                    mLayoutBinding.layout.tvOrderDetailTotalFee.setRightIcon(R.mipmap.icon_down);
                    mLayoutBinding.layout.tvOrderDetailTotalFee.setTag("open");
                }
                else
                {
                    mLayoutBinding.layout.llOrderDetailFeeDetail.setVisibility(View.GONE);
                    mLayoutBinding.layout.tvOrderDetailTotalFee.setRightIcon(R.mipmap.icon_right);
                    mLayoutBinding.layout.tvOrderDetailTotalFee.setTag("close");
                }

                //重新设置MaxOffset,闭合费用字段隐藏
                mLayoutBinding.layout.rootOrderDetail.measure(0, 0);
                // Showing or hiding the breakdown changes the panel's height, so it is measured
                // again and the max offset is recomputed the same way as in initScrollLayout.
                int contentHeight = mLayoutBinding.layout.rootOrderDetail.getMeasuredHeight() + DensityUtils.dp2px(this, 56);
                mLayoutBinding.scrollDownLayout.setMaxOffset(contentHeight);
                // Opens the panel after every toggle, so it snaps to the new max offset.
                mLayoutBinding.scrollDownLayout.setToOpen();
                break;

            default:
                break;
        }
    }
}
