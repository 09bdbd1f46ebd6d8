package com.brirotra.ofo.model.startnew;

import com.brirotra.library.model.impl.BaseModel;

/**
 * Home page advertisement (v1/Users/IsAdvertisement): an image that leads to a coupon, an outside
 * web page or the Zhima credit check.
 */
public class ZHIMAInfoModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Whether the advertisement is to be shown at all.
         */
        private boolean isValid;
        private String image;
        private String url;
        private String title;
        /**
         * "1" when tapping the image takes a coupon.
         */
        private String is_coupon;
        /**
         * True when url is an outside web page.
         */
        private boolean isExtranet;

        public boolean isValid() {
            return isValid;
        }

        public void setValid(boolean valid) {
            isValid = valid;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Never null, so callers can compare with equals directly.
         */
        public String getIs_coupon() {
            return is_coupon == null ? "" : is_coupon;
        }

        public void setIs_coupon(String is_coupon) {
            this.is_coupon = is_coupon;
        }

        public boolean isExtranet() {
            return isExtranet;
        }

        public void setExtranet(boolean extranet) {
            isExtranet = extranet;
        }
    }
}
