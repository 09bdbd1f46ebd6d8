package com.brirotra.library.module.album;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import java.io.File;

/**
 * Gets one photo from the camera or the gallery. showDialog lets the user choose; the activity
 * passes its results to onActivityResult, and the photo arrives at showPhoto, which subclasses
 * override. Camera photos are written to files/photos/ and handed out through MyFileProvider
 * (authority: the package name + ".fileprovider").
 */
public class CameraModule {

    private static final int REQUEST_CAMERA = 1101;
    private static final int REQUEST_ALBUM = 1102;

    private Activity mActivity;
    private Uri mPhotoUri;
    private AlertDialog mDialog;

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void showDialog() {
        if (mActivity == null) {
            return;
        }
        mDialog = new AlertDialog.Builder(mActivity)
                .setItems(new String[]{"拍照", "相册"}, (dialog, which) -> {
                    if (which == 0) {
                        openCamera();
                    } else {
                        openAlbum();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void openCamera() {
        File dir = new File(mActivity.getFilesDir(), "photos");
        if (!dir.exists() && !dir.mkdirs()) {
            Toast.makeText(mActivity, "无法保存照片", Toast.LENGTH_SHORT).show();
            return;
        }
        File photo = new File(dir, System.currentTimeMillis() + ".jpg");
        mPhotoUri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(intent, REQUEST_CAMERA);
    }

    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        start(intent, REQUEST_ALBUM);
    }

    private void start(Intent intent, int requestCode) {
        try {
            mActivity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mActivity, "没有可用的相机或相册", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Takes the results of this module's requests and ignores the others.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA && mPhotoUri != null) {
            showPhoto(mPhotoUri);
        } else if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
            showPhoto(data.getData());
        }
    }

    /**
     * The chosen photo.
     */
    public void showPhoto(Uri uri) {

    }

    public void onDestroy() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
        mActivity = null;
    }
}
