/*
 * Stand-in for Hyphenate IM (com.hyphenate.chat.EMChatManager). Why: service -- the chat server and
 * the SDK's native client can't be had here. This part of the in-memory service (see EMClient)
 * keeps every user's conversations and delivers messages between them.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    private final EMClient client;
    /** owner -> (peer -> conversation): each user's conversations on the service. */
    private final Map<String, Map<String, EMConversation>> store = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    /** user -> messages that reached the service while that user was not logged in. */
    private final Map<String, List<EMMessage>> offline = new HashMap<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /**
     * Loads the logged-in user's conversations into memory. They are always in memory here, so
     * there is nothing to read.
     */
    public void loadAllConversations() {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** A new app process (EMClient.init): no listener of the old one is left. */
    void clearListeners() {
        listeners.clear();
    }

    /**
     * Sends a message from the logged-in user: it is stored in the sender's conversation with the
     * recipient and, as a received (unread) copy, in the recipient's conversation with the sender;
     * then the message's status callback hears success. When the recipient is the logged-in user,
     * the registered EMMessageListeners get the copy through onMessageReceived on the main looper;
     * otherwise the copy waits for the recipient's next login (deliverOffline).
     * With nobody logged in, or no recipient, the message fails.
     */
    public void sendMessage(final EMMessage message) {
        String me = client.loggedInUser();
        if (me == null || message.getTo() == null || message.getTo().isEmpty()) {
            message.setStatus(EMMessage.Status.FAIL);
            EMCallBack cb = message.statusCallback();
            if (cb != null) {
                if (me == null) {
                    cb.onError(EMError.USER_NOT_LOGIN, "User is not logged in");
                } else {
                    cb.onError(EMError.MESSAGE_INVALID, "Message has no recipient");
                }
            }
            return;
        }
        message.setFrom(me);
        message.setStatus(EMMessage.Status.SUCCESS);
        final EMMessage received = message.receivedCopy();
        synchronized (store) {
            conversation(me, message.getTo(), true).append(message);
            conversation(message.getTo(), me, true).append(received);
        }
        EMCallBack cb = message.statusCallback();
        if (cb != null) {
            cb.onSuccess();
        }
        if (message.getTo().equals(me)) {
            deliver(Collections.singletonList(received));
        } else {
            synchronized (store) {
                List<EMMessage> queue = offline.get(message.getTo());
                if (queue == null) {
                    queue = new ArrayList<>();
                    offline.put(message.getTo(), queue);
                }
                queue.add(received);
            }
        }
    }

    /**
     * Called by EMClient when user logs in: the messages that reached the service while that user
     * was not logged in (sent from another device) come to the listeners, as the real service
     * delivers offline messages after login.
     */
    void deliverOffline(String user) {
        List<EMMessage> queue;
        synchronized (store) {
            queue = offline.remove(user);
        }
        if (queue != null && !queue.isEmpty()) {
            deliver(queue);
        }
    }

    /**
     * Hands received messages to the listeners on the main looper: the listeners are this device's,
     * so they hear only the messages addressed to whoever is logged in when the looper runs.
     */
    private void deliver(final List<EMMessage> list) {
        client.postToMain(new Runnable() {
            @Override
            public void run() {
                String me = client.loggedInUser();
                List<EMMessage> mine = new ArrayList<>();
                for (EMMessage m : list) {
                    if (m.getTo().equals(me)) {
                        mine.add(m);
                    }
                }
                if (mine.isEmpty()) {
                    return;
                }
                for (EMMessageListener listener : listeners) {
                    listener.onMessageReceived(mine);
                }
            }
        });
    }

    /**
     * The logged-in user's conversation with id, created when missing and createIfNotExists is
     * set (else null). With nobody logged in, a new conversation not kept by the service.
     */
    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        String me = client.loggedInUser();
        if (me == null) {
            return createIfNotExists ? new EMConversation(id, type) : null;
        }
        synchronized (store) {
            EMConversation conversation = conversation(me, id, createIfNotExists);
            if (conversation != null && type != null) {
                conversation.setType(type);
            }
            return conversation;
        }
    }

    /** The logged-in user's conversations by id (a snapshot; empty with nobody logged in). */
    public Map<String, EMConversation> getAllConversations() {
        Hashtable<String, EMConversation> all = new Hashtable<>();
        String me = client.loggedInUser();
        if (me != null) {
            synchronized (store) {
                Map<String, EMConversation> mine = store.get(me);
                if (mine != null) {
                    all.putAll(mine);
                }
            }
        }
        return all;
    }

    /**
     * Fetches a file message's attachment. The service's attachments are the sender's files on
     * this device, so the download succeeds when that file is there and fails otherwise.
     */
    public void downloadAttachment(EMMessage message) {
        if (message.getBody() instanceof EMFileMessageBody) {
            EMFileMessageBody body = (EMFileMessageBody) message.getBody();
            body.setDownloadStatus(EMFileMessageBody.EMDownloadStatus.DOWNLOADING);
            File file = body.getLocalUrl() == null ? null : new File(body.getLocalUrl());
            body.setDownloadStatus(file != null && file.isFile()
                    ? EMFileMessageBody.EMDownloadStatus.SUCCESSED : EMFileMessageBody.EMDownloadStatus.FAILED);
        }
    }

    /**
     * Sends a read receipt for the message msgId from user to: the logged-in user's copy and the
     * sender's copy are both marked acked.
     *
     * @throws HyphenateException USER_NOT_LOGIN with nobody logged in
     */
    public void ackMessageRead(String to, String msgId) throws HyphenateException {
        String me = client.loggedInUser();
        if (me == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "User is not logged in");
        }
        synchronized (store) {
            EMConversation mine = conversation(me, to, false);
            if (mine != null) {
                mine.markAcked(msgId);
            }
            EMConversation theirs = conversation(to, me, false);
            if (theirs != null) {
                theirs.markAcked(msgId);
            }
        }
    }

    public void setVoiceMessageListened(EMMessage message) {
        message.setListened(true);
    }

    /** Caller holds store's lock. */
    private EMConversation conversation(String owner, String peer, boolean create) {
        Map<String, EMConversation> mine = store.get(owner);
        if (mine == null) {
            if (!create) {
                return null;
            }
            mine = new HashMap<>();
            store.put(owner, mine);
        }
        EMConversation conversation = mine.get(peer);
        if (conversation == null && create) {
            conversation = new EMConversation(peer, EMConversation.EMConversationType.Chat);
            mine.put(peer, conversation);
        }
        return conversation;
    }
}
