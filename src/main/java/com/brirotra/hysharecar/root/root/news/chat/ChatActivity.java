/*
 * Shows a one-to-one chat through the Hyphenate IM SDK with the user whose id arrives in the
 * "userId" intent extra. onCreate validates and lower-cases that id and sends the "activity" and
 * "system" ids to NewsActivity instead. It then wires the text, voice and quick-reply inputs,
 * loads stored history into emMessageList and registers emMessageListener. ChatAdapter holds that
 * same list: sendMessage, sendVoiceMessage and the listener append to it, then refresh the adapter
 * on the UI thread and scroll to the last row. onDestroy removes the listener.
 */
package com.brirotra.hysharecar.root.root.news.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.brirotra.hysharecar.library.im.EaseCommonUtils;
import com.brirotra.hysharecar.library.im.EaseVoiceRecorderView;
import com.brirotra.hysharecar.library.im.IMManage;
import com.brirotra.hysharecar.root.root.news.NewsActivity;
import com.brirotra.library.presenter.BaseActivity;
import com.brirotra.library.util.ToastUtil;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ChatActivityBinding;
import com.brirotra.ofo.model.login.UserModel;

import java.util.ArrayList;
import java.util.List;

/**
 *类注释 与指定的用户聊天
 **/

public class ChatActivity extends BaseActivity<ChatActivityBinding> {
    private ChatAdapter chatAdapter;
    /**
     * Passed to ChatAdapter by reference, so appending here and then calling notifyDataSetChanged
     * is how new rows appear.
     */
    private List<EMMessage> emMessageList = new ArrayList<>();
    /**
     * Nickname of the other party, read from the newest incoming message's nick_name attribute;
     * stays null when no incoming message exists.
     */
    private String title;
    private String userId;
    /**
     * True only for the ServerNumber1 conversation. It keeps the fixed toolbar title, selects the
     * service quick-reply menu and makes the adapter show the logo as the other side's avatar.
     */
    private boolean isGuide = false;

    @Override
    public int getLayoutID() {
        return R.layout.chat_activity;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getIntent().getStringExtra("userId");
        // With no target id there is nothing to chat with, so the screen closes after a toast.
        if (TextUtils.isEmpty(userId)) {
            ToastUtil.toast("数据异常，请重启后再试");
            finish();
            return;
        }
        // Lower-casing first makes the following equals checks case-insensitive, e.g. "System"
        // matches "system" and "SERVERNUMBER1" matches the service id.
        userId = userId.toLowerCase();
        if (userId.equals("activity") || userId.equals("system")) {
            startActivity(new Intent(this, NewsActivity.class));
            finish();
            return;
        }
        if (userId.equals("ServerNumber1".toLowerCase()) || userId.equals("ServerNumber1")) {
            mToolbarBinding.title.setText("客服");
            isGuide = true;
        }

        // Toggles between typing and hold-to-talk. While the text box is visible, a tap hides it
        // and the send button and shows and enables the press-to-speak area; the next tap restores
        // text mode.
        mLayoutBinding.sendSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLayoutBinding.inputText.isShown()) {
                    mLayoutBinding.inputText.setVisibility(View.GONE);
                    mLayoutBinding.pressSpeakLayout.setVisibility(View.VISIBLE);
                    mLayoutBinding.pressSpeakLayout.setEnabled(true);
                    mLayoutBinding.sendText.setVisibility(View.GONE);
                } else {
                    mLayoutBinding.inputText.setVisibility(View.VISIBLE);
                    mLayoutBinding.pressSpeakLayout.setEnabled(false);
                    mLayoutBinding.pressSpeakLayout.setVisibility(View.GONE);
                    mLayoutBinding.sendText.setVisibility(View.VISIBLE);
                }
            }
        });
        mLayoutBinding.pressSpeakLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touch events go to the voice recorder view, and its return value decides whether
                // the event is consumed. When a recording finishes, its file path and length
                // become a voice message addressed to userId.
                return mLayoutBinding.voiceRecorder.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String path, int length) {
                        EMMessage message = EMMessage.createVoiceSendMessage(path, length, userId);
                        sendVoiceMessage(message);
                    }
                });
            }
        });
        mLayoutBinding.sendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = mLayoutBinding.inputText.getText().toString();
                // Empty input only shows a toast; otherwise the text is sent and the box is
                // cleared so the same text is not sent twice.
                if (TextUtils.isEmpty(s)) {
                    ToastUtil.toast("请输入要发送的内容");
                } else {
                    sendMessage(s, userId);
                    mLayoutBinding.inputText.setText("");
                }
            }
        });
        mLayoutBinding.fastSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is rebuilt on each tap with a menu resource chosen by isGuide; picking
                // an item sends that item's title as a plain text message.
                PopupMenu popup = new PopupMenu(ChatActivity.this, v);
                if (isGuide) {
                    popup.getMenuInflater().inflate(R.menu.chat_seversend, popup.getMenu());
                } else {
                    popup.getMenuInflater().inflate(R.menu.chat_fastsend, popup.getMenu());
                }
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        sendMessage(item.getTitle() + "", userId);
                        return true;
                    }
                });
                popup.show();
            }
        });
        // Cleared before loading so the list holds only this conversation's history.
        emMessageList.clear();
        // The final true asks the SDK to create the conversation when none exists yet, so a first
        // chat still gets a conversation object.
        EMConversation conversation = EMClient.getInstance().chatManager().
                getConversation(userId, EaseCommonUtils.getConversationType(100), true);
        conversation.markAllMessagesAsRead();
        // Pulls up to 200 earlier messages from the local database into the conversation before
        // getAllMessages is read.
        conversation.loadMoreMsgFromDB("", 200);
        if (conversation != null) {
            emMessageList.addAll(conversation.getAllMessages());
        }
        // Walks from the newest message backwards; the first one not sent by the logged-in member
        // sets title, and later ones are skipped because title is then non-empty. Example: [A peer
        // "Tom", B mine, C peer "Jerry"] starts at index 2, so title becomes "Jerry".
        for (int i = emMessageList.size() - 1; i > -1; i--) {
            EMMessage emMessage = emMessageList.get(i);
            if (TextUtils.isEmpty(title) && !emMessage.getFrom().equals(UserModel.getMember_id().toLowerCase())) {
                title = emMessage.getStringAttribute("nick_name", "陌生人");
            }
        }
        // The service chat keeps the title set earlier; others fall back to the default text when
        // no incoming message supplied a nickname.
        if (!isGuide) {
            if (title == null) {
                mToolbarBinding.title.setText("陌生人");
            } else {
                mToolbarBinding.title.setText(title);
            }
        }
        chatAdapter = new ChatAdapter(this, emMessageList);
        mLayoutBinding.chatListView.setAdapter(chatAdapter);
        // Needed after construction because ChatAdapter starts with isGuide true.
        chatAdapter.setGuide(isGuide);
        // Registered only after the adapter exists, so incoming messages always have an adapter to
        // refresh.
        EMClient.getInstance().chatManager().addMessageListener(emMessageListener);
        // Opens the list scrolled to the newest message.
        mLayoutBinding.chatListView.setSelection(chatAdapter.getCount() - 1);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener so the SDK stops delivering messages into a finished activity.
        EMClient.getInstance().chatManager().removeMessageListener(emMessageListener);
    }

    /**
     * SDK callbacks; only onMessageReceived does any work.
     */
    EMMessageListener emMessageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            //收到消息
            final List<EMMessage> received = new ArrayList<>();
            for (EMMessage emMessage : messages) {
                // Keeps only messages whose sender matches this chat, ignoring case, so messages
                // from other conversations never appear here.
                if (userId.equalsIgnoreCase(emMessage.getFrom())) {
                    received.add(emMessage);
                }
            }
            // The list change and the refresh both run on the UI thread, because the adapter reads
            // the same list while drawing.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 刷新ui
                    emMessageList.addAll(received);
                    if (chatAdapter != null) {
                        chatAdapter.notifyDataSetChanged();
                        mLayoutBinding.chatListView.setSelection(chatAdapter.getCount() - 1);
                    }
                }
            });
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            //收到透传消息
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
            //收到已读回执
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
            //收到已送达回执
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            //消息被撤回
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            //消息状态变动
        }
    };

    private void sendMessage(String content, String to) {
        // The message returned by IMManage is appended at once, so it shows before delivery is
        // confirmed.
        EMMessage emMessage = IMManage.sendMsg(content, null, to);
        emMessageList.add(emMessage);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 刷新ui
                if (chatAdapter != null) {
                    chatAdapter.notifyDataSetChanged();
                    mLayoutBinding.chatListView.setSelection(chatAdapter.getCount() - 1);
                }
            }
        });
    }

    /**
     * Same flow as sendMessage, but for a voice message already built by the recorder callback.
     */
    private void sendVoiceMessage(EMMessage emMessage) {
        IMManage.sendMsg(emMessage);
        emMessageList.add(emMessage);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 刷新ui
                if (chatAdapter != null) {
                    chatAdapter.notifyDataSetChanged();
                    mLayoutBinding.chatListView.setSelection(chatAdapter.getCount() - 1);
                }
            }
        });

    }

}
