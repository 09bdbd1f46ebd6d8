/*
 * Maps one page of balance records: a total count and the rows of this page. Each row holds the
 * same type, amount, income flag and time fields as the detail answer, but none of its payment or
 * order fields. Setters let pages be built in code too.
 */
package com.brirotra.ofo.model.person.wallet;

import com.brirotra.library.model.impl.BaseModel;

import java.util.List;

/**
 * One page of balance records (v1/CapitalFlows).
 */
public class BalanceListModel extends BaseModel {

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
        /**
         * Null when no rows array is sent, so check it before iterating.
         */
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
         * create_time is "yyyy-MM-dd HH:mm:ss"; is_income "1" is money in, anything else money out. id opens v1/CapitalFlows/{id}.
         */
        public static class RowsBean {
            private String id;
            private String type_text;
            private String amount;
            /**
             * Unlike the detail answer, the row has no display text for this flag, so a list
             * screen has to map the code itself; a null flag counts as money out by the rule
             * above.
             */
            private String is_income;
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

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }
    }
}
