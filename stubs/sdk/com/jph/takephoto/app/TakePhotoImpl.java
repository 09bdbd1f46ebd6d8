/*
 * Stand-in for TakePhoto (com.jph.takephoto.app.TakePhotoImpl). Why: not served; the work is done
 * by the device's camera, gallery and crop apps, which this starts with the system intents
 * (MediaStore.ACTION_IMAGE_CAPTURE, ACTION_PICK / ACTION_GET_CONTENT, com.android.camera.action.CROP)
 * and whose results it turns into an image file for the TakeResultListener. From Android 7 the
 * camera writes the full photo only through a FileProvider of the app (declared in the manifest);
 * without one it hands back a small bitmap, which is saved instead, and there is no crop.
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {

    private static final int CODE_CAPTURE = 1001;
    private static final int CODE_GALLERY = 1002;
    private static final int CODE_CROP = 1003;

    private final Activity activity;
    private final TakeResultListener listener;
    /** The file the camera writes (and the crop overwrites). */
    private File outputFile;
    private CropOptions cropOptions;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString("takephoto.output");
            outputFile = path == null ? null : new File(path);
            cropOptions = (CropOptions) savedInstanceState.getSerializable("takephoto.crop");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("takephoto.output", outputFile == null ? null : outputFile.getAbsolutePath());
        outState.putSerializable("takephoto.crop", cropOptions);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        capture(outPutUri, null);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        capture(outPutUri, options);
    }

    private void capture(Uri outPutUri, CropOptions options) {
        outputFile = fileOf(outPutUri);
        cropOptions = options;
        File parent = outputFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri shared = shareable(outputFile);
        if (shared != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, shared);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } // else the camera app hands back a small bitmap ("data"), saved into outputFile
        start(intent, CODE_CAPTURE, "没有可用的相机");
    }

    @Override
    public void onPickFromGallery() {
        cropOptions = null;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        }
        start(intent, CODE_GALLERY, "没有可用的相册");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != CODE_CAPTURE && requestCode != CODE_GALLERY && requestCode != CODE_CROP) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.takeCancel();
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeFail(null, "result " + resultCode);
            return;
        }
        switch (requestCode) {
            case CODE_CAPTURE:
                Object thumbnail = data == null || data.getExtras() == null ? null : data.getExtras().get("data");
                if (thumbnail instanceof Bitmap && (!outputFile.isFile() || outputFile.length() == 0)) {
                    try (OutputStream out = new FileOutputStream(outputFile)) {
                        ((Bitmap) thumbnail).compress(Bitmap.CompressFormat.JPEG, 90, out);
                    } catch (IOException e) {
                        listener.takeFail(null, "保存图片失败: " + e.getMessage());
                        return;
                    }
                }
                if (cropOptions != null && crop(outputFile)) {
                    return;
                }
                deliver(outputFile);
                break;
            case CODE_GALLERY:
                Uri picked = data == null ? null : data.getData();
                if (picked == null) {
                    listener.takeFail(null, "没有选择图片");
                    return;
                }
                try {
                    deliver(copyToCache(picked));
                } catch (IOException e) {
                    listener.takeFail(null, "读取图片失败: " + e.getMessage());
                }
                break;
            default: // CODE_CROP: the crop wrote back into outputFile
                deliver(outputFile);
                break;
        }
    }

    /** Starts the system crop activity on file (writing back into it); false when there is none. */
    private boolean crop(File file) {
        Uri uri = shareable(file);
        if (uri == null) {
            return false;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("outputFormat", "JPEG");
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        activity.startActivityForResult(intent, CODE_CROP);
        return true;
    }

    private void deliver(File file) {
        TResult result = TResult.of(file == null ? null : TImage.of(file.getAbsolutePath()));
        if (file != null && file.isFile() && file.length() > 0) {
            listener.takeSuccess(result);
        } else {
            listener.takeFail(result, "没有得到图片");
        }
    }

    private void start(Intent intent, int requestCode, String noApp) {
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            listener.takeFail(null, noApp);
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /** The file behind a file: Uri; for another Uri, a new file in the app's cache. */
    private File fileOf(Uri uri) {
        if (uri != null && ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && uri.getPath() != null) {
            return new File(uri.getPath());
        }
        return new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir(),
                "takephoto_" + System.currentTimeMillis() + ".jpg");
    }

    private File copyToCache(Uri uri) throws IOException {
        File file = fileOf(null);
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    /**
     * A Uri another app may write file through: a file: Uri before Android 7, after it one from
     * the app's FileProvider (any provider of this package that is one and covers the file);
     * null when there is none.
     */
    private Uri shareable(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PROVIDERS);
                if (info.providers != null) {
                    for (ProviderInfo provider : info.providers) {
                        try {
                            if (FileProvider.class.isAssignableFrom(Class.forName(provider.name))) {
                                return FileProvider.getUriForFile(activity, provider.authority, file);
                            }
                        } catch (ClassNotFoundException | RuntimeException ignored) {
                            // not a FileProvider, or one not covering this file
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException ignored) {
                // no provider
            }
            return null;
        }
        return Uri.fromFile(file);
    }
}
