/*
 * Shows one swipeable card for an incoming relay request. The card is inflated from a layout and
 * filled from a RelayDataModel and a RelayUserObject; the object's data string is parsed as JSON
 * into a NearCarModel.DataBean. It starts a countdown for how long the request stays open, and
 * asks AMapModel for the driving time and distance from the car's start point to the stored device
 * location. The setters must run before getView, because initView reads mRelayDataModel,
 * relayUserObject and endTime directly. Clicks and countdown expiry go to a RelayClickBack
 * listener with the relay user's id, and cancelling or agreeing also stops the timer.
 */
package com.brirotra.ofo.model.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.brirotra.hysharecar.base.ShareCarURLConstant;
import com.brirotra.hysharecar.library.im.RelayUserObject;
import com.brirotra.hysharecar.view.StackCardsView.rebound.BaseCardItem;
import com.brirotra.hysharecar.web.WebViewActivity;
import com.brirotra.library.api.Api;
import com.brirotra.library.util.FILEUtils;
import com.brirotra.ofo.R;
import com.brirotra.ofo.model.amap.AMapModel;
import com.brirotra.ofo.model.main.RelayDataModel;
import com.brirotra.ofo.model.startnew.car.NearCarModel;

public class RelayCarItemModel extends BaseCardItem implements View.OnClickListener {
    private RelayDataModel mRelayDataModel;
    private String          endTime;
    private String          distance;
    private String          carid;
    private Context         mContext;
    private RelayUserObject relayUserObject;
    private RelayClickBack mRelayClickBack;
    /**
     * Countdown length in milliseconds, handed to CountDownTimer in startDownTime.
     */
    private long disTime;
    /**
     * Created anew by startDownTime each time initView runs, and cancelled by onClick and
     * cancelDownTime.
     */
    private CountDownTimer mCountDownTimer;

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public RelayUserObject getRelayUserObject() {
        return relayUserObject;
    }

    public void setRelayUserObject(RelayUserObject relayUserObject) {
        this.relayUserObject = relayUserObject;
    }

    public void setRelayClickBack(RelayClickBack relayClickBack) {
        mRelayClickBack = relayClickBack;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public RelayDataModel getRelayDataModel() {
        return mRelayDataModel;
    }

    public void setRelayDataModel(RelayDataModel relayDataModel) {
        mRelayDataModel = relayDataModel;
    }

    /**
     * The context goes to the base card and is also kept for inflating the layout, loading the
     * image and starting activities.
     */
    public RelayCarItemModel(Context context, long disTime) {
        super(context);
        mContext = context;
        this.disTime = disTime;
    }

    @Override
    public View getView(View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is ignored, so each call also
        // starts a new timer and a new route query through initView.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_relay_item, parent, false);
        initView(convertView);
        initListener(convertView);
        return convertView;
    }

    private void initListener(View convertView) {
        convertView.findViewById(R.id.textView25).setOnClickListener(this);
        convertView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        convertView.findViewById(R.id.tv_agree).setOnClickListener(this);
    }

    private void initView(View convertView) {
        ViewHolder viewHolder = new ViewHolder();
        ImageView userImageView = (ImageView) convertView.findViewById(R.id.headimg);
        TextView inviteTextView = (TextView) convertView.findViewById(R.id.invite_num);
        TextView tvDistance = (TextView) convertView.findViewById(R.id.tvDistance);
        TextView timeTextview = (TextView) convertView.findViewById(R.id.tv_time);
        TextView expiredTimeTextView = (TextView) convertView.findViewById(R.id.tvexpired_time);
        TextView useaddressTextView = (TextView) convertView.findViewById(R.id.use_address);
        TextView cancelTextView = (TextView) convertView.findViewById(R.id.tv_cancel);

        // Masks the phone number by keeping characters 0–2 and 7–10, e.g. "12345678901" becomes
        // "123****8901"; the string needs at least 11 characters.
        inviteTextView.setText(mRelayDataModel.getPhoneNum().substring(0, 3) + "****" + mRelayDataModel.getPhoneNum().substring(7, 11));

        Glide.with(mContext).load(relayUserObject.getAvatar()).placeholder(R.drawable.default_header).into(userImageView);
        // The parsed start latitude and longitude become the origin of the route query below.
        NearCarModel.DataBean dataBean = new Gson().fromJson(relayUserObject.getData(), NearCarModel.DataBean.class);
        timeTextview.setText(endTime);
        // Placeholder text only; the timer's first tick replaces it with the real remaining time
        // derived from disTime.
        expiredTimeTextView.setText("5分00秒");
        useaddressTextView.setText(mRelayDataModel.getUserAddress());
        viewHolder.relayUserObject = relayUserObject;
        viewHolder.userImageView = userImageView;
        viewHolder.inviteTextView = inviteTextView;
        viewHolder.distanceTextView = tvDistance;
        viewHolder.timeTextview = timeTextview;
        viewHolder.expiredTimeTextView = expiredTimeTextView;
        viewHolder.useaddressTextView = useaddressTextView;
        viewHolder.mRelayDataModel = mRelayDataModel;
        viewHolder.cancelTextView = cancelTextView;
        // The tag carries the ViewHolder, so code holding only the view can reach its text views
        // and both models.
        convertView.setTag(viewHolder);
        startDownTime(expiredTimeTextView, disTime);

        final AMapModel mAMapModel = new AMapModel(mContext);
        LatLonPoint startPoint = new LatLonPoint(dataBean.getStartLatitude(), dataBean.getStartLongitude());
        // The last saved device location is read from FILEUtils storage under these keys and used
        // as the route destination.
        float lat = FILEUtils.with(Api.getContext()).obtainFloat("location_lat");//纬度
        float lng = FILEUtils.with(Api.getContext()).obtainFloat("location_lng");//经度
        LatLonPoint endPoint = new LatLonPoint(lat, lng);
        mAMapModel.getCarTimeAndDistance(mContext, startPoint, endPoint, new AMapModel.CarTimeResult() {
            @Override
            public void result(LatLonPoint startLatlon, LatLonPoint endLatlon, long time, float distance) {
                // Time is treated as seconds and cut to whole minutes, e.g. 1500 becomes 25 and
                // shows "约25分钟"; only values above 60 minutes switch to the fixed text, so exactly
                // 60 still shows "约60分钟".
                int minit = (int) (time / 60);
                String minitstr;
                if (minit > 60) {
                    minitstr = "大于1小时";
                } else {
                    minitstr = "约" + minit + "分钟";
                }
                // Distance is treated as metres, e.g. 2500 shows "约2.5公里" followed by the minute
                // text.
                tvDistance.setText("约" + (distance / 1000.0f) + "公里  " + minitstr);
            }
        });
    }

    /**
     * Does nothing if getView has not yet created a timer.
     */
    public void cancelDownTime() {
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
    }

    /**
     * The parameter named distance is the countdown length in milliseconds; ticks arrive once per
     * second.
     */
    private void startDownTime(final TextView ti, long distance) {
        mCountDownTimer = new CountDownTimer(distance, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole minutes, then the leftover seconds without zero padding, e.g. 185000 ms
                // shows "3分5秒".
                ti.setText(millisUntilFinished / 60000
                        + "分"
                        + (millisUntilFinished % 60000) / 1000
                        + "秒");

            }

            @Override
            public void onFinish() {
                // Expiry is reported the same way as pressing cancel, with the same user id.
                if (mRelayClickBack != null) {
                    mRelayClickBack.cancel(relayUserObject.getUserId());
                }
            }


        }.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (mRelayClickBack != null) {
                    mRelayClickBack.cancel(relayUserObject.getUserId());
                }
                // Stopping the timer here keeps onFinish from sending a second cancel later.
                mCountDownTimer.cancel();
                break;
            case R.id.textView25:
                // Opens the relay reward page; the url and title travel inside a Bundle stored
                // under the "bundle" extra.
                Intent intent = new Intent(mContext, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", ShareCarURLConstant.RelayCar);
                bundle.putString("title", "接力有奖");
                intent.putExtra("bundle", bundle);
                mContext.startActivity(intent);
                break;
            case R.id.tv_agree:
                if (mRelayClickBack != null) {
                    mRelayClickBack.agree(relayUserObject.getUserId(), mRelayDataModel);
                }
                mCountDownTimer.cancel();
                break;
        }
    }

    /**
     * Both methods receive relayUserObject's user id as targetId; agree also gets the card's
     * RelayDataModel.
     */
    public interface RelayClickBack {
        void cancel(String targetId);

        void agree(String targetId, RelayDataModel model);
    }

    /**
     * Filled once per inflated view in initView and stored as that view's tag.
     */
    public static class ViewHolder {
        public RelayUserObject relayUserObject;
        public RelayDataModel  mRelayDataModel;
        ImageView userImageView;
        TextView  inviteTextView;
        TextView  distanceTextView;
        TextView  timeTextview;
        TextView  expiredTimeTextView;
        TextView  useaddressTextView;
        TextView cancelTextView;
    }
}
