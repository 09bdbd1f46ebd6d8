/*
 * Collects a user's identity-card photos, two driver-licence photos, a name and an id number, and
 * uploads them. A click on one of the four image views records its id in code and goes through
 * pick and startPick, which open the camera, a card-scan screen or the album. Results arrive in
 * onDo, which uses code to store them in frontImage, backImage or images_url. Card photos are sent
 * for recognition at once, and a good reply fills the name and number fields. commit validates
 * everything, and bitmap encodes it and uploads it on a worker thread. On success a dialog counts
 * down 10 seconds through module, after which onFinish hands step 4 to the IdentifyActivity
 * presenter.
 */
package com.brirotra.ofo.fragment.identify;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;
import android.widget.ViewAnimator;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.foamtrace.photopicker.SelectModel;
import com.jph.takephoto.model.CropOptions;
import com.megvii.idcardquality.IDCardQualityLicenseManager;
import com.megvii.licensemanager.Manager;
import com.brirotra.library.listener.OnEditViewChangeListener;
import com.brirotra.library.model.impl.BaseModel;
import com.brirotra.library.module.album.AlbumModule;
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
import com.brirotra.hysharecar.library.face.IDCardScanActivity;
import com.brirotra.ofo.model.IdInfoModel;
import com.brirotra.ofo.model.login.UserModel;
import com.brirotra.hysharecar.utils.FileUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class IdentifyFragment4 extends BaseFragment<FragmentIndentifyBinding> implements TimerModule.Listener, View.OnClickListener {
    /**
     * The fragment is both the owner and the listener of this timer; it starts only after a
     * successful upload and is released in onDestroy.
     */
    private TimerModule module = new TimerModule(this);

    private AlertDialog dialog;
    /**
     * Inflated only in the upload success callback, before module.start, so onTime can always
     * reach layout.timer.
     */
    private LayoutDialogOnIdentifyBinding layout;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_indentify;
    }

    @Override
    protected void initUI() {
        // The button always takes clicks; commit itself ignores them until checkCommitStatus has
        // marked the button selected.
        mLayoutBinding.commit.setOnClickListener(v -> commit());

        mLayoutBinding.cardLeft.setOnClickListener(this);
        mLayoutBinding.cardRight.setOnClickListener(this);

        mLayoutBinding.driverLeft.setOnClickListener(this);
        mLayoutBinding.driverRight.setOnClickListener(this);

        mLayoutBinding.name.addTextChangedListener(mNameListener);
        mLayoutBinding.card.addTextChangedListener(mCardListener);

        // At most one picture, no camera tile, single-selection mode; used for the album option in
        // startPick.
        mAlbumModule = new AlbumModule()
                .activity(getActivity())
                .picMax(1)
                .showCarema(false)
                .type(SelectModel.SINGLE);
        // Sets the button's selected state from the current text before any typing happens.
        checkCommitStatus();
        network();
    }

    private void network() {
        // The license work runs on its own thread so the UI thread is not blocked by the network
        // take.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Manager mManager =new  Manager(IdentifyFragment4.this.getContext());
                final IDCardQualityLicenseManager idcardMan =new  IDCardQualityLicenseManager(IdentifyFragment4.this.getContext());
                // The card-quality manager is registered before the license is taken; the context
                // string and the cache check are only logged, and nothing else here reads them.
                mManager.registerLicenseManager(idcardMan);
                final String uuid="13213214321424";
                mManager.takeLicenseFromNetwork(uuid);
                String contextStr =  mManager.getContext(uuid);
                Log.w("ceshi","contextStr===="+contextStr);
                Log.w("ceshi","idCardLicenseManager.checkCachedLicense()==="+idcardMan.checkCachedLicense());

            }
        }).start();
    }

    @Override
    public void onTime(int index) {
        // index rises with each tick, so with module.start(10, 1000) an index of 3 shows 7 seconds
        // left.
        layout.timer.setText((10 - index) + "S后自动关闭页面");
    }

    @Override
    public void onFinish() {
        // Fires when the countdown ends; the success dialog is not dismissed here.
        PresenterManager.key(IdentifyActivity.class).onDo(4);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (module != null) {
            module.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the dialog is dismissed on pause; module is not stopped here, so the countdown and
        // onFinish can still run.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDo(int type, Object... objects) {
        //1 - 打开相册 2 - 打开相机 3-选择单张图片回调
        if (type == 1) {
            // Type 1 carries an album Uri in objects[0] and is handled only for the two licence
            // views; the card views ignore it.
            switch (code){
                case R.id.driver_left:
                    Uri uri1 = (Uri) objects[0];
                    mLayoutBinding.driverLeft.setUrlFitXY(uri1.toString());
                    // Slot 0 is the left licence image and slot 1 the right; commit returns early
                    // while either is null.
                    images_url[0] = uri1;
                    break;
                case R.id.driver_right:
                    Uri uri2 = (Uri) objects[0];
                    mLayoutBinding.driverRight.setUrlFitXY(uri2.toString());
                    images_url[1] = uri2;
                    break;
            }
            checkCommitStatus();

        } else if (type == 2) {

            Intent intent = (Intent) objects[0];
            // A missing extra defaults to 0 and is stored as the front image.
            int side = intent.getIntExtra("side", 0);
            if (side == 0) {
                frontImage = intent.getByteArrayExtra("idcardImg");
            } else if (side == 1) {
                backImage = intent.getByteArrayExtra("idcardImg");
            }
            // The last-clicked view, not side, chooses which stored array is posted.
            switch (code){
                case R.id.card_left:
                    postIdCardImage(0,frontImage);
                    break;
                case R.id.card_right:
                    postIdCardImage(1,backImage);
                    break;
            }



        }else if (type==3){

            switch (code){
                case R.id.card_left:
                    // The decoded bitmap is kept in frontBitmap because the Bitmap overload shows
                    // it on success, and the bytes are kept for the final upload.
                    frontBitmap = BitmapFactory.decodeFile((String) objects[0]);
                    frontImage = BITMAPUtils.convertBitmapToByte(frontBitmap);
                    postIdCardImage(0,frontBitmap);
                    break;
                case R.id.card_right:
                    backImage = BITMAPUtils.convertBitmapToByte(BitmapFactory.decodeFile((String) objects[0]));
                    postIdCardImage(1,backImage);
                    break;
                case R.id.driver_left:
                    // A plain file path is wrapped as a file Uri so bitmap can open every licence
                    // image the same way, through the ContentResolver.
                    Uri uri1 = Uri.fromFile(new File((String) objects[0]));
                    mLayoutBinding.driverLeft.setUrlFitXY(uri1.toString());
                    images_url[0] = uri1;
                    break;
                case R.id.driver_right:
                    Uri uri2 = Uri.fromFile(new File((String) objects[0]));
                    mLayoutBinding.driverRight.setUrlFitXY(uri2.toString());
                    images_url[1] = uri2;
                    break;
            }

        }

    }

    /**
     * 提交身份证照片
     * @param side 0 正面 1反面
     * @param img
     */
    private void postIdCardImage(final int side,final byte[] img){


        // img must be non-null here; its length is read before anything else.
        Log.d(TAG, "postIdCardImage: "+img.length);
        // The bytes are decoded and re-encoded to the string form the recognition request expects.
        Bitmap b = BitmapFactory.decodeByteArray(img, 0, img.length);
        Log.d(TAG, "postIdCardImage: "+b.getByteCount());
        String image = BITMAPUtils.convertBitmapToString(b);

        Log.d(TAG, "postIdCardImage: "+image.length());
        ClientHelper.with(this)
                .url("https://api.example/admin.php/Interface/ocridcard")
                .isPost(true)
                .isLoading(true)
                .isPrompt(2)
                .setParameter("member_id", UserModel.getMember_id())
                .setParameter("image", image)
                .setParameter("type",side==0?"front":"back")
                .clazz(IdInfoModel.class)
                .request(new OnSuccess<IdInfoModel>() {
                    @Override
                    public void call(IdInfoModel model) {
                        // On success the decoded image is shown, and for the front side the
                        // recognised name and number fill the fields; their text listeners then
                        // re-run checkCommitStatus.
                        if (model.isOk()){
                            if (side==0) {
                                mLayoutBinding.cardLeft.setImageBitmap(BitmapFactory.decodeByteArray(img, 0, img.length));
                                mLayoutBinding.name.setText(model.getData().getName());
                                mLayoutBinding.card.setText(model.getData().getId_card_number());
                            }else if (side==1){
                                mLayoutBinding.cardRight.setImageBitmap(BitmapFactory.decodeByteArray(img, 0, img.length));
                            }
                        }else {
                            if (side==0) {
                                UIUtils.toast(getContext(),"请上传清晰无误的身份证照片");
                                // Clearing the stored bytes makes commit return early until a
                                // readable photo of that side is supplied again.
                                frontImage=null;
                            }else if (side==1){
                                UIUtils.toast(getContext(),"请上传清晰无误的身份证照片");
                                backImage=null;
                            }
                        }
                    }
                });



    }

    /**
     * 提交身份证照片
     * @param side 0 正面 1反面
     * @param img
     */
    private void postIdCardImage(final int side,final Bitmap img){

        // The Bitmap variant is reached only from an album pick for the left card; it encodes img
        // directly, without a byte round trip.
        ClientHelper.with(this)
                .url("https://api.example/admin.php/Interface/ocridcard")
                .isPost(true)
                .isLoading(true)
                .isPrompt(2)
                .setParameter("member_id", UserModel.getMember_id())
                .setParameter("image", BITMAPUtils.convertBitmapToString(img))
                .setParameter("type",side==0?"front":"back")
                .clazz(IdInfoModel.class)
                .request(new OnSuccess<IdInfoModel>() {
                    @Override
                    public void call(IdInfoModel model) {
                        if (model.isOk()){
                            if (side==0) {
                                // frontBitmap is the bitmap decoded in onDo type 3 for the left
                                // card.
                                mLayoutBinding.cardLeft.setImageBitmap(frontBitmap);
                                mLayoutBinding.name.setText(model.getData().getName());
                                mLayoutBinding.card.setText(model.getData().getId_card_number());
                            }else if (side==1){
                                mLayoutBinding.cardRight.setImageBitmap(frontBitmap);
                            }
                        }else {
                            if (side==0) {
                                UIUtils.toast(getContext(),"请上传清晰无误的身份证照片");
                                frontImage=null;
                            }else if (side==1){
                                UIUtils.toast(getContext(),"请上传清晰无误的身份证照片");
                                backImage=null;
                            }
                        }
                    }
                });

    }

    // ##--------------------------------------------- 观察者
    private OnEditViewChangeListener mNameListener = new OnEditViewChangeListener() {
        // Every edit of the name field re-evaluates whether commit is allowed.
        @Override
        public void afterTextChanged(Editable s) {
            checkCommitStatus();
        }
    };

    // ##--------------------------------------------- 观察者
    private OnEditViewChangeListener mCardListener = new OnEditViewChangeListener() {
        // Every edit of the number field does the same as the name listener.
        @Override
        public void afterTextChanged(Editable s) {
            checkCommitStatus();
        }
    };


    /**
     * The button is selected only when both fields hold text: name "A" with an empty number leaves
     * it unselected. The number's format is checked only in commit.
     */
    private void checkCommitStatus() {
        if (TextUtils.isEmpty(mLayoutBinding.name.getText())) {
            mLayoutBinding.commit.setSelected(false);
        } else if (TextUtils.isEmpty(mLayoutBinding.card.getText())) {
            mLayoutBinding.commit.setSelected(false);
        } else {
            mLayoutBinding.commit.setSelected(true);
        }
    }

    /**
     * Built in initUI and used by startPick for the album option.
     */
    private AlbumModule mAlbumModule;

    /**
     * Id of the last clicked image view, set at the end of onClick; onDo reads it to route each
     * picked or scanned image.
     */
    private int code;

    // ##--------------------------------------------- 开始提交
    public void commit() {
        // An unselected button returns silently, with no message.
        if (mLayoutBinding.commit.isSelected()) {
            // Only the id-number format gets a toast; missing images make the method return
            // without feedback.
            if (IDCUtils.isIdcard(mLayoutBinding.card.getText().toString())) {
                for (int i = 0; i < images_url.length; i++) {
                    if (images_url[i] == null) {
                        return;
                    }
                }
                if (frontImage == null || backImage == null) {
                    //没有身份证照片
                    return;
                }
                // The loading shown here is closed by hideLoading in the upload callback, which is
                // why that request passes isLoading(false).
                showLoading();
                bitmap();
                // ##--------------------------------------------- 提交资料
            } else {
                UIUtils.toast(getActivity(), "请输入正确的身份证号码");
            }
        }
    }

    // ##--------------------------------------------- 返回的图片
    private Uri[] images_url = new Uri[2];
    // ##--------------------------------------------- 返回的图片
    private byte[] frontImage, backImage;

    /**
     * Set only by an album pick for the left card.
     */
    private Bitmap frontBitmap;

    // ##--------------------------------------------- 压缩
    private void bitmap() {
        // ##----------------------------------------- 开启线程
        Thread thread = new Thread() {
            @Override
            public void run() {
                // Slots 0 and 1 hold the card front and back, and slots 2 and 3 the licence images
                // from images_url[0] and images_url[1].
                String[] bitmaps = new String[4];
                bitmaps[0] = BITMAPUtils.convertBitmapToString(BitmapFactory.decodeByteArray(frontImage, 0, frontImage.length));
                bitmaps[1] = BITMAPUtils.convertBitmapToString(BitmapFactory.decodeByteArray(backImage, 0, backImage.length));
                // ##------------------------------------- 遍历
                for (int i = 0; i < images_url.length; i++) {
                    Bitmap bitmap = null;
                    // try-with-resources closes the stream. An IOException leaves bitmap null, so
                    // that slot stays null and the request is sent without it.
                    try (InputStream in = getActivity().getContentResolver().openInputStream(images_url[i])) {
                        bitmap = BITMAPUtils.compressBitmap(BitmapFactory.decodeStream(in), 30);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (bitmap != null) {
                        bitmaps[i + 2] = BITMAPUtils.convertBitmapToString(bitmap);
                        // Each bitmap is recycled right after it is encoded, which frees its
                        // pixels before the next image is decoded.
                        bitmap.recycle();
                    }
                }
                // ##------------------------------------- 上传
                ClientHelper.with(IdentifyFragment4.this)
                        .url("https://api.example/admin.php/Interface/perfectPersonaInfo")
                        .isPost(true)
                        .isLoading(false)
                        .isPrompt(2)
                        .setParameter("member_id", UserModel.getMember_id())
                        .setParameter("member_truename", mLayoutBinding.name.getText())
                        .setParameter("member_card", mLayoutBinding.card.getText())
                        .setParameter("token", UserModel.getToken())
                        .setParameter("idcard_img1", bitmaps[0])
                        .setParameter("idcard_img2", bitmaps[1])
                        .setParameter("drivers_img1", bitmaps[2])
                        .setParameter("drivers_img2", bitmaps[3])
                        .clazz(BaseModel.class)
                        .request(new OnSuccess<BaseModel>() {
                            @Override
                            public void call(BaseModel model) {
                                // Closes the loading shown in commit(), whatever the model
                                // reports.
                                hideLoading();
                                // The dialog and the countdown start only on success; a failure
                                // just closes the loading.
                                if (model.isOk()) {
                                    layout = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_dialog_on_identify, null, false);
                                    dialog = UIUtils.showDialog(getContext(), layout.getRoot(), false);
                                    // Ten ticks one second apart drive onTime, and onFinish
                                    // follows the last one.
                                    module.start(10, 1000);// 开始计时淘汰对话框
                                    // Records status value 2 for the user through UserModel.
                                    UserModel.holdIdentifyStatus(getContext(), 2);
                                }
                            }
                        });
            }
        };
        thread.start();
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    @NeedsPermission("android.permission-group.STORAGE")
    public void onClick(View v) {
        // The card views pass camera=false, which leads to the scan screen with side 0 or 1; the
        // licence views pass camera=true, which leads to capture with crop.
        switch (v.getId()) {
            case R.id.card_left:
                pick(v, false, 0);
                break;
            case R.id.card_right:
                pick(v, false, 1);
                break;
            case R.id.driver_left:
                pick(v, true, 0);
                break;
            case R.id.driver_right:
                pick(v, true, 0);
                break;
        }

        // code is set after pick returns, and onDo later reads it to tell which view the result
        // belongs to.
        code=v.getId();
    }

    /**
     * 选择照片
     *
     * @param v
     * @param camera
     */
    public void pick(View v, final boolean camera, final int frontOrback) {
        // Storage and camera are requested under code 200. Both callbacks test only the camera
        // permission, so startPick runs whenever the camera permission is held, whatever happens
        // to storage.
        AndPermission.with(this)
                .requestCode(200)
                .permission(Permission.STORAGE, Permission.CAMERA)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        if (AndPermission.hasPermission(getActivity(), Permission.CAMERA)) {
                            startPick(camera, frontOrback);
                        } else {
                            // The permission was reported as succeeding but the camera is still
                            // not held, so the settings dialog is shown instead of the picker.
                            AndPermission.defaultSettingDialog(getActivity(), requestCode).show();
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        if (AndPermission.hasPermission(getActivity(), Permission.CAMERA)) {
                            startPick(camera, frontOrback);
                        } else {
                            Toast.makeText(getActivity(), "请授予应用相机使用权限", Toast.LENGTH_SHORT).show();
                            // Shows a toast asking for the camera permission, then the library's
                            // settings dialog.
                            AndPermission.defaultSettingDialog(IdentifyFragment4.this, requestCode).show();

                        }
                    }
                })
                .start();


    }

    private void startPick(boolean camera, int frontOrback) {

        // ##------------------------------------- 开始打开照片
        String[] items = new String[]{"拍照", "相册"};
        // Position 0 is "take photo" and position 1 is "album".
        final ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), items, new ViewAnimator(getActivity()));
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            if (position == 0) {
                // camera=true captures through the hosting activity's takePhoto, so this fragment
                // must live in IdentifyActivity or the cast fails.
                if (camera) {
                    // 拍照
                    dialog.dismiss();
                    // The file name comes from the current time in milliseconds, so each capture
                    // gets a new file.
                    Uri imageUri = Uri.fromFile(FileUtil.createFile(getActivity(), System.currentTimeMillis() + ".jpg"));
                    CropOptions cropOptions = new CropOptions.Builder().setWithOwnCrop(false).create();
                    ((IdentifyActivity) getActivity()).takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);

                } else {
                    dialog.dismiss();
                    enterNextPage(frontOrback);
                }
            } else if (position == 1) {
                // The album opens for any view; the choice comes back to onDo as type 1 or 3.
                mAlbumModule.openAlbumActivity(null);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 进入下一个界面
     *
     * @param side 0正面 1反面
     */
    private void enterNextPage(int side) {
        // onDo type 2 reads back the "side" extra. The activity starts this screen with code 188,
        // so the result goes to the activity's onActivityResult, not the fragment's.
        Intent intent = new Intent(getContext(), IDCardScanActivity.class);
        intent.putExtra("side", side);
        intent.putExtra("isvertical", false);
        getActivity().startActivityForResult(intent, 188);
    }

}
