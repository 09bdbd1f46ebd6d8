package com.brirotra.library.util;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class LOGUtils {

    private static final String KEY = LOGUtils.class.getSimpleName();

    /**
     * Logs at error level even though the method is named debug; null or empty text is skipped.
     */
    public static void debug(String key, String text) {
        if (!TextUtils.isEmpty(text))
            Log.e(key, text);
    }

    public static void debug(String text) {
        if (!TextUtils.isEmpty(text))
            Log.e(KEY, text);
    }

    /**
     * mkdir creates only the last folder and reports failure only through a return value that is
     * ignored here.
     */
    public static void createLogPath() {
        File file = new File("/sdcard/debug/");
        if (!file.exists()) {
            file.mkdir();
        }
    }

    public static void saveLogs(String fileName, String text) {
        OutputStreamWriter writer = null;
        try {
            // ".txt" is appended and any existing file is overwritten; failures are printed, not
            // thrown.
            writer = new OutputStreamWriter(new FileOutputStream("/sdcard/debug/" + fileName + ".txt"));
            writer.write(text);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
