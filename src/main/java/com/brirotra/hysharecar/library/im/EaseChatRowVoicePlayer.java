/*
 * Plays the local file of one voice message at a time through one shared MediaPlayer on the music
 * stream, and remembers which message is playing so a chat row can tell whether it is the one
 * sounding. Starting another message stops the current one first, which gives the earlier listener
 * its completion call. Natural completion also goes through stop() and then clears the id.
 */
package com.brirotra.hysharecar.library.im;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;

/**
 * 语音消息播放器（全局一个）：同一时间只播放一条语音。stop() 之后仍记得最后播放的消息id，
 * 这样再次点击正在播放的那条只会停止。
 */
public class EaseChatRowVoicePlayer
{
	private static EaseChatRowVoicePlayer instance;

	private final MediaPlayer mediaPlayer = new MediaPlayer();
	private String playingId;
	private MediaPlayer.OnCompletionListener onCompletionListener;

	public static synchronized EaseChatRowVoicePlayer getInstance(Context context) {
		if (instance == null)
			instance = new EaseChatRowVoicePlayer();
		return instance;
	}

	private EaseChatRowVoicePlayer() {
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
	}

	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	public String getCurrentPlayingId() {
		return playingId;
	}

	/**
	 * 播放语音消息的本地文件，播放结束时回调 listener
	 */
	public void play(EMMessage msg, MediaPlayer.OnCompletionListener listener) {
		// Messages without a voice body are ignored, and whatever is playing keeps playing.
		if (!(msg.getBody() instanceof EMVoiceMessageBody))
			return;
		if (mediaPlayer.isPlaying())
			stop();
		playingId = msg.getMsgId();
		onCompletionListener = listener;
		try
		{
			mediaPlayer.reset();
			mediaPlayer.setDataSource(((EMVoiceMessageBody) msg.getBody()).getLocalUrl());
			mediaPlayer.prepare();
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
			{
				@Override
				public void onCompletion(MediaPlayer mp) {
					stop();
					playingId = null;
				}
			});
			mediaPlayer.start();
		} catch (Exception e)
		{
			e.printStackTrace();
			mediaPlayer.reset();
		}
	}

	public void stop() {
		if (mediaPlayer.isPlaying())
			mediaPlayer.stop();
		mediaPlayer.reset();
		if (onCompletionListener != null)
		{
			// The field is cleared before the call, so a listener that re-enters stop() or play()
			// is not notified a second time for the same playback.
			MediaPlayer.OnCompletionListener listener = onCompletionListener;
			onCompletionListener = null;
			listener.onCompletion(mediaPlayer);
		}
	}

}
