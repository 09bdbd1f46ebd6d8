/*
 * Stand-in for Hyphenate IM (com.hyphenate.chat.EMMessage). Why: service -- the served class wraps a
 * native handle of the SDK's client, which can't run here; see EMClient.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A chat message: sender, recipient, time, a body (text or voice) and string attributes.
 */
public class EMMessage {

    public enum Type {
        TXT, VOICE
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        CREATE, INPROGRESS, SUCCESS, FAIL
    }

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    private static final AtomicLong SEQUENCE = new AtomicLong();

    private final String msgId;
    private final Type type;
    private final Direct direct;
    private final EMMessageBody body;
    private final Map<String, Object> attributes;
    private String from;
    private final String to;
    private final long msgTime;
    private final ChatType chatType = ChatType.Chat;
    private volatile Status status = Status.CREATE;
    private volatile boolean acked;
    private volatile boolean listened;
    private volatile boolean unread;
    private EMCallBack statusCallback;

    private EMMessage(String msgId, Type type, Direct direct, EMMessageBody body, String from, String to,
                      long msgTime, Map<String, Object> attributes) {
        this.msgId = msgId;
        this.type = type;
        this.direct = direct;
        this.body = body;
        this.from = from;
        this.to = to;
        this.msgTime = msgTime;
        this.attributes = attributes;
    }

    private static EMMessage createSend(Type type, EMMessageBody body, String to) {
        String me = EMClient.getInstance().loggedInUser();
        long now = System.currentTimeMillis();
        return new EMMessage(now + "-" + SEQUENCE.incrementAndGet(), type, Direct.SEND, body,
                me == null ? "" : me, to, now, new HashMap<String, Object>());
    }

    /** A text message from the logged-in user to user to. */
    public static EMMessage createTxtSendMessage(String content, String to) {
        return createSend(Type.TXT, new EMTextMessageBody(content), to);
    }

    /** A voice message: the recorded file and its length in seconds. */
    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String to) {
        return createSend(Type.VOICE, new EMVoiceMessageBody(new File(filePath), timeLength), to);
    }

    /** The recipient's copy: same id, time, body and attributes, direction RECEIVE, unread. */
    EMMessage receivedCopy() {
        EMMessage copy;
        synchronized (attributes) {
            copy = new EMMessage(msgId, type, Direct.RECEIVE, body, from, to, msgTime,
                    new HashMap<String, Object>(attributes));
        }
        copy.status = Status.SUCCESS;
        copy.unread = true;
        if (body instanceof EMFileMessageBody) {
            EMFileMessageBody file = (EMFileMessageBody) body;
            boolean there = file.getLocalUrl() != null && new File(file.getLocalUrl()).isFile();
            file.setDownloadStatus(there ? EMFileMessageBody.EMDownloadStatus.SUCCESSED
                    : EMFileMessageBody.EMDownloadStatus.FAILED);
        }
        return copy;
    }

    public void setAttribute(String key, String value) {
        synchronized (attributes) {
            attributes.put(key, value);
        }
    }

    /** The attribute's value, or defaultValue when it is missing or null. */
    public String getStringAttribute(String key, String defaultValue) {
        synchronized (attributes) {
            Object value = attributes.get(key);
            return value == null ? defaultValue : value.toString();
        }
    }

    /** All attributes (a copy). */
    public Map<String, Object> ext() {
        synchronized (attributes) {
            return new HashMap<>(attributes);
        }
    }

    /** Called back by EMChatManager.sendMessage with the send's outcome. */
    public void setMessageStatusCallback(EMCallBack callback) {
        this.statusCallback = callback;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    /** The other party: the recipient of a sent message, the sender of a received one. */
    public String getUserName() {
        return direct == Direct.SEND ? to : from;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public Status status() {
        return status;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public boolean isAcked() {
        return acked;
    }

    public boolean isListened() {
        return listened;
    }

    public boolean isUnread() {
        return unread;
    }

    void setFrom(String from) {
        this.from = from;
    }

    void setStatus(Status status) {
        this.status = status;
    }

    void setAcked(boolean acked) {
        this.acked = acked;
    }

    void setListened(boolean listened) {
        this.listened = listened;
    }

    void setUnread(boolean unread) {
        this.unread = unread;
    }

    EMCallBack statusCallback() {
        return statusCallback;
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + " body:" + body + "}";
    }
}
