/*
 * Binds GasInfoBean.DataBean entries to rows of item_gas_near and reports taps through a callback.
 * Each row's position is stored as the item view's tag during binding, and the adapter itself is
 * the click listener for every row, so onClick reads that tag and forwards it to the listener set
 * through setOnItemClickListener. The list passed in is held by reference, and its size is the
 * item count.
 */
package com.brirotra.hysharecar.root.root.main.nowcar.gas;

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

public class NearGasAdapter extends RecyclerView.Adapter<NearGasAdapter.MyViewHolder> implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    private List<GasInfoBean.DataBean> gasDataList;

    public NearGasAdapter(Context context, List<GasInfoBean.DataBean> gasDataList) {
        this.context = context;
        this.gasDataList = gasDataList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = inflater.inflate(R.layout.item_gas_near, parent, false);
        // One shared listener serves all rows; a row is told apart only by the tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int i) {
        // The tag must be set on every bind, since recycled views are rebound to new positions and
        // onClick reads this value.
        viewHolder.itemView.setTag(i);
        viewHolder.ivGasName.setText(gasDataList.get(i).getName());
        viewHolder.ivRoad.setText(gasDataList.get(i).getAddress());
        Glide.with(context).load(gasDataList.get(i).getImage()).placeholder(R.mipmap.ic_gas).error(R.mipmap.ic_gas).into(viewHolder.ivPhoto);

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
        // The distance string is parsed as a double and divided by 1000, e.g. "2500" displays as
        // 2.5 inside the brackets, followed by the unit.
        viewHolder.ivTvMile.setText("(" + Double.parseDouble(gasDataList.get(i).getDistance())/1000 +"千米)");
    }

    @Override
    public int getItemCount() {
        return gasDataList.size();
    }

    @Override
    public void onClick(View v) {
        // Taps that arrive before a listener is set are ignored.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(v,(int)v.getTag());
        }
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
    /**
     * 创建一个回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    private OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
