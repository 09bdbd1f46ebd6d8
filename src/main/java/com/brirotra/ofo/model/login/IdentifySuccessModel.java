/*
 * Has getters only and no setters, so app code can read these values but not change them; data
 * stays null until it is filled from the answer.
 */
package com.brirotra.ofo.model.login;

import com.brirotra.library.model.impl.BaseModel;

/**
 * AuditSituation answer: the audit remark of a refused verification, or the verified name and
 * driving licence details.
 */
public class IdentifySuccessModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Read for a refused verification; the name and licence fields are read for a verified
         * member.
         */
        private String audit_remark;
        private String real_name;
        private String driver_card_type_text;
        /**
         * Both dates stay as the strings received, with no date parsing here.
         */
        private String driver_card_start_date;
        private String driver_card_end_date;

        public String getAudit_remark() {
            return audit_remark;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getDriver_card_type_text() {
            return driver_card_type_text;
        }

        public String getDriver_card_start_date() {
            return driver_card_start_date;
        }

        public String getDriver_card_end_date() {
            return driver_card_end_date;
        }
    }
}
