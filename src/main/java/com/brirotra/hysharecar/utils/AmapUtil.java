package com.brirotra.hysharecar.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.TextView;

import com.amap.api.location.DPoint;
import com.amap.api.maps.AMapUtils;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.brirotra.library.util.ToastUtil;
import com.brirotra.ofo.R;
import com.brirotra.ofo.model.amap.MapPoint;

/**
 * Map helpers: straight-line distance, reverse geocoding into a view, and handing a destination to
 * an installed map app (AMap or Baidu) for navigation.
 */
public class AmapUtil {

    private static final String AMAP_PACKAGE = "com.autonavi.minimap";
    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";

    /**
     * Metres between two points; when one is missing the distance counts as unbounded.
     */
    public static float calculateLineDistance(MapPoint start, MapPoint end) {
        if (start == null || end == null) {
            return Float.MAX_VALUE;
        }
        return AMapUtils.calculateLineDistance(start.getLatLng(), end.getLatLng());
    }

    /**
     * Looks up the address of the point and shows it in the view (district, township, street,
     * number).
     */
    public static void getAddresssStr(LatLonPoint point, final TextView textView) {
        if (point == null || textView == null) {
            return;
        }
        GeocodeSearch geocodeSearch = new GeocodeSearch(textView.getContext());
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int code) {
                if (code == 1000 && result != null && result.getRegeocodeAddress() != null) {
                    RegeocodeAddress re = result.getRegeocodeAddress();
                    textView.setText(re.getDistrict() + re.getTownship() + re.getStreetNumber().getStreet() + re.getStreetNumber().getNumber());
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            }
        });
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(point, 200, GeocodeSearch.AMAP));
    }

    /**
     * The AMap (GCJ-02) point in Baidu's BD-09 system, or null when it can't be converted.
     */
    public static DPoint AMapToBaiduMap(Context context, DPoint point) {
        if (point == null) {
            return null;
        }
        double[] bd = GPSUtil.gcj02_To_Bd09(point.getLatitude(), point.getLongitude());
        if (Double.isNaN(bd[0]) || Double.isNaN(bd[1])) {
            return null;
        }
        return new DPoint(bd[0], bd[1]);
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Driving navigation to the point (AMap coordinates) in the AMap app.
     */
    public static void goAmap(Context context, double lat, double lng) {
        if (!isInstalled(context, AMAP_PACKAGE)) {
            ToastUtil.toast("请先安装高德地图");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://navi?sourceApplication="
                + context.getString(R.string.app_name) + "&lat=" + lat + "&lon=" + lng + "&dev=0&style=2"));
        intent.setPackage(AMAP_PACKAGE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Driving directions to the point (Baidu coordinates) in the Baidu map app.
     */
    public static void goBaiduMap(Context context, double lat, double lng) {
        if (!isInstalled(context, BAIDU_PACKAGE)) {
            ToastUtil.toast("请先安装百度地图");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?destination=latlng:"
                + lat + "," + lng + "|name:终点&mode=driving"));
        intent.setPackage(BAIDU_PACKAGE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Navigation to the point (AMap coordinates) in whichever map app is installed, AMap first.
     */
    public static void goLocalNavApp(Context context, double lat, double lng) {
        if (isInstalled(context, AMAP_PACKAGE)) {
            goAmap(context, lat, lng);
        } else if (isInstalled(context, BAIDU_PACKAGE)) {
            double[] bd = GPSUtil.gcj02_To_Bd09(lat, lng);
            goBaiduMap(context, bd[0], bd[1]);
        } else {
            ToastUtil.toast("请先安装高德地图或百度地图");
        }
    }
}
