/*
 * Stand-in for PhotoPicker (com.foamtrace.photopicker.intent). Why: not served; picking photos is
 * the device's gallery's job. See PhotoPickerActivity.
 */
package com.foamtrace.photopicker.intent;

import android.content.Context;
import android.content.Intent;

import com.foamtrace.photopicker.PhotoPickerActivity;
import com.foamtrace.photopicker.SelectModel;

import java.util.ArrayList;

/**
 * Opens PhotoPickerActivity (start it for a result); the picked paths come back as an
 * ArrayList&lt;String&gt; under PhotoPickerActivity.EXTRA_RESULT.
 */
public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);
    }

    public void setSelectModel(SelectModel model) {
        putExtra(PhotoPickerActivity.EXTRA_SELECT_MODE, model == null ? SelectModel.SINGLE.name() : model.name());
    }

    /** Most images a MULTI pick returns. */
    public void setMaxTotal(int total) {
        putExtra(PhotoPickerActivity.EXTRA_SELECT_COUNT, total);
    }

    /** Whether the picker offers the camera too (the system picker decides that itself). */
    public void setShowCarema(boolean show) {
        putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, show);
    }

    /** Paths already picked; a MULTI pick returns them followed by the new ones. */
    public void setSelectedPaths(ArrayList<String> paths) {
        if (paths != null) {
            putStringArrayListExtra(PhotoPickerActivity.EXTRA_DEFAULT_SELECTED_LIST, paths);
        }
    }
}
