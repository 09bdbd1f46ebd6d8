/*
 * Stand-in for Hyphenate IM (com.hyphenate). Why: service -- the chat server and the SDK's native
 * client can't be had here; see com.hyphenate.chat.EMClient.
 */
package com.hyphenate.exceptions;

/**
 * Thrown by the synchronous IM calls (createAccount, ackMessageRead); the code is one of
 * com.hyphenate.EMError's.
 */
public class HyphenateException extends Exception {

    private final int errorCode;

    public HyphenateException(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDescription() {
        return getMessage();
    }
}
