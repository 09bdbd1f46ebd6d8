/*
 * Maps the violation list answer into a data object holding rows. Each row is a short summary of
 * one record, with the same text fields as the detail answer but no fees or photos.
 */
package com.brirotra.ofo.model.person.foul;

import com.brirotra.library.model.impl.BaseModel;

import java.util.List;

/**
 * TrafficViolations/ListAll answer: the member's violation records, filtered by is_valid.
 */
public class FoulModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null if the answer has no rows array, while an empty array gives an empty list, so a
         * caller must handle both.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            /**
             * The only row field that the detail answer does not also carry.
             */
            private String id;
            private String type;
            private String car_no;
            private String violate_time;
            private String remark;
            private String state_text;

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getCar_no() {
                return car_no;
            }

            public String getViolate_time() {
                return violate_time;
            }

            public String getRemark() {
                return remark;
            }

            public String getState_text() {
                return state_text;
            }
        }
    }
}
