/*
 * Renders the messages in ChatActivity's shared list as chat rows and plays voice messages.
 * getView inflates a fresh row on every call. It uses right-hand layouts when the sender equals
 * the stored member id lower-cased and left-hand ones otherwise, and text or voice layouts by
 * message type. Tapping a voice icon goes through Handle, which stops any current playback and
 * then plays the local file or downloads the attachment. Before playVoice hands a received message
 * to the shared EaseChatRowVoicePlayer, play sends its read receipt and marks it listened.
 */
package com.brirotra.hysharecar.root.root.news.chat;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.brirotra.hysharecar.library.im.EaseChatRowVoicePlayer;
import com.brirotra.library.util.FILEUtils;
import com.brirotra.ofo.R;
import com.brirotra.ofo.model.login.UserModel;

import java.io.File;
import java.util.List;

/**
 *类注释 聊天适配器
 **/

public class ChatAdapter extends BaseAdapter {
    /**
     * The same list instance the activity appends to; this adapter only reads it.
     */
    private List<EMMessage> emMessageList;
    private LayoutInflater layoutInflater;
    private final int TEXTMSG = 1;
    private final int VOICEMSG = 2;
    private Context context;
    private String myId;
    /**
     * Defaults to true, so incoming avatars show the logo until setGuide(false) is called.
     */
    private boolean isGuide = true;
    private AnimationDrawable voiceAnimation;
    /**
     * Shared player; getView and Handle both consult its playing state and current message id.
     */
    private EaseChatRowVoicePlayer voicePlayer;

    public ChatAdapter(Context context, List<EMMessage> emMessageList) {
        voicePlayer = EaseChatRowVoicePlayer.getInstance(context);
        this.context = context;
        this.emMessageList = emMessageList;
        // The stored member id. A row counts as the user's own only when this, lower-cased, equals
        // the sender id (the IM user is member_id lower-cased).
        myId = FILEUtils.with(context).obtainString("member_id");
        layoutInflater = LayoutInflater.from(context);
    }

    public boolean isGuide() {
        return isGuide;
    }

    public void setGuide(boolean guide) {
        isGuide = guide;
    }

    @Override
    public int getCount() {
        return emMessageList.size();
    }

    @Override
    public Object getItem(int position) {
        return emMessageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        final EMMessage emMessage = emMessageList.get(position);
        // Any type other than VOICE takes the text layout. The message text is set only when the
        // body is an EMTextMessageBody; otherwise the layout's own text stays.
        if (emMessage.getType() != EMMessage.Type.VOICE) {
            // Own-message test: myId "ABC123" matches sender "abc123". Appending "" turns a null
            // sender into "null" rather than throwing.
            if (myId.toLowerCase().equals(emMessage.getFrom() + "")) {
                view = layoutInflater.inflate(R.layout.item_chat_right, parent, false);
                ImageView iv = (ImageView) view.findViewById(R.id.iv);
                Glide.with(context).load(UserModel.getHeader()).placeholder(R.drawable.default_header).error(R.drawable.default_header).into(iv);
            } else {
                view = layoutInflater.inflate(R.layout.item_chat_left, parent, false);
                ImageView iv = (ImageView) view.findViewById(R.id.iv);
                // The service chat shows the app logo; other chats load the avatar attribute
                // carried on each message, with default_header as placeholder and on load error.
                if (isGuide) {
                    iv.setImageResource(R.mipmap.round_logo);
                } else {
                    String avatar = emMessage.getStringAttribute("avatar", "");
                    Glide.with(context).load(avatar).placeholder(R.drawable.default_header).error(R.drawable.default_header).into(iv);
                }
            }
            TextView msg = (TextView) view.findViewById(R.id.msg);
            if (emMessage.getBody() instanceof EMTextMessageBody) {
                EMTextMessageBody emTextMessageBody = (EMTextMessageBody) emMessage.getBody();
                msg.setText(emTextMessageBody.getMessage() + "");
            }
        } else {
            if (myId.toLowerCase().equals(emMessage.getFrom() + "")) {
                view = layoutInflater.inflate(R.layout.ease_row_sent_voice, parent, false);
                ImageView iv = (ImageView) view.findViewById(R.id.iv_userhead);
                Glide.with(context).load(UserModel.getHeader()).placeholder(R.drawable.default_header).error(R.drawable.default_header).into(iv);
            } else {
                view = layoutInflater.inflate(R.layout.ease_row_received_voice, parent, false);
                ImageView iv = (ImageView) view.findViewById(R.id.iv_userhead);
                if (isGuide) {
                    iv.setImageResource(R.mipmap.round_logo);
                } else {
                    String avatar = emMessage.getStringAttribute("avatar", "");
                    Glide.with(context).load(avatar).placeholder(R.drawable.default_header).error(R.drawable.default_header).into(iv);
                }
            }
            final ImageView img = (ImageView) view.findViewById(R.id.iv_voice);
            // The cast relies on VOICE messages carrying an EMVoiceMessageBody.
            EMVoiceMessageBody voiceMessageBody = (EMVoiceMessageBody) emMessage.getBody();
            TextView timeLength = (TextView) view.findViewById(R.id.tv_length);
            int duration = voiceMessageBody.getLength();
            // A positive length is shown followed by a double quote, so 5 becomes 5". Zero or less
            // hides the label but keeps its space.
            if (duration > 0) {
                timeLength.setText(voiceMessageBody.getLength() + "\"");
                timeLength.setVisibility(View.VISIBLE);
            } else {
                timeLength.setVisibility(View.INVISIBLE);
            }
            // Rows rebuilt for the message now playing get the animation resource for their
            // direction, so a refresh or scroll keeps the playing state visible.
            if (voicePlayer.isPlaying() && emMessage.getMsgId().equals(voicePlayer.getCurrentPlayingId())) {
                if (emMessage.direct() == EMMessage.Direct.RECEIVE) {
                    img.setImageResource(R.anim.voice_from_icon);
                } else {
                    img.setImageResource(R.anim.voice_to_icon);
                }
            }
            // The final emMessage is captured, so each icon handles its own row's message.
            img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                   Handle(emMessage, v);
                }
            });

        }
        return view;
    }

    /**
     * Reacts to a tap on a voice icon. If this message is playing, playback stops and nothing else
     * happens; if another one is playing, it stops and this one proceeds.
     */
    private void Handle(EMMessage message,View view) {
        String msgId = message.getMsgId();
        Log.e("wx","消息id"+ msgId);
        if (voicePlayer.isPlaying()) {
            voicePlayer.stop();
            String currentPlayingId = voicePlayer.getCurrentPlayingId();
            if (msgId.equals(currentPlayingId)) {
                //当前消息正在播放
                return;
            }
        }
        Log.e("wx", message.getBody().toString());
        // Own messages play straight from the recorded local file when it exists as a regular
        // file; otherwise the attachment is fetched.
        if (message.direct() == EMMessage.Direct.SEND) {
            EMVoiceMessageBody voiceBody = (EMVoiceMessageBody) message.getBody();
            String localPath = voiceBody.getLocalUrl();
            File file = new File(localPath);
            if (file.exists() && file.isFile()) {
                playVoice(message,(ImageView)view);
            } else {
                asyncDownloadVoice(message);
            }
        } else {
            Log.e("wx", "正在下载语音，稍后点击");
            // Received messages are handled only when their status is SUCCESS. With thumbnail
            // auto-download on, play checks the local file itself; otherwise the voice body's
            // download status chooses between a toast, a new download and play.
            if (message.status() == EMMessage.Status.SUCCESS) {
                if (EMClient.getInstance().getOptions().getAutodownloadThumbnail()) {
                    play(message,(ImageView)view);
                } else {
                    EMVoiceMessageBody voiceBody = (EMVoiceMessageBody) message.getBody();
                    switch (voiceBody.downloadStatus()) {
                        case DOWNLOADING:
                            Toast.makeText(context, "正在下载语音，稍后点击", Toast.LENGTH_SHORT).show();
                            break;
                        case FAILED:
                        case PENDING:
                            asyncDownloadVoice(message);
                            break;
                        case SUCCESSED:{
                            play(message,(ImageView)view);
                            Log.e("wx","33333333");
                            break;
                        }
                    }
                }
            } else if (message.status() == EMMessage.Status.INPROGRESS) {
                Toast.makeText(context, "正在下载语音，稍后点击", Toast.LENGTH_SHORT).show();
            } else if (message.status() == EMMessage.Status.FAIL) {
                Toast.makeText(context, "正在下载语音，稍后点击", Toast.LENGTH_SHORT).show();
                asyncDownloadVoice(message);
            }

        }
    }

    /**
     * Runs the blocking downloadAttachment on an AsyncTask background thread. Nothing happens on
     * completion, so playback needs another tap.
     */
    private void asyncDownloadVoice(final EMMessage message) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                EMClient.getInstance().chatManager().downloadAttachment(message);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        }.execute();
    }

    /**
     * Sends a read receipt once for an unacknowledged one-to-one message and flags the voice as
     * listened. An SDK exception is only printed, so the listened flag is still set.
     */
    private void ackMessage(EMMessage message) {
        EMMessage.ChatType chatType = message.getChatType();
        if (!message.isAcked() && chatType == EMMessage.ChatType.Chat) {
            try {
                EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
        if (!message.isListened() ) {
            EMClient.getInstance().chatManager().setVoiceMessageListened(message);
        }
    }

    /**
     * Acknowledges and plays only when the local path is an existing regular file; otherwise it
     * just logs.
     */
    private void play(EMMessage message, final ImageView iv_vioce) {
        EMVoiceMessageBody voiceBody = (EMVoiceMessageBody) message.getBody();
        String localPath = voiceBody.getLocalUrl();
        Log.e("wx", localPath);
        File file = new File(localPath);
        Log.e("wx",file.exists()+"");
        Log.e("wx",file.canRead()+"");
        if (file.exists() && file.isFile()){
            ackMessage(message);
            Log.e("wx","231534");
            playVoice(message,iv_vioce);
        }else{
            Log.e("wx","file not exist");
        }
    }

    private void playVoice(EMMessage message,ImageView voiceIconView) {
        Log.e("wx","f 33666");
        // Delegates playback to the shared voice player with an empty completion listener.
        voicePlayer.play(message, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
            }
        });
    }

    /**
     * Every row is disabled, so list items are not selectable as a whole; the voice icon's own
     * click listener still fires.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
