package com.brirotra.ofo.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.brirotra.ofo.R;

/**
 * Info window over the user's position while there is an order: a relay payment that is still
 * due, an unpaid order, or an order in progress. Tapping it opens the order.
 */
public class MarkerInfoWindowAdapter implements AMap.InfoWindowAdapter {
    private Context context;
    private boolean isNoPayOrder;
    private String relayPayOrderId;
    private View infoView = null;

    public MarkerInfoWindowAdapter(Context context, boolean isNoPayOrder, String relayPayOrderId) {
        this.context = context;
        this.isNoPayOrder = isNoPayOrder;
        this.relayPayOrderId = relayPayOrderId;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        if (infoView == null) {
            infoView = LayoutInflater.from(context).inflate(R.layout.layout_marker_info_window, null);
            TextView text = (TextView) infoView.findViewById(R.id.text);
            if (relayPayOrderId != null) {
                text.setText("您有接力订单待支付，点击去支付");
            } else if (isNoPayOrder) {
                text.setText("您有未支付的订单，点击去支付");
            } else {
                text.setText("您有进行中的订单，点击查看");
            }
        }
        return infoView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
