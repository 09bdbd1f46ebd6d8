package com.brirotra.ofo.model.person.wallet;

import com.brirotra.library.model.impl.BaseModel;

/**
 * The member's wallet (v1/MemberCapitals/detail). Callers read the public data fields directly.
 */
public class WalletModel extends BaseModel {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Amounts are decimal text, counts integer text. lack_deposit is the deposit still owed (integer
     * text, "0" when none); is_withdraw_deposit "1" means a deposit refund is in progress.
     */
    public static class DataBean {
        public String amount;
        public String deposit;
        public String lack_deposit;
        public String total_point;
        public String coupon_num;
        public String draw_quantity;
        public String is_withdraw_deposit;
    }
}
