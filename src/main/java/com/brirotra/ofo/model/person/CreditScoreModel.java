/*
 * Wraps data.list of ScorePoint entries, each holding a remark, a creation time and a point
 * change, all as strings with getters only.
 */
package com.brirotra.ofo.model.person;

import com.brirotra.library.model.impl.BaseModel;

import java.util.List;

/**
 * MemberCreditPoints answer: the member's credit point changes.
 */
public class CreditScoreModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ScorePoint> list;

        public List<ScorePoint> getList() {
            return list;
        }
    }

    public static class ScorePoint {
        private String remark;
        private String create_time;
        /**
         * A string, so the sign and number format stay as received; parse it before adding points
         * together.
         */
        private String credit_point;

        public String getRemark() {
            return remark;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getCredit_point() {
            return credit_point;
        }
    }
}
