package com.brirotra.ofo.model.startnew;

import com.brirotra.library.model.impl.BaseModel;

/**
 * Response to the SMS login: the session token and the member id. phone and identify are not
 * sent by the server; the login screen fills them in before the session is saved.
 */
public class LoginInfoModel extends BaseModel {

    private DataBean data;
    /**
     * The phone number the user typed.
     */
    public transient String phone;
    /**
     * The audit_state of the member, read from the person request after login.
     */
    public transient String identify;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String token;
        private String member_id;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }
    }
}
