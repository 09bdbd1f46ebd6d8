/*
 * Stand-in for Hyphenate IM (com.hyphenate.chat.EMClient). Why: service -- the served AAR
 * (io.hyphenate:hyphenate-chat) wraps a native client (libhyphenate) that talks to the maker's
 * chat server; neither can run here. This stand-in is the chat service itself, kept in memory for
 * the life of the process: accounts with passwords, one logged-in user, and every user's
 * conversations (EMChatManager).
 */
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    /** user name -> password: the service's accounts. */
    private final Map<String, String> accounts = new HashMap<>();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final EMChatManager chatManager = new EMChatManager(this);
    private Context context;
    private EMOptions options = new EMOptions();
    private String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Called as the app's process starts: this device's session and listeners start empty (the
     * service keeps no session across processes; see EMOptions.setAutoLogin), while the service's
     * accounts and conversations stay.
     */
    public void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (options != null) {
            this.options = options;
        }
        synchronized (accounts) {
            currentUser = null;
        }
        connectionListeners.clear();
        chatManager.clearListeners();
    }

    public EMOptions getOptions() {
        return options;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    /**
     * Registers a user on the service.
     *
     * @throws HyphenateException INVALID_USER_NAME / INVALID_PASSWORD for an empty name or
     *                            password, USER_ALREADY_EXIST when the name is taken
     */
    public void createAccount(String username, String password) throws HyphenateException {
        if (TextUtils.isEmpty(username)) {
            throw new HyphenateException(EMError.INVALID_USER_NAME, "Invalid user name");
        }
        if (TextUtils.isEmpty(password)) {
            throw new HyphenateException(EMError.INVALID_PASSWORD, "Invalid password");
        }
        synchronized (accounts) {
            if (accounts.containsKey(username)) {
                throw new HyphenateException(EMError.USER_ALREADY_EXIST, "User already exist");
            }
            accounts.put(username, password);
        }
    }

    /**
     * Logs a user in; the callback runs on the calling thread. Errors: INVALID_USER_NAME,
     * INVALID_PASSWORD, USER_ALREADY_LOGIN (someone is logged in), USER_NOT_FOUND (no such
     * account), USER_AUTHENTICATION_FAILED (wrong password). On success the connection listeners
     * hear onConnected, and messages sent to the user while logged out reach the message
     * listeners.
     */
    public void login(String username, String password, EMCallBack callback) {
        int error = 0;
        String message = null;
        synchronized (accounts) {
            if (TextUtils.isEmpty(username)) {
                error = EMError.INVALID_USER_NAME;
                message = "Invalid user name";
            } else if (TextUtils.isEmpty(password)) {
                error = EMError.INVALID_PASSWORD;
                message = "Invalid password";
            } else if (currentUser != null) {
                error = EMError.USER_ALREADY_LOGIN;
                message = "User is already login";
            } else if (!accounts.containsKey(username)) {
                error = EMError.USER_NOT_FOUND;
                message = "User dosn't exist";
            } else if (!accounts.get(username).equals(password)) {
                error = EMError.USER_AUTHENTICATION_FAILED;
                message = "User authentication failed";
            } else {
                currentUser = username;
            }
        }
        if (error != 0) {
            if (callback != null) {
                callback.onError(error, message);
            }
            return;
        }
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
        if (callback != null) {
            callback.onSuccess();
        }
        chatManager.deliverOffline(username);
    }

    /**
     * Ends the session; the user's conversations stay on the service. The callback runs on the
     * calling thread.
     *
     * @param unbindToken whether the push token is unbound too; there is no push binding here
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        synchronized (accounts) {
            currentUser = null;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /** The logged-in user's name, or null. */
    String loggedInUser() {
        synchronized (accounts) {
            return currentUser;
        }
    }

    /** Runs r on the main looper (listener callbacks). */
    void postToMain(Runnable r) {
        Looper main = context != null ? context.getMainLooper() : Looper.getMainLooper();
        new Handler(main).post(r);
    }
}
