package com.brirotra.hysharecar.library.face;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.LivenessLayoutBinding;

import java.io.ByteArrayOutputStream;

/**
 * Face liveness page. The face scan needs the front camera, which this stand-in screen does not
 * drive: the user places the face in the frame and taps the button, and the frame is taken as the
 * best face image. It is opened only after its caller has found a valid liveness licence
 * (FaceOpenDoor). Back closes it with RESULT_CANCELED.
 * Result (RESULT_OK): "image_best", the face frame as JPEG bytes.
 */
public class LivenessActivity extends AppCompatActivity {

    private LivenessLayoutBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.liveness_layout);
        mBinding.livenessLayoutPromptText.setText("请将正脸置于框内，然后点击完成检测");
        findViewById(R.id.liveness_layout_finish).setOnClickListener(v -> {
            Intent data = new Intent();
            data.putExtra("image_best", capture(mBinding.livenessLayoutHeadMask));
            setResult(RESULT_OK, data);
            finish();
        });
    }

    /**
     * What the view shows, as JPEG bytes (the stand-in camera's picture).
     */
    static byte[] capture(View view) {
        int w = view.getWidth() > 0 ? view.getWidth() : 480;
        int h = view.getHeight() > 0 ? view.getHeight() : 640;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        bitmap.recycle();
        return out.toByteArray();
    }
}
