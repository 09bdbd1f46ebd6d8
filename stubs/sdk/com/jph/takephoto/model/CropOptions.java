/*
 * Stand-in for TakePhoto (com.jph.takephoto). Why: not served; it drives the camera/gallery apps
 * (device). See app.TakePhotoImpl.
 */
package com.jph.takephoto.model;

import java.io.Serializable;

/**
 * How a taken photo is cropped. withOwnCrop: the library's own crop screen (true) or the system's
 * crop activity (false); the stand-in has no crop screen of its own, so both use the system's.
 */
public class CropOptions implements Serializable {

    private boolean withOwnCrop;

    private CropOptions() {
    }

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            options.withOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
