/*
 * Maps one page of point records: a total count and rows, each a signed point change with its type
 * text and time. The point change is kept as text, so the sign reaches the screen exactly as sent.
 * Setters let pages be built in code as well as read from the answer.
 */
package com.brirotra.ofo.model.person.wallet;

import com.brirotra.library.model.impl.BaseModel;

import java.util.List;

/**
 * One page of point records (v1/MemberPoints).
 */
public class IntegralModel extends BaseModel {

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
         * point is the signed change as text, e.g. "+10"; create_time is "yyyy-MM-dd HH:mm:ss".
         */
        public static class RowsBean {
            private String id;
            private String type_text;
            /**
             * Where a number is needed, Integer.parseInt accepts the leading plus, so "+10" gives
             * 10 and "-5" gives -5; a null or empty value throws NumberFormatException.
             */
            private String point;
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

            public String getPoint() {
                return point;
            }

            public void setPoint(String point) {
                this.point = point;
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
