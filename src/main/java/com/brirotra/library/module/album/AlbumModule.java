package com.brirotra.library.module.album;

import android.app.Activity;

import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;

import java.util.ArrayList;

/**
 * Opens the photo picker for the activity, set up as a chain:
 * new AlbumModule().activity(a).picMax(n).showCarema(b).type(SelectModel.SINGLE).
 * The picked paths come back to the activity's onActivityResult with REQUEST_CODE, as the
 * ArrayList&lt;String&gt; extra PhotoPickerActivity.EXTRA_RESULT.
 */
public class AlbumModule {

    public static final int REQUEST_CODE = 11;

    private Activity mActivity;
    private int mPicMax = 1;
    private boolean mShowCamera;
    private SelectModel mType = SelectModel.SINGLE;

    public AlbumModule activity(Activity activity) {
        mActivity = activity;
        return this;
    }

    public AlbumModule picMax(int picMax) {
        mPicMax = picMax;
        return this;
    }

    public AlbumModule showCarema(boolean showCamera) {
        mShowCamera = showCamera;
        return this;
    }

    public AlbumModule type(SelectModel type) {
        mType = type;
        return this;
    }

    /**
     * @param selected paths picked before, shown as picked (null for none)
     */
    public void openAlbumActivity(ArrayList<String> selected) {
        PhotoPickerIntent intent = new PhotoPickerIntent(mActivity);
        intent.setSelectModel(mType);
        intent.setMaxTotal(mPicMax);
        intent.setShowCarema(mShowCamera);
        intent.setSelectedPaths(selected);
        mActivity.startActivityForResult(intent, REQUEST_CODE);
    }
}
