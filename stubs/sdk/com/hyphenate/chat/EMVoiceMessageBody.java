/*
 * Stand-in for Hyphenate IM (com.hyphenate.chat). Why: service -- the served classes wrap native
 * handles of the SDK's client, which can't run here; see EMClient.
 */
package com.hyphenate.chat;

import java.io.File;

/**
 * A recorded voice clip: its local file and length in seconds.
 */
public class EMVoiceMessageBody extends EMFileMessageBody {

    private final int length;

    public EMVoiceMessageBody(File localFile, int length) {
        super(localFile.getAbsolutePath());
        this.length = length;
    }

    public int getLength() {
        return length;
    }

    @Override
    public String toString() {
        return "voice:" + getLocalUrl() + ",length:" + length;
    }
}
