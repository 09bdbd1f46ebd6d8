/*
 * Shows the detail screen for a relay the current user has agreed to and is now using the car for.
 * onCreate reads the partner id and car id from the intent, starts the map view and fetches the
 * member's relay reservation. The response callback fills in the car photo through a second
 * request, the arrival status, the masked inviter number, the pickup address, distance and time,
 * and the pickup marker. The start and end points it stores are later used by the navigation
 * button, and mobile and toUserId by the call, chat and cancel buttons. onDo reacts to codes
 * pushed by other screens, such as code 11 sent by CancelRelay after a cancellation.
 */
package com.brirotra.hysharecar.root.root.main.relaycar;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.bumptech.glide.Glide;
import com.brirotra.hysharecar.base.ShareCarURLConstant;
import com.brirotra.hysharecar.library.map.NativationActivity;
import com.brirotra.hysharecar.root.root.news.chat.ChatActivity;
import com.brirotra.hysharecar.root.root.order.UsedOrderFragment;
import com.brirotra.hysharecar.utils.AmapUtil;
import com.brirotra.hysharecar.utils.StringUtil;
import com.brirotra.hysharecar.web.WebViewActivity;
import com.brirotra.library.presenter.BaseActivity;
import com.brirotra.library.presenter.PresenterManager;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.ToastUtil;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.RelayAgreeusecaringBinding;
import com.brirotra.ofo.model.amap.AMapModel;
import com.brirotra.ofo.model.main.RelayDataModel;
import com.brirotra.ofo.model.startnew.car.CarMoreModel;
import com.brirotra.ofo.model.startnew.relay.RelayStatus;

import java.text.SimpleDateFormat;

/**
 * 接力详情（正在用车中）
 */

public class AgreeRelayUseCarIng extends BaseActivity<RelayAgreeusecaringBinding> implements View.OnClickListener {
    private AMap mAMap;
    /**
     * Set by the status response: start is the LatLng reported in the data, and end is the
     * reservation start coordinates. Both stay null until the response arrives, which the
     * navigation button checks.
     */
    private LatLonPoint startLatLonPoint, endLatLonPoint;
    /**
     * Pickup marker, kept so an older one can be removed before a new one is drawn.
     */
    Marker  endMarker;
    /**
     * Starts as the intent value and falls back to the member id from the response when empty. It
     * is shared with the chat, cancel and incoming-message code.
     */
    private String toUserId = "";//约定的TA的id
    private String mobile;// 邀请人手机号
    private String car_id = "";
    private RelayDataModel mModel;

    @Override
    public int getLayoutID() {
        return R.layout.relay_agreeusecaring;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mToolbarBinding.title.setText("接力详情");
        toUserId = getIntent().getStringExtra("toUserId");
        car_id = getIntent().getStringExtra("car_id");

        // The AMap MapView must receive the activity's lifecycle calls, starting with onCreate and
        // the saved state, before getMap is used. onResume, onPause and onDestroy below forward
        // the rest.
        mLayoutBinding.mapView.onCreate(savedInstanceState);
        mAMap = mLayoutBinding.mapView.getMap();
        // A negative margin moves the map logo 50 below its default position.
        mAMap.getUiSettings().setLogoBottomMargin(-50);
        initListener();
        // getData runs once here, and everything shown on the screen comes from its asynchronous
        // callback.
        getData();
    }

    private void getData() {
        // Requests the reservation held by the current member as a JSON POST with type 2, the
        // value CancelRelay's status query uses for the invited side.
        ClientHelper.with(this)
                .url("https://api.relayapp.example/v1/Cars/ReserverInfoByMember")
                .setJsonrequest(true)
                .isPost(true)
                .isLoading(true)
                .setParameter("type", 2)
                .isPrompt(3)
                .clazz(RelayStatus.class)
                .request(new OnSuccess<RelayStatus>() {
                    @Override
                    public void call(RelayStatus model) {
                        // Only a response code of 1 updates the screen; any other code leaves the
                        // layout as inflated.
                        if (model.getCode() == 1) {
                            // The car photo needs a second GET for the car by id. It runs only
                            // when the id is present and loads into carAvatar, showing a
                            // placeholder until the image arrives.
                            if (!TextUtils.isEmpty(model.getData().getCar_id())) {
                                ClientHelper.with(AgreeRelayUseCarIng.this).url("https://api.relayapp.example/v1/cars/" + model.getData().getCar_id()).isPost(false).isLoading(false).clazz(CarMoreModel.class).request(new OnSuccess<CarMoreModel>() {
                                    @Override
                                    public void call(CarMoreModel carMoreModel) {
                                        CarMoreModel.DataBean dataBean = carMoreModel.getData();
                                        Glide.with(AgreeRelayUseCarIng.this).load(dataBean.getImage_path()).placeholder(R.mipmap.readyorder_caricon).into(mLayoutBinding.carAvatar);
                                    }
                                });
                            }
                            // 送车到达状态
                            if (model.getData().isIsReceiveCar()) {
                                mLayoutBinding.relayReturnStatus.setText("对方已确认车到达");
                            } else {
                                mLayoutBinding.relayReturnStatus.setText("对方未确认车到达");
                            }

                            // The pickup point (end) is parsed from the reservation start strings
                            // by StringUtil.getDouble, while the route start is the LatLng in the
                            // same data.
                            endLatLonPoint = new LatLonPoint(StringUtil.getDouble(model.getData().getReserver_start_latitude()), StringUtil.getDouble(model.getData().getReserver_start_longitude()));
                            startLatLonPoint = new LatLonPoint(model.getData().getLatLng().latitude, model.getData().getLatLng().longitude);
                            mobile = model.getData().getInviter_mobile();
                            // An id passed in the intent is kept; only a null or empty one is
                            // replaced by the member id from the response.
                            if (TextUtils.isEmpty(toUserId)) {
                                toUserId = model.getData().getMember_id();
                            }
                            // Masks the middle of the number by keeping the first three characters
                            // and characters 7 to 10, so an 11-character value abcdefghijk shows
                            // as abc****hijk.
                            if (!TextUtils.isEmpty(mobile)) {
                                String mobileleft = mobile.substring(0, 3);
                                String mobileright = mobile.substring(7, 11);
                                mLayoutBinding.inviteNum.setText("邀请人：" + mobileleft + "****" + mobileright);
                            }
                            // Reverse geocodes the pickup point into the useAddress text view.
                            AmapUtil.getAddresssStr(endLatLonPoint, mLayoutBinding.useAddress);

                            AMapModel aMapModel = new AMapModel(AgreeRelayUseCarIng.this);
                            aMapModel.bindCarMapView(mLayoutBinding.mapView);
                            aMapModel.startLocation();
                            //计算出时间
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            // Formats now plus aMapModel.dur * 60 milliseconds and keeps
                            // characters 11 to 15, the HH:mm part of the pattern. This text is
                            // replaced once the route callback below sets expectedTime.
                            String d = format.format(System.currentTimeMillis() + aMapModel.dur * 60);
                            mLayoutBinding.expectedTime.setText(d.substring(11, 16));
                            aMapModel.getCarTimeAndDistance(AgreeRelayUseCarIng.this, startLatLonPoint, endLatLonPoint, new AMapModel.CarTimeResult() {
                                @Override
                                public void result(LatLonPoint startPoint, LatLonPoint endPoint, long time, float distance) {

                                    // Divides time by 60 with integer truncation. A time of 3900
                                    // gives m = 65, which is over 60 and shows the over-an-hour
                                    // label, while 1800 gives m = 30 and shows about 30 minutes.
                                    // Exactly 60 still takes the minutes branch.
                                    int m = (int) (time / 60);
                                    String result;
                                    if (m > 60) {
                                        result = "大于1小时";
                                    } else {
                                        result = "约" + m + "分钟";
                                    }
                                    // distance is divided by 1000 as a float, so 2500 shows as 2.5
                                    // kilometres.
                                    mLayoutBinding.distance.setText("约" + distance / 1000 + "公里");
                                    mLayoutBinding.expectedTime.setText(result);
                                }
                            });
                            //显示取车marker
                            if (endMarker != null) {
                                endMarker.remove();
                                endMarker = null;
                            }
                            LatLng endlag = new LatLng(endLatLonPoint.getLatitude(), endLatLonPoint.getLongitude());
                            endMarker = aMapModel.drawEndMarker(AgreeRelayUseCarIng.this, endlag);
                            // The pickup marker is not clickable, so tapping it triggers no marker
                            // click.
                            endMarker.setClickable(false);
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLayoutBinding.mapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLayoutBinding.mapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mLayoutBinding.mapView.onPause();
    }

    /**
     * Binds five action buttons to onClick below. Navigation gets its own listener because it
     * needs the stored points.
     */
    private void initListener() {
        mLayoutBinding.cancelRelay.setOnClickListener(this);
        mLayoutBinding.returnCar.setOnClickListener(this);
        mLayoutBinding.relayCall.setOnClickListener(this);
        mLayoutBinding.relayMessage.setOnClickListener(this);
        mLayoutBinding.relayIntroduction.setOnClickListener(this);
        mLayoutBinding.gotoNavitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both points are set only by the status response, so a tap before it arrives does
                // nothing.
                if (startLatLonPoint == null || endLatLonPoint == null) {
                    return;
                }
                // Passes both points to NativationActivity as four separate double extras.
                Intent intent = new Intent(AgreeRelayUseCarIng.this, NativationActivity.class);
                intent.putExtra("longitudestart", startLatLonPoint.getLongitude());
                intent.putExtra("latitudestart", startLatLonPoint.getLatitude());
                intent.putExtra("longitudeend", endLatLonPoint.getLongitude());
                intent.putExtra("latitudeend", endLatLonPoint.getLatitude());
                startActivity(intent);
            }
        });
    }

    /**
     * Handles codes delivered through the presenter mechanism. The UI work for 25 and 29 is posted
     * with runOnUiThread, so it runs on the main thread whatever thread called onDo.
     */
    @Override
    public void onDo(int code, final Object... objects) {
        super.onDo(code, objects);
        switch (code) {
            // Code 11 is sent by CancelRelay after a successful server-side cancellation and
            // closes this screen.
            case 11:
                finish();
                break;
            // Code 25 shows a dialog and sets the arrival status to the confirmed text, the same
            // text the status response sets when isIsReceiveCar is true.
            case 25:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        new AlertDialog.Builder(AgreeRelayUseCarIng.this)
                                .setTitle("对方已确认车辆到达")
                                .setNegativeButton("好的", null)
                                .show();
                        mLayoutBinding.relayReturnStatus.setText("对方已确认车到达");
                    }
                });
                break;

            // Code 29 shows the unread dot only when the first argument equals the lower-cased
            // partner id, so messages from other users are ignored.
            case 29:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if ((objects[0]).equals(toUserId.toLowerCase())) {
                            mLayoutBinding.redPoint.setVisibility(View.VISIBLE);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancelRelay:
                // Opens CancelRelay as the invited side (invate false) with the partner id.
                // CancelRelay uses that id for its IM notice when no agreement is found.
                startActivity(new Intent(this, CancelRelay.class).putExtra("userId", toUserId).putExtra("invate", false));
                break;
            case R.id.return_car:
                // Sends code 10 to the order list presenter, then closes this screen.
                PresenterManager.key(UsedOrderFragment.class).onDo(10);
                finish();
                break;
            case R.id.relayIntroduction:
                Intent intent = new Intent(this, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", ShareCarURLConstant.RelayCarRule);
                bundle.putString("title", "了解接力交车规则");
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                break;
            case R.id.relayCall:
                // Builds a custom dialog that shows the masked number. Only the call button goes
                // on to call(), and both buttons dismiss the dialog.
                final AlertDialog dialog = new AlertDialog.Builder(this).create();
                View view = LayoutInflater.from(this).inflate(R.layout.call_phone_dialog, null);
                TextView cancel = (TextView) view.findViewById(R.id.cancel);
                TextView call = (TextView) view.findViewById(R.id.call);
                TextView phoneNumber = (TextView) view.findViewById(R.id.phoneNumber);
                if (!TextUtils.isEmpty(mobile)) {
                    String mobileleft = mobile.substring(0, 3);
                    String mobileright = mobile.substring(7, 11);
                    phoneNumber.setText("邀请人：" + mobileleft + "****" + mobileright);
                }
                call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        call();
                        dialog.dismiss();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setView(view);
                dialog.show();
                break;
            case R.id.relayMessage:
                // Opening the chat hides the unread dot that code 29 shows.
                mLayoutBinding.redPoint.setVisibility(View.GONE);
                startActivity(new Intent(this, ChatActivity.class).putExtra("userId", toUserId));
                break;

        }
    }

    /**
     * Needs mobile from the status response; without it, only a toast is shown.
     */
    private void call() {
        if (!TextUtils.isEmpty(mobile)) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // If the system says a rationale should be shown, the user is sent to this app's
                // settings page instead of being asked again. Otherwise the permission is
                // requested with request code 1.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                    ToastUtil.toast("请授权！");
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                }
            } else {
                // With the permission granted, opens the dialer with the number filled in rather
                // than placing the call.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                startActivity(dialIntent);
            }
        } else {
            ToastUtil.toast("暂无法获取对方电话号码！");
        }
    }
}
