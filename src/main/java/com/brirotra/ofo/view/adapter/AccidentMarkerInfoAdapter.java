/*
 * Supplies an AMap info window for markers: one view holding a fixed notice text is inflated on
 * the first request and returned for every marker after that.
 */
package com.brirotra.ofo.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.brirotra.ofo.R;

public class AccidentMarkerInfoAdapter implements AMap.InfoWindowAdapter {
	private Context context;
	private View infoView = null;

	public AccidentMarkerInfoAdapter(Context context) {
		this.context = context;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		// The view is inflated once and then reused, so all markers share the same instance and
		// the marker argument is never read.
		if (infoView == null) {
			infoView = LayoutInflater.from(context).inflate(R.layout.layout_marker_info_window, null);
			TextView textView_info = (TextView) infoView.findViewById(R.id.text);
			textView_info.setText("您有违章肇事未处理");
		}
		return infoView;
	}

	@Override
	public View getInfoContents(Marker marker) {
		// Returns null; getInfoWindow already supplies the whole window for each marker.
		return null;
	}
}
