/*
 * Debug logging that prefixes each message with the caller's class, method, file and line, read
 * from the current thread's stack, and splits long text into chunks for Logcat. All output goes
 * through Log.e and happens only while the static isOpen switch is true; Tag, when set, replaces
 * the class name as the tag of the leading chunks.
 */
package com.brirotra.hysharecar.utils;

import android.util.Log;

public class LogUtil {
    private static final int MaxNewLine = 3000;//超过len就换行
    private static final String QWE = "qwe";//日志标签
    private static boolean isOpen = false;
    private static String Tag = null;

    public static void clearTag() {
        Tag = null;
    }

    /**
     * Null or empty tags are refused with a message on standard output, and the previous Tag is
     * kept.
     */
    public static void setTag(String tag) {
        if (tag != null && !tag.equals("") && !tag.isEmpty())
            Tag = tag;
        else System.out.print("tag can't null");
    }

    public static void v(Object... objects) {
        if (isOpen) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(callMethodAndLine() + ":");
            for (int i = 0; i < objects.length; i++) {
                if (i != objects.length - 1)
                    stringBuffer.append(objects[i] + "_");
                else stringBuffer.append(objects[i] + "");
            }
            handlertolength(stringBuffer + "");
        }
    }

    /**
     * Same formatting as v, but every chunk is tagged with QWE.
     */
    public static void aQWE(Object... objects) {
        if (isOpen) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(callMethodAndLine() + ":");
            for (int i = 0; i < objects.length; i++) {
                if (i != objects.length - 1)
                    stringBuffer.append(objects[i] + "_");
                else stringBuffer.append(objects[i] + "");
            }
            handlertolength_qwe(stringBuffer + "");
        }
    }

    public static void e(Object... objects) {
        if (isOpen) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(callMethodAndLine() + ":");
            for (int i = 0; i < objects.length; i++) {
                if (i != objects.length - 1)
                    stringBuffer.append(objects[i] + "_");
                else stringBuffer.append(objects[i] + "");
            }
            handlertolength(stringBuffer + "");
        }
    }

    /**
     * Logs an empty message with a new Throwable, so Logcat prints the stack trace at this point.
     */
    public static void t() {
        if (isOpen)
            Log.e(getClassName(), "", new Throwable());
    }

    /**
     * 获取当前文件名，方法名，和打印的行数
     *
     * @return String
     */
    private static String callMethodAndLine() {
        String result = "";
        StackTraceElement ss = getStackTrace();
        result += handlerString(ss.getClassName()) + ".";
        result += ss.getMethodName();
        result += "(" + ss.getFileName();
        result += ":" + ss.getLineNumber() + ")  ";
        return result;
    }

    /**
     * 获取当前类名
     *
     * @return String
     */
    private static String getClassName() {
        String classname = getStackTrace().getClassName();
        return handlerString(classname);
    }

    /**
     * 获取堆栈信息
     *
     * @return StackTraceElement
     */
    private static StackTraceElement getStackTrace() {
        // The fixed index counts frames up from Thread.getStackTrace, so it depends on how many
        // LogUtil helpers sit between it and the caller; adding or removing a wrapper shifts which
        // frame is reported.
        return Thread.currentThread().getStackTrace()[5];
    }

    /**
     * Keeps the text after the last dot, turning "com.a.Foo" into "Foo".
     */
    private static String handlerString(String values) {
        if (values.contains("."))
            return values.substring(values.lastIndexOf(".") + 1);
        else return values;
    }

    /**
     * Recursively logs pieces of MaxNewLine - 1 characters, so a 7000-character message goes out
     * as 2999, 2999 and then 1002 characters.
     */
    private static void handlertolength(String values) {
        if (values.length() > MaxNewLine) {
            String temp = values.substring(0, MaxNewLine - 1);
            Log.e(Tag == null ? getClassName() : Tag, temp);
            handlertolength(values.substring(MaxNewLine - 1));
        } else {
            Log.e(QWE, values);
        }
    }

    private static void handlertolength_qwe(String values) {
        if (values.length() > MaxNewLine) {
            String temp = values.substring(0, MaxNewLine - 1);
            Log.e(QWE, temp);
            handlertolength_qwe(values.substring(MaxNewLine - 1));
        } else {
            Log.e(QWE, values);
        }
    }

}
