/*
 * Collects a name, an ID card number and four photos, sends them in one POST request, and shows a
 * countdown dialog when the request succeeds. Tapping a photo tile saves that tile's view id in
 * code and opens the camera module. The module's showPhoto then uses the saved id to pick a slot
 * in images_url and the tile that shows the photo. Every text change and every photo result reruns
 * checkCommitStatus, and the selected flag it sets on the commit button gates commit. Activity
 * results reach the camera module through onDo, and the success countdown runs on the timer module
 * until onFinish notifies the IdentifyActivity presenter.
 */
package com.brirotra.ofo.fragment.identify;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.brirotra.library.listener.OnEditViewChangeListener;
import com.brirotra.library.model.impl.BaseModel;
import com.brirotra.library.module.album.CameraModule;
import com.brirotra.library.module.timer.TimerModule;
import com.brirotra.library.presenter.BaseFragment;
import com.brirotra.library.presenter.PresenterManager;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.BITMAPUtils;
import com.brirotra.library.util.IDCUtils;
import com.brirotra.library.util.UIUtils;
import com.brirotra.library.view.image.SimpleImageView;
import com.brirotra.ofo.R;
import com.brirotra.hysharecar.root.first.login.IdentifyActivity;
import com.brirotra.ofo.databinding.FragmentIndentifyBinding;
import com.brirotra.ofo.databinding.LayoutDialogOnIdentifyBinding;
import com.brirotra.ofo.model.login.UserModel;

import java.io.IOException;
import java.io.InputStream;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class IdentifyFragment2 extends BaseFragment<FragmentIndentifyBinding> implements TimerModule.Listener, View.OnClickListener {

    /**
     * View id of the last tapped photo tile. showPhoto reads it to decide which slot a returned
     * photo fills, so it must hold the right id before the photo result arrives.
     */
    private int code;
    private TimerModule module = new TimerModule(this);
    private LayoutDialogOnIdentifyBinding layout;
    private AlertDialog dialog;
    /**
     * Slots in fixed order: 0 is card left, 1 card right, 2 driver left and 3 driver right. The
     * same indices map to the four image parameters sent in bitmap().
     */
    private Uri[] images_url = new Uri[4];
	
    private CameraModule mCameraModule = new CameraModule(){
  
    	@Override
    	@NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    	public void showPhoto(Uri uri) {
    		super.showPhoto(uri);
 	         // An id that matches no tile stores nothing, so the photo is not kept, but the button
 	         // state is still rechecked below.
 	         switch (code) {
	         case R.id.card_left:
	        	 images_url[0] = uri;
	        	 mLayoutBinding.cardLeft.setUrlFitXY(uri.toString());
	 			break;
	         case R.id.card_right:
	        	 images_url[1] = uri;
	        	 mLayoutBinding.cardRight.setUrlFitXY(uri.toString());
	 			break;
	         case R.id.driver_left:
	        	 images_url[2] = uri;
	        	 mLayoutBinding.driverLeft.setUrlFitXY(uri.toString());
	 			break;
	         case R.id.driver_right:
	        	 images_url[3] = uri;
	        	 mLayoutBinding.driverRight.setUrlFitXY(uri.toString());
	 			break;
	         }
	         checkCommitStatus();
    	}
    };
 
    
    private OnEditViewChangeListener mNameListener = new OnEditViewChangeListener() {

		@Override
		public void afterTextChanged(Editable s) {
			checkCommitStatus();
		}
	};
	
	private OnEditViewChangeListener mCardListener = new OnEditViewChangeListener() {

		@Override
		public void afterTextChanged(Editable s) {
			checkCommitStatus();
		}
	};
    
    @Override
    protected int getLayoutID() {
        return R.layout.fragment_indentify;
    }

    @Override
    protected void initUI() {
    	mCameraModule.setActivity(getActivity());
         mLayoutBinding.commit.setOnClickListener(v-> commit());   
         mLayoutBinding.cardLeft.setOnClickListener(this);
         mLayoutBinding.cardRight.setOnClickListener(this);
         mLayoutBinding.driverLeft.setOnClickListener(this);
         mLayoutBinding.driverRight.setOnClickListener(this);
         mLayoutBinding.name.addTextChangedListener(mNameListener);
         mLayoutBinding.card.addTextChangedListener(mCardListener);
         // Runs once at start so the button begins unselected until every field is filled.
         checkCommitStatus();
    }

    @Override
    public void onTime(int timer) {
        // The timer counts ticks upward, so the label counts down from 10; after 3 ticks it shows
        // 7.
        layout.timer.setText((10 - timer)+"S后自动关闭页面");
    }

    @Override
    public void onFinish() {
        // Runs when the countdown started after a successful upload ends, and passes code 4 to the
        // IdentifyActivity presenter.
        PresenterManager.key(IdentifyActivity.class).onDo(4);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (module != null) module.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the success dialog when the screen is left; the countdown itself is stopped only
        // in onDestroy.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

	@Override
	public void onDo(int code, Object... data) {
		// Expects data[0] to be the result code as an Integer and data[1] to be the result Intent.
		// The parameter code here is the request code, not the field.
		mCameraModule.onActivityResult(code, (Integer)data[0], (Intent)data[1]);
	}
	
	/**
	 * The button is selected only when name and card text are non-empty and all four slots hold a
	 * URI. The first gap found clears the flag and stops the check.
	 */
	private void checkCommitStatus(){
      if (TextUtils.isEmpty(mLayoutBinding.name.getText()))	 {
		  mLayoutBinding.commit.setSelected(false);
		  return;
      }
      if (TextUtils.isEmpty(mLayoutBinding.card.getText())) {
    	  mLayoutBinding.commit.setSelected(false);
    	  return;
	  } 
      for (int i = 0; i < images_url.length; i++) {
		if ( images_url[i] == null) {
	    	  mLayoutBinding.commit.setSelected(false);
	    	  return;
		}
	  }
	  
      mLayoutBinding.commit.setSelected(true);
 }

	public void commit() {
		// The selected flag also acts as the enabled state, so taps before everything is filled do
		// nothing.
		if (!mLayoutBinding.commit.isSelected())	return;
		// Only the card number's format is checked here, because the photos were already required
		// for the button to be selected.
		if (!IDCUtils.isIdcard(mLayoutBinding.card.getText().toString())) {
			UIUtils.toast(getActivity(), "请输入正确的身份证号码");
			return;
		}
		
		// The loading indicator is hidden only in the request's success callback.
		showLoading();
		bitmap();
	}

// Compresses the four photos off the main thread, then uploads them with the form data
private void bitmap(){
	new Thread(){
		public void run() {
			String[] bitmaps = new String[4];
			
			  for (int i = 0; i < images_url.length; i++) {
				    Bitmap bitmap = null;
					// Decoding and compression run on this worker thread. A photo that fails to
					// open leaves its entry in bitmaps null, and the request is still sent.
					try (InputStream in = getActivity().getContentResolver().openInputStream(images_url[i])) {
					 bitmap = BITMAPUtils.compressBitmap(BitmapFactory.decodeStream(in), 30);
					} catch (IOException e) {
						e.printStackTrace();
					}
					
					if (null != bitmap) {
						bitmaps[i] = BITMAPUtils.convertBitmapToString(bitmap);
						// The compressed bitmap is released as soon as its string form exists.
						bitmap.recycle();
					}
					}
			// The request is built on the worker thread and reads the text fields straight from
			// the views. isLoading(false) is set because the fragment already shows its own
			// loading state.
			ClientHelper.with(IdentifyFragment2.this)
			.url("https://service.example/admin.php/Interface/perfectPersonaInfo")
			.isPost(true)
			.isLoading(false)
			.isPrompt(2)
			.setParameter("member_id", UserModel.getMember_id())
			.setParameter("member_truename", mLayoutBinding.name.getText())
			.setParameter("member_card", mLayoutBinding.card.getText())
			.setParameter("token", UserModel.getToken())
			.setParameter("idcard_img1", bitmaps[0])
			.setParameter("idcard_img2", bitmaps[1])
			.setParameter("drivers_img1", bitmaps[2])
			.setParameter("drivers_img2", bitmaps[3])
			.clazz(BaseModel.class)
			.request(new OnSuccess<BaseModel>() {

				@Override
				public void call(BaseModel model) {
					if (model.isOk()) {
						// The dialog is built only on an ok response. layout must exist before the
						// timer starts, because onTime writes to layout.timer.
						layout = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_dialog_on_identify, null, false);
						dialog = UIUtils.showDialog(getContext(), layout.getRoot(), false);
						// Starts a run of 10 ticks; onTime shows the remaining count and onFinish
						// follows the last tick.
						module.start(10, 1000);
						UserModel.holdIdentifyStatus(getContext(), 2);
					}
					// Runs whether or not the model is ok, so a failed result also clears the
					// loading state.
					hideLoading();
				}
			});
		};
	}.start();	
	}

	@Override
	@NeedsPermission(Manifest.permission_group.STORAGE)
	public void onClick(View v) {
		// All four tiles open the same chooser and differ only in the id saved in code below.
		switch (v.getId()) {
		case R.id.card_left:
			mCameraModule.showDialog();
			break;
		case R.id.card_right:
			mCameraModule.showDialog();
			break;
		case R.id.driver_left:
			mCameraModule.showDialog();
			break;
		case R.id.driver_right:
			mCameraModule.showDialog();
			break;

		default:
			break;
		}
		// Recorded for every click, including ids not listed above, which showPhoto then ignores.
		code = v.getId();
	}
}
