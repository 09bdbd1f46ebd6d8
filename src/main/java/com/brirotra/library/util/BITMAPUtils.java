package com.brirotra.library.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Shrinks photos before upload and turns them into bytes or Base64 text.
 */
public class BITMAPUtils {

    /**
     * The bitmap after a JPEG round trip at this quality (0-100).
     */
    public static Bitmap compressBitmap(Bitmap bitmap, int quality) {
        byte[] bytes = toJpeg(bitmap, quality);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * JPEG bytes, Base64 without line breaks.
     */
    public static String convertBitmapToString(Bitmap bitmap) {
        return Base64.encodeToString(convertBitmapToByte(bitmap), Base64.NO_WRAP);
    }

    /**
     * JPEG bytes at full quality.
     */
    public static byte[] convertBitmapToByte(Bitmap bitmap) {
        return toJpeg(bitmap, 100);
    }

    private static byte[] toJpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }
}
