/*
 * Shows the personal-info screen with a menu list and an avatar that can be replaced by a new
 * camera photo. Tapping the bound click view asks for storage and camera permissions. Once the
 * camera is granted, a one-item action sheet starts a TakePhoto capture with crop, and takeSuccess
 * passes the resulting file to request. request compresses and uploads the image, and on an OK
 * reply updates the header and sets result 111 for the caller. A result code of 7 coming back from
 * the edit screen also refreshes the list and sets 111, while onResume reloads the list from
 * ItemModel each time.
 */
package com.brirotra.ofo.activity.person.info;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import android.widget.ViewAnimator;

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
import com.brirotra.library.adapter.recyclerview.BindMultiAdapter;
import com.brirotra.library.model.impl.BaseModel;
import com.brirotra.library.module.album.CameraModule;
import com.brirotra.library.presenter.BaseActivity;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.BITMAPUtils;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityPersonInfoBinding;
import com.brirotra.ofo.model.login.UserModel;
import com.brirotra.ofo.model.person.EditModel;
import com.brirotra.ofo.model.person.PersonModel;
import com.brirotra.ofo.model.person.menu.ItemModel;
import com.brirotra.ofo.util.FileUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class PersonInfoActivity extends BaseActivity<ActivityPersonInfoBinding> implements TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Any photo this module reports goes through the same upload path as a TakePhoto capture. It
     * is bound to this activity in initUI and released in onDestroy.
     */
    private CameraModule module = new CameraModule() {
        @Override
        public void showPhoto(Uri uri) {
            request(uri);
        }
    };
    private BindMultiAdapter adapter = new BindMultiAdapter();

    /**
     * Started for result with request code 200, so the caller can receive result code 111 after
     * the avatar or a profile field changes.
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
        // The module is given its activity before anything else on the screen is set up.
        module.setActivity(this);
        mToolbarBinding.title.setText("个人信息");
        mToolbarBinding.divider.setVisibility(View.VISIBLE);
        mLayoutBinding.setModel(new PersonModel());
        mLayoutBinding.setClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick(v);
            }
        });
        createMenu();
    }

    public void quiet(View v) {
        UserModel.quiet(this);
    }

    /**
     * Both callbacks check only the camera permission, so a denied storage permission alone does
     * not stop the capture. When the camera is not granted, the settings dialog is opened with the
     * same request code 200, and the failure path also shows a toast first.
     */
    public void pick(View v) {
        AndPermission.with(this)
                .requestCode(200)
                .permission(Permission.STORAGE, Permission.CAMERA)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        if (AndPermission.hasPermission(PersonInfoActivity.this, Permission.CAMERA)) {
                            startPick();
                        } else {
                            AndPermission.defaultSettingDialog(PersonInfoActivity.this, requestCode).show();
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

                        if (AndPermission.hasPermission(PersonInfoActivity.this, Permission.CAMERA)) {
                            startPick();
                        } else {
                            Toast.makeText(PersonInfoActivity.this, "请授予应用相机使用权限", Toast.LENGTH_SHORT).show();
                            AndPermission.defaultSettingDialog(PersonInfoActivity.this, requestCode).show();
                        }
                    }
                })
                .start();
    }

    private void startPick() {
        // The sheet has a single entry, so position 0 is the only case that does anything.
        final ActionSheetDialog dialog = new ActionSheetDialog(this, new String[]{"拍照"}, new ViewAnimator(this));
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            if (position == 0) {
                // The target file is named from the current time in milliseconds plus .jpg, so
                // captures taken at different moments land in separate files.
                imageUri = Uri.fromFile(FileUtil.createFile(PersonInfoActivity.this, System.currentTimeMillis() + ".jpg"));
                CropOptions cropOptions = new CropOptions.Builder().setWithOwnCrop(false).create();
                // The result returns through onActivityResult, which hands it to TakePhoto, and
                // TakePhoto then calls takeSuccess, takeFail or takeCancel.
                takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void createMenu() {
        mLayoutBinding.recycler.setLayoutManager(new LinearLayoutManager(this));
        mLayoutBinding.recycler.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to TakePhoto first so a pending capture or crop can complete. Result
        // code 7, which PersonInfoEditActivity sets after saving a nickname or email, then redraws
        // the list and forwards 111 to this screen's caller.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        if (7 == resultCode) {
            adapter.notifyDataSetChanged();
            setResult(111);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // TakePhoto is created and given the saved state before super.onCreate runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // TakePhoto's state is stored along with the activity's, so it can be restored in onCreate
        // if the activity is recreated during a capture.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The items are reloaded on every resume, so values saved on the edit screens show up when
        // the user returns.
        adapter.setNewData(ItemModel.getItems());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        module.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant result is passed to TakePhoto's permission manager together with the
        // invokeParam that invoke kept when a check had to wait.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * Opens the image, decodes it and compresses it with the argument 30, then turns it into a
     * string. It POSTs that string with the member id and token while a loading indicator is
     * shown. On an OK reply, the header shows the local uri, UserModel stores it, and onDo(111)
     * marks the change for the caller.
     */
    private void request(Uri uri) {
        Bitmap bitmap = null;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BITMAPUtils.compressBitmap(BitmapFactory.decodeStream(in), 30);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // bitmap stays null when opening or reading the stream throws an IOException, and in that
        // case nothing is uploaded.
        if (bitmap != null) {
            String image = BITMAPUtils.convertBitmapToString(bitmap);
            // The bitmap is freed as soon as its string form exists, because only the string is
            // sent.
            bitmap.recycle();
            ClientHelper.with(this)
                    .url("https://service.example/admin.php/Interface/editMemberImg")
                    .isPost(true)
                    .isLoading(true)
                    .isPrompt(1)
                    .setParameter("member_id", UserModel.getMember_id())
                    .setParameter("member_avatar", image)
                    .clazz(BaseModel.class)
                    .setParameter("token", UserModel.getToken())
                    .request(new OnSuccess<BaseModel>() {
                        @Override
                        public void call(BaseModel model) {
                            if (model.isOk()) {
                                // The header and the stored value are the local file uri, not
                                // anything taken from the reply.
                                mLayoutBinding.header.setHeader(uri.toString());
                                UserModel.saveHeader(uri.toString());
                                onDo(111);
                            }
                        }
                    });
        }
    }

    /**
     * Code 8 opens the edit screen and needs an EditModel as the first extra argument. Code 111
     * sets the result for the caller, and any other code is ignored.
     */
    @Override
    public void onDo(int code, Object... objects) {
        switch (code) {
            case 8:
                PersonInfoEditActivity.startActivity(this, (EditModel) objects[0]);
                break;
            case 111:
                setResult(111);
                break;
        }
    }

    // --------------------------------------------------------------------------------------------------------------------------------------------
    //TakePhoto、InvokeListener
    // --------------------------------------------------------------------------------------------------------------------------------------------

    private Uri imageUri;
    /**
     * Created lazily by getTakePhoto and reused by every lifecycle forward and capture.
     */
    private TakePhoto takePhoto;
    /**
     * Set only when invoke sees a WAIT permission check, and read later in
     * onRequestPermissionsResult.
     */
    private InvokeParam invokeParam;

    @Override
    public void takeSuccess(TResult result) {
        // Replaces the uri chosen in startPick with the original path reported by TakePhoto, and
        // that path is the one uploaded.
        imageUri = Uri.fromFile(new File(result.getImage().getOriginalPath()));
        request(imageUri);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Failures are only logged, and a cancel leaves the screen unchanged.
        Log.i(TAG, "takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // When the check returns WAIT, the call is remembered so it can be replayed once the
        // permission result arrives.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * The TakePhotoImpl is wrapped by TakePhotoInvocationHandler with this activity as the
     * InvokeListener, so its permission checks come back to invoke. Creating it on first use lets
     * onCreate call it before any other setup.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }
}
