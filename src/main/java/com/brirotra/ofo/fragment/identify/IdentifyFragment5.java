/*
 * Runs the identity-verification screen, where the user supplies both sides of an ID card and two
 * driver-licence photos, and the name and ID number fill in or get typed. A tap on an image view
 * records its id in code and opens a camera or album chooser; the host later hands the chosen
 * picture back through onDo, which reads code to decide which slot it fills. ID-card pictures are
 * compressed, encoded and sent for recognition, and a good result shows the image and fills the
 * name and number fields. commit checks every input, then a background thread encodes all four
 * images and submits them with the typed fields. Success shows a dialog whose countdown, driven
 * through onTime and onFinish, ends with onDo(4) on the activity's presenter.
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
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Serves both as the timer listener for the success dialog's countdown and as the click handler
 * for the four image views.
 */
@RuntimePermissions
public class IdentifyFragment5 extends BaseFragment<FragmentIndentifyBinding> implements TimerModule.Listener, View.OnClickListener
{

    /**
     * Countdown for the success dialog; started only in bitmap()'s success branch and released in
     * onDestroy.
     */
    private TimerModule module = new TimerModule(this);
    /**
     * Success dialog, kept so onPause can dismiss it.
     */
    private AlertDialog dialog;
    /**
     * Binding for the success dialog's layout; onTime writes its timer text, so it must be
     * inflated before the countdown starts.
     */
    private LayoutDialogOnIdentifyBinding layout;

    @Override
    protected int getLayoutID()
    {
        return R.layout.fragment_indentify;
    }

    @Override
    protected void initUI()
    {
        // The ID-card and driver-licence views share this fragment's onClick, which tells them
        // apart by view id.
        mLayoutBinding.commit.setOnClickListener((View v) -> commit());
        mLayoutBinding.cardLeft.setOnClickListener(this);
        mLayoutBinding.cardRight.setOnClickListener(this);
        mLayoutBinding.driverLeft.setOnClickListener(this);
        mLayoutBinding.driverRight.setOnClickListener(this);
        // Both listeners only re-run checkCommitStatus, so text filled in by recognition updates
        // the commit button as well.
        mLayoutBinding.name.addTextChangedListener(mNameListener);
        mLayoutBinding.card.addTextChangedListener(mCardListener);

        // Album picker limited to a single image, with no camera entry of its own.
        mAlbumModule = new AlbumModule().activity(getActivity()).picMax(1).showCarema(false).type(SelectModel.SINGLE);
        // Runs once at start so the commit button reflects the fields before anything is typed.
        checkCommitStatus();
        // Started here so the licence for the ID-card scanner is being fetched before the user
        // opens the scan screen.
        network();

    }

    /**
     * Registers the ID-card quality licence manager and asks for the licence on a separate thread,
     * so the fetch stays off the UI thread; the resulting context string and whether a cached
     * licence exists are only logged.
     */
    private void network()
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                Manager authManager = new Manager(getContext());
                IDCardQualityLicenseManager idCardLicenseManager = new IDCardQualityLicenseManager(getContext());
                authManager.registerLicenseManager(idCardLicenseManager);

                String uuid = "13213214321424";
                authManager.takeLicenseFromNetwork(uuid);
                String contextStr = authManager.getContext(uuid);
                Log.w("ceshi", "contextStr====" + contextStr);
                // A positive value from checkCachedLicense counts as having a cached licence.
                boolean cachedLicense = idCardLicenseManager.checkCachedLicense() > 0;
                Log.w("ceshi", "idCardLicenseManager.checkCachedLicense()===" + cachedLicense);
            }
        }).start();
    }

    @Override
    public void onTime(int index)
    {
        // Shows the seconds left as 10 minus the tick index, e.g. index 3 reads 7; the 10 matches
        // the tick count passed to module.start in bitmap().
        layout.timer.setText((10 - index) + "S后自动关闭页面");
    }

    @Override
    public void onFinish()
    {
        // When the countdown ends, the activity's presenter receives code 4; this fragment does
        // nothing more itself.
        PresenterManager.key(IdentifyActivity.class).onDo(4);
    }

    /**
     * Stops the countdown so it can't call onTime or onFinish after the fragment is gone.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (module != null)
        {
            module.onDestroy();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Dismisses the success dialog if it is showing, so it isn't left attached while the
        // fragment is out of the foreground.
        if (dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }
    }

    /**
     * Built in initUI; startPick's album option opens it.
     */
    private AlbumModule mAlbumModule;
    /**
     * Driver-licence image locations: index 0 for the left (front) view, index 1 for the right.
     * commit refuses to proceed while either is null.
     */
    private Uri[] images_url = new Uri[2];

    /**
     * View id of the image last tapped, set in onClick; onDo reads it to route a returned picture
     * to the right slot.
     */
    private int code;

    /**
     * Receives picture results under three codes: 1 carries a Uri, 2 an Intent from the ID-card
     * scan screen, 3 a file path. Each is applied to the slot named by code.
     */
    @Override
    public void onDo(int c, Object... objects)
    {
        // Only driver-licence slots take a Uri, and only this branch re-runs checkCommitStatus.
        if (c == 1)
        {

            switch (code)
            {
                case R.id.driver_left:
                    Uri uri1 = (Uri) objects[0];
                    // The assignment stores the Uri in images_url and passes the same value on to
                    // the view.
                    mLayoutBinding.driverLeft.setUrlFitXY((images_url[0] = uri1).toString());
                    break;
                case R.id.driver_right:
                    Uri uri = (Uri) objects[0];
                    mLayoutBinding.driverRight.setUrlFitXY((images_url[1] = uri).toString());
                    break;
            }
            checkCommitStatus();
        }
        else if (c == 2)
        {
            // The scan Intent reports side 0 for the front and 1 for the back, and carries the
            // captured image as a byte array under "idcardImg".
            Intent data = (Intent) objects[0];
            int side = data.getIntExtra("side", 0);
            if (side == 0)
            {
                // Keeps the raw bytes and a bitmap compressed with factor 30, the same factor used
                // for every upload here.
                frontImage = data.getByteArrayExtra("idcardImg");
                frontBitmap = BITMAPUtils.compressBitmap(BitmapFactory.decodeByteArray(frontImage, 0, frontImage.length), 30);
            }
            else if (side == 1)
            {
                backImage = data.getByteArrayExtra("idcardImg");
                backBitmap = BITMAPUtils.compressBitmap(BitmapFactory.decodeByteArray(backImage, 0, backImage.length), 30);
            }
            // Upload depends on the tapped view in code, not on the scanned side, so a card_left
            // tap posts frontBitmap whatever side the scan reported.
            switch (code)
            {
                case R.id.card_left:
                    compressIdCardImageBeforePost(0, frontBitmap);
                    break;
                case R.id.card_right:
                    compressIdCardImageBeforePost(1, backBitmap);
                    break;
                case R.id.driver_left:
                    break;
                case R.id.driver_right:
                    break;
            }
        }
        else if (c == 3)
        {
            // Code 3 delivers a file path: card sides decode it and send it for recognition, and
            // driver sides store it as a file Uri for display and later upload.
            switch (code)
            {
                case R.id.card_left:
                    frontBitmap = BitmapFactory.decodeFile((String) objects[0]);
                    compressIdCardImageBeforePost(0, frontBitmap);
                    break;

                case R.id.card_right:
                    backBitmap = BitmapFactory.decodeFile((String) objects[0]);
                    compressIdCardImageBeforePost(1, backBitmap);
                    break;

                case R.id.driver_left:
                    // Stores the file Uri in images_url[0] and shows it in the same expression.
                    mLayoutBinding.driverLeft.setUrlFitXY((images_url[0] = Uri.fromFile(new File((String) objects[0]))).toString());
                    break;
                case R.id.driver_right:
                    mLayoutBinding.driverRight.setUrlFitXY((images_url[1] = Uri.fromFile(new File((String) objects[0]))).toString());
                    break;
            }
        }
    }

    /**
     * Raw bytes from the scan screen, cleared when recognition rejects that side.
     */
    private byte[] frontImage, backImage;
    /**
     * Bitmaps shown after recognition and uploaded by bitmap(); commit needs both to be non-null.
     */
    private Bitmap frontBitmap, backBitmap;

    /**
     * Byte-array variant: decodes the bytes, encodes the bitmap to a string and posts it for
     * recognition, logging the byte, bitmap and string sizes along the way. On success it decodes
     * the bytes again for display.
     */
    private void compressIdCardImageBeforePost(int side, byte[] img)
    {
        Log.d(TAG, "compressIdCardImageBeforePost: " + img.length);
        Bitmap b = BitmapFactory.decodeByteArray(img, 0, img.length);
        Log.d(TAG, "compressIdCardImageBeforePost: " + b.getByteCount());
        String image = BITMAPUtils.convertBitmapToString(b);
        Log.d(TAG, "compressIdCardImageBeforePost: " + image.length());
        ClientHelper.with(this)
                .url("https://api.service.example/admin.php/Interface/ocridcard")
                .isPost(true)
                .isLoading(true)
                .isPrompt(2)
                .setParameter("member_id", UserModel.getMember_id())
                .setParameter("image", image)
                .setParameter("type", side == 0 ? "front" : "back")
                .clazz(IdInfoModel.class)
                .request(new OnSuccess<IdInfoModel>()
                {
                    @Override
                    public void call(IdInfoModel model)
                    {
                        // A rejected picture clears only the stored bytes for that side, so the
                        // user must supply that side again.
                        if (model.isOk())
                        {
                            if (side == 0)
                            {
                                mLayoutBinding.cardLeft.setImageBitmap(BitmapFactory.decodeByteArray(img, 0, img.length));
                                mLayoutBinding.name.setText(model.getData().getName());
                                mLayoutBinding.card.setText(model.getData().getId_card_number());
                            }
                            else if (side == 1)
                            {
                                mLayoutBinding.cardRight.setImageBitmap(BitmapFactory.decodeByteArray(img, 0, img.length));
                            }

                        }
                        else
                        {
                            if (side == 0)
                            {
                                UIUtils.toast(getContext(), "请上传清晰无误的身份证照片");
                                frontImage = null;
                            }
                            else if (side == 1)
                            {
                                UIUtils.toast(getContext(), "请上传清晰无误的身份证照片");
                                backImage = null;
                            }
                        }
                    }
                });
    }

    /**
     * Compresses the bitmap, encodes it to a string on a new thread, then hands it to postImage on
     * the main thread.
     */
    private void compressIdCardImageBeforePost(int side, Bitmap img)
    {
        Observable.just(img)
                .flatMap((Bitmap bitmap) -> Observable.just(BITMAPUtils.compressBitmap(bitmap, 30)))
                .flatMap((Bitmap bitmap) -> Observable.just(BITMAPUtils.convertBitmapToString(bitmap)))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>()
                {
                    // Each source emits one value, so onNext runs at most once; errors are only
                    // printed and nothing is posted.
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        e.printStackTrace();
                    }

                    // Runs on the main thread because of observeOn, so postImage starts from the
                    // UI thread.
                    @Override
                    public void onNext(String s)
                    {
                        Log.d(TAG, "onNext:true " + s.length());
                        // side is 0 for the front and 1 for the back, and becomes the "front" or
                        // "back" type parameter.
                        postImage(side, s);
                    }
                });
    }

    /**
     * Sends one encoded ID-card side for recognition. On success the front fills the name and
     * number fields, which sets off checkCommitStatus through the text listeners.
     */
    private void postImage(int side, String img)
    {
        ClientHelper.with(this)
                .url("https://api.service.example/admin.php/Interface/ocridcard")
                .isPost(true)
                .isLoading(true)
                .isPrompt(2)
                .setParameter("member_id", UserModel.getMember_id())
                .setParameter("image", img)
                .setParameter("type", side == 0 ? "front" : "back")
                .clazz(IdInfoModel.class)
                .request(new OnSuccess<IdInfoModel>()
                {
                    @Override
                    public void call(IdInfoModel model)
                    {
                        if (model.isOk())
                        {
                            if (side == 0)
                            {
                                mLayoutBinding.cardLeft.setImageBitmap(frontBitmap);
                                mLayoutBinding.name.setText(model.getData().getName());
                                mLayoutBinding.card.setText(model.getData().getId_card_number());
                            }
                            else if (side == 1)
                            {
                                mLayoutBinding.cardRight.setImageBitmap(backBitmap);
                            }
                        }
                        else
                        {
                            // On rejection the side's bitmap is recycled and set to null, which
                            // blocks commit until a new image is accepted.
                            if (side == 0)
                            {
                                UIUtils.toast(getContext(), "请上传清晰无误的身份证照片");
                                frontImage = null;
                                frontBitmap.recycle();
                                frontBitmap = null;
                            }
                            else if (side == 1)
                            {
                                UIUtils.toast(getContext(), "请上传清晰无误的身份证照片");
                                backImage = null;
                                backBitmap.recycle();
                                backBitmap = null;

                            }
                        }
                    }
                });

    }

    //<editor-fold desc="验证">

    private void checkCommitStatus()
    {
        // The button is marked selected only when both name and ID number are non-empty; commit
        // reads this state instead of checking again.
        if (TextUtils.isEmpty(mLayoutBinding.name.getText()))
        {
            mLayoutBinding.commit.setSelected(false);
        }
        else if (TextUtils.isEmpty(mLayoutBinding.card.getText()))
        {
            mLayoutBinding.commit.setSelected(false);
        }
        else
        {
            mLayoutBinding.commit.setSelected(true);
        }

    }

    /**
     * Re-checks the commit state after every edit of the name field.
     */
    private OnEditViewChangeListener mNameListener = new OnEditViewChangeListener()
    {
        @Override
        public void afterTextChanged(Editable s)
        {
            checkCommitStatus();
        }
    };

    /**
     * Re-checks the commit state after every edit of the ID-number field.
     */
    private OnEditViewChangeListener mCardListener = new OnEditViewChangeListener()
    {
        @Override
        public void afterTextChanged(Editable s)
        {
            checkCommitStatus();
        }
    };

    //</editor-fold>

    public void commit()
    {
        // Checks run in order: both fields filled, a valid ID number (the only failure with a
        // message), both driver images present, then both ID-card bitmaps present. Any other
        // failure returns without notice.
        if (mLayoutBinding.commit.isSelected())
        {
            if (IDCUtils.isIdcard(mLayoutBinding.card.getText().toString()))
            {
                // Returns silently if either driver-licence image is missing.
                for (int i = 0; i < images_url.length; i++)
                {
                    if (images_url[i] == null)
                    {
                        return;
                    }
                }

                if (frontBitmap != null && backBitmap != null)
                {
                    // The loading indicator is shown here, so the request in bitmap() turns off
                    // its own loading display.
                    showLoading();
                    bitmap();
                }
            }
            else
            {
                UIUtils.toast(getActivity(), "请输入正确的身份证号码");
            }
        }
    }

    /**
     * Builds and submits the final request on a plain thread, since compressing and encoding four
     * images would block the UI.
     */
    private void bitmap()
    {
        new Thread()
        {
            @Override
            public void run()
            {
                // Slots 0 and 1 hold the front and back of the ID card, and slots 2 and 3 the
                // driver-licence images from images_url.
                String[] bitmaps = new String[4];

                bitmaps[0] = BITMAPUtils.convertBitmapToString(BITMAPUtils.compressBitmap(frontBitmap, 30));
                bitmaps[1] = BITMAPUtils.convertBitmapToString(BITMAPUtils.compressBitmap(backBitmap, 30));


                // images_url index i lands in slot i + 2, e.g. the right licence image (index 1)
                // fills slot 3.
                for (int i = 0; i < images_url.length; i++)
                {
                    Bitmap bitmap = null;

                    try
                    {
                        // Opened through the content resolver so both file Uris and content Uris
                        // work.
                        InputStream in = getActivity().getContentResolver().openInputStream(images_url[i]);
                        try
                        {
                            bitmap = BITMAPUtils.compressBitmap(BitmapFactory.decodeStream(in), 30);
                        }
                        finally
                        {
                            in.close();
                        }
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }

                    // If decoding or reading fails, that slot stays null and is sent that way; the
                    // temporary bitmap is recycled once encoded.
                    if (bitmap != null)
                    {
                        bitmaps[i + 2] = BITMAPUtils.convertBitmapToString(bitmap);
                        bitmap.recycle();
                    }
                }

                // Name and number are read straight from the bindings on this background thread.
                ClientHelper.with(IdentifyFragment5.this)
                        .url("https://api.service.example/admin.php/Interface/perfectPersonaInfo")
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
                        .request(new OnSuccess<BaseModel>()
                        {
                            @Override
                            public void call(BaseModel model)
                            {
                                // The loading indicator is hidden whatever the result.
                                hideLoading();
                                // A failed response only hides the loading indicator; the user
                                // stays on the form.
                                if (model.isOk())
                                {
                                    // The binding is assigned before the countdown starts, since
                                    // onTime writes to layout.timer.
                                    layout = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_dialog_on_identify, null, false);
                                    dialog = UIUtils.showDialog(getContext(), layout.getRoot(), false);
                                    // 10秒
                                    module.start(10, 1000);
                                    // Stores identify status 2 in the user model.
                                    UserModel.holdIdentifyStatus(getContext(), 2);
                                }
                            }
                        });
            }
        }.start();
    }

    /**
     * Every tap first asks for storage and camera access inside pick; only then is the chooser
     * shown.
     */
    @Override
    @NeedsPermission("android.permission-group.STORAGE")
    public void onClick(View view)
    {
        // Card sides pass camera false, so the chooser's first option opens the scan screen for
        // that side; driver sides pass true, so it captures and crops a photo.
        switch (view.getId())
        {
            case R.id.card_left:
                pick(view, false, 0);
                break;
            case R.id.card_right:
                pick(view, false, 1);
                break;
            case R.id.driver_left:
                // With camera true the id argument is not read, so both driver views can pass 0.
                pick(view, true, 0);
                break;
            case R.id.driver_right:
                pick(view, true, 0);
                break;
        }
        // Set after pick returns, yet before any picture comes back, because a result needs the
        // user to pick from the chooser first.
        code = view.getId();
    }

    /**
     * Asks for storage and camera access under request code 200; startPick runs only when both are
     * held afterwards, otherwise the settings dialog opens.
     */
    public void pick(View v, boolean camera, int id)
    {
        AndPermission.with(this).requestCode(200).permission(Permission.STORAGE, Permission.CAMERA).callback(new PermissionListener()
        {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions)
            {
                // Success can still leave one permission denied, so both are checked again before
                // the chooser opens.
                if (AndPermission.hasPermission(getActivity(), Permission.STORAGE) && AndPermission.hasPermission(getActivity(), Permission.CAMERA))
                {
                    startPick(camera, id);
                }
                else
                {
                    AndPermission.defaultSettingDialog(getActivity(), requestCode).show();
                }
            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions)
            {
                // Even after a failure both permissions may already be held, in which case picking
                // goes ahead as normal.
                if (AndPermission.hasPermission(getActivity(), Permission.STORAGE) && AndPermission.hasPermission(getActivity(), Permission.CAMERA))
                {
                    startPick(camera, id);
                }
                else
                {
                    // Explains that camera access is needed, then offers the system settings page.
                    Toast.makeText(getActivity(), "请授予应用相机使用权限", Toast.LENGTH_SHORT).show();
                    AndPermission.defaultSettingDialog(IdentifyFragment5.this, requestCode).show();
                }
            }
        }).start();
    }

    /**
     * Shows a two-item action sheet, "take photo" and "album"; camera and i say what the first
     * item does.
     */
    private void startPick(boolean camera, int i)
    {
        // Local dialog that hides the field of the same name within this method.
        final ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), new String[]{"拍照", "相册"}, new ViewAnimator(getActivity()));
        dialog.setOnOperItemClickL((AdapterView<?> parent, View view, int p, long id) ->
        {
            if (p == 0)
            {
                // Driver images are captured to a new file named by the current time in
                // milliseconds and cropped with the system cropper rather than the library's own.
                if (camera)
                {
                    dialog.dismiss();
                    // The host activity's takePhoto does the capture, so this fragment must live
                    // in an IdentifyActivity.
                    Uri imageUri = Uri.fromFile(FileUtil.createFile(getActivity(), System.currentTimeMillis() + ".jpg"));
                    CropOptions cropOptions = new CropOptions.Builder().setWithOwnCrop(false).create();
                    ((IdentifyActivity) getActivity()).takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
                }
                else
                {
                    dialog.dismiss();
                    // For ID cards the first item opens the scan screen for side i rather than the
                    // plain camera.
                    enterNextPage(i);

                }
            }
            else if (p == 1)
            {
                // The album option works the same for all four views; code decides where the
                // picked file goes.
                mAlbumModule.openAlbumActivity(null);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Starts the ID-card scan screen for one side (0 front, 1 back) in landscape mode.
     */
    private void enterNextPage(int side)
    {
        Intent intent = new Intent(getContext(), IDCardScanActivity.class);
        intent.putExtra("side", side);
        intent.putExtra("isvertical", false);

        // Started from the activity, so the result under request code 188 goes to the activity's
        // onActivityResult, not this fragment's.
        getActivity().startActivityForResult(intent, 188);
    }
}
