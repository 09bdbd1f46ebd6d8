/*
 * Shows one wash point passed in from the list, lets the user record a short video of the car, and
 * uploads that video with the point's id. initData fills the screen from the Serializable extra
 * and stores its coordinates in lat and log, which navigation reuses. Tapping the camera area asks
 * for storage and camera permission and starts the recorder; the recording's paths come back
 * through onNewIntent, which sets flag. Submit uploads only when the entry and flag are both
 * present, and it disables itself until the request reports back.
 */
package com.brirotra.hysharecar.root.root.main.nowcar.wash;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mabeijianxi.smallvideorecord2.MediaRecorderActivity;
import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;
import com.brirotra.hysharecar.library.map.NativationActivity;
import com.brirotra.hysharecar.utils.RetrofitUtil;
import com.brirotra.hysharecar.utils.UploadService;
import com.brirotra.library.presenter.BaseActivity;
import com.brirotra.library.util.FILEUtils;
import com.brirotra.library.util.ToastUtil;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityWashInfoBinding;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class WashInfoActivity extends BaseActivity<ActivityWashInfoBinding> implements View.OnClickListener {


    /**
     * Null when the extra is absent; the screen then stays blank and submit is refused.
     */
    private WashInfoBean.DataBean washInfoBean;
    /**
     * Becomes true once a recording with both a video path and a screenshot has arrived; nothing
     * here sets it back to false.
     */
    private boolean flag = false;

    @Override
    public int getLayoutID() {
        return R.layout.activity_wash_info;
    }


    @Override
    protected void init() {
        super.init();
        mToolbarBinding.title.setText("洗车资料提交");
    }

    @Override
    protected void initData() {
        super.initData();
        mLayoutBinding.login.setOnClickListener(this);
        mLayoutBinding.rlCamera.setOnClickListener(this);
        mLayoutBinding.ivNav.setOnClickListener(this);
        washInfoBean = (WashInfoBean.DataBean) getIntent().getSerializableExtra("WashInfoBean");
        if (washInfoBean != null) {
            mLayoutBinding.tvName.setText(washInfoBean.getName());
            mLayoutBinding.tvAddress.setText(washInfoBean.getAddress());
            try {
                // These write the lat and log fields declared further down; a missing or
                // unparsable value is caught and leaves 0, which navigation then uses as the end
                // point.
                lat = Double.valueOf(washInfoBean.getLatitude());
                log = Double.valueOf(washInfoBean.getLongitude());
            } catch (Exception e) {
                e.printStackTrace();
            }
            LatLng latLngstart = new LatLng(FILEUtils.with(this).obtainInt("lat"), FILEUtils.with(this).obtainInt("lng"));
            LatLng latLngend = new LatLng(lat, log);
                // The distance string is parsed as a double and divided by 1000, e.g. "1500"
                // displays as 1.5 inside the brackets.
                mLayoutBinding.tvDistance.setText("(" +Double.parseDouble( washInfoBean.getDistance())/1000 +"千米)");

            Glide.with(this).load(washInfoBean.getImage()).placeholder(R.mipmap.ic_wall).error(R.mipmap.ic_wall).into(mLayoutBinding.ivBg);
        }
    }

    /**
     * Paths returned by the recorder: videoUri is the file uploaded on submit, and videoScreenshot
     * is the thumbnail shown in place of the camera icon.
     */
    String videoUri;
    String videoScreenshot;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        videoUri = intent.getStringExtra("video_uri");
        videoScreenshot = intent.getStringExtra("video_screenshot");
        // Both paths are required; an intent lacking either one leaves the preview and flag
        // unchanged.
        if (videoScreenshot != null && videoUri != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(videoScreenshot);
            mLayoutBinding.ivCamera.setVisibility(View.GONE);
            mLayoutBinding.ivCarVideo.setImageBitmap(bitmap);
            flag = true;
        }
    }

    private void playVideo() {
        // Recording is limited to between 6000 and 10000 ms, since 3 * 2 * 1000 = 6000, at 360 x
        // 480, 20 frames per second and a bitrate of 600000.
        MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                .fullScreen(false)
                .smallVideoWidth(360)
                .smallVideoHeight(480)
                .recordTimeMax(10 * 1000)
                .recordTimeMin((int) (3 * 2 * 1000))
                .maxFrameRate(20)
                .videoBitrate(600000)
                .captureThumbnailsTime(1)
                .build();
        // The class name passed here tells the recorder which activity to return to with the
        // result.
        MediaRecorderActivity.goSmallVideoRecorder(this, WashInfoActivity.class.getName(), config);
    }

    /**
     * Coordinates of the wash point, filled in initData and read as the navigation end point.
     */
    double lat = 0;
    double log = 0;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_nav:
                Intent intent = new Intent(this, NativationActivity.class);
                // The start point comes from the stored washlng and washlat strings, parsed as
                // doubles before being passed on.
                intent.putExtra("longitudestart", Double.parseDouble(FILEUtils.with(this).obtainString("washlng")));
                intent.putExtra("latitudestart", Double.parseDouble(FILEUtils.with(this).obtainString("washlat")));
                intent.putExtra("longitudeend", log);
                intent.putExtra("latitudeend", lat);
                startActivity(intent);
                break;
            case R.id.login:
                // Submitting needs both the entry and a finished recording; otherwise only a
                // prompt to record first is shown.
                if (washInfoBean != null && flag) {
                    showLoading();
                    // Disabling the button blocks a second upload while this one is in flight;
                    // each callback below enables it again.
                    mLayoutBinding.login.setEnabled(false);
                    File file = new File(videoUri);
                    RequestBody descriptionRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), washInfoBean.getId());
                    RequestBody requestBody = RequestBody.create(MediaType.parse("video/mp4"), file);
                    Map<String, RequestBody> map = new HashMap<>();
                    map.put("video\"; filename=\"" + file.getName(), requestBody);
                    UploadService uploadService = RetrofitUtil.createService(UploadService.class);
                    // The upload runs on the io scheduler and results are delivered on the main
                    // thread, since every callback touches views.
                    uploadService.uploadFileInfo(descriptionRequestBody, map)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DefaultObserver<ResponseBody>() {
                                @Override
                                public void onError(Throwable e) {
                                    // On failure the button is enabled, the loading view hidden
                                    // and a retry notice shown; onComplete does not follow an
                                    // error.
                                    mLayoutBinding.login.setEnabled(true);
                                    hideLoading();
                                    ToastUtil.toast("洗车资料提交失败，请重试");
                                }

                                @Override
                                public void onComplete() {
                                    mLayoutBinding.login.setEnabled(true);
                                    hideLoading();
                                }

                                @Override
                                public void onNext(ResponseBody s) {
                                    // Only code 1 shows the success notice and closes the screen.
                                    // Any other code leaves it open with no message, and a failure
                                    // reading the body is logged and reported to the user.
                                    mLayoutBinding.login.setEnabled(true);
                                    try {
                                        // The body can be read only once, so it is read straight
                                        // into the Gson parse.
                                        WashBean washBean = new Gson().fromJson(s.string(), WashBean.class);
                                        if (washBean.getCode() == 1) {
                                            ToastUtil.toast("洗车资料提交成功");
                                            finish();
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        ToastUtil.toast("洗车资料提交失败，请重试");
                                    }
                                }
                            });
                } else {
                    ToastUtil.toast("请拍摄小视频以后在提交");
                }
                break;
            case R.id.rl_camera:
                // Request code 200 ties the result back to this request and is handed to the
                // settings dialog.
                AndPermission.with(this)
                        .requestCode(200)
                        .permission(Permission.STORAGE,Permission.CAMERA)
                        .callback(new PermissionListener() {
                            @Override
                            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                                // Only the camera grant decides here; without it the settings
                                // dialog is offered.
                                if (AndPermission.hasPermission(WashInfoActivity.this,Permission.CAMERA)){
                                    playVideo();
                                }else {
                                    AndPermission.defaultSettingDialog(WashInfoActivity.this, requestCode).show();
                                }
                            }

                            @Override
                            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                                // A partial denial still records if the camera itself was granted;
                                // otherwise a toast and the settings dialog appear.
                                if (AndPermission.hasPermission(WashInfoActivity.this,Permission.CAMERA)){
                                    playVideo();
                                }else {
                                    Toast.makeText(WashInfoActivity.this, "请授予应用相机使用权限", Toast.LENGTH_SHORT).show();
                                    AndPermission.defaultSettingDialog(WashInfoActivity.this, requestCode).show();
                                }
                                // 这里使用一个Dialog展示没有这些权限应用程序无法继续运行，询问用户是否去设置中授权。
                            }
                        }).start();
                break;
        }
    }
}
