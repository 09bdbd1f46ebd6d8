/*
 * Supplies only the layout resource for the deposit rules screen to the generic base activity;
 * nothing else is added here.
 */
package com.brirotra.hysharecar.root.root.person.pay;

import com.brirotra.hysharecar.base.BaseOldActivity;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityDepositRuleBinding;

public class DepositRuleActivity extends BaseOldActivity<ActivityDepositRuleBinding> {

    @Override
    public int getLayoutID() {
        return R.layout.activity_deposit_rule;
    }
}
