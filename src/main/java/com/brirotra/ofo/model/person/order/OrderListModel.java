/*
 * Maps one page of the order list: a data object with the server's total and the rows of this
 * page. Each row is a short order summary whose getState prefers the display text over the raw
 * code, so a list can show it without a lookup table. Setters allow the page to be built or
 * changed in code as well as read from the answer.
 */
package com.brirotra.ofo.model.person.order;

import com.brirotra.library.model.impl.BaseModel;

import java.util.List;

/**
 * One page of the member's orders (v1/Orders).
 */
public class OrderListModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An int rather than text, so it reads as 0 when never set.
         */
        private int total;
        /**
         * Null when the answer has no rows array.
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
         * id opens v1/Orders/{id}; the state is shown as its text (state_text) when the server
         * sends one.
         */
        public static class RowsBean {
            private String id;
            private String no;
            private String state;
            private String state_text;
            private String create_time;
            private String start_address;
            private String end_address;
            private String sum_drive_time_text;
            private String sum_mileage;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNo() {
                return no;
            }

            public void setNo(String no) {
                this.no = no;
            }

            public String getState() {
                // Returns state_text whenever it is non-null, even when it is empty, and falls
                // back to the raw code otherwise. For example, state "2" with a null state_text
                // gives "2", while a state_text of "" gives "".
                return state_text != null ? state_text : state;
            }

            /**
             * Writes only the raw code, so after a setState call getState still returns any
             * state_text already stored; this row has no setter for state_text.
             */
            public void setState(String state) {
                this.state = state;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getStart_address() {
                return start_address;
            }

            public void setStart_address(String start_address) {
                this.start_address = start_address;
            }

            public String getEnd_address() {
                return end_address;
            }

            public void setEnd_address(String end_address) {
                this.end_address = end_address;
            }

            public String getSum_drive_time_text() {
                return sum_drive_time_text;
            }

            public void setSum_drive_time_text(String sum_drive_time_text) {
                this.sum_drive_time_text = sum_drive_time_text;
            }

            public String getSum_mileage() {
                return sum_mileage;
            }

            public void setSum_mileage(String sum_mileage) {
                this.sum_mileage = sum_mileage;
            }
        }
    }
}
