/*
 * Read-only HTML viewer dialog. Every constructor inflates the layout and configures a RichEditor
 * with input disabled, setContent loads HTML into it, and the first show() attaches the content
 * view and sizes the window. The button dismisses the dialog.
 */
package com.brirotra.ofo.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.TextView;

import com.brirotra.hysharecar.utils.DensityUtils;
import com.brirotra.ofo.R;

import jp.wasabeef.richeditor.RichEditor;

public class NewsDetailDialog extends Dialog {

	private Context context;
	/**
	 * Guards the one-time window setup so that showing the dialog again after a dismiss skips it.
	 */
	private boolean isInit = false;
	private View confirmView;
	private TextView mTitle;
	private Button mButton;
	private RichEditor mRichEditor;

	public NewsDetailDialog(Context context) {
		super(context);
		init(context);
	}

	public NewsDetailDialog(Context context, int themeResId) {
		super(context, themeResId);
		init(context);
	}

	protected NewsDetailDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		init(context);
	}

	/**
	 * Runs from the constructor, so setContent may be called before show().
	 */
	private void init(Context activity) {
		this.context = activity;
		confirmView = View.inflate(activity, R.layout.dialog_news_detail, null);
		mTitle = confirmView.findViewById(R.id.dialog_news_title);
		mButton = confirmView.findViewById(R.id.dialog_news_confirm);
		mRichEditor = confirmView.findViewById(R.id.dialog_news_content);
		mButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// Wide viewport together with overview mode makes the WebView scale the page to fit its
		// width.
		mRichEditor.setInputEnabled(false);
		WebSettings settings = mRichEditor.getSettings();
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
	}

	public void setContent(String content) {
		mRichEditor.setHtml(content);
	}

	@Override
	public void show() {
		// setContentView is deferred until the first show rather than done in the constructor.
		if (!isInit) {
			setContentView(confirmView);
			setCancelable(true);
			setCanceledOnTouchOutside(true);
			if (getWindow() != null) {
				getWindow().getDecorView().setPadding(0, 0, 0, 0);
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				// The width is 80% of the screen width reported by DensityUtils.
				lp.width = (int) (DensityUtils.getWidth(context) * 0.8); //设置宽度
				lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
				getWindow().setAttributes(lp);
				getWindow().setGravity(Gravity.CENTER);
			}
			isInit = true;
		}
		super.show();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The context is cleared on detach; later shows still work because isInit skips the setup
		// that reads it.
		context = null;
	}
}
