/*
 * Compile-time settings shared across the library: an encryption switch and mode values, an app
 * id, a default file name, guide and login names, a debug switch, prompt display modes and a
 * splash delay of 3 * 1000.
 */
package com.brirotra.library.api;

/**
 * 常量
 */

public interface Constant {

    // 是否需要加密
    boolean isEncrypt = false;
    /**
     * Encrypt_TYPE is 0, so it matches Encrypt_ONE rather than Encrypt_TWO (1).
     */
    int Encrypt_TYPE = 0;
    int Encrypt_ONE = 0;
    int Encrypt_TWO = 1;
    String Encrypt_KEY = "json";

    // 微信开放平台APP_ID
    String APP_ID = "YOUR_WECHAT_APP_ID";

    // 默认文件名称
    String DEFAULT_FILE_NAME = "data";
    String GUIDE = "library_guide";
    String LOGIN = "library_login";

    // 是否是调试模式
    boolean isDebug = true;

    // 提示显示规则
    interface Prompt {
        // 一直显示
        int ALWAYS = 1;
        // 总是隐藏
        int NEVER = 2;
        // 仅在出现错误时才显示
        int ON_ERROR = 3;
    }

    // 闪屏页延长时间
    int SPLASH_DELAY = 3 * 1000;
}
