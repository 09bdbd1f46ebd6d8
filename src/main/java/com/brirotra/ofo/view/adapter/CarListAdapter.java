/*
 * Binds CarInfoBean items to rows of the item_park_info layout through BaseQuickAdapter, which
 * calls convert for each row with its holder and item. Park name, distance and address come from
 * the item's nested park info, and the car fields come from the item itself.
 */
package com.brirotra.ofo.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brirotra.library.view.image.SimpleImageView;
import com.brirotra.ofo.R;
import com.brirotra.ofo.model.CarInfoBean;

public class CarListAdapter extends BaseQuickAdapter<com.brirotra.ofo.model.CarInfoBean,BaseViewHolder> {

    /**
     * The base class inflates this layout id for every row.
     */
    public CarListAdapter(){
        super(R.layout.item_park_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarInfoBean item) {
        // Each setText returns the holder, so the calls chain. getParkInfo() must be non-null. The
        // address is prefixed with " | ", and the seat text is getCar_picture() with 座 appended,
        // so 5 becomes "5座".
        helper.setText(R.id.tv_park_info_name,item.getParkInfo().getName())
                .setText(R.id.tv_park_info_distance,item.getParkInfo().getFormatDistance())
                .setText(R.id.tv_park_info_address," | "+item.getParkInfo().getAddress())
                .setText(R.id.tv_item_park_info_plate_number,item.getCar_number())
                .setText(R.id.tv_item_park_info_car_type,item.getCar_type())
                .setText(R.id.tv_item_park_info_car_seat,String.valueOf(item.getCar_picture()+"座"));
        ((SimpleImageView) helper.getView(R.id.iv_item_park_info_car)).setUrlFitXY(item.getImg());
    }
}
