package com.brirotra.hysharecar.library.face;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import com.brirotra.ofo.R;
import com.megvii.idcardquality.IDCardQualityLicenseManager;

/**
 * ID card scan page. Scanning needs the camera, which this stand-in screen does not drive: the
 * user places the card in the frame and taps the button, and the frame is taken as the card image.
 * Cancel or back closes it with RESULT_CANCELED. Like Megvii's scanner, it runs only with the
 * ID-card quality licence: without a cached one it closes at once with RESULT_CANCELED.
 * Extras: side (0 front, 1 back), isvertical (portrait when true, landscape otherwise).
 * Result (RESULT_OK): "side" as given and "idcardImg" (JPEG bytes).
 */
public class IDCardScanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int side = getIntent().getIntExtra("side", 0);
        boolean isVertical = getIntent().getBooleanExtra("isvertical", false);
        setRequestedOrientation(isVertical ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.idcardscan_layout);
        if (new IDCardQualityLicenseManager(this).checkCachedLicense() <= 0) {
            Toast.makeText(this, "身份证扫描授权失败，请从相册选择", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ((TextView) findViewById(R.id.idcardscan_side)).setText(side == 0 ? "身份证人像面" : "身份证国徽面");
        findViewById(R.id.idcardscan_back).setOnClickListener(v -> finish());
        findViewById(R.id.idcardscan_take).setOnClickListener(v -> {
            Intent data = new Intent();
            data.putExtra("side", side);
            data.putExtra("idcardImg", LivenessActivity.capture(findViewById(R.id.idcardscan_frame)));
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
