/*
 * Shows whether face recognition passed, using a flag read from the launch intent. A pass shows
 * the success icon and hides the tip and the retry button. A failure shows them, and retry reopens
 * LivenessActivity and closes this screen. When the screen is destroyed after a pass, it sends 111
 * to the presenter registered for OrdersActivity.
 */
package com.brirotra.ofo.activity.face;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brirotra.library.presenter.BaseActivity;
import com.brirotra.library.presenter.PresenterManager;
import com.brirotra.ofo.R;
import com.brirotra.ofo.activity.book_car.OrdersActivity;
import com.brirotra.ofo.databinding.ActivityFaceResultBinding;
import com.brirotra.ofo.face.LivenessActivity;

public class FaceResultActivity extends BaseActivity<ActivityFaceResultBinding> {
    private boolean isSuccess;

    public static void startAct(Context context, boolean isSuccess) {
        Intent act = new Intent(context, FaceResultActivity.class);
        act.putExtra("issuccess", isSuccess);
        context.startActivity(act);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_face_result;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mToolbarBinding.title.setText("人脸识别结果");
        mToolbarBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The flag is kept in a field because onDestroy reads it later; a missing extra counts as
        // a failure.
        isSuccess = getIntent().getBooleanExtra("issuccess", false);
        mLayoutBinding.setIsSuccess(isSuccess);
        mLayoutBinding.setClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LivenessActivity.startAct(getContext());
                FaceResultActivity.this.finish();
            }
        });
        mLayoutBinding.ivFaceResult.setImageResource(isSuccess ? R.mipmap.success : R.mipmap.fault);
        mLayoutBinding.tvFaceTip.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
        mLayoutBinding.btnFaceButton.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs on every destroy after a pass, whether the user left by back, by the toolbar
        // or otherwise.
        if (isSuccess)
            PresenterManager.key(OrdersActivity.class).onDo(111);
    }
}
