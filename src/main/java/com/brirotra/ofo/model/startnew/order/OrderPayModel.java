package com.brirotra.ofo.model.startnew.order;

import com.brirotra.library.model.impl.BaseModel;

/**
 * Reply to v1/Orders/OrderPay. When balance does not cover the order, data.android carries the
 * Alipay or WeChat payload for the rest.
 */
public class OrderPayModel extends BaseModel {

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
