/*
 * Runs the main screen, a pager with a car page and an order page, and picks the page from member
 * info fetched on every resume. onCreate checks GPS, registers the device for XG push and uploads
 * the push token. initUI hides the toolbar, wires the pager and requests vouchers once.
 * requestAction fills the voucher dialog's adapter and dialog fields, and clickDiscount later
 * reads them to claim vouchers. A stored version key and a private file keep the voucher dialog
 * and the image pop-up from repeating.
 */
package com.brirotra.ofo.activity.main;

import android.app.Notification;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.databinding.DataBindingUtil;

import com.brirotra.library.adapter.recyclerview.BindMultiAdapter;
import com.brirotra.library.adapter.viewpager.FragmentPagerBindAdapter;
import com.brirotra.library.model.impl.BaseModel;
import com.brirotra.library.presenter.BaseActivity;
import com.brirotra.library.presenter.BaseFragment;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.DEVUtils;
import com.brirotra.library.util.FILEUtils;
import com.brirotra.library.util.UIUtils;
import com.brirotra.ofo.R;
import com.brirotra.ofo.activity.person.AboutActivity;
import com.brirotra.ofo.activity.person.info.PersonInfoActivity;
import com.brirotra.ofo.activity.person.settting.SettingActivity;
import com.brirotra.ofo.databinding.ActivityMainBinding;
import com.brirotra.ofo.databinding.LayoutActionsBinding;
import com.brirotra.ofo.fragment.main.MainCarFragment;
import com.brirotra.ofo.fragment.main.OrderFragment;
import com.brirotra.ofo.model.login.UserModel;
import com.brirotra.ofo.model.main.MainActionModel;
import com.brirotra.ofo.model.person.PersonModel;
import com.brirotra.ofo.view.dialog.InfoDialog;
import com.tencent.android.tpush.XGCustomPushNotificationBuilder;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Scanner;

public class MainActivity extends BaseActivity<ActivityMainBinding> implements View.OnClickListener {

    /**
     * Index order matters: requestPersonInfo selects pager item 0 for the car fragment and item 1
     * for the order fragment, and addresses each fragment by these indexes.
     */
    private BaseFragment[] mFragments = new BaseFragment[]{new MainCarFragment(), new OrderFragment()};


    /**
     * Static launcher that starts this activity from any context.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_main;
    }


    @Override
    protected void initUI() {
        // The screen hides the base toolbar, and the same pager adapter serves both fragments in
        // mFragments order.
        mToolbarBinding.toolbar.setVisibility(View.GONE);
        mLayoutBinding.fragmentContainer.setAdapter(new FragmentPagerBindAdapter(getSupportFragmentManager(), mFragments));
        // The voucher and image pop-ups are requested once here, while member info is refreshed on
        // every resume.
        requestAction();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on each resume means that, after returning from another screen, the page
        // selection and the counts sent to both fragments reflect the server state.
        requestPersonInfo();
    }

    /**
     * Set only by a successful requestPersonInfo response; until then it stays null and back
     * presses go straight to DEVUtils.quickQuiet.
     */
    private BaseFragment currentFragment;

    @Override
    public void onBackPressed() {
        // A back press first closes the car fragment's bottom layout if it is showing, so a second
        // press is needed to reach quickQuiet.
        if (currentFragment != null && currentFragment instanceof MainCarFragment && ((MainCarFragment) currentFragment).isShowBottomLayout()) {
            ((MainCarFragment) currentFragment).hideBottomLayout();
        } else {
            DEVUtils.quickQuiet(this);
        }
    }

    @Override
    public void onDo(int id, Object... data) {
        // Ids without a case are ignored.
        switch (id) {
            case 6:
                PersonInfoActivity.startActivity(this);
                break;
            case 3:
                finish();
                break;
            case 9:
                requestPersonInfo();
                break;
            case 16:
                // Runs only with exactly two items whose first is a String; the second item is
                // cast to a voucher bean with no check.
                if (data != null && data.length == 2 && data[0] instanceof String) {
                    clickDiscount((String) data[0], (MainActionModel.DataBean.VoucherListBean) data[1]);
                }
                break;
        }
    }

    private void requestPersonInfo() {

        // Sends member_id and token, and shows a loading indicator.
        ClientHelper.with(this)
                .url("https://carshare.example/admin.php/Interface/memberInfo")
                .isPost(true)
                .isLoading(true)
                .isPrompt(3)
                .setParameter("member_id", UserModel.getMember_id())
                .clazz(PersonModel.class)
                .setParameter("token", UserModel.getToken())
                .request(new OnSuccess<PersonModel>() {
                    @Override
                    public void call(@NonNull PersonModel model) {
                        if (model.isOk()) {
                            // The member data is saved first so that anything reading it after
                            // this point sees the fresh values.
                            model.data.save();
                            adapter.notifyDataSetChanged();
                            // An empty or "0" is_used selects the car page; any other value (for
                            // example "1") selects the order page and first passes orders_id and
                            // is_used to the order fragment with id 0.
                            if (TextUtils.isEmpty(model.data.getIs_used()) || "0".equals(model.data.getIs_used())) {
                                currentFragment = mFragments[0];
                                // Passing false switches the page without the scroll animation.
                                mLayoutBinding.fragmentContainer.setCurrentItem(0, false);
                            } else {
                                currentFragment = mFragments[1];
                                currentFragment.onDo(0, model.data.orders_id, model.data.getIs_used());
                                mLayoutBinding.fragmentContainer.setCurrentItem(1, false);
                            }
                            // Both fragments get the same count under id 12, whichever page is
                            // showing.
                            mFragments[0].onDo(12, model.data.count);
                            mFragments[1].onDo(12, model.data.count);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch is on resultCode, not requestCode, so any finished child that returns 111
        // triggers the refresh.
        switch (resultCode) {
            case 111:
                adapter.notifyDataSetChanged();
                break;
        }
    }

    BindMultiAdapter adapter = new BindMultiAdapter();

    @Override
    public void onClick(View v) {
        // The setting and about views lead to their screens; other ids do nothing.
        switch (v.getId()) {
            case R.id.setting:
                SettingActivity.startActivity(v.getContext());
                break;
            case R.id.about:
                AboutActivity.startActivity(v.getContext());
                break;
        }
    }


    /**
     * Created by requestAction when the voucher dialog appears; clickDiscount relies on both
     * fields already being set.
     */
    BindMultiAdapter mDiscountAdapter;
    AlertDialog mDiscountDialog;

    private void requestAction() {
        ClientHelper.with(this)
                .url("https://carshare.example/admin.php/Interface/voucher_push")
                .isPost(true)
                .isLoading(false)
                .isPrompt(2)
                .clazz(MainActionModel.class)
                .setParameter("member_id", UserModel.getMember_id())
                .request(new OnSuccess<MainActionModel>() {
                    @Override
                    public void call(@NonNull MainActionModel model) {
                        if (model.isOk() && model.getData() != null) {
                            if (model.getData().getVoucher_list() != null && model.getData().getVoucher_list().size() != 0) {
                                String version = FILEUtils.with(getContext()).obtainString("actions_version");
                                if (!version.equals(model.getData().getVoucher_version())) {
                                    LayoutActionsBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_actions, mLayoutBinding.container, false);
                                    binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
                                    mDiscountAdapter = new BindMultiAdapter();
                                    mDiscountAdapter.setNewData(model.getData().getVoucher_list());
                                    binding.recycler.setAdapter(mDiscountAdapter);
                                    // Passing false to showDialog is the library's own option; the
                                    // dialog is kept so that clickDiscount can dismiss it.
                                    mDiscountDialog = UIUtils.showDialog(getContext(), binding.getRoot(), false);

                                    // The button always claims the first voucher still in the
                                    // list, using its voucher_t_id, and a successful claim removes
                                    // it, so later presses move on to the next one.
                                    binding.button.setOnClickListener(v -> clickDiscount(((MainActionModel.DataBean.VoucherListBean) mDiscountAdapter.getData().get(0)).getVoucher_t_id(),
                                            (MainActionModel.DataBean.VoucherListBean) mDiscountAdapter.getData().get(0)));
                                }
                            }
                            Log.d("info_img", " img_url=https://carshare.example/admin.php/Interface/voucher_push id=" + UserModel.getMember_id());
                            // The image pop-up shows only when the push time differs from the one
                            // in FILE_NAME, and the new time is saved straight after showing it.
                            // If the file is missing, read returns an empty buffer, so any
                            // non-empty time counts as new.
                            if (model.getData().getPush_img() != null) {
                                String time = read().toString();
                                if (!time.equals(model.getData().getPush_img().getTime())) {
                                    openInfoDialog(model.getData().getPush_img().getImg());
                                    save(model.getData().getPush_img().getTime());
                                }
                            }

                            // The version is stored after every successful response, even when the
                            // list was empty or the dialog was skipped.
                            FILEUtils.with(getContext()).beginTransaction().holdData("actions_version", model.getData().getVoucher_version()).commit();
                        }
                    }
                });
    }

    final void openInfoDialog(String url) {
        InfoDialog infoDialog = new InfoDialog(this, url);
        // A transparent window background leaves only the dialog's own content visible.
        infoDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        infoDialog.show();
    }

    /**
     * Precondition: mDiscountAdapter and mDiscountDialog must exist before a successful response
     * arrives. When only one voucher remains, the whole dialog closes instead of emptying the
     * list.
     */
    final void clickDiscount(String discount_id, MainActionModel.DataBean.VoucherListBean bean) {
        ClientHelper.with(this)
                .url("https://carshare.example/admin.php/Interface/voucher_receive")
                .isPost(true)
                .isLoading(true)
                .isPrompt(3)
                .setParameter("member_id", UserModel.getMember_id())
                .setParameter("voucher_t_id", discount_id)
                .clazz(MainActionModel.class)
                .request(new OnSuccess<MainActionModel>() {
                    @Override
                    public void call(@NonNull MainActionModel model) {
                        if (model.isOk()) {
                            UIUtils.toast(getContext(), model.getMessage());
                            if (mDiscountAdapter.getData().size() == 1) {
                                mDiscountDialog.dismiss();
                            } else {
                                // The bean is found by indexOf, so this relies on the voucher
                                // list's own equality.
                                mDiscountAdapter.remove(mDiscountAdapter.getData().indexOf(bean));
                            }
                        }
                    }
                });
    }


    /**
     * Private app file that holds the time of the last image pop-up shown.
     */
    private static final String FILE_NAME = "xth.txt";

    /**
     * 读
     */
    final StringBuffer read() {
        // Scanner reads whitespace-separated tokens and joins them with nothing between, so a
        // stored "a b" comes back as "ab". Any failure, such as the file not existing yet, is
        // printed and yields whatever was read so far.
        StringBuffer sb = new StringBuffer();
        FileInputStream in;
        try {
            in = super.openFileInput(FILE_NAME);
            Scanner s = new Scanner(in);
            while (s.hasNext()) {
                //当存在一下行时，存进去
                sb.append(s.next());
            }
            s.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb;
    }

    /**
     * 写
     */
    final void save(String data) {
        FileOutputStream out = null;
        PrintStream ps = null;
        try {
            // MODE_PRIVATE replaces earlier content, so the file holds only the latest line.
            out = super.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
            ps = new PrintStream(out);
            //输出要写的内容
            ps.println(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                    ps.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The GPS prompt comes before push registration and before the notification setup.
        initGPS();
        XGPushConfig.enableDebug(this, true);
        XGPushManager.registerPush(this, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.d("TPush", "注册成功，设备token为：" + data);
                // On successful registration, the device token is posted with member_id, without a
                // loading indicator; the result is only logged.
                ClientHelper.with(MainActivity.this)
                        .url("https://carshare.example/admin.php/Interface/add_token")
                        .isPost(true)
                        .isLoading(false)
                        .isPrompt(2)
                        .setParameter("member_id", UserModel.getMember_id())
                        .setParameter("xgtoken", data.toString())
                        .clazz(BaseModel.class)
                        .request(new OnSuccess<BaseModel>() {
                            @Override
                            public void call(@NonNull BaseModel model) {
                                if (model.isOk()) {
                                    Log.d("TPUSH_TOKEN", "上传成功");
                                } else {
                                    Log.d("TPUSH_TOKEN", "上传失败");
                                }
                            }
                        });
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.d("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
            }
        });

        XGCustomPushNotificationBuilder build = new XGCustomPushNotificationBuilder();
        // Every push notification then uses the default alarm ringtone as its sound, plus default
        // vibration.
        build.setSound(RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM))
                .setDefaults(Notification.DEFAULT_VIBRATE);
        XGPushManager.setDefaultNotificationBuilder(this, build);


    }

    private void initGPS() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // The prompt appears only when the GPS provider is off; otherwise nothing is shown.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // GPS模块开启状态为关闭
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("打开“定位服务”来允许“示例租车”确定您的位置");
            dialog.setMessage("示例租车需要您的同意，才能在使用期间访问位置");
            dialog.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // 转到手机设置界面，用户设置GPS
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Opens the system location settings with request code 0. Its result reaches
                    // onActivityResult, which acts only on result code 111.
                    startActivityForResult(intent, 0);
                }
            });
            dialog.setNeutralButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            dialog.show();
        }
    }
}
