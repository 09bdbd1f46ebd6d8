/*
 * Response envelope for a person-info request, holding a code, a message and a DataBean with the
 * profile fields. getHeader and getPhone read from UserModel rather than from data, so they return
 * what UserModel holds, not what this response carries. DataBean.save copies most profile fields
 * into FILEUtils storage under fixed keys. It derives the identify code from audit_state through
 * getIdentify, which needs audit_state to be non-null.
 */
package com.brirotra.ofo.model.startnew;

import com.brirotra.hysharecar.base.MyApplication;
import com.brirotra.library.model.impl.BaseModel;
import com.brirotra.library.util.FILEUtils;
import com.brirotra.ofo.model.login.UserModel;

public class PersonInfoModel extends BaseModel {

    /**
     * These are the three envelope fields. getCode, setCode and getMessage override BaseModel,
     * while setMessage carries no override.
     */
    private int code;
    private String message;
    private DataBean data;

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns null if data was never set.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getHeader(){
        return UserModel.getHeader();
    }

    public String getPhone(){
        return UserModel.getPhone();
    }

    /**
     * Profile payload with plain getters and setters. order_id can be read both through
     * getOrder_id and through getId, and is_traffic_violation has both an isIs_ and a getIs_
     * reader for the same field.
     */
    public static class DataBean {

        private String age;
        private String audit_state;
        private String avatar;
        private String birth_date;
        private String credit_point;
        private String email;
        private String gender;
        private String is_again_audit_zhima;
        /**
         * These two are primitives, so they default to false when unset and are saved as booleans.
         */
        private boolean is_deposit;
        private boolean is_traffic_violation;
        private String is_zhima;
        private String last_zhima_time;
        private String mobile;
        private String nick_name;
        private String occupation_text;
        private String occupation_type;
        private String order_state;
        /**
         * relay_amount, relay_order_id and order_id can be read and set, but save does not store
         * them.
         */
        private String relay_amount;
        private String relay_order_id;
        private String order_id;

        /**
         * Public and also exposed through getCount and setCount; save does not store it.
         */
        public String count;

        public String getIs_zhima() {
            return is_zhima;
        }

        public void setIs_zhima(String is_zhima) {
            this.is_zhima = is_zhima;

        }

        public String getLast_zhima_time() {
            return last_zhima_time;
        }

        public void setLast_zhima_time(String last_zhima_time) {
            this.last_zhima_time = last_zhima_time;

        }




        public String getBirth_date() {
            return birth_date;
        }

        public void setBirth_date(String birth_date) {
            this.birth_date = birth_date;
        }

        public String getIs_again_audit_zhima() {
            return is_again_audit_zhima;
        }

        public void setIs_again_audit_zhima(String is_again_audit_zhima) {
            this.is_again_audit_zhima = is_again_audit_zhima;
        }


        public String getCredit_point() {
            return credit_point;
        }

        public void setCredit_point(String credit_point) {
            this.credit_point = credit_point;
        }


        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public boolean isIs_traffic_violation() {
            return is_traffic_violation;
        }

        public String getOccupation_text() {
            return occupation_text;
        }

        public void setOccupation_text(String occupation_text) {
            this.occupation_text = occupation_text;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getRelay_order_id() {
            return relay_order_id;
        }

        public void setRelay_order_id(String relay_order_id) {
            this.relay_order_id = relay_order_id;
        }

        public String getRelay_amount() {
            return relay_amount;
        }

        public void setRelay_amount(String relay_amount) {
            this.relay_amount = relay_amount;
        }

        public String getOrder_state() {
            return order_state;
        }

        public void setOrder_state(String order_state) {
            this.order_state = order_state;
        }

        public boolean isIs_deposit() {
            return is_deposit;
        }

        public void setIs_deposit(boolean is_deposit) {
            this.is_deposit = is_deposit;
        }



        /**
         * Alias for order_id, so setId and setOrder_id overwrite the same value.
         */
        public String getId() {
            return order_id;
        }

        public void setId(String id) {
            this.order_id = id;
        }

        public boolean getIs_traffic_violation() {
            return is_traffic_violation;
        }

        public void setIs_traffic_violation(boolean is_traffic_violation) {
            this.is_traffic_violation = is_traffic_violation;
        }

        public void save(){
            // Each holdData pairs a storage key with a field value inside the transaction opened
            // by beginTransaction and ended by commit. Several keys differ from the field names:
            // nick_name goes under user_name, avatar under user_header, email under user_address,
            // mobile under user_phone and occupation_type under user_job. Null fields are handed
            // to holdData unchanged.
            FILEUtils.with(MyApplication.getAppContext())
                    .beginTransaction()
                    .holdData("user_age",age)
                    .holdData("user_born_date",birth_date)
                    .holdData("is_zhima",is_zhima)
                    .holdData("last_zhima_time",last_zhima_time)
                    .holdData("is_again_audit_zhima",is_again_audit_zhima)
                    .holdData("user_gender",gender)
                    .holdData("user_name",nick_name)
                    .holdData("user_header",avatar)
                    .holdData("user_address",email)
                    .holdData("user_phone",mobile)
                    .holdData("user_identify",getIdentify())
                    .holdData("is_deposit",is_deposit)
                    .holdData("user_job",occupation_type)
                    .holdData("occupation_text",occupation_text)
                    .holdData("order_state",order_state)
                    .holdData("is_traffic_violation",is_traffic_violation)
                    .holdData("credit_point",credit_point)
                    .commit();
        }

        // Maps the server's audit state to the stored identify code; unknown states give 0
        public int getIdentify(){
            // For example, "2" gives 2 and "3" gives 0. A null audit_state throws
            // NullPointerException from the string switch, so save fails inside the transaction
            // before commit is reached.
            switch (audit_state){
                case "1": return 1;
                case "2": return 2;
                case "4": return 4;
                case "8": return 8;
                default: return 0;
            }
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getOccupation_type() {
            return occupation_type;
        }

        public void setOccupation_type(String occupation_type) {
            this.occupation_type = occupation_type;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAudit_state() {
            return audit_state;
        }

        public void setAudit_state(String audit_state) {
            this.audit_state = audit_state;
        }

        /**
         * Age is kept as a string and saved under user_age.
         */
        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
