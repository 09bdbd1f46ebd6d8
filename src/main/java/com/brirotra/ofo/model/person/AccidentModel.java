/*
 * Gives access to data.rows through getters only, one RowsBean per fee record. Every value, amount
 * and violate_time included, is a string, so summing fees or sorting by time needs parsing by the
 * caller.
 */
package com.brirotra.ofo.model.person;

import com.brirotra.library.model.impl.BaseModel;

import java.util.List;

/**
 * accidents list: accident and parking fees of the member, filtered by is_valid.
 */
public class AccidentModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private String id;
            private String car_no;
            private String violate_time;
            private String sub_type_text;
            private String remark;
            /**
             * Kept as text, so convert it before adding or comparing rows; in string order "10"
             * comes before "9".
             */
            private String amount;

            public String getId() {
                return id;
            }

            public String getCar_no() {
                return car_no;
            }

            public String getViolate_time() {
                return violate_time;
            }

            public String getSub_type_text() {
                return sub_type_text;
            }

            public String getRemark() {
                return remark;
            }

            public String getAmount() {
                return amount;
            }
        }
    }
}
