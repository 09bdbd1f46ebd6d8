package com.brirotra.ofo.model.main;

import com.brirotra.library.model.impl.BaseModel;

/**
 * Vouchers pushed to the member. Only the voucher rows are read here, by the item_discount_main
 * and item_discount_main2 bindings.
 */
public class MainActionModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public static class VoucherListBean {
            private String voucher_t_title;
            private String voucher_t_end_date;
            private String voucher_t_price;

            public String getVoucher_t_title() {
                return voucher_t_title;
            }

            public String getVoucher_t_end_date() {
                return voucher_t_end_date;
            }

            public String getVoucher_t_price() {
                return voucher_t_price;
            }

            /**
             * The price with the yuan sign, e.g. "5" gives "￥5".
             */
            public String getFormatPrice() {
                return "￥" + voucher_t_price;
            }
        }
    }
}
