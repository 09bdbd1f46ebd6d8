/*
 * Maps the reward answer into a data object with a link and a price, both kept as the strings the
 * server sent.
 */
package com.brirotra.ofo.model.person.reward;

import com.brirotra.library.model.impl.BaseModel;

/**
 * Reward answer: the share link and the reward price.
 */
public class RewardModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;
        private String price;

        public String getUrl() {
            return url;
        }

        public String getPrice() {
            return price;
        }
    }
}
