/*
 * Collects the name, ID number and five images needed for an identity review, has a server read
 * both ID card sides, and then submits everything. A tap on an image view asks for permissions,
 * then opens the camera, the album or the ID card scan activity; the host activity passes the
 * result back through onDo with code 36, 37 or 38, and the view id saved in code picks the slot to
 * fill. ID card images are compressed, encoded and posted for recognition, and a successful read
 * fills in the name, number, sex and age. checkCommitStatus recomputes the commit button state
 * after every change, and commit leads to submit, which encodes the remaining images and posts the
 * review request. The fields images_url, bitmaps, idInfoModel1, idInfoModel2 and code are shared
 * between these steps.
 */
package com.brirotra.hysharecar.root.root.person.identify;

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
import com.brirotra.hysharecar.library.face.IDCardScanActivity;
import com.brirotra.hysharecar.root.first.login.IdentifyActivity;
import com.brirotra.hysharecar.utils.FileUtil;
import com.brirotra.library.listener.OnEditViewChangeListener;
import com.brirotra.library.model.impl.DataModel;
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
import com.brirotra.ofo.databinding.FragmentIndentifyBinding;
import com.brirotra.ofo.databinding.LayoutDialogOnIdentifyBinding;
import com.brirotra.ofo.model.IdInfoModel;
import com.brirotra.ofo.model.login.UserModel;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class IdentifyFragment extends BaseFragment<FragmentIndentifyBinding> implements TimerModule.Listener, View.OnClickListener {
    /**
     * Last image Uri built in onDo; each branch also copies it into its images_url slot, which is
     * what the rest of the class reads.
     */
    Uri uri;//临时Uri;
    /**
     * Raw ID card front bytes from the scan result, written to a file and then set back to null in
     * the same onDo call.
     */
    byte[] frontImage;
    byte[] backImage;
    /**
     * Recognition data for the ID card front; submit reads gender from it, and commit refuses to
     * send while it is null.
     */
    private IdInfoModel idInfoModel1;
    /**
     * Recognition data for the ID card back; submit reads the validity start and end dates from
     * it, and commit needs it to be non-null.
     */
    private IdInfoModel idInfoModel2;
    private AlbumModule mAlbumModule;
    /**
     * Binding for the success dialog, inflated only after a successful submit; onTime writes to
     * it, so the timer must not start before it exists.
     */
    private LayoutDialogOnIdentifyBinding layout;
    /**
     * Countdown that drives onTime and onFinish once a submit succeeds.
     */
    private TimerModule module = new TimerModule(this);
    private AlertDialog dialog;
    /**
     * 0-驾驶证正面，1-驾驶证反面，2-身份证正面，3-身份证反面，4-免冠照
     */
    private Uri[] images_url = new Uri[5];
    /**
     * 0-驾驶证正面，1-驾驶证反面，2-身份证正面，3-身份证反面，4-免冠照
     */
    String[] bitmaps = new String[5];
    /**
     * View id of the image view tapped most recently; onDo uses it to send an incoming picture to
     * the right slot.
     */
    private int code;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_indentify;
    }

    @Override
    protected void initUI() {
        // The button is always clickable; commit itself checks the selected state before doing
        // anything.
        mLayoutBinding.commit.setOnClickListener((View v) -> {
            commit();
        });
        mLayoutBinding.cardLeft.setOnClickListener(this);
        mLayoutBinding.cardRight.setOnClickListener(this);
        mLayoutBinding.driverLeft.setOnClickListener(this);
        mLayoutBinding.driverRight.setOnClickListener(this);
        mLayoutBinding.name.addTextChangedListener(mNameListener);
        mLayoutBinding.card.addTextChangedListener(mCardListener);
        mLayoutBinding.headPhoto.setOnClickListener(this);
        // Album picker set to one image, single select mode and no camera entry; it is used for
        // every slot except the head photo.
        mAlbumModule = new AlbumModule().activity(getActivity()).picMax(1).showCarema(false).type(SelectModel.SINGLE);
        // Sets the initial button state while all image slots are still empty, so the button
        // starts unselected.
        checkCommitStatus();
        network();
    }

    /**
     * Both text watchers only recompute the commit button state, so editing a field the OCR filled
     * in keeps the button in step.
     */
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
     * Registers the ID card quality license on a background thread, because fetching it from the
     * network must not block the UI; the only results are two log lines.
     */
    private void network() {
        new Thread(() -> {
            Manager mLicenseManager = new Manager(getContext());
            IDCardQualityLicenseManager idcardManager = new IDCardQualityLicenseManager(getContext());
            mLicenseManager.registerLicenseManager(idcardManager);//注册身份证检测能力
            String uuid = "+-";
            mLicenseManager.takeLicenseFromNetwork(uuid);
            String contextStr = mLicenseManager.getContext(uuid);
            Log.w("ceshi", "contextStr====" + contextStr);
            Log.w("ceshi", "idCardLicenseManager.checkCachedLicense()===" + idcardManager.checkCachedLicense());
        }).start();
    }

    @Override
    public void onTime(int index) {
        // index counts up from the start, so with the 10-tick countdown the label shows 10 minus
        // index seconds left, e.g. index 3 shows 7.
        layout.timer.setText((10 - index) + "S后自动关闭页面");
    }

    @Override
    public void onFinish() {
        // When the countdown ends, action 2 is sent to the presenter registered for
        // IdentifyActivity.
        PresenterManager.key(IdentifyActivity.class).onDo(2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it cannot call onTime or onFinish after the fragment is
        // destroyed.
        if (module != null)
            module.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the success dialog when the fragment pauses.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    @Override
    public void onDo(int c, Object... objects) {
        // Code 36 brings a camera Uri for a driving licence side or the head photo; these slots
        // are only shown, not sent for recognition.
        if (c == 36) {
            switch (code) {
                case R.id.driver_right:
                    uri = (Uri) objects[0];
                    images_url[1] = uri;
                    mLayoutBinding.driverRight.setUrlFitXY(images_url[1].toString());
                    break;
                case R.id.driver_left:
                    uri = (Uri) objects[0];
                    images_url[0] = uri;
                    mLayoutBinding.driverLeft.setUrlFitXY(images_url[0].toString());
                    break;
                case R.id.head_photo:
                    uri = (Uri) objects[0];
                    images_url[4] = uri;
                    mLayoutBinding.headPhoto.setUrlFitXY(images_url[4].toString());
                    break;
            }
            checkCommitStatus();
        } else if (c == 37) {
            Intent data = (Intent) objects[0];
            int side = data.getIntExtra("side", 0);
            if (side == 0) {
                frontImage = data.getByteArrayExtra("idcardImg");
                File fis = FileUtil.createFile(getContext(), System.currentTimeMillis() + ".jpg");
                FileUtil.byte2image(frontImage, fis);
                images_url[2] = Uri.fromFile(fis);
            } else if (side == 1) {
                backImage = data.getByteArrayExtra("idcardImg");
                File fis = FileUtil.createFile(getContext(), System.currentTimeMillis() + ".jpg");
                FileUtil.byte2image(backImage, fis);
                images_url[3] = Uri.fromFile(fis);
            }
            // Recognition starts only when the tapped view was an ID card side; other codes leave
            // the saved Uri in place without posting it.
            switch (code) {
                default:
                    break;
                case R.id.card_left:
                    compressIdCardImageBeforePost(0, images_url[2]);
                    break;
                case R.id.card_right:
                    compressIdCardImageBeforePost(1, images_url[3]);
                    break;
            }
            // The byte arrays are cleared because their content now lives in the saved file.
            frontImage = null;
            backImage = null;
            checkCommitStatus();
        } else if (c == 38) {
            switch (code) {
                case R.id.driver_right:
                    uri = Uri.fromFile(new File((String) objects[0]));
                    images_url[1] = uri;
                    mLayoutBinding.driverRight.setUrlFitXY(images_url[1].toString());
                    break;
                case R.id.driver_left:
                    uri = Uri.fromFile(new File((String) objects[0]));
                    images_url[0] = uri;
                    mLayoutBinding.driverLeft.setUrlFitXY(images_url[0].toString());
                    break;
                case R.id.card_left:
                    uri = Uri.fromFile(new File((String) objects[0]));
                    images_url[2] = uri;
                    compressIdCardImageBeforePost(0, images_url[2]);
                    break;
                case R.id.card_right:
                    uri = Uri.fromFile(new File((String) objects[0]));
                    images_url[3] = uri;
                    compressIdCardImageBeforePost(1, images_url[3]);
                    break;
            }
            checkCommitStatus();
        }
    }

    /**
     * 压缩图片后上传到服务器识别
     */
    private void compressIdCardImageBeforePost(int side, Uri uri) {
        // The loading view is hidden in onError, in the recognition callback, or through the
        // fragment's onError hook.
        showLoading();
        // The file is decoded, compressed with quality 30 and converted to a string, and that
        // string is posted. Subscribing on a new thread keeps the later steps off the UI thread,
        // and results come back on the main thread so views can be changed.
        if (uri != null)
            Observable.just(BitmapFactory.decodeFile(uri.getPath()))
                    .flatMap((Function<Bitmap, ObservableSource<Bitmap>>) bitmap -> Observable.just(BITMAPUtils.compressBitmap(bitmap, 30)))
                    .flatMap((Function<Bitmap, ObservableSource<String>>) bitmap -> Observable.just(BITMAPUtils.convertBitmapToString(bitmap)))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<String>() {
                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            hideLoading();
                            UIUtils.toast(getContext(), "图片处理失败，请重新选择");
                            // If processing fails, both the Uri and the encoded string for that
                            // side are cleared, so the commit button cannot become selected with a
                            // broken image. Side 0 maps to index 2 and anything else to index 3.
                            images_url[side == 0 ? 2 : 3] = null;
                            bitmaps[side == 0 ? 2 : 3] = null;
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onNext(String s) {
                            // Only one string is ever emitted, so onNext runs once per chosen
                            // image.
                            postImage(side, s);
                        }
                    });
    }

    private void postImage(int side, String img) {
        // Posts the encoded image and its side, front or back, as JSON to the recognition
        // endpoint; the reply is parsed into IdInfoModel.
        ClientHelper.with(this)
                .url("https://api.carpool.example/v1/mobile/Faces/Ocridcard")
                .isPost(true)
                .setJsonrequest(true)
                .isLoading(false)
                .isPrompt(2)
                .setParameter("image", img)
                .setParameter("type", side == 0 ? "front" : "back")
                .clazz(IdInfoModel.class)
                .request(new OnSuccess<IdInfoModel>() {
                    @Override
                    public void call(IdInfoModel model) {
                        hideLoading();
                        String message = model.getMessage();
                        // Code 1 means the card was read. The image is shown only now, so a
                        // rejected picture never appears in its view.
                        if (model.getCode() == 1) {
                            if (side == 0) {
                                bitmaps[2] = img;
                                idInfoModel1 = model.getData();
                                mLayoutBinding.cardLeft.setUrlFitXY(images_url[2].toString());
                                // Setting these texts fires the text watchers, so the commit
                                // button state is recomputed without an extra call.
                                mLayoutBinding.name.setText(model.getData().getName());
                                mLayoutBinding.card.setText(model.getData().getId_card_number());
                                // A gender value of "1" selects the first label; any other value,
                                // including null, selects the second.
                                mLayoutBinding.editSex.setText(("1".equals(model.getData().getGender())) ? "男" : "女");
                                mLayoutBinding.editOld.setText(model.getData().getAge());
                            } else if (side == 1) {
                                bitmaps[3] = img;
                                idInfoModel2 = model.getData();
                                mLayoutBinding.cardRight.setUrlFitXY(images_url[3].toString());
                            }
                        } else {
                            // On a rejection the server message is shown as a toast, and the slot
                            // is emptied so the user has to choose the picture again.
                            if (side == 0) {
                                UIUtils.toast(getContext(), message);
                                images_url[2] = null;
                                bitmaps[2] = null;
                            } else if (side == 1) {
                                UIUtils.toast(getContext(), message);
                                images_url[3] = null;
                                bitmaps[3] = null;
                            }
                        }
                    }
                });
    }

    /**
     * The button turns selected only when the name and ID number are both non-empty and all five
     * image slots are filled. If any slot is still null the method returns without changing the
     * current state.
     */
    private void checkCommitStatus() {
        if (TextUtils.isEmpty(mLayoutBinding.name.getText())) {
            mLayoutBinding.commit.setSelected(false);
        } else if (TextUtils.isEmpty(mLayoutBinding.card.getText())) {
            mLayoutBinding.commit.setSelected(false);
        } else {
            for (int i = 0; i < images_url.length; i++)
                if (images_url[i] == null)
                    return;
            mLayoutBinding.commit.setSelected(true);
        }
    }

    public void commit() {
        // The selected state doubles as the enabled flag. The ID number format, the images and
        // the recognised card sides are checked again before sending.
        if (mLayoutBinding.commit.isSelected()) {
            // The ID number format is checked by IDCUtils; a wrong format shows a toast and
            // nothing is sent.
            if (IDCUtils.isIdcard(mLayoutBinding.card.getText().toString())) {
                for (int i = 0; i < images_url.length; i++)
                    if (images_url[i] == null)
                        return;
                if (idInfoModel1 == null || idInfoModel2 == null)
                    return;
                showLoading();
                submit();
            } else
                UIUtils.toast(getActivity(), "请输入正确的身份证号码");
        }
    }

    /**
     * The work runs on a plain thread because decoding and compressing three images would block
     * the UI; views are only touched from runOnUiThread or from the request callback.
     */
    private void submit() {
        new Thread() {
            @Override
            public void run() {
                // The loop runs three times (length 5 minus 2): indexes 0 and 1 read the driving
                // licence sides, and index 2 reads the head photo from slot 4.
                for (int i = 0; i < images_url.length - 2; i++) {
                    Bitmap bitmap = null;
                    InputStream in = null;
                    try {
                        // Images are opened through the ContentResolver, so both file Uris and
                        // album content Uris can be read.
                        if (i < 2)
                            in = getActivity().getContentResolver().openInputStream(images_url[i]);
                        else
                            in = getActivity().getContentResolver().openInputStream(images_url[4]);
                        bitmap = BITMAPUtils.compressBitmap(BitmapFactory.decodeStream(in), 30);//压缩
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        getActivity().runOnUiThread(() -> {
                            hideLoading();
                            UIUtils.toast(getContext(), "图片读取失败，请重新选择");
                        });
                        // If any image cannot be opened, the whole submit stops and nothing is
                        // sent.
                        return;
                    } finally {
                        if (in != null)
                            try {
                                in.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                    }
                    // If decoding returns null, that index keeps whatever string it held before.
                    if (bitmap != null) {
                        bitmaps[i] = BITMAPUtils.convertBitmapToString(bitmap);
                        if (i == 2)
                            bitmaps[4] = BITMAPUtils.convertBitmapToString(bitmap);
                        // The bitmap is recycled right after encoding, because only the string is
                        // needed from here on.
                        bitmap.recycle();
                    }
                }
                ClientHelper.with(IdentifyFragment.this)
                        .url("https://api.carpool.example/v1/Users/SubmitAudit")
                        .isPost(true)
                        .setJsonrequest(true)
                        .isLoading(false)
                        .isPrompt(2)
                        .setParameter("driver_card_front", bitmaps[0])//正面
                        .setParameter("driver_card_back", bitmaps[1])//反面
                        .setParameter("free_crown", bitmaps[4])
                        .setParameter("id_card_no", mLayoutBinding.card.getText().toString())
                        .setParameter("real_name", mLayoutBinding.name.getText().toString())
                        .setParameter("gender", Integer.parseInt(idInfoModel1.getGender()))
                        .setParameter("age", mLayoutBinding.editOld.getText().toString())
                        .setParameter("id_card_valid_start_date", idInfoModel2.getId_card_valid_start_date())
                        .setParameter("id_card_valid_end_date", idInfoModel2.getId_card_valid_end_date())
                        .clazz(DataModel.class)
                        .request(new OnSuccess<DataModel>() {
                            @Override
                            public void call(DataModel model) {
                                // On code 1 a dialog that cannot be dismissed by the user is
                                // shown, a 10-tick countdown at 1000 ms per tick starts, and
                                // identify status 2 is saved for the user.
                                if (model.getCode() == 1) {
                                    layout = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_dialog_on_identify, null, false);
                                    dialog = UIUtils.showDialog(getContext(), layout.getRoot(), false);
                                    module.start(10, 1000);
                                    UserModel.holdIdentifyStatus(getContext(), 2);
                                }
                                hideLoading();
                            }
                        });
            }
        }.start();
    }

    /**
     * A failed recognition or submit request hides the loading view that its step showed.
     */
    @Override
    public boolean showError() {
        return true;
    }

    @Override
    public void onError() {
        // Hides the loading view that recognition or submit showed.
        hideLoading();
    }

    @NeedsPermission("android.permission-group.STORAGE")
    @Override
    public void onClick(View v) {
        // The second argument to pick chooses camera capture over the ID card scan, and the third
        // chooses the card side, with 2 meaning the head photo. Both driving licence views pass
        // side 0.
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
            case R.id.head_photo:
                pick(v, true, 2);
                break;
        }
        // The tapped view id is saved here so that onDo can match the incoming result to this
        // view.
        code = v.getId();
    }

    public void pick(View v, final boolean camera, final int frontOrback) {
        // Asks for storage, camera and location permissions under request code 200; the picker
        // opens only from the permission callbacks.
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
                        // On any denial, picking still goes ahead as long as storage and camera are granted.
                        // Otherwise the user is sent to the settings dialog.
                        if (AndPermission.hasPermission(getActivity(), Permission.STORAGE)
                                && AndPermission.hasPermission(getActivity(), Permission.CAMERA)) {
                            startPick(camera, frontOrback);
                        } else {
                            Toast.makeText(getActivity(), "请授予应用相机使用权限", Toast.LENGTH_SHORT).show();
                            // 提示用户跳转到系统设置打开权限
                            AndPermission.defaultSettingDialog(IdentifyFragment.this, requestCode).show();
                        }
                    }
                }).start();
    }

    private void startPick(boolean camera, int frontOrback) {
        // The head photo (2) goes straight to camera capture with crop; every other slot first
        // gets a take-photo or album choice.
        if (frontOrback != 2) {
            ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), new String[]{"拍照", "相册"}, new ViewAnimator(getActivity()));
            dialog.setOnOperItemClickL((parent, view, position, id) -> {
                if (position == 0) {
                    // For driving licence views, taking a photo uses the host activity's takePhoto
                    // helper to capture into a new timestamped file. ID card views open the scan
                    // activity instead.
                    if (camera) {
                        dialog.dismiss();
                        Uri uri = Uri.fromFile(FileUtil.createFile(getActivity(), System.currentTimeMillis() + ".jpg"));
                        CropOptions cropOptions = new CropOptions.Builder().setWithOwnCrop(false).create();
                        ((IdentifyActivity) getActivity()).takePhoto.onPickFromCaptureWithCrop(uri, cropOptions);
                    } else {
                        dialog.dismiss();
                        enterNextPage(frontOrback);
                    }
                } else if (position == 1) {
                    // The album result is not handled here; it comes back to this fragment through
                    // onDo with code 38.
                    mAlbumModule.openAlbumActivity(null);
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            // Needs the host to be an IdentifyActivity, otherwise the cast fails.
            Uri uri = Uri.fromFile(FileUtil.createFile(getActivity(), System.currentTimeMillis() + ".jpg"));
            CropOptions cropOptions = new CropOptions.Builder().setWithOwnCrop(false).create();
            ((IdentifyActivity) getActivity()).takePhoto.onPickFromCaptureWithCrop(uri, cropOptions);
        }
    }

    private void enterNextPage(int i) {
        //启动IDCardScanActivity，其中side参数：0-识别身份证正面，1-识别身份证反面
        Intent intent = new Intent(getContext(), IDCardScanActivity.class);
        // Passes the side (0 or 1) and a horizontal scan flag to the scan activity.
        intent.putExtra("side", i);
        intent.putExtra("isvertical", false);
        // The request is started from the host activity with request code 188, so the result is
        // delivered to the activity and not to this fragment.
        getActivity().startActivityForResult(intent, 188);
    }
}
