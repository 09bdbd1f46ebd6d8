package com.brirotra.ofo.model.startnew;

import com.brirotra.library.model.impl.BaseModel;

/**
 * SubmitZhima answer: whether a Sesame credit order exists for the member (the verification
 * passed).
 */
public class ZHIMAOrderInfoModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean zhiMaOrder;

        public boolean isZhiMaOrder() {
            return zhiMaOrder;
        }
    }
}
