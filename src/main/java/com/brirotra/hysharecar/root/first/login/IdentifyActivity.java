/*
 * Hosts the real-name verification flow. initUI picks a fragment from the status stored in
 * UserModel, and only the form fragment is kept in mIdentifyFragment to receive pictures. Picture
 * results arrive in onActivityResult, where they are routed by request code 188 first, then by
 * whether a photo-picker result list is present, and everything else goes to TakePhoto, whose
 * success callback forwards the cropped file. TakePhoto is wrapped in a proxy that calls invoke()
 * for permission checks, and a check that has to wait is finished in onRequestPermissionsResult.
 */
package com.brirotra.hysharecar.root.first.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.brirotra.hysharecar.base.BaseEventContacts;
import com.brirotra.hysharecar.base.BaseOldActivity;
import com.brirotra.hysharecar.root.root.person.identify.IdentifyAwaitFragment;
import com.brirotra.hysharecar.root.root.person.identify.IdentifyErrorFragment;
import com.brirotra.hysharecar.root.root.person.identify.IdentifyFragment;
import com.brirotra.hysharecar.root.root.person.identify.IdentifySuccessFragment;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityIndentifyBinding;
import com.brirotra.ofo.model.login.UserModel;
import com.foamtrace.photopicker.PhotoPickerActivity;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;
import java.util.ArrayList;

/**
 * Real-name verification. Shows the fragment for the stored audit status (0/1 form, 2 under review,
 * 4 refused, 8 passed) and hands the form the pictures it asked for: a TakePhoto capture as
 * onDo(36, Uri), an ID card scan (request 188) as onDo(37, Intent), an album pick as onDo(38, path).
 */
public class IdentifyActivity extends BaseOldActivity<ActivityIndentifyBinding> implements TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Used by IdentifyFragment to capture licence and head photos with crop.
     */
    public TakePhoto takePhoto;
    /**
     * invoke() saves the call here when TakePhoto must wait for permissions, and it is handed back
     * to PermissionManager when the answer arrives.
     */
    private InvokeParam invokeParam;
    private IdentifyFragment mIdentifyFragment;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, IdentifyActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_indentify;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // TakePhoto must exist (and get its saved state) before the fragments can use it.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initUI() {
        mToolbarBinding.title.setText("实名认证");
        mToolbarBinding.divider.setVisibility(View.VISIBLE);
        // Statuses other than 2, 4 and 8, including 0 and 1, show the form.
        switch (UserModel.getIdentifyStatus()) {
            case 2:
                show(new IdentifyAwaitFragment());
                break;
            case 4:
                show(new IdentifyErrorFragment());
                break;
            case 8:
                show(new IdentifySuccessFragment());
                break;
            default:
                showForm();
                break;
        }
    }

    private void showForm() {
        mIdentifyFragment = new IdentifyFragment();
        show(mIdentifyFragment);
    }

    private void show(Fragment fragment) {
        // replace() leaves exactly one fragment in identify_content. commitAllowingStateLoss lets
        // this run from onDo or from result callbacks after state was saved, but the switch is
        // lost if the activity is then recreated from saved state.
        getSupportFragmentManager().beginTransaction().replace(R.id.identify_content, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onDo(int code, Object... objects) {
        switch (code) {
            case BaseEventContacts.identify_finish:
                finish();
                break;
            case BaseEventContacts.identify_gotofragment:
                // A fresh form fragment replaces the current one and becomes the target of later
                // picture results.
                showForm();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188) {
            // ID card scanner: side and image bytes go to the form.
            if (resultCode == RESULT_OK && data != null && mIdentifyFragment != null) {
                // mIdentifyFragment is null unless showForm has run, so while a status screen is
                // showing, scan results are dropped.
                mIdentifyFragment.onDo(BaseEventContacts.identify_takepersonphoto, data);
            }
            return;
        }
        // Photo-picker results are recognised by their EXTRA_RESULT list, not by a request code;
        // an intent without that list, or a missing intent, falls through to TakePhoto.
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(PhotoPickerActivity.EXTRA_RESULT);
        if (paths != null) {
            // Album: a single picture was picked.
            if (resultCode == RESULT_OK && !paths.isEmpty() && mIdentifyFragment != null) {
                mIdentifyFragment.onDo(BaseEventContacts.identify_takephoto, paths.get(0));
            }
            return;
        }
        // TakePhoto matches its own request codes and reports the outcome through takeSuccess,
        // takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // TakePhoto writes its own state into the bundle, and its onCreate call reads it back when
        // the activity is recreated.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets PermissionManager resume the capture stored in invokeParam once the user has
        // answered.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public void takeSuccess(TResult result) {
        // With crop, the original path is the cropped picture written to the requested Uri.
        Uri uri = Uri.fromFile(new File(result.getImage().getOriginalPath()));
        if (mIdentifyFragment != null) {
            mIdentifyFragment.onDo(BaseEventContacts.identify_takecarphoto, uri);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.i(TAG, "takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // WAIT means a permission request is now showing, so the call is kept for
        // onRequestPermissionsResult to run.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Created once. The invocation-handler proxy routes TakePhoto calls through invoke(),
            // so permissions are checked before the camera or album opens.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }
}
