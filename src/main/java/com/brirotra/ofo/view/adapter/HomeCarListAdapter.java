/*
 * Binds HomeCarModel.DataBean items into the same item_park_info row layout as CarListAdapter, but
 * fills only the plate number, car type, seat text and image, so the park name, distance and
 * address views keep the layout's defaults.
 */
package com.brirotra.ofo.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brirotra.library.view.image.SimpleImageView;
import com.brirotra.ofo.R;
import com.brirotra.ofo.model.home.HomeCarModel;

public class HomeCarListAdapter extends BaseQuickAdapter<HomeCarModel.DataBean,BaseViewHolder> {

    public HomeCarListAdapter(){
        super(R.layout.item_park_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCarModel.DataBean item) {
        // Plate number, type and image are read as fields, while the seat text comes from
        // getCar_picture() with 座 appended.
        helper.setText(R.id.tv_item_park_info_plate_number,item.car_number)
                .setText(R.id.tv_item_park_info_car_type,item.car_type)
                .setText(R.id.tv_item_park_info_car_seat,String.valueOf(item.getCar_picture()+"座"));
        ((SimpleImageView) helper.getView(R.id.iv_item_park_info_car)).setUrl(item.img);
    }
}
