package com.brirotra.ofo.model;

import com.brirotra.library.model.impl.BaseModel;

/**
 * An image configured on the server by sign (v1/Advertisements/GetInfoBySign), e.g. the banner shown after a
 * payment or a recharge.
 */
public class ImageModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
