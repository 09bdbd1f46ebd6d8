/*
 * Password entry dialog. onCreate inflates the layout and hooks a PswInputView whose completion
 * callback hides the soft keyboard, hands the entered string to the Pwdback listener and dismisses
 * the dialog. A retrieve link opens ForgetPasswordActivity, and the window is sized to 80% of
 * screen width.
 */
package com.brirotra.ofo.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.brirotra.hysharecar.root.root.person.settting.ForgetPasswordActivity;
import com.brirotra.ofo.R;
import com.brirotra.ofo.view.PswInputView;

public class InputPwdDialog extends Dialog implements View.OnClickListener {

	private Context context;
	private Pwdback mPwdback;
	private PswInputView mPswInputView;
	private TextView Retrieve_textView;

	public InputPwdDialog(@NonNull Context context) {
		super(context, R.style.MyDialog);
		this.context = context;
	}

	public void setPwdback(Pwdback pwdback) {
		mPwdback = pwdback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_inputpwd_layout, null);
		// Requested before setContentView, since features cannot be added once content exists.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(view);
		init(view);
	}

	private void init(View view) {
		Retrieve_textView = view.findViewById(R.id.retrieve_textView);
		mPswInputView = view.findViewById(R.id.pswInputView);
		mPswInputView.setInputCallBack(new PswInputView.InputCallBack() {
			@Override
			public void onInputFinish(String result) {
				// With no listener set, finishing input neither hides the keyboard nor dismisses,
				// so the dialog stays open.
				if (mPwdback != null) {
					InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm != null) {
						// The keyboard is hidden before the result is delivered and the dialog
						// closes.
						imm.hideSoftInputFromWindow(mPswInputView.getWindowToken(), 0);
					}
					mPwdback.onResult(result);
					dismiss();
				}
			}
		});
		Retrieve_textView.setOnClickListener(this);
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		DisplayMetrics d = context.getResources().getDisplayMetrics();
		lp.width = (int) (d.widthPixels * 0.8);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.retrieve_textView) {
			// The activity is started from the view's context, and the dialog itself stays open.
			Intent intent = new Intent(v.getContext(), ForgetPasswordActivity.class);
			v.getContext().startActivity(intent);
		}
	}

	/**
	 * 获取 焦点并弹出键盘
	 */
	public void showInputManager() {
		// mPswInputView is assigned only in onCreate, which runs on the first show, so this check
		// keeps the call from reaching it before then.
		if (isShowing()) {
			mPswInputView.showInputManager();
		}
	}

	public interface Pwdback {
		//密码输入完成
		void onResult(String pwd);
	}
}
