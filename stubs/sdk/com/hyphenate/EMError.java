/*
 * Stand-in for Hyphenate IM (com.hyphenate). Why: service -- the chat server and the SDK's native
 * client can't be had here; see com.hyphenate.chat.EMClient.
 */
package com.hyphenate;

/**
 * Error codes handed to EMCallBack.onError and carried by HyphenateException. The app tests
 * USER_AUTHENTICATION_FAILED (202) and USER_NOT_FOUND (204) before it creates the account.
 */
public class EMError {
    public static final int GENERAL_ERROR = 1;
    public static final int INVALID_USER_NAME = 101;
    public static final int INVALID_PASSWORD = 102;
    public static final int USER_ALREADY_LOGIN = 200;
    public static final int USER_NOT_LOGIN = 201;
    public static final int USER_AUTHENTICATION_FAILED = 202;
    public static final int USER_ALREADY_EXIST = 203;
    public static final int USER_NOT_FOUND = 204;
    public static final int MESSAGE_INVALID = 500;

    private EMError() {
    }
}
