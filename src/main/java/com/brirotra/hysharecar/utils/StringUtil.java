package com.brirotra.hysharecar.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * String helpers.
 */
public class StringUtil {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /**
     * Parses a number; empty, null or non-numeric text gives 0.
     */
    public static double getDouble(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Whether the text is an e-mail address.
     */
    public static boolean matcherEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email.trim()).matches();
    }
}
