/*
 * A hold-to-talk recorder panel. The button's touch events drive a MediaRecorder that writes a
 * mono 8 kHz AMR-NB file, and this view is the overlay shown while recording. Down starts the
 * recording, move swaps the hint when the finger is above the button, and up either discards the
 * take or stops it and reports the file with its whole seconds. The start, stop and discard paths
 * share isRecording, recorder and voiceFile, and each path that ends a recording goes through
 * releaseRecorder, which stops the level poll as well.
 */
package com.brirotra.hysharecar.library.im;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brirotra.ofo.R;

import java.io.File;

/**
 * 按住说话：按下开始用 MediaRecorder 录一个 amr 文件，上滑松开取消，松开结束后把文件路径和时长（秒）交给回调。
 * 录音时居中显示话筒和提示，话筒随音量变化深浅。
 */
public class EaseVoiceRecorderView extends RelativeLayout
{
	public interface EaseVoiceRecorderCallback
	{
		/**
		 * @param voiceFilePath   录音文件
		 * @param voiceTimeLength 时长，秒
		 */
		void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
	}

	private ImageView micImage;
	private TextView recordingHint;
	private MediaRecorder recorder;
	private File voiceFile;
	private long startTime;
	private boolean isRecording;
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * 每100毫秒按当前音量调整话筒的透明度
	 */
	private final Runnable micLevel = new Runnable()
	{
		@Override
		public void run() {
			if (!isRecording || recorder == null)
				return;
			int level = 0;
			try
			{
				// getMaxAmplitude gives the peak since the previous call, from 0 to 32767, which
				// is scaled here to 0..5. For example, 16000*5/32767 = 2 gives an alpha of
				// 0.4+0.24 = 0.64, and a full-scale peak gives 1.0. If the call throws, level
				// stays 0 and the mic just dims.
				level = recorder.getMaxAmplitude() * 5 / 32767;
			} catch (Exception e)
			{
			}
			micImage.setAlpha(0.4f + 0.12f * Math.min(level, 5));
			handler.postDelayed(this, 100);
		}
	};

	public EaseVoiceRecorderView(Context context) {
		super(context);
		init(context);
	}

	public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public EaseVoiceRecorderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(0xB3000000);
		bg.setCornerRadius(dp(8));
		setBackgroundDrawable(bg);
		int pad = dp(12);
		setPadding(pad, pad, pad, pad);
		LinearLayout box = new LinearLayout(context);
		box.setOrientation(LinearLayout.VERTICAL);
		box.setGravity(Gravity.CENTER_HORIZONTAL);
		micImage = new ImageView(context);
		micImage.setImageResource(R.drawable.a2_voice_mic);
		box.addView(micImage, new LinearLayout.LayoutParams(dp(56), dp(56)));
		recordingHint = new TextView(context);
		recordingHint.setTextColor(Color.WHITE);
		recordingHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		recordingHint.setSingleLine(true);
		recordingHint.setPadding(dp(4), dp(10), dp(4), dp(2));
		recordingHint.setText("手指上滑，取消发送");
		box.addView(recordingHint);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(CENTER_IN_PARENT);
		addView(box, lp);
	}

	/**
	 * Converts dp to pixels and truncates toward zero; for example, 56 dp at density 2.625 is 147
	 * px.
	 */
	private int dp(float v) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
	}

	/**
	 * 交给“按住说话”按钮的触摸事件
	 */
	public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback recorderCallback) {
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				// Down is always consumed so that move and up still arrive here; the button shows
				// as pressed only when recording really started.
				if (startRecording())
					v.setPressed(true);
				return true;
			case MotionEvent.ACTION_MOVE:
				// Y is relative to the touched button, so a negative value means the finger is
				// above its top edge, which is the cancel zone with the red hint.
				recordingHint.setText(event.getY() < 0 ? "松开手指，取消发送" : "手指上滑，取消发送");
				recordingHint.setBackgroundColor(event.getY() < 0 ? 0xFFB0413E : Color.TRANSPARENT);
				return true;
			case MotionEvent.ACTION_UP:
				v.setPressed(false);
				// After a start that failed (no permission or a recorder error), up only clears
				// the pressed state.
				if (!isRecording)
					return true;
				if (event.getY() < 0)
				{
					discardRecording();
				} else
				{
					// Only a positive length reaches the callback, and voiceFile still names the
					// kept file at that point because stopping does not clear it.
					int length = stopRecording();
					if (length > 0)
					{
						if (recorderCallback != null)
							recorderCallback.onVoiceRecordComplete(voiceFile.getAbsolutePath(), length);
					} else if (length == 0)
					{
						Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
					} else
					{
						Toast.makeText(getContext(), "录音失败，请重试", Toast.LENGTH_SHORT).show();
					}
				}
				return true;
			default:
				v.setPressed(false);
				discardRecording();
				return false;
		}
	}

	private boolean startRecording() {
		if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
		{
			if (getContext() instanceof Activity)
				ActivityCompat.requestPermissions((Activity) getContext(), new String[]{Manifest.permission.RECORD_AUDIO}, 0);
			Toast.makeText(getContext(), "请授予录音权限", Toast.LENGTH_SHORT).show();
			return false;
		}
		File dir = getContext().getExternalFilesDir("voice");
		// Falls back to internal storage when external storage is unavailable; the file is named
		// after the start time in milliseconds.
		if (dir == null)
			dir = new File(getContext().getFilesDir(), "voice");
		dir.mkdirs();
		voiceFile = new File(dir, System.currentTimeMillis() + ".amr");
		try
		{
			recorder = new MediaRecorder();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setAudioChannels(1);
			recorder.setAudioSamplingRate(8000);
			recorder.setOutputFile(voiceFile.getAbsolutePath());
			recorder.prepare();
			recorder.start();
		} catch (Exception e)
		{
			e.printStackTrace();
			// Releases the half-set-up recorder and deletes the empty file; isRecording stays
			// false, so the matching up event does nothing.
			releaseRecorder();
			voiceFile.delete();
			Toast.makeText(getContext(), "录音失败，请重试", Toast.LENGTH_SHORT).show();
			return false;
		}
		isRecording = true;
		startTime = SystemClock.elapsedRealtime();
		recordingHint.setText("手指上滑，取消发送");
		recordingHint.setBackgroundColor(Color.TRANSPARENT);
		setVisibility(View.VISIBLE);
		// Starts the 100 ms level poll, which reposts itself until releaseRecorder removes it.
		handler.post(micLevel);
		return true;
	}

	/**
	 * @return 录音时长（秒），不足1秒为0，出错为-1
	 */
	private int stopRecording() {
		if (!isRecording)
			return -1;
		isRecording = false;
		setVisibility(View.INVISIBLE);
		boolean ok = true;
		try
		{
			recorder.stop();
		} catch (Exception e)
		{
			ok = false;
		}
		releaseRecorder();
		// The duration is cut to whole seconds, so 1.9 s gives 1 and 0.8 s gives 0. A take that is
		// too short reports 0 even if stop failed, and both of these cases delete the file.
		int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
		if (seconds < 1 || !ok)
		{
			voiceFile.delete();
			return seconds < 1 ? 0 : -1;
		}
		return seconds;
	}

	private void discardRecording() {
		if (!isRecording)
			return;
		isRecording = false;
		setVisibility(View.INVISIBLE);
		try
		{
			// MediaRecorder.stop throws when no audio was captured; the take is being thrown away
			// anyway, so the error is ignored.
			recorder.stop();
		} catch (Exception e)
		{
		}
		releaseRecorder();
		voiceFile.delete();
	}

	private void releaseRecorder() {
		handler.removeCallbacks(micLevel);
		if (recorder != null)
		{
			recorder.release();
			recorder = null;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Leaving the window in the middle of a recording releases the microphone and deletes the
		// partial file.
		discardRecording();
		super.onDetachedFromWindow();
	}

}
