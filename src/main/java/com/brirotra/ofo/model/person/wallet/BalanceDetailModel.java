/*
 * Maps the answer for one balance record into a data object of strings: the kind of movement, the
 * amount, whether it is income, how it was paid, the linked order number and when it happened.
 * Setters let the record be filled in code as well as from the answer.
 */
package com.brirotra.ofo.model.person.wallet;

import com.brirotra.library.model.impl.BaseModel;

/**
 * One balance record (v1/CapitalFlows/{id}).
 */
public class BalanceDetailModel extends BaseModel {

    /**
     * Null when the answer carries no record.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String type_text;
        private String amount;
        /**
         * is_income is the raw flag and is_income_text its display form; they are independent
         * fields, and neither getter derives one from the other.
         */
        private String is_income;
        private String is_income_text;
        private String pay_type_text;
        /**
         * Copied as sent; no getter here checks it for null or empty.
         */
        private String order_no;
        /**
         * Time as the server formats it; no parsing happens here.
         */
        private String create_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType_text() {
            return type_text;
        }

        public void setType_text(String type_text) {
            this.type_text = type_text;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getIs_income() {
            return is_income;
        }

        public void setIs_income(String is_income) {
            this.is_income = is_income;
        }

        public String getIs_income_text() {
            return is_income_text;
        }

        public void setIs_income_text(String is_income_text) {
            this.is_income_text = is_income_text;
        }

        public String getPay_type_text() {
            return pay_type_text;
        }

        public void setPay_type_text(String pay_type_text) {
            this.pay_type_text = pay_type_text;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
