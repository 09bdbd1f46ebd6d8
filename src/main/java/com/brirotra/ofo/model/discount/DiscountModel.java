package com.brirotra.ofo.model.discount;

import com.brirotra.library.model.impl.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the member's coupons (v1/Coupons, v1/Coupons/UseCoupon). A picked row travels back to
 * the payment screen as a Serializable extra.
 */
public class DiscountModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int total;
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RowsBean> getRowsX() {
            return rows;
        }

        public void setRowsX(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * state: 1 usable, 2 used, 4 expired, 8 not usable. discount_type 1 is a voucher of amount yuan,
         * any other type a discount on a 10 scale, capped by amount_upper_limit (0 = no cap). mode is
         * the row style chosen on the screen from the name; the server does not send it.
         */
        public static class RowsBean implements Serializable {
            private String id;
            private String name;
            private String state;
            private String discount_type;
            private String amount;
            private String discount;
            private String amount_upper_limit;
            private String end_date;
            private int mode;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getDiscount_type() {
                return discount_type;
            }

            public void setDiscount_type(String discount_type) {
                this.discount_type = discount_type;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public String getAmount_upper_limit() {
                return amount_upper_limit;
            }

            public void setAmount_upper_limit(String amount_upper_limit) {
                this.amount_upper_limit = amount_upper_limit;
            }

            public String getEnd_date() {
                return end_date;
            }

            public void setEnd_date(String end_date) {
                this.end_date = end_date;
            }

            public int getMode() {
                return mode;
            }

            public void setMode(int mode) {
                this.mode = mode;
            }
        }
    }
}
