/*
 * Stand-in for Hyphenate IM (com.hyphenate.chat.EMConversation). Why: service -- the chat server and
 * the SDK's native client can't be had here; see EMClient. A conversation is the ordered list of
 * messages one user has with one peer.
 */
package com.hyphenate.chat;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    public enum EMConversationType {
        Chat, GroupChat, ChatRoom
    }

    private final String id;
    private EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String id, EMConversationType type) {
        this.id = id;
        this.type = type == null ? EMConversationType.Chat : type;
    }

    /** The peer's user name. */
    public String conversationId() {
        return id;
    }

    /** The newest message, or null when there is none. */
    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** The newest message the peer sent, or null. */
    public synchronized EMMessage getLatestMessageFromOthers() {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).direct() == EMMessage.Direct.RECEIVE) {
                return messages.get(i);
            }
        }
        return null;
    }

    /** All messages, oldest first (a copy). */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.setUnread(false);
        }
    }

    /**
     * Up to pageSize messages older than startMsgId (the newest ones when startMsgId is empty or
     * unknown), oldest first.
     */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = messages.size();
        if (!TextUtils.isEmpty(startMsgId)) {
            for (int i = 0; i < messages.size(); i++) {
                if (startMsgId.equals(messages.get(i).getMsgId())) {
                    end = i;
                    break;
                }
            }
        }
        int start = Math.max(0, end - Math.max(0, pageSize));
        return new ArrayList<>(messages.subList(start, end));
    }

    synchronized void append(EMMessage message) {
        messages.add(message);
    }

    synchronized void markAcked(String msgId) {
        for (EMMessage message : messages) {
            if (message.getMsgId().equals(msgId)) {
                message.setAcked(true);
            }
        }
    }

    void setType(EMConversationType type) {
        this.type = type;
    }
}
