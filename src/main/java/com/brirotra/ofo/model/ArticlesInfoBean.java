/*
 * Holds a list of articles decoded from a response, each with an id, title, image and url; the
 * class only stores what is set on it.
 */
package com.brirotra.ofo.model;

import com.brirotra.library.model.impl.BaseModel;

import java.util.List;

/**
 * Articles of one type (v1/Articles/ListByType). The notices shown on first coming in are images.
 */
public class ArticlesInfoBean extends BaseModel {

    /**
     * Null until set, so an absent list differs from an empty one.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One article; all four fields are kept as plain strings, with no parsing or checks.
     */
    public static class DataBean {
        private String id;
        private String title;
        private String image;
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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
    }
}
