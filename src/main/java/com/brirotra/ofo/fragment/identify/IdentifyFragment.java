/*
 * Collects two driving licence photos, two ID card photos, a name and an ID number, then submits
 * them together. A click on an image view stores its id in code and goes through pick and
 * startPick to the camera, the card scanner or the album. Images come back through onDo, and code
 * decides which slot of images_url each one fills. ID card images are compressed, encoded and sent
 * to an OCR request, which can fill the name and number fields. Driving licence images are encoded
 * only in bitmap() at commit time. checkCommitStatus keeps the commit button's selected state in
 * step with the inputs, and a successful submit opens a dialog whose countdown ends in onFinish.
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
import android.widget.AdapterView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import com.flyco.dialog.listener.OnOperItemClickL;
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
import com.brirotra.ofo.activity.login.IdentifyActivity;
import com.brirotra.ofo.databinding.FragmentIndentifyBinding;
import com.brirotra.ofo.databinding.LayoutDialogOnIdentifyBinding;
import com.brirotra.ofo.face.IDCardScanActivity;
import com.brirotra.ofo.model.IdInfoModel;
import com.brirotra.ofo.model.login.UserModel;
import com.brirotra.ofo.util.FileUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Although onClick carries a permission annotation, the permission request that actually gates
 * picking is made inside pick through AndPermission.
 */
@RuntimePermissions
public class IdentifyFragment extends BaseFragment<FragmentIndentifyBinding> implements TimerModule.Listener, View.OnClickListener {
    /**
     * Countdown shown after a successful submit, reported through onTime and onFinish.
     */
    private TimerModule mModule = new TimerModule(this);

    //显示相册
    private AlbumModule mAlbumModule;

    /**
     * View id of the most recently clicked image view; onDo reads it to decide which slot a
     * returned image belongs to.
     */
    private int code;
    // 0 行驶证正面 l
    // 1 行驶证反面 r
    // 2 身份证正面 l
    // 3 身份证反面 r
    private Uri[] images_url = new Uri[4];
    /**
     * Last image URI received in onDo; it is only written there.
     */
    Uri uri;
    /**
     * Encoded image strings, indexed like images_url; slots 2 and 3 are filled by postImage after
     * an OCR success, and slots 0 and 1 are filled by bitmap() at commit.
     */
    String[] bitmaps = new String[4];
    /**
     * Raw scanner bytes, held only while a type 2 result is written to a file, then set back to
     * null.
     */
    byte[] frontImage;
    byte[] backImage;

    /**
     * Created only after a successful submit; onTime writes into layout.timer, so the timer must
     * not start before this is inflated.
     */
    private LayoutDialogOnIdentifyBinding layout;
    private AlertDialog dialog;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_indentify;
    }

    @Override
    protected void initUI() {

        mLayoutBinding.commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
        // All four image views share this fragment as their listener, so onClick dispatches on the
        // view id.
        mLayoutBinding.cardLeft.setOnClickListener(this);
        mLayoutBinding.cardRight.setOnClickListener(this);
        mLayoutBinding.driverLeft.setOnClickListener(this);
        mLayoutBinding.driverRight.setOnClickListener(this);
        // Every edit of the name or number re-evaluates whether commit is allowed.
        mLayoutBinding.name.addTextChangedListener(mNameListener);
        mLayoutBinding.card.addTextChangedListener(mCardListener);

        // Album picking is limited to one picture and hides its camera entry, because the camera
        // is offered separately in startPick.
        mAlbumModule = new AlbumModule()
                .activity(getActivity())
                .picMax(1)
                .showCarema(false)
                .type(SelectModel.SINGLE);
        // At start the fields are empty and every slot is null, so the button begins unselected.
        checkCommitStatus();

        network();
    }

    private void network() {
        // License registration runs on its own thread so the network call does not block the UI
        // thread; its outcome is only logged and nothing else reads it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Manager manager = new Manager(getContext());
                IDCardQualityLicenseManager idCardLicenseManager = new IDCardQualityLicenseManager(getContext());
                manager.registerLicenseManager(idCardLicenseManager);

                // The same fixed id is used both to take the license and to read back its context.
                String uuid = "13213214321424";
                manager.takeLicenseFromNetwork(uuid);
                String contextStr = manager.getContext(uuid);
                Log.w("ceshi", "contextStr====" + contextStr);
                Log.w("ceshi", "idCardLicenseManager.checkCachedLicense()===" + idCardLicenseManager.checkCachedLicense());
            }
        }).start();

    }

    @Override
    public void onTime(int index) {
        // index counts up with each tick, so with start(10, 1000) from bitmap(), tick 3 shows
        // "7S…" before the page closes itself.
        layout.timer.setText((10 - index) + "S后自动关闭页面");
    }

    @Override
    public void onFinish() {
        // When the countdown ends, the host activity's presenter is asked to handle action 4.
        PresenterManager.key(IdentifyActivity.class).onDo(4);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so no tick reaches the dialog layout after the fragment is gone.
        if (mModule != null) {
            mModule.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // An open success dialog is dismissed on pause so it is not left attached to a paused
        // window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDo(int type, Object... objects) {
        // Type 1 carries a cropped camera photo; only the driving licence views request the
        // camera, so ID card codes fall through unchanged.
        if (type == 1) {
            switch (code) {
                case R.id.driver_left:
                    uri = (Uri) objects[0];
                    mLayoutBinding.driverLeft.setUrlFitXY((images_url[0] = uri).toString());
                    break;
                case R.id.driver_right:
                    uri = (Uri) objects[0];
                    mLayoutBinding.driverRight.setUrlFitXY((images_url[1] = uri).toString());
                    break;
            }
            checkCommitStatus();
        } else if (type == 2) {
            Intent data = (Intent) objects[0];
            // A missing side extra defaults to 0 and is treated as the front.
            final int side = data.getIntExtra("side", 0);
            if (side == 0) {
                frontImage = data.getByteArrayExtra("idcardImg");

                //通过 byte[] 生成一个文件
                File file = FileUtil.createFile(getContext(), System.currentTimeMillis() + ".jpg");
                FileUtil.byte2image(frontImage, file);

                images_url[2] = Uri.fromFile(file);
            } else if (side == 1) {
                backImage = data.getByteArrayExtra("idcardImg");

                //通过 byte[] 生成一个文件
                File file = FileUtil.createFile(getContext(), System.currentTimeMillis() + ".jpg");
                FileUtil.byte2image(backImage, file);

                images_url[3] = Uri.fromFile(file);
            }
            // Which slot gets compressed and posted follows code, the view that was clicked, not
            // the side just read.
            switch (code) {
                case R.id.card_left:
                    compressIdCardImageBeforePost(0, images_url[2]);
                    break;
                case R.id.card_right:
                    compressIdCardImageBeforePost(1, images_url[3]);
                    break;
            }
            // Scanner bytes are dropped once written, so they are not kept between scans.
            frontImage = null;
            backImage = null;
            checkCommitStatus();
        } else if (type == 3) {
            // Type 3 carries a file path in objects[0]; ID card slots go through OCR, while
            // driving licence slots are shown at once.
            switch (code) {
                case R.id.card_left:
                    uri = Uri.fromFile(new File((String) objects[0]));
                    // The slot is set before OCR finishes, so it already counts as filled for
                    // checkCommitStatus; postImage clears it again if OCR rejects the image.
                    compressIdCardImageBeforePost(0, images_url[2] = uri);
                    break;
                case R.id.card_right:
                    uri = Uri.fromFile(new File((String) objects[0]));
                    compressIdCardImageBeforePost(1, images_url[3] = uri);

                    break;
                case R.id.driver_left:
                    uri = Uri.fromFile(new File((String) objects[0]));
                    mLayoutBinding.driverLeft.setUrlFitXY((images_url[0] = uri).toString());
                    break;
                case R.id.driver_right:
                    uri = Uri.fromFile(new File((String) objects[0]));
                    mLayoutBinding.driverRight.setUrlFitXY((images_url[1] = uri).toString());
                    break;
            }
            checkCommitStatus();
        }
    }

    /**
     * Encodes an ID card image and hands it to postImage. The loading indicator opened here is
     * closed either by onError or by postImage's response callback.
     */
    private void compressIdCardImageBeforePost(final int side, final Uri uri) {

        showLoading();

        // Observable.just evaluates decodeFile immediately on the calling thread; only the
        // compression and string conversion run on the new thread.
        Observable.just(BitmapFactory.decodeFile(uri.getPath()))
                .flatMap(new Func1<Bitmap, Observable<Bitmap>>() {
                    @Override
                    public Observable<Bitmap> call(Bitmap bitmap) {
                        // The compression helper is called with 30 here, the same as in bitmap().
                        return Observable.just(BITMAPUtils.compressBitmap(bitmap, 30));
                    }
                })
                .flatMap(new Func1<Bitmap, Observable<String>>() {
                    @Override
                    public Observable<String> call(Bitmap bitmap) {
                        return Observable.just(BITMAPUtils.convertBitmapToString(bitmap));
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        hideLoading();
                    }

                    @Override
                    public void onNext(String s) {
                        // Logs only the length of the encoded string, not its contents.
                        Log.d(TAG, "onNext:true " + s.length());
                        postImage(side, s);
                    }
                });
    }

    /**
     * Posts one encoded ID card side with the member id and a type of "front" for side 0, or
     * "back" for any other value. An accepted front fills the name and number fields from the OCR
     * data. A rejected image shows a toast and clears its slot.
     */
    private void postImage(final int side, final String img) {

        ClientHelper.with(this).url("https://api.example/admin.php/Interface/ocridcard")
                .isPost(true)
                .isLoading(false)
                .isPrompt(2)
                .setParameter("member_id", UserModel.getMember_id())
                .setParameter("image", img)
                .setParameter("type", side == 0 ? "front" : "back")
                .clazz(IdInfoModel.class)
                .request(new OnSuccess<IdInfoModel>() {
                    @Override
                    public void call(IdInfoModel model) {
                        hideLoading();
                        if (model.isOk()) {
                            if (side == 0) {
                                bitmaps[2] = img;
                                // The preview appears only once OCR has accepted the image.
                                mLayoutBinding.cardLeft.setUrlFitXY(images_url[2].toString());
                                // Setting these fields fires the text watchers, which re-run
                                // checkCommitStatus.
                                mLayoutBinding.name.setText(model.getData().getName());
                                mLayoutBinding.card.setText(model.getData().getId_card_number());
                            } else if (side == 1) {
                                bitmaps[3] = img;
                                mLayoutBinding.cardRight.setUrlFitXY(images_url[3].toString());
                            }
                        } else {
                            if (side == 0) {
                                UIUtils.toast(getContext(), "请上传清晰无误的身份证照片");
                                images_url[2] = null;
                                bitmaps[2] = null;

                            } else if (side == 1) {
                                UIUtils.toast(getContext(), "请上传清晰无误的身份证照片");
                                images_url[3] = null;
                                bitmaps[3] = null;
                            }
                            // Clearing a slot must deselect the button; on success the earlier
                            // check in onDo has already counted the slot.
                            checkCommitStatus();
                        }
                    }
                });
    }

    /**
     * The selected state doubles as the enabled flag that commit() reads. For example, with a name
     * and number filled in but images_url[3] null, the loop returns early and the button stays
     * unselected.
     */
    private void checkCommitStatus() {
        if (TextUtils.isEmpty(mLayoutBinding.name.getText())) {
            mLayoutBinding.commit.setSelected(false);
        } else if (TextUtils.isEmpty(mLayoutBinding.card.getText())) {
            mLayoutBinding.commit.setSelected(false);
        } else {
            for (int i = 0; i < images_url.length; i++) {
                if (images_url[i] == null) {
                    mLayoutBinding.commit.setSelected(false);
                    return;
                }
            }
            mLayoutBinding.commit.setSelected(true);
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
     * An unselected button makes the click a silent no-op; the ID number is validated only at this
     * point, not while typing.
     */
    public void commit() {
        if (mLayoutBinding.commit.isSelected()) {
            if (!IDCUtils.isIdcard(mLayoutBinding.card.getText().toString())) {
                UIUtils.toast(getActivity(), "请输入正确的身份证号码");
                return;
            }
            // Slots are checked again because OCR failures can clear them after the button was
            // selected.
            for (int i = 0; i < images_url.length; i++) {
                if (images_url[i] == null) {
                    return;
                }
            }
            showLoading();
            bitmap();
        }
    }

    /**
     * Runs off the main thread. The loop bound is length - 2, so only slots 0 and 1 (the driving
     * licence images) are decoded here; the ID card strings are already in bitmaps[2] and
     * bitmaps[3] from postImage.
     */
    private void bitmap() {
        new Thread() {
            @Override
            public void run() {
                for (int i = 0; i < images_url.length - 2; i++) {
                    Bitmap bitmap = null;
                    try {
                        // Images are read through the content resolver, which accepts both file
                        // Uris and those returned by the camera.
                        InputStream in = getActivity().getContentResolver().openInputStream(images_url[i]);
                        try {
                            bitmap = BITMAPUtils.compressBitmap(BitmapFactory.decodeStream(in), 30);
                        } finally {
                            // The stream is closed even when decoding or compression throws.
                            in.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // If opening the stream failed, the slot keeps whatever string it held before.
                    if (bitmap != null) {
                        bitmaps[i] = BITMAPUtils.convertBitmapToString(bitmap);
                        // The bitmap is recycled once its string exists, freeing its pixels before
                        // the next image is decoded.
                        bitmap.recycle();
                    }
                }
                //完善信息接口
                ClientHelper.with(IdentifyFragment.this)
                        .url("https://api.example/admin.php/Interface/perfectPersonaInfo")
                        .isPost(true)
                        .isLoading(false)
                        .isPrompt(2)
                        .setParameter("member_id", UserModel.getMember_id())
                        .setParameter("member_truename", mLayoutBinding.name.getText())
                        .setParameter("member_card", mLayoutBinding.card.getText())
                        .setParameter("token", UserModel.getToken())
                        // 2
                        .setParameter("idcard_img1", bitmaps[2])
                        // 3
                        .setParameter("idcard_img2", bitmaps[3])
                        // 0
                        .setParameter("drivers_img1", bitmaps[0])
                        // 1
                        .setParameter("drivers_img2", bitmaps[1])
                        .clazz(BaseModel.class)
                        .request(new OnSuccess<BaseModel>() {
                            @Override
                            public void call(BaseModel model) {
                                // On success the result dialog is shown, a 10-tick countdown at
                                // 1000 ms per tick starts, and identify status 2 is stored; on
                                // failure loading is simply hidden.
                                if (model.isOk()) {
                                    layout = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_dialog_on_identify, null, false);
                                    dialog = UIUtils.showDialog(getContext(), layout.getRoot(), false);

                                    // This must run after layout is inflated, because onTime
                                    // writes into layout.timer.
                                    mModule.start(10, 1000);

                                    //认证
                                    UserModel.holdIdentifyStatus(getContext(), 2);

                                    //关闭加载
                                    hideLoading();
                                } else {
                                    hideLoading();
                                }
                            }
                        });
            }
        }.start();
    }

    /**
     * ID card views take the scan path with side 0 or 1, while driving licence views take the
     * camera path. code is set after pick returns, and the chosen image only arrives later through
     * onDo, which reads it then.
     */
    @NeedsPermission("android.permission-group.STORAGE")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.card_left:
                pick(view, false, 0);
                break;
            case R.id.card_right:
                pick(view, false, 1);
                break;
            case R.id.driver_left:
                // frontOrback is read only on the scan path, so its value is never used for
                // driving licence views.
                pick(view, true, 0);
                break;
            case R.id.driver_right:
                pick(view, true, 0);
                break;
            default:
                break;
        }
        code = view.getId();
    }

    /**
     * Asks for storage, camera and location under request code 200. If some are denied, picking
     * still goes ahead when STORAGE and CAMERA are granted; otherwise a toast and the settings dialog are
     * shown.
     */
    public void pick(final View v, final boolean camera, final int frontOrback) {
        AndPermission.with(this)
                .requestCode(200)
                .permission(Permission.STORAGE, Permission.CAMERA, Permission.LOCATION)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        startPick(camera, frontOrback);
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        if (AndPermission.hasPermission(getActivity(), Permission.STORAGE)
                                && AndPermission.hasPermission(getActivity(), Permission.CAMERA)) {
                            startPick(camera, frontOrback);
                        } else {
                            Toast.makeText(getActivity(), "请授予应用相机使用权限", Toast.LENGTH_SHORT).show();
                            AndPermission.defaultSettingDialog(IdentifyFragment.this, requestCode).show();
                        }
                    }
                }).start();
    }


    /**
     * Shows a two-item sheet. Item 0 opens the cropped camera capture for driving licence views,
     * or the card scanner for ID card views. Item 1 opens the album for any view.
     */
    private void startPick(final boolean camera, final int frontOrback) {


        // 弹出底部弹窗
        final ActionSheetDialog dialog =
                new ActionSheetDialog(getActivity(), new String[]{"拍照", "相册"}, new ViewAnimator(getActivity()));

        //监听点击
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView parent, View view, int position, long id) {
                if (position == 0) {

                    if (camera) {
                        dialog.dismiss();

                        // 创建一个文件, 用来存储拍照后的照片
                        Uri imageUri = Uri.fromFile(FileUtil.createFile(getActivity(), System.currentTimeMillis() + ".jpg"));

                        CropOptions cropOptions = new CropOptions.Builder().setWithOwnCrop(false).create();
                        ((IdentifyActivity) getActivity()).takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);


                    } else {
                        dialog.dismiss();
                        enterNextPage(frontOrback);
                    }

                } else if (position == 1) {
                    //相册选择
                    mAlbumModule.openAlbumActivity(null);
                    // The album path dismisses the sheet after opening the album, while both
                    // camera paths dismiss it first.
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }


    /**
     * Opens the scanner for the given side with isvertical set to false.
     */
    private void enterNextPage(int side) {
        Intent intent = new Intent(getContext(), IDCardScanActivity.class);

        intent.putExtra("side", side);
        intent.putExtra("isvertical", false);
        // The scanner is started from the activity with request code 188, so its result is
        // delivered to the activity rather than to this fragment.
        getActivity().startActivityForResult(intent, 188);
    }
}
