/*
 * Wallet row that shows a title with an amount and its unit and, when tapped, opens the screen
 * that matches its title. The constructors fix the title, amount and unit, and the four-argument
 * one also takes a deposit. Setters then adjust the amount, deposit, withdraw flag, shortfall and
 * icon visibility before the row binds to item_wallet. A tap forwards the raw amount, not the
 * unit-suffixed text, to the chosen screen.
 */
package com.brirotra.ofo.model.person.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brirotra.hysharecar.base.ShareCarURLConstant;
import com.brirotra.hysharecar.root.root.person.discount.DiscountActivity;
import com.brirotra.hysharecar.root.root.person.order.BalanceActivity;
import com.brirotra.hysharecar.root.root.person.order.IntegralActivity;
import com.brirotra.hysharecar.root.root.person.pay.DepositActivity;
import com.brirotra.hysharecar.web.WebViewActivity;
import com.brirotra.library.model.impl.BindModel;
import com.brirotra.library.util.DEVUtils;
import com.brirotra.ofo.R;

public class WalletItemModel extends BindModel {
    private String title;
    private String money;
    private String company;
    /**
     * The icon is hidden unless setAvoidIconVisible passes another View visibility constant.
     */
    private int iconVisible = View.GONE;
    private boolean isWithDraw;
    private String deposit;
    /**
     * Set only through setLack_deposit; it stays null otherwise and is passed to DepositActivity
     * as is.
     */
    private String lack_deposit;


    public WalletItemModel(String title, String money, String company) {
        this.title = title;
        this.money = money;
        this.company = company;
        iconVisible = View.GONE;
        isWithDraw = false;
    }

    public WalletItemModel(String title, String money, String company, String deposit) {
        this.title = title;
        this.money = money;
        this.company = company;
        this.deposit = deposit;
        iconVisible = View.GONE;
    }

    public void setAvoidIconVisible(int iconVisible) {
        this.iconVisible = iconVisible;
    }

    public void setWithDraw(boolean withDraw) {
        isWithDraw = withDraw;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getLack_deposit() {
        return lack_deposit;
    }

    public void setLack_deposit(String lack_deposit) {
        this.lack_deposit = lack_deposit;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Appends the unit to the amount, so "12.5" and "元" give "12.5元"; a null part appears as the
     * text "null".
     */
    public String getMoney() {
        return money + company;
    }

    public int getIconVisible() {
        return iconVisible;
    }

    @Override
    public void onDo(View v) {
        // Titles are compared as exact strings, an unknown title does nothing, and a null title
        // throws NullPointerException.
        switch (title) {
            case "余额":
                Intent intent = new Intent(v.getContext(), BalanceActivity.class);
                intent.putExtra("money", money);
                v.getContext().startActivity(intent);
                break;
            case "积分":
                Intent intent_integral = new Intent(v.getContext(), IntegralActivity.class);
                intent_integral.putExtra("integral", money);
                v.getContext().startActivity(intent_integral);
                break;
            case "优惠券":
                DiscountActivity.startActivity(v.getContext(), true);
                break;
            case "违章保证金":
                // The amount string is converted to a float for the deposit screen, which also
                // receives the deposit, the withdraw flag and the shortfall.
                float f = DEVUtils.getFloat(money);
                DepositActivity.startActivity(v.getContext(), f, deposit, isWithDraw, lack_deposit);
                break;
            case "转盘大抽奖":
                Intent intent1 = new Intent(v.getContext(), WebViewActivity.class);
                // The URL and the page title go into a Bundle stored under the "bundle" extra key
                // rather than as separate extras.
                Bundle bundle=new Bundle();
                bundle.putString("url", ShareCarURLConstant.prize);
                bundle.putString("title","抽奖");
                intent1.putExtra("bundle", bundle);
                v.getContext().startActivity(intent1);
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.item_wallet;
    }
}
