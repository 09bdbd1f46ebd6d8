package com.brirotra.hysharecar.utils;

import android.support.v4.content.FileProvider;

/**
 * Android 7.0 用 FileProvider 代替 file://
 */

public class MyFileProvider extends FileProvider {
}
