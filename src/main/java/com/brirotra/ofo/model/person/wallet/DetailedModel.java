/*
 * Maps one page of deposit records: a total count and rows that each describe one payment or
 * refund, with its amount, method text, times and status codes. Every value except total is a
 * string, apart from pay_time, which is left as a plain Object. Setters allow a row to be built or
 * changed in code as well as read from the answer.
 */
package com.brirotra.ofo.model.person.wallet;

import com.brirotra.library.model.impl.BaseModel;

import java.util.List;

/**
 * One page of deposit records (v1/Deposits): payments and refunds.
 */
public class DetailedModel extends BaseModel {

    /**
     * Null when the answer has no page.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An int, so it stays 0 when the answer omits it.
         */
        private int total;
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * type "2" is a refund, whose progress screen reads create_time, pay_time (null until paid out), is_delete ("1" = closed) and state ("4" = no longer revocable).
         */
        public static class RowsBean {
            private String id;
            /**
             * Compare with equals against "2"; a null type is not a refund.
             */
            private String type;
            private String text;
            private String amount;
            private String pay_type_text;
            private String create_time;
            /**
             * Typed Object so the mapper accepts any JSON value here. Callers must test for null
             * and then cast or call toString themselves, since no getter converts it.
             */
            private Object pay_time;
            /**
             * is_delete and state stay raw codes with no display text on the row, so the progress
             * screen has to interpret both itself.
             */
            private String is_delete;
            private String state;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getPay_type_text() {
                return pay_type_text;
            }

            public void setPay_type_text(String pay_type_text) {
                this.pay_type_text = pay_type_text;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public Object getPay_time() {
                return pay_time;
            }

            public void setPay_time(Object pay_time) {
                this.pay_time = pay_time;
            }

            public String getIs_delete() {
                return is_delete;
            }

            public void setIs_delete(String is_delete) {
                this.is_delete = is_delete;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }
        }
    }
}
