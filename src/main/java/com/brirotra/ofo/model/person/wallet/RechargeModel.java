/*
 * Maps the recharge offers into one flat list in which the type field tells the deposit reward
 * apart from the top-up tiles, so callers filter by type before use. Amounts stay as strings, and
 * setters allow the list to be changed in code.
 */
package com.brirotra.ofo.model.person.wallet;

import com.brirotra.library.model.impl.BaseModel;

import java.util.List;

/**
 * Recharge offers (v1/Balances/PresentAmount). type "2" entries are the balance top-up tiles;
 * type "1" is the reward given for paying the deposit.
 */
public class RechargeModel extends BaseModel {

    /**
     * Both kinds of entry share this list, and a null list means no offers were sent.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Amounts are decimal text. is_first "2" hides the first-recharge badge.
     */
    public static class DataBean {
        private String id;
        /**
         * Compare with equals; a null type matches neither kind.
         */
        private String type;
        private String recharge_amount;
        /**
         * A separate field from recharge_amount; no getter adds the two together.
         */
        private String present_amount;
        private String is_first;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getRecharge_amount() {
            return recharge_amount;
        }

        public void setRecharge_amount(String recharge_amount) {
            this.recharge_amount = recharge_amount;
        }

        public String getPresent_amount() {
            return present_amount;
        }

        public void setPresent_amount(String present_amount) {
            this.present_amount = present_amount;
        }

        public String getIs_first() {
            return is_first;
        }

        public void setIs_first(String is_first) {
            this.is_first = is_first;
        }
    }
}
