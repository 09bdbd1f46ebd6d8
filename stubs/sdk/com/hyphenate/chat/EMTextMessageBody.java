/*
 * Stand-in for Hyphenate IM (com.hyphenate.chat). Why: service -- the served classes wrap native
 * handles of the SDK's client, which can't run here; see EMClient.
 */
package com.hyphenate.chat;

public class EMTextMessageBody extends EMMessageBody {

    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "txt:\"" + message + "\"";
    }
}
