/*
 * Stand-in for Hyphenate IM (com.hyphenate, easemob chat SDK). Why: service -- the served AAR wraps a
 * native client (libhyphenate) that talks to the maker's chat server, which can't be had here.
 * Only the members the app calls are written; see com.hyphenate.chat.EMClient for the in-memory
 * chat service behind them.
 */
package com.hyphenate;

/**
 * Result of an asynchronous IM call (login, logout, message send).
 */
public interface EMCallBack {

    void onSuccess();

    /**
     * @param code one of {@link EMError}'s codes
     */
    void onError(int code, String error);

    void onProgress(int progress, String status);
}
