package com.brirotra.hysharecar.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picture files of the app.
 */
public class FileUtil {

    /**
     * A new file of that name in the app's picture folder (external files when there are, else
     * internal cache). An earlier file of the same name is replaced.
     */
    public static File createFile(Context context, String name) {
        File dir = context.getExternalFilesDir("images");
        if (dir == null) {
            dir = new File(context.getCacheDir(), "images");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, name);
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Writes the image bytes into the file. Null bytes leave it as it is.
     */
    public static void byte2image(byte[] data, File file) {
        if (data == null || file == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
