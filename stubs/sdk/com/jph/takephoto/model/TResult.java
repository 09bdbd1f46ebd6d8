/*
 * Stand-in for TakePhoto (com.jph.takephoto). Why: not served; it drives the camera/gallery apps
 * (device). See app.TakePhotoImpl.
 */
package com.jph.takephoto.model;

/**
 * What TakeResultListener.takeSuccess/takeFail receive: the image (null when there is none).
 */
public class TResult {

    private final TImage image;

    private TResult(TImage image) {
        this.image = image;
    }

    public static TResult of(TImage image) {
        return new TResult(image);
    }

    public TImage getImage() {
        return image;
    }
}
