/*
 * Stand-in for Hyphenate IM (com.hyphenate). Why: service -- the chat server and the SDK's native
 * client can't be had here; see com.hyphenate.chat.EMClient.
 */
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * Registered with EMChatManager.addMessageListener. The stand-in calls onMessageReceived, on the
 * main looper, for each message addressed to the logged-in user; the other events have no source
 * without a chat server.
 */
public interface EMMessageListener {

    void onMessageReceived(List<EMMessage> messages);

    void onCmdMessageReceived(List<EMMessage> messages);

    void onMessageRead(List<EMMessage> messages);

    void onMessageDelivered(List<EMMessage> messages);

    void onMessageRecalled(List<EMMessage> messages);

    void onMessageChanged(EMMessage message, Object change);
}
