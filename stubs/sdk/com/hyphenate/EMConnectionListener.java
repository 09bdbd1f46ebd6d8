/*
 * Stand-in for Hyphenate IM (com.hyphenate). Why: service -- the chat server and the SDK's native
 * client can't be had here; see com.hyphenate.chat.EMClient.
 */
package com.hyphenate;

/**
 * Told when the client's session with the chat service comes up or goes down.
 */
public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int error);
}
