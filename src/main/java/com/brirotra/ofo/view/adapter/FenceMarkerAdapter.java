/*
 * An AMap info window adapter that inflates one view with a fixed out-of-area notice and returns
 * it for every marker.
 */
package com.brirotra.ofo.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.brirotra.ofo.R;

/**
 * Info window of a free car that stands outside the service area (electric fence).
 */
public class FenceMarkerAdapter implements AMap.InfoWindowAdapter {
    private Context context;
    /**
     * Built on the first request and reused, so all markers share one view with the same text.
     */
    private View infoView = null;

    public FenceMarkerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        if (infoView == null) {
            infoView = LayoutInflater.from(context).inflate(R.layout.layout_marker_info_window, null);
            TextView text = (TextView) infoView.findViewById(R.id.text);
            text.setText("车辆在运营区域外，还车请回到运营区域内");
        }
        return infoView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returning null here leaves the whole window to getInfoWindow.
        return null;
    }
}
