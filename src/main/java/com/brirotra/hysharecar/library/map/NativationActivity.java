/*
 * Shows one route on an AMap MapView. It reads the start and end coordinates from the intent,
 * marks the end, frames both points and asks AMapModel for a walking or driving route. When the
 * search succeeds, showRoute frames the map again at its measured size and prints the distance and
 * time that AMapModel stored. The activity's lifecycle calls are forwarded to the MapView, which
 * the map SDK requires.
 */
package com.brirotra.hysharecar.library.map;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.services.core.LatLonPoint;
import com.brirotra.ofo.R;
import com.brirotra.ofo.model.amap.AMapModel;
import com.brirotra.ofo.model.amap.MapPoint;

/**
 * Navigation screen: the route from the start to the end point on the map, on foot (extra iswalk)
 * or by car, with its length and time below.
 * Extras: latitudestart, longitudestart, latitudeend, longitudeend (double), iswalk (boolean).
 */
public class NativationActivity extends AppCompatActivity {

    private MapView mMapView;
    private AMapModel mAMapModel;
    private TextView mInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nativation);
        final boolean isWalk = getIntent().getBooleanExtra("iswalk", false);
        // Missing extras default to 0, so an absent coordinate becomes latitude or longitude 0.
        final MapPoint start = new MapPoint(getIntent().getDoubleExtra("latitudestart", 0), getIntent().getDoubleExtra("longitudestart", 0));
        final MapPoint end = new MapPoint(getIntent().getDoubleExtra("latitudeend", 0), getIntent().getDoubleExtra("longitudeend", 0));

        ((TextView) findViewById(R.id.nav_title)).setText(isWalk ? "步行导航" : "驾车导航");
        ((ImageView) findViewById(R.id.nav_back)).setOnClickListener(v -> finish());
        mInfo = (TextView) findViewById(R.id.nav_info);
        mInfo.setText("正在规划路线…");

        mMapView = (MapView) findViewById(R.id.nav_map);
        mMapView.onCreate(savedInstanceState);
        mAMapModel = new AMapModel(this);
        mAMapModel.bindMapView(mMapView);
        mAMapModel.startLocation();
        mAMapModel.drawEndMarker(this, end.getLatLng());
        // Frames both points before the route arrives, passing -1 for width and height; showRoute
        // later passes the laid-out size of the map.
        mAMapModel.zoomToSpan(-1, -1, 150, start, end);

        if (isWalk) {
            mAMapModel.walkRouteSearch(this, -1, -1, start, end, new AMapModel.RouteSearchResultListener() {
                @Override
                public void onSuccess() {
                    showRoute(start, end);
                }

                @Override
                public void onFailed() {
                    mInfo.setText("路线规划失败");
                }
            });
        } else {
            // The driving search takes LatLonPoint copies of the same points and is given only a
            // success callback.
            mAMapModel.carRouteSearch(this, null, new LatLonPoint(start.getLatitude(), start.getLongitude()),
                    new LatLonPoint(end.getLatitude(), end.getLongitude()), () -> showRoute(start, end));
        }
    }

    private void showRoute(MapPoint start, MapPoint end) {
        mAMapModel.zoomToSpan(mMapView.getWidth(), mMapView.getHeight(), 150, start, end);
        // dis is divided by 1000 to give kilometres, so 2350 shows as 2.35; dur is printed as it
        // stands.
        mInfo.setText("全程约" + (mAMapModel.dis / 1000.0f) + "公里，约" + mAMapModel.dur + "分钟");
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The route model is torn down before the map view it was bound to, and the activity after
        // both.
        mAMapModel.onDestory();
        mMapView.onDestroy();
        super.onDestroy();
    }
}
