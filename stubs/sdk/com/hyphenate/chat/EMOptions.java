/*
 * Stand-in for Hyphenate IM (com.hyphenate.chat). Why: service -- the served AAR wraps a native
 * client (libhyphenate) for the maker's chat server, which can't be had here. See EMClient.
 */
package com.hyphenate.chat;

/**
 * Settings handed to EMClient.init.
 */
public class EMOptions {

    private boolean autoLogin = true;
    private boolean autodownloadThumbnail = true;

    /**
     * Whether init logs the last user in again. The stand-in's service keeps no session across
     * processes, so there is never a user to log in again; the flag is only kept.
     */
    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    /**
     * True (the default): attachments of received messages are fetched as they arrive, so their
     * local file is there when the message is shown.
     */
    public boolean getAutodownloadThumbnail() {
        return autodownloadThumbnail;
    }
}
