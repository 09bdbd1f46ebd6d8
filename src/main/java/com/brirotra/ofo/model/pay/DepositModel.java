package com.brirotra.ofo.model.pay;

import com.brirotra.library.model.impl.BaseModel;

/**
 * A payment order made by the server (deposit, balance recharge, violation, accident or relay
 * fee). data.android is the payload handed to PayUtils for Alipay or WeChat Pay.
 */
public class DepositModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String android;

        public String getAndroid() {
            return android;
        }

        public void setAndroid(String android) {
            this.android = android;
        }
    }
}
