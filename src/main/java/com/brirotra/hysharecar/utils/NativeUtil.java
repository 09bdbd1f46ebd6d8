/*
 * Stores ints, booleans and strings in a private SharedPreferences file. Each getter takes a
 * default that is returned for an unknown key.
 */
package com.brirotra.hysharecar.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small store of its own (not the FILEUtils store), so that what is kept here, such as the guide
 * flags, outlives a logout.
 */
public class NativeUtil {

    private static final String NAME = "native_store";

    private static SharedPreferences sp(Context context) {
        // Going through the application context gives the same file whatever Context is passed, an
        // Activity included.
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int def) {
        return sp(context).getInt(key, def);
    }

    public static void putInt(Context context, String key, int value) {
        // apply writes to disk in the background, so a read right after sees the new value from
        // memory, but a crash before the write finishes can lose it.
        sp(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return sp(context).getBoolean(key, def);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String def) {
        return sp(context).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }
}
