/*
 * Binds WashInfoBean.DataBean entries to rows that reuse the gas row layout, showing each wash
 * point's name, address, distance and image. Positions are stored as item view tags at bind time;
 * the adapter is the click listener for every row, reads the tag in onClick and forwards it to the
 * listener given by setOnItemClickListener. The list is kept by reference, and its size is the
 * item count.
 */
package com.brirotra.hysharecar.root.root.main.nowcar.wash;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.brirotra.library.util.FILEUtils;
import com.brirotra.ofo.R;

import java.util.List;

public class NearWashAdapter extends RecyclerView.Adapter<NearWashAdapter.MyViewHolder> implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    /**
     * List given to the constructor; every bind and the item count read from it directly, so it
     * must not be null.
     */
    private List<WashInfoBean.DataBean> gasDataList;

    @Override
    public void onClick(View v) {
        // Taps before a listener is set are dropped; otherwise the position comes from the tag set
        // in onBindViewHolder.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public NearWashAdapter(Context context, List<WashInfoBean.DataBean> gasDataList) {
        this.context = context;
        this.gasDataList = gasDataList;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 创建一个回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private NearWashAdapter.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(NearWashAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = inflater.inflate(R.layout.item_gas_near, parent, false);
        view.setOnClickListener(this);
        return new NearWashAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int i) {
        // Set on every bind because recycled views move to new positions and onClick relies on
        // this tag.
        viewHolder.itemView.setTag(i);
        viewHolder.ivGasName.setText(gasDataList.get(i).getName());
        viewHolder.ivRoad.setText(gasDataList.get(i).getAddress());
        double lat = 0;
        double log = 0;
        // A missing or unparsable coordinate is caught and leaves that value at 0.
        try {
            lat = Double.valueOf(gasDataList.get(i).getLatitude());
            log = Double.valueOf(gasDataList.get(i).getLongitude());
        } catch (Exception e) {
            e.printStackTrace();
        }
        LatLng latLngstart = new LatLng(FILEUtils.with(context).obtainInt("lat"), FILEUtils.with(context).obtainInt("lng"));
        LatLng latLngend = new LatLng(lat, log);
        // The distance is cut to an int and then divided by 1000 with integer division, so "2500"
        // shows 2 and anything under 1000 shows 0.
        viewHolder.ivTvMile.setText("(" + (Double.valueOf(gasDataList.get(i).getDistance()).intValue()) / 1000 + "千米)");
        // The ic_wall image stands in both while the picture loads and when loading fails.
        Glide.with(context).load(gasDataList.get(i).getImage()).placeholder(R.mipmap.ic_wall).error(R.mipmap.ic_wall).into(viewHolder.ivPhoto);
    }

    @Override
    public int getItemCount() {
        return gasDataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView ivGasName;
        private TextView ivTvMile;
        private TextView ivRoad;
        private ImageView ivPhoto;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.imageView6);
            ivGasName = (TextView) itemView.findViewById(R.id.textView7);
            ivTvMile = (TextView) itemView.findViewById(R.id.tv_mile);
            ivRoad = (TextView) itemView.findViewById(R.id.textView9);
        }
    }
}
