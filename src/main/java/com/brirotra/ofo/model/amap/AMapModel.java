package com.brirotra.ofo.model.amap;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.brirotra.hysharecar.utils.Constant;
import com.brirotra.library.util.FILEUtils;
import com.brirotra.ofo.R;
import com.brirotra.ofo.model.startnew.car.NearCarModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper around one AMap: binding a MapView, locating, camera moves, markers, fences, and walking
 * or driving routes through the AMap route search. dis and dur hold the distance (metres) and
 * duration (minutes) of the last route found.
 */
public class AMapModel {

    private static final float DEFAULT_ZOOM = 16f;
    private static final int SEARCH_OK = 1000;

    private Context mContext;
    private AMap aMap;
    /**
     * Distance of the last route, in metres.
     */
    public int dis;
    /**
     * Duration of the last route, in minutes.
     */
    public int dur;
    private Polyline mWalkPolyline;
    private Polyline mCarPolyline;
    private AMapLocationClient mLocationClient;
    private LocationSource.OnLocationChangedListener mMapLocationListener;
    private AMap.OnMyLocationChangeListener mMyLocationChangeListener;
    private Location mLastLocation;

    public AMapModel(Context context) {
        this.mContext = context;
    }

    /**
     * Takes the map of the view, hides the zoom and location buttons and centres on the last
     * stored location.
     */
    public void bindMapView(MapView mapView) {
        bindMap(mapView.getMap());
    }

    public void bindMapView(TextureMapView mapView) {
        bindMap(mapView.getMap());
    }

    /**
     * Binds a map that shows a car: like bindMapView, and returns the map.
     */
    public AMap bindCarMapView(MapView mapView) {
        bindMap(mapView.getMap());
        return aMap;
    }

    public AMap bindCarMapView(TextureMapView mapView) {
        bindMap(mapView.getMap());
        return aMap;
    }

    private void bindMap(AMap map) {
        aMap = map;
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        float lat = FILEUtils.with(mContext).obtainFloat("location_lat");
        float lng = FILEUtils.with(mContext).obtainFloat("location_lng");
        if (lat != 0 || lng != 0) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), DEFAULT_ZOOM));
        } else {
            aMap.moveCamera(CameraUpdateFactory.zoomTo(DEFAULT_ZOOM));
        }
    }

    public AMap getAMap() {
        return aMap;
    }

    /**
     * Starts locating (AMap location client: GPS through Android's LocationManager, or network).
     * Each fix is shown on the map's location layer and handed to the listener set with
     * setOnMyLocationChangeListener; failed fixes (error code other than 0) are left out.
     */
    public void startLocation() {
        if (aMap == null) {
            return;
        }
        if (aMap.getMyLocationStyle() == null) {
            MyLocationStyle style = new MyLocationStyle();
            style.interval(3000);
            style.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
            style.strokeColor(Color.TRANSPARENT);
            style.radiusFillColor(Color.TRANSPARENT);
            style.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location));
            aMap.setMyLocationStyle(style);
        }
        aMap.setLocationSource(mLocationSource);
        aMap.setMyLocationEnabled(true);
    }

    public void setOnMyLocationChangeListener(AMap.OnMyLocationChangeListener listener) {
        mMyLocationChangeListener = listener;
    }

    private final LocationSource mLocationSource = new LocationSource() {
        @Override
        public void activate(OnLocationChangedListener listener) {
            mMapLocationListener = listener;
            if (mLocationClient == null) {
                AMapLocationClientOption option = new AMapLocationClientOption();
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                option.setInterval(3000);
                mLocationClient = new AMapLocationClient(mContext.getApplicationContext());
                mLocationClient.setLocationOption(option);
                mLocationClient.setLocationListener(AMapModel.this::onLocationFix);
            }
            mLocationClient.startLocation();
        }

        @Override
        public void deactivate() {
            mMapLocationListener = null;
            if (mLocationClient != null) {
                mLocationClient.stopLocation();
            }
        }
    };

    private void onLocationFix(AMapLocation location) {
        if (location == null || location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            return;
        }
        mLastLocation = location;
        if (mMapLocationListener != null) {
            mMapLocationListener.onLocationChanged(location);
        }
        if (mMyLocationChangeListener != null) {
            mMyLocationChangeListener.onMyLocationChange(location);
        }
    }

    public void setOnMarkerClickListener(AMap.OnMarkerClickListener listener) {
        if (aMap != null) {
            aMap.setOnMarkerClickListener(listener);
        }
    }

    /**
     * The map's last fix, or else the last location stored under location_lat/location_lng.
     */
    public MapPoint getMyLocation() {
        Location location = aMap == null || aMap.getMyLocation() == null ? mLastLocation : aMap.getMyLocation();
        if (location != null && (location.getLatitude() != 0 || location.getLongitude() != 0)) {
            return new MapPoint(location.getLatitude(), location.getLongitude());
        }
        return new MapPoint(FILEUtils.with(mContext).obtainFloat("location_lat"), FILEUtils.with(mContext).obtainFloat("location_lng"));
    }

    /**
     * Centres the map on the point, keeping the zoom. A null point is ignored.
     */
    public void moveCameraToLatLng(MapPoint point) {
        if (aMap == null || point == null) {
            return;
        }
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(point.getLatLng()));
    }

    public void moveCameraToMyLocation() {
        moveCameraToLatLng(getMyLocation());
    }

    /**
     * Fits both points into a width x height area with padding around them. A size of 0 or less
     * uses the map's own size.
     */
    public void zoomToSpan(int width, int height, int padding, MapPoint start, MapPoint end) {
        if (aMap == null || start == null || end == null) {
            return;
        }
        LatLngBounds bounds = LatLngBounds.builder().include(start.getLatLng()).include(end.getLatLng()).build();
        if (width > 0 && height > 0) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding));
        } else {
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
        }
    }

    // ---------------------------------------------------------------- markers

    public MarkerOptions createMarkerOption(MapPoint point, View icon, String title, String snippet, boolean draggable) {
        MarkerOptions options = new MarkerOptions()
                .position(point.getLatLng())
                .title(title)
                .snippet(snippet)
                .draggable(draggable)
                .anchor(0.5f, 1f);
        if (icon != null) {
            options.icon(BitmapDescriptorFactory.fromView(icon));
        }
        return options;
    }

    public Marker drawMarker(MapPoint point, View icon, String title, String snippet, boolean draggable) {
        return aMap.addMarker(createMarkerOption(point, icon, title, snippet, draggable));
    }

    /**
     * Adds all markers; returns null when there are none.
     */
    public ArrayList<Marker> drawMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        if (options == null || options.isEmpty()) {
            return null;
        }
        return aMap.addMarkers(options, moveToCenter);
    }

    /**
     * Lets the marker grow from nothing to its size.
     */
    public void animShowMarker(Marker marker) {
        ScaleAnimation animation = new ScaleAnimation(0f, 1f, 0f, 1f);
        animation.setDuration(300);
        animation.setInterpolator(new LinearInterpolator());
        marker.setAnimation(animation);
        marker.startAnimation();
    }

    /**
     * A car of the nearby list: a free car (use_state "2") in colour, a used one in grey.
     */
    public View createNowNearMarkerIcon(Context context, NearCarModel.DataBean dataBean) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource("2".equals(dataBean.getUse_state()) ? R.mipmap.map_car : R.mipmap.map_car_used);
        return imageView;
    }

    /**
     * A relay car at its end point, with the time until it gets there above the icon.
     */
    public View createRelayMarkerIcon(Context context, NearCarModel.DataBean dataBean) {
        String time = dataBean.getCar_end_minute();
        return createLabelIcon(context, time == null ? "" : time, R.mipmap.map_car);
    }

    /**
     * A label (e.g. "P" for a parking place) in a circle, with a text above it.
     */
    public View createMarkerIcon(Context context, String label, String text) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        if (text != null && text.length() > 0) {
            layout.addView(createBubble(context, text));
        }
        TextView labelView = new TextView(context);
        labelView.setText(label);
        labelView.setTextColor(Color.WHITE);
        labelView.setTextSize(14);
        labelView.setGravity(Gravity.CENTER);
        labelView.setBackgroundResource(R.drawable.marker_label_bg);
        int size = (int) (28 * context.getResources().getDisplayMetrics().density);
        layout.addView(labelView, new LinearLayout.LayoutParams(size, size));
        return layout;
    }

    private View createLabelIcon(Context context, String text, int iconRes) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        if (text.length() > 0) {
            layout.addView(createBubble(context, text));
        }
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(iconRes);
        layout.addView(imageView);
        return layout;
    }

    private TextView createBubble(Context context, String text) {
        TextView bubble = new TextView(context);
        bubble.setText(text);
        bubble.setTextColor(Color.parseColor("#333333"));
        bubble.setTextSize(12);
        bubble.setBackgroundResource(R.drawable.marker_bubble_bg);
        int p = (int) (4 * context.getResources().getDisplayMetrics().density);
        bubble.setPadding(2 * p, p, 2 * p, p);
        return bubble;
    }

    private Marker drawIconMarker(Context context, LatLng latLng, int iconRes, float rotate) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(iconRes);
        return aMap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromView(imageView))
                .anchor(0.5f, 0.5f)
                .rotateAngle(rotate));
    }

    /**
     * The chosen car, turned to its heading.
     */
    public Marker drawRedCarMarker(Context context, LatLng latLng, float rotate) {
        return drawIconMarker(context, latLng, R.mipmap.map_car_red, rotate);
    }

    /**
     * The car of the user's current order.
     */
    public Marker drawUserOrderCarMarker(Context context, LatLng latLng, float rotate) {
        return drawIconMarker(context, latLng, R.mipmap.map_car, rotate);
    }

    /**
     * The end point of a trip.
     */
    public Marker drawEndMarker(Context context, LatLng latLng) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.mipmap.map_end);
        return aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromView(imageView)).anchor(0.5f, 1f));
    }

    // ---------------------------------------------------------------- fences

    /**
     * A filled fence.
     */
    public Polygon drawPolygon(List<LatLng> points) {
        return aMap.addPolygon(new PolygonOptions().addAll(points)
                .strokeWidth(Constant.STROKE_WIDTH_10)
                .strokeColor(Constant.STROKE_COLOR)
                .fillColor(Constant.FILL_COLOR));
    }

    /**
     * The outline of a fence as a closed line (shown when zoomed in).
     */
    public Polyline drawPolygon2(List<LatLng> points) {
        List<LatLng> closed = new ArrayList<>(points);
        if (!closed.isEmpty()) {
            closed.add(closed.get(0));
        }
        return aMap.addPolyline(new PolylineOptions().addAll(closed)
                .width(Constant.STROKE_WIDTH_10)
                .color(Constant.MAIN_STROKE_COLOR));
    }

    /**
     * The fence as a filled area (shown when zoomed out).
     */
    public Polygon drawPolygon3(List<LatLng> points) {
        return drawPolygon(points);
    }

    // ---------------------------------------------------------------- routes

    /**
     * Walking route from start to end, drawn on the map (replacing the last one), then fitted into
     * width x height when both are above 0. dis and dur are set before the listener is told.
     */
    public void walkRouteSearch(Context context, final int width, final int height, final MapPoint start, final MapPoint end, final RouteSearchResultListener listener) {
        if (start == null || end == null) {
            if (listener != null) {
                listener.onFailed();
            }
            return;
        }
        RouteSearch routeSearch = new RouteSearch(context);
        routeSearch.setRouteSearchListener(new RouteAdapter() {
            @Override
            public void onWalkRouteSearched(WalkRouteResult result, int code) {
                if (code == SEARCH_OK && result != null && result.getPaths() != null && !result.getPaths().isEmpty()) {
                    WalkPath path = result.getPaths().get(0);
                    dis = (int) path.getDistance();
                    dur = (int) (path.getDuration() / 60);
                    if (aMap != null) {
                        removeWalkRouteWay();
                        List<LatLng> points = new ArrayList<>();
                        points.add(start.getLatLng());
                        for (WalkStep step : path.getSteps()) {
                            for (LatLonPoint p : step.getPolyline()) {
                                points.add(new LatLng(p.getLatitude(), p.getLongitude()));
                            }
                        }
                        points.add(end.getLatLng());
                        mWalkPolyline = aMap.addPolyline(new PolylineOptions().addAll(points)
                                .width(18).color(Color.parseColor("#3E9BF8")).setDottedLine(true));
                        if (width > 0 && height > 0) {
                            zoomToSpan(width, height, 150, start, end);
                        }
                    }
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else if (listener != null) {
                    listener.onFailed();
                }
            }
        });
        routeSearch.calculateWalkRouteAsyn(new RouteSearch.WalkRouteQuery(
                new RouteSearch.FromAndTo(start.getLatLonPoint(), end.getLatLonPoint())));
    }

    public void removeWalkRouteWay() {
        if (mWalkPolyline != null) {
            mWalkPolyline.remove();
            mWalkPolyline = null;
        }
    }

    private void driveRoute(Context context, LatLonPoint start, LatLonPoint end, final DriveResult result) {
        RouteSearch routeSearch = new RouteSearch(context);
        routeSearch.setRouteSearchListener(new RouteAdapter() {
            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int code) {
                if (code == SEARCH_OK && driveRouteResult != null && driveRouteResult.getPaths() != null && !driveRouteResult.getPaths().isEmpty()) {
                    DrivePath path = driveRouteResult.getPaths().get(0);
                    dis = (int) path.getDistance();
                    dur = (int) (path.getDuration() / 60);
                    result.found(path);
                }
            }
        });
        routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(
                new RouteSearch.FromAndTo(start, end), RouteSearch.DrivingDefault, null, null, ""));
    }

    /**
     * Driving time (seconds) and distance (metres) from start to end. The result carries the points
     * it was asked for, so answers arriving out of order can be matched.
     */
    public void getCarTimeAndDistance(Context context, final LatLonPoint start, final LatLonPoint end, final CarTimeResult carTimeResult) {
        driveRoute(context, start, end, path -> {
            if (carTimeResult != null) {
                carTimeResult.result(start, end, path.getDuration(), path.getDistance());
            }
        });
    }

    /**
     * Driving route from start to end, drawn on the map in place of the last one. The given car
     * marker is removed, since the caller draws a new one in ok().
     */
    public void carRouteSearch(Context context, final Marker oldCarMarker, final LatLonPoint start, final LatLonPoint end, final CarRouteInter carRouteInter) {
        driveRoute(context, start, end, path -> {
            if (aMap != null) {
                if (oldCarMarker != null) {
                    oldCarMarker.remove();
                }
                if (mCarPolyline != null) {
                    mCarPolyline.remove();
                }
                mCarPolyline = aMap.addPolyline(new PolylineOptions().addAll(drivePoints(start, end, path))
                        .width(18).color(Color.parseColor("#FF7A51")));
            }
            if (carRouteInter != null) {
                carRouteInter.ok();
            }
        });
    }

    /**
     * Plans the drive of a relay car to the user; the caller draws the path.
     */
    public void carRelayIngPlan(Context context, LatLonPoint start, LatLonPoint end, final CarRelayIngListener listener) {
        driveRoute(context, start, end, path -> {
            if (listener != null) {
                listener.result(path);
            }
        });
    }

    private List<LatLng> drivePoints(LatLonPoint start, LatLonPoint end, DrivePath path) {
        List<LatLng> points = new ArrayList<>();
        points.add(new LatLng(start.getLatitude(), start.getLongitude()));
        for (DriveStep step : path.getSteps()) {
            for (LatLonPoint p : step.getPolyline()) {
                points.add(new LatLng(p.getLatitude(), p.getLongitude()));
            }
        }
        points.add(new LatLng(end.getLatitude(), end.getLongitude()));
        return points;
    }

    /**
     * Drops the routes and listeners and ends the location; the MapView itself is destroyed by its
     * screen.
     */
    public void onDestory() {
        removeWalkRouteWay();
        mMyLocationChangeListener = null;
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        if (mCarPolyline != null) {
            mCarPolyline.remove();
            mCarPolyline = null;
        }
        if (aMap != null) {
            aMap.setOnMarkerClickListener(null);
        }
    }

    private interface DriveResult {
        void found(DrivePath path);
    }

    private static class RouteAdapter implements RouteSearch.OnRouteSearchListener {
        @Override
        public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
        }

        @Override
        public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
        }

        @Override
        public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
        }

        @Override
        public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
        }
    }

    public interface RouteSearchResultListener {
        void onSuccess();

        void onFailed();
    }

    public interface CarTimeResult {
        /**
         * @param time     seconds
         * @param distance metres
         */
        void result(LatLonPoint startPoint, LatLonPoint endPoint, long time, float distance);
    }

    public interface CarRouteInter {
        void ok();
    }

    public interface CarRelayIngListener {
        void result(DrivePath drivePath);
    }
}
