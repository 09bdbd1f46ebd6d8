/*
 * Stand-in for AndroidUtilCode (com.blankj.utilcode.util). Why: not served in a build without
 * androidx (only 1.30.7, which needs androidx appcompat, is).
 */
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    /** Logs the contents at debug level, tagged with the calling class's simple name. */
    public static void d(Object... contents) {
        StringBuilder sb = new StringBuilder();
        if (contents != null) {
            for (int i = 0; i < contents.length; i++) {
                if (i > 0) {
                    sb.append('\n');
                }
                sb.append(contents[i]);
            }
        }
        Log.d(tag(), sb.toString());
    }

    private static String tag() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        for (StackTraceElement element : stack) {
            if (!element.getClassName().equals(LogUtils.class.getName())) {
                String name = element.getClassName();
                name = name.substring(name.lastIndexOf('.') + 1);
                int inner = name.indexOf('$');
                return inner > 0 ? name.substring(0, inner) : name;
            }
        }
        return "LogUtils";
    }
}
