/*
 * Collects a name, an ID card number and four photos, keeps the commit control selected only while
 * all of them are present, then uploads everything. onClick records the tapped image view's id in
 * code, and pick requests storage and camera permission before startPick shows a one-item sheet
 * that asks the host activity to capture and crop. The resulting Uri returns through onDo(1, uri)
 * or the camera module's showPhoto, and both use code to choose the image slot. commit validates
 * the ID number, and bitmap then encodes the images on a worker thread and posts them with the
 * text fields. On success a dialog with a 10-step countdown appears, and the countdown's end tells
 * IdentifyActivity's presenter onDo(4).
 */
package com.brirotra.ofo.fragment.identify;

import android.Manifest;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;
import android.widget.ViewAnimator;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.jph.takephoto.model.CropOptions;
import com.brirotra.library.listener.OnEditViewChangeListener;
import com.brirotra.library.model.impl.BaseModel;
import com.brirotra.library.module.album.CameraModule;
import com.brirotra.library.module.timer.TimerModule;
import com.brirotra.library.presenter.BaseFragment;
import com.brirotra.library.presenter.PresenterManager;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.BITMAPUtils;
import com.brirotra.library.util.IDCUtils;
import com.brirotra.library.util.UIUtils;
import com.brirotra.ofo.R;
import com.brirotra.hysharecar.root.first.login.IdentifyActivity;
import com.brirotra.ofo.databinding.FragmentIndentifyBinding;
import com.brirotra.ofo.databinding.LayoutDialogOnIdentifyBinding;
import com.brirotra.ofo.model.login.UserModel;
import com.brirotra.hysharecar.utils.FileUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class IdentifyFragment3 extends BaseFragment<FragmentIndentifyBinding> implements TimerModule.Listener, View.OnClickListener {
    /**
     * The fragment is the timer's listener, so its ticks reach onTime and its end reaches
     * onFinish.
     */
    private TimerModule module = new TimerModule(this);
    /**
     * dialog and layout are only created after a successful upload; onTime reads layout, which
     * works because the timer is started only after layout is inflated.
     */
    private AlertDialog dialog;
    private LayoutDialogOnIdentifyBinding layout;
    /**
     * Slot order is 0 card_left, 1 card_right, 2 driver_left, 3 driver_right; a null slot means
     * that photo is still missing.
     */
    private Uri[] images_url = new Uri[4];
    private CameraModule mCameraModule = new CameraModule() {

        @Override
        @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
        public void showPhoto(Uri uri) {
            super.showPhoto(uri);
            // code holds the id of the last tapped image view; any other id leaves every slot
            // unchanged.
            switch (code){
                case R.id.card_left:
                    mLayoutBinding.cardLeft.setUrlFitXY(uri.toString());
                    images_url[0] = uri;
                    break;
                case R.id.card_right:
                    mLayoutBinding.cardRight.setUrlFitXY(uri.toString());
                    images_url[1] = uri;
                    break;
                case R.id.driver_left:
                    mLayoutBinding.driverLeft.setUrlFitXY(uri.toString());
                    images_url[2] = uri;
                    break;
                case R.id.driver_right:
                    mLayoutBinding.driverRight.setUrlFitXY(uri.toString());
                    images_url[3] = uri;
                    break;

            }
            // Re-evaluated because filling the last empty slot may be what makes the form
            // complete.
            checkCommitStatus();
        }
    };

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_indentify;
    }

    @Override
    protected void initUI() {
        // The camera module needs the host activity before it can deliver photos.
        mCameraModule.setActivity(getActivity());
        mLayoutBinding.commit.setOnClickListener(view -> commit());
        mLayoutBinding.cardLeft.setOnClickListener(this);
        mLayoutBinding.cardRight.setOnClickListener(this);
        mLayoutBinding.driverLeft.setOnClickListener(this);
        mLayoutBinding.driverRight.setOnClickListener(this);
        // Typing in either field re-runs the completeness check, so the commit state follows each
        // edit.
        mLayoutBinding.name.addTextChangedListener(mNameListener);
        mLayoutBinding.card.addTextChangedListener(mCardListener);
        // Run once at start so commit begins unselected, because all four slots start null.
        checkCommitStatus();
    }

    @Override
    public void onTime(int mark) {
        // The countdown was started with 10, so a mark of 3 shows 7 seconds remaining.
        layout.timer.setText((10 - mark) + "S后自动关闭页面");
    }

    @Override
    public void onFinish() {
        PresenterManager.key(IdentifyActivity.class).onDo(4);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the fragment's destruction on to the timer module, which exists from
        // construction.
        if (module != null)
            module.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The success dialog is dismissed when the fragment pauses so it does not outlive the
        // visible screen.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }


    @Override
    public void onDo(int c, Object... objects) {
        // Only message code 1 is handled; it carries the picked Uri in objects[0] and fills the
        // slot chosen by code, the same way showPhoto does.
        if (c == 1) {
            Uri uri = ((Uri) objects[0]);
            switch (code){
                case R.id.card_left:
                    mLayoutBinding.cardLeft.setUrlFitXY(uri.toString());
                    images_url[0] = uri;
                    break;
                case R.id.card_right:
                    mLayoutBinding.cardRight.setUrlFitXY(uri.toString());
                    images_url[1] = uri;
                    break;
                case R.id.driver_left:
                    mLayoutBinding.driverLeft.setUrlFitXY(uri.toString());
                    images_url[2] = uri;
                    break;
                case R.id.driver_right:
                    mLayoutBinding.driverRight.setUrlFitXY(uri.toString());
                    images_url[3] = uri;
                    break;
            }
            checkCommitStatus();
        }
    }

    private OnEditViewChangeListener mNameListener = new OnEditViewChangeListener() {
        @Override
        public void afterTextChanged(Editable s) {
            checkCommitStatus();
        }
    };

    private OnEditViewChangeListener mCardListener = new OnEditViewChangeListener() {
        @Override
        public void afterTextChanged(Editable s) {
            checkCommitStatus();
        }
    };



    /**
     * The selected state acts as the enabled flag that commit reads. Example: name and card
     * filled, slots 0 to 2 set, slot 3 null, so the loop returns with commit unselected.
     */
    private void checkCommitStatus(){
        if (TextUtils.isEmpty(mLayoutBinding.name.getText())){
            mLayoutBinding.commit.setSelected(false);
        }else if (TextUtils.isEmpty(mLayoutBinding.card.getText())){
            mLayoutBinding.commit.setSelected(false);
        }else{
            for (int i = 0 ; i < images_url.length ; i++){
                if (images_url[i] == null){
                    mLayoutBinding.commit.setSelected(false);
                    return;
                }
            }
            mLayoutBinding.commit.setSelected(true);
        }
    }


    public void commit(){
        // Taps are ignored until checkCommitStatus has selected the control; the ID number format
        // is checked before any loading is shown.
        if (mLayoutBinding.commit.isSelected()){
            if (!IDCUtils.isIdcard(mLayoutBinding.card.getText().toString())){
                UIUtils.toast(getActivity(),"请输入正确的身份证号码");
            }else{
                showLoading();
                bitmap();
            }
        }
    }

    /**
     * Written by onClick and read when a photo arrives, so each photo lands in the slot of the
     * view tapped last.
     */
    private int code;


    /**
     * Runs on a new thread so decoding and compressing four images stays off the UI thread.
     */
    private void bitmap(){
        new Thread(){
            @Override
            public void run() {
                String[] bitmaps = new String[4];
                for (int i = 0 ; i < images_url.length ; i++){
                    Bitmap bitmap = null;
                    // try-with-resources closes each stream; if opening or reading fails,
                    // bitmaps[i] stays null.
                    try (InputStream in = getActivity().getContentResolver().openInputStream(images_url[i])) {
                        bitmap = BITMAPUtils.compressBitmap(BitmapFactory.decodeStream(in) , 30);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (bitmap != null) {
                        bitmaps[i] = BITMAPUtils.convertBitmapToString(bitmap);
                        // Recycled once converted to a string, since only the string is sent.
                        bitmap.recycle();
                    }
                }
                // isLoading(false) because showLoading was already called in commit; the name and
                // card are read from the fields at send time.
                ClientHelper.with(IdentifyFragment3.this).url("https://api.example/admin.php/Interface/perfectPersonaInfo").isPost(true).isLoading(false).isPrompt(2)
                        .setParameter("member_id" , UserModel.getMember_id()).setParameter("member_truename" , mLayoutBinding.name.getText()).setParameter("member_card" , mLayoutBinding.card.getText())
                        .setParameter("token" , UserModel.getToken()).setParameter("idcard_img1" , bitmaps[0]).setParameter("idcard_img2" , bitmaps[1])
                        .setParameter("drivers_img1" , bitmaps[2]).setParameter("drivers_img2" , bitmaps[3])
                        .clazz(BaseModel.class).request(new OnSuccess<BaseModel>() {
                    @Override
                    public void call(BaseModel model) {
                        hideLoading();
                        // Only a successful response shows the countdown dialog and stores
                        // identify status 2.
                        if (model.isOk()){
                            layout = DataBindingUtil.inflate(LayoutInflater.from(getContext()) , R.layout.layout_dialog_on_identify , null , false);
                            dialog = UIUtils.showDialog(getContext() , layout.getRoot() , false);
                            // Starting the timer after layout is assigned keeps onTime from
                            // reading a null layout.
                            module.start(10 , 1000);
                            UserModel.holdIdentifyStatus(getContext() , 2);
                        }
                    }
                });
            }
        }.start();
    }

    @NeedsPermission(Manifest.permission_group.STORAGE)
    @Override
    public void onClick(View view) {
        // All four image views share pick; the view passed in is not used to choose a slot.
        switch (view.getId()){
            case R.id.card_left:
                pick(view);
                break;
            case R.id.card_right:
                pick(view);
                break;
            case R.id.driver_left:
                pick(view);
                break;
            case R.id.driver_right:
                pick(view);
                break;
        }
        // pick only starts the permission request and sheet, so code holds this id before any
        // photo can come back.
        code = view.getId();
    }

    public void pick(View v){
        // Both callbacks check only the camera permission, so the sheet opens whenever the camera
        // is granted, whether or not storage was.
        AndPermission.with(this).requestCode(200).permission(Permission.STORAGE , Permission.CAMERA).callback(new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                if(AndPermission.hasPermission(getActivity() , Permission.CAMERA)) {
                    startPick();
                }else {
                    //提示用户是否去开启权限
                    AndPermission.defaultSettingDialog(getActivity() , requestCode).show();
                }
            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                if (AndPermission.hasPermission(getActivity() , Permission.CAMERA)) {
                    startPick();
                }else {
                    // With the camera denied, the user is told to grant it and sent to the
                    // settings dialog.
                    Toast.makeText(getActivity() , "请授予应用相机使用权限" , Toast.LENGTH_SHORT).show();
                    //提示用户 给权限
                    AndPermission.defaultSettingDialog(IdentifyFragment3.this, requestCode).show();
                }
            }
        }).start();
    }

    private void startPick() {
        // The sheet has one option, so index 0 is the only choice that starts a capture.
        ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), new String[]{"拍照"}, new ViewAnimator(getActivity()));
        dialog.setOnOperItemClickL((adapterView, view, index, l) -> {
            if (index == 0) {
                // The current time in milliseconds names the file, so each capture gets a new
                // file.
                Uri imageUri = Uri.fromFile(FileUtil.createFile(getActivity(),System.currentTimeMillis() + ".jpg"));
                CropOptions cropOptions = new CropOptions.Builder().setWithOwnCrop(false).create();
                ((IdentifyActivity)getActivity()).takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
