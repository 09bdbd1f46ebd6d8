/*
 * Profile screen that fills its fields from values stored in UserModel and lets the user edit
 * nickname, email and birth date. The 完成 menu saves them with a JSON PUT to the user's record. The
 * avatar path runs pick → runtime permission check → action sheet → TakePhoto capture or gallery →
 * takeSuccess → request, which compresses and uploads the image and sets result 111 on success.
 * TakePhoto needs its lifecycle calls forwarded in onCreate, onSaveInstanceState and
 * onActivityResult. Its own permission checks go through invoke() and onRequestPermissionsResult,
 * which share invokeParam.
 */
package com.brirotra.hysharecar.root.root.person.info;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import android.widget.ViewAnimator;

import com.flyco.dialog.entity.DialogMenuItem;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.brirotra.hysharecar.base.BaseOldActivity;
import com.brirotra.hysharecar.root.first.login.IdentifyActivity;
import com.brirotra.hysharecar.root.root.person.ZhiMaIdentifyActivity;
import com.brirotra.hysharecar.utils.FileUtil;
import com.brirotra.hysharecar.utils.StringUtil;
import com.brirotra.library.model.impl.BaseModel;
import com.brirotra.library.module.album.CameraModule;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.BITMAPUtils;
import com.brirotra.library.util.ToastUtil;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityPersonInfoBinding;
import com.brirotra.ofo.model.BaseTypeModel;
import com.brirotra.ofo.model.login.UserModel;
import com.brirotra.ofo.model.startnew.PersonInfoModel;
import com.brirotra.ofo.view.CustomDatePicker;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PersonInfoActivity extends BaseOldActivity<ActivityPersonInfoBinding> implements TakePhoto.TakeResultListener, InvokeListener, View.OnClickListener {

    /**
     * Set to a fresh timestamp-named file before a pick, then replaced in takeSuccess by the Uri
     * of the image TakePhoto returned; that later Uri is the one uploaded.
     */
    private Uri imageUri;
    /**
     * Held only when invoke() reports WAIT, so onRequestPermissionsResult can pass it back to
     * PermissionManager and resume the paused TakePhoto call.
     */
    private InvokeParam invokeParam;

    /**
     * Original path of the most recent image TakePhoto delivered to takeSuccess.
     */
    private String mImagePath;
    /**
     * Created by getTakePhoto(), first from onCreate, which is why startPick can use the field
     * directly.
     */
    private TakePhoto takePhoto;
    /**
     * Sends any photo the CameraModule delivers down the same upload path as TakePhoto results. It
     * needs setActivity in initUI and onDestroy at teardown.
     */
    private CameraModule module = new CameraModule() {
        @Override
        public void showPhoto(Uri uri) {
            request(uri);
        }
    };
    private String jobId;
    /**
     * Both this and data are filled only after the occupation list request returns code 1; until
     * then both stay null.
     */
    private BaseTypeModel jobTypeModel;
    private ArrayList<DialogMenuItem> data;

    //弹窗
    private ActionSheetDialog mDialog;

    /**
     * Starts for result with request code 200; a successful avatar upload sets result 111 for the
     * caller to check.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, PersonInfoActivity.class);
        activity.startActivityForResult(intent, 200);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void initUI() {
        module.setActivity(this);
        // The stored occupation is sent back unchanged as occupation_type when modify() saves.
        jobId = UserModel.getJobType();
        mToolbarBinding.title.setText("个人信息");
        mToolbarBinding.menu.setText("完成");
        mToolbarBinding.menu.setOnClickListener(this);
        mToolbarBinding.divider.setVisibility(View.VISIBLE);


        mLayoutBinding.setModel(new PersonInfoModel());
        mLayoutBinding.toolbar.setOnClickListener(this);
        mLayoutBinding.birthRoot.setOnClickListener(this);
        mLayoutBinding.sexRoot.setOnClickListener(this);
        mLayoutBinding.nicknameRoot.setOnClickListener(this);
        mLayoutBinding.emailRoot.setOnClickListener(this);
        mLayoutBinding.mobileRoot.setOnClickListener(this);
        mLayoutBinding.realRoot.setOnClickListener(this);
        mLayoutBinding.editName.setText(UserModel.getName());
        mLayoutBinding.tvBornDate.setText(UserModel.getBornDate());
        // Only the stored value "1" shows 男 (male); any other value, including null, shows 女
        // (female).
        mLayoutBinding.tvSex.setText("1".equals(UserModel.getGender()) ? "男" : "女");
        mLayoutBinding.tvAudit.setText(UserModel.getIdentify());
        mLayoutBinding.mobileNum.setText(UserModel.getPhone());
        mLayoutBinding.editEmail.setText(UserModel.getMailbox());


        //生日日期选择
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // Uses the same yyyy-MM-dd HH:mm pattern the picker requires, so the selectable range runs
        // from 2010-01-01 00:00 up to the current minute.
        String now = sdf.format(new Date());
        mCustomDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间

                // The picked text goes straight into tvBornDate, and modify() reads the date back
                // from that view.
                mLayoutBinding.tvBornDate.setText(time);
            }
        }, "2010-01-01 00:00", now); // 初始化日期格式请用：yyyy-MM-dd HH:mm，否则不能正常运行
        mCustomDatePicker.showSpecificTime(false); // 不显示时和分
        mCustomDatePicker.setIsLoop(true); // 允许循环滚动
    }

    /**
     * 获取图片
     *
     * @param v
     */
    public void pick(View v) {
        // Asks for storage and camera together. Both callbacks check only camera, so the picker
        // opens whenever camera is granted, even if storage was denied. Otherwise the settings
        // dialog opens with the same request code.
        AndPermission.with(this)
                .requestCode(200)
                .permission(Permission.STORAGE, Permission.CAMERA)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        if (AndPermission.hasPermission(PersonInfoActivity.this, Permission.CAMERA)) {
                            PersonInfoActivity.this.startPick();
                        } else {
                            // 未获得相机权限，提示用户到设置中授权。
                            AndPermission.defaultSettingDialog(PersonInfoActivity.this, requestCode)
                                    .show();
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        if (AndPermission.hasPermission(PersonInfoActivity.this, Permission.CAMERA)) {
                            PersonInfoActivity.this.startPick();
                        } else {
                            Toast.makeText(PersonInfoActivity.this, "请授予应用相机使用权限", Toast.LENGTH_SHORT).show();
                            // 用户拒绝了权限申请，那么提示用户到设置中授权。
                            AndPermission.defaultSettingDialog(PersonInfoActivity.this, requestCode)
                                    .show();
                        }
                    }
                })
                .start();
    }

    private void startPick() {
        // Position 0 is 拍照 (take photo) and any other position is 相册 (album). Both prepare a new
        // timestamp file Uri, but only capture hands it to TakePhoto. A gallery pick arrives with
        // its own path in takeSuccess.
        ActionSheetDialog dialog = new ActionSheetDialog(this, new String[]{"拍照", "相册"}, new ViewAnimator(this));
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            if (position == 0) {
                imageUri = Uri.fromFile(FileUtil.createFile(this, System.currentTimeMillis() + ".jpg"));
                new CropOptions.Builder().setWithOwnCrop(false).create();
                takePhoto.onPickFromCapture(imageUri);
                dialog.dismiss();
            } else {
                imageUri = Uri.fromFile(FileUtil.createFile(this, System.currentTimeMillis() + ".jpg"));
                new CropOptions.Builder().setWithOwnCrop(false).create();
                takePhoto.onPickFromGallery();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every activity result to TakePhoto, which turns capture and gallery results
        // into takeSuccess, takeFail or takeCancel calls.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // TakePhoto is created and given the saved state before super.onCreate, so the instance
        // exists before the rest of creation and any later picker action.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        getJobsData();

    }

    /**
     * Requests the occupation_type base data and turns each entry's description into a
     * DialogMenuItem; a code other than 1 leaves jobTypeModel and data unchanged.
     */
    private void getJobsData() {
        ClientHelper.with(this)
                .url("https://api.carapp.example/v1/BaseDatas")
                .isPost(false)
                .isLoading(true)
                .isPrompt(1)
                .setParameter("type_key", "occupation_type")
                .setParameter("exclude_ids", 0)
                .clazz(BaseTypeModel.class)
                .request(new OnSuccess<BaseTypeModel>() {
                    @Override
                    public void call(BaseTypeModel model) {
                        if (model.getCode() == 1) {
                            jobTypeModel = model;
                            data = new ArrayList<>();
                            for (BaseTypeModel.DataBean bean : jobTypeModel.getData()) {
                                data.add(new DialogMenuItem(bean.getDescription(), 0));
                            }
                        }
                    }
                });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto store its own state before the activity's, pairing with the restore done
        // in onCreate.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    private CustomDatePicker mCustomDatePicker = null;

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the label follows the latest stored flags. Only the
        // identified-but-not-ZhiMa branch attaches a click listener, which opens
        // ZhiMaIdentifyActivity and finishes this screen.
        if (!UserModel.isIdentified()) {
            mLayoutBinding.tvZhimaIdentifyState.setText("请先进行实名认证");
        } else if (UserModel.isZhiMaIdentify()) {
            mLayoutBinding.tvZhimaIdentifyState.setText("已认证");
        } else if (UserModel.isIdentified() && !UserModel.isZhiMaIdentify()) {
            mLayoutBinding.tvZhimaIdentifyState.setText("立即认证免保证金");
            mLayoutBinding.zhimaCertificationRoot.setOnClickListener((v) -> {
                ZhiMaIdentifyActivity.startActivity(PersonInfoActivity.this);
                finish();
            });
        } else {
            mLayoutBinding.tvZhimaIdentifyState.setText("认证24小时后可重新操作");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        module.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the raw grant result into a PermissionManager type and hands it, with the stored
        // invokeParam, back to TakePhoto so a call paused by invoke() can continue.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * Decodes the image at uri, compresses it through BITMAPUtils with 30, converts it to a string
     * and uploads it as avatar in a JSON POST. An IOException while opening or reading leaves
     * bitmap null, so nothing is sent. The bitmap is recycled right after conversion because only
     * the string is needed afterwards.
     */
    private void request(Uri uri) {
        Bitmap bitmap = null;

        try {
            InputStream input = getContentResolver().openInputStream(uri);
            BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
            onlyBoundsOptions.inDither = true;//optional
            onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
            Bitmap bit = BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
            if (input != null) {
                input.close();
            }

            bitmap = BITMAPUtils.compressBitmap(bit, 30);


        } catch (IOException e) {
            e.printStackTrace();
        }


        if (bitmap != null) {

            String image = BITMAPUtils.convertBitmapToString(bitmap);
            bitmap.recycle();
            ClientHelper.with(this)
                    .url("https://api.carapp.example/v1/Users/UpdateAvatar")
                    .isPost(true)
                    .setJsonrequest(true)
                    .isLoading(true)
                    .isPrompt(1)
                    .setParameter("avatar", image)
                    .clazz(BaseModel.class)
                    .request(new OnSuccess<BaseModel>() {
                        @Override
                        public void call(BaseModel data) {
                            // Only code 1 switches the header and the saved avatar to the
                            // local Uri and sets result 111.
                            if (data.getCode() == 1) {
                                mLayoutBinding.header.setHeader(uri.toString());
                                UserModel.saveHeader(uri.toString());

                                setResult(111);
                            }
                        }
                    });
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // Capture and gallery picks both end here; the image's original path becomes a file Uri
        // that is shown and uploaded through request.
        Log.e(TAG, "takeSuccess：" + result.getImage().getOriginalPath());

        mImagePath = result.getImage().getOriginalPath();
        imageUri = Uri.fromFile(new File(result.getImage().getOriginalPath()));

        request(imageUri);

    }

    @Override
    public void takeFail(TResult result, String msg) {
        // A failed pick is only logged; the user sees no message, and a cancel does nothing.
        Log.i(TAG, "takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permissions the TakePhoto call needs; WAIT means a system prompt is pending,
        // so the parameters are kept for onRequestPermissionsResult.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * 获取TakePhoto实例
     *
     * @return
     */
    public TakePhoto getTakePhoto() {
        // Lazily binds a TakePhotoImpl through TakePhotoInvocationHandler, with this activity as
        // both result and invoke listener, so TakePhoto calls pass through invoke() for permission
        // checks.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void onClick(View v) {
        // The layout's toolbar view opens the picker, and menu is the "完成" button that saves. The
        // email and nickname rows enable their field and focus it; the birth row opens the date
        // picker.
        switch (v.getId()) {
            case R.id.email_root:
                mLayoutBinding.editEmail.setEnabled(true);
                mLayoutBinding.editEmail.requestFocus();
                break;
            case R.id.nickname_root:
                mLayoutBinding.editName.setEnabled(true);
                mLayoutBinding.editName.requestFocus();
                break;
            case R.id.toolbar:
                pick(v);
                break;
            case R.id.birth_root:
                mCustomDatePicker.show();
                break;
            case R.id.menu:
                modify();
                break;
            // Opens IdentifyActivity on top of this screen without finishing it.
            case R.id.real_root:
                IdentifyActivity.startActivity(v.getContext());
                break;
        }
    }

    private void modify() {
        // The email is validated first; an invalid one stops the save with a toast and sends no
        // request.
        if (!StringUtil.matcherEmail(mLayoutBinding.editEmail.getText().toString())) {
            ToastUtil.toast("请输入合法的邮箱!");
            return;
        }
        String birthDate = mLayoutBinding.tvBornDate.getText().toString();
        // The literal placeholder 请选择 ("please select") means no date was chosen, so an empty
        // string is sent.
        if (birthDate.equals("请选择")) {
            birthDate = "";
        }
        // The same date string is sent as both age and birth_date. Gender and occupation come from
        // stored values, not from the screen.
        ClientHelper.with(this)
                .url("https://api.carapp.example/v1/Users/" + UserModel.getMember_id())
                .isPut(true)
                .setJsonrequest(true)
                .isLoading(true)
                .isPrompt(1)
                .setParameter("nick_name", mLayoutBinding.editName.getText().toString())
                .setParameter("gender", UserModel.getGender())
                .setParameter("occupation_type", jobId)
                .setParameter("email", mLayoutBinding.editEmail.getText().toString())
                .setParameter("age", birthDate)
                .setParameter("birth_date", birthDate)
                .clazz(BaseModel.class)
                .request(new OnSuccess<BaseModel>() {
                    @Override
                    public void call(BaseModel data) {
                        // On code 1 only the name and email are written back to UserModel before
                        // the screen closes; other codes leave the screen open.
                        if (data.getCode() == 1) {
                            UserModel.saveName(mLayoutBinding.editName.getText().toString());
                            UserModel.saveMailbox(mLayoutBinding.editEmail.getText().toString());
                            PersonInfoActivity.this.finish();
                        }
                    }
                });
    }
}
