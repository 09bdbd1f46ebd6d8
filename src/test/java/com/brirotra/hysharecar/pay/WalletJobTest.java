package com.brirotra.hysharecar.pay;

import static com.brirotra.hysharecar.pay.OrderPayJobTest.answered;
import static com.brirotra.hysharecar.pay.OrderPayJobTest.follow;
import static com.brirotra.hysharecar.pay.OrderPayJobTest.row;
import static com.brirotra.hysharecar.pay.OrderPayJobTest.wechatAnswers;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brirotra.hysharecar.TestSupport;
import com.brirotra.hysharecar.base.ShareCarURLConstant;
import com.brirotra.hysharecar.root.root.person.WalletActivity;
import com.brirotra.hysharecar.root.root.person.discount.DiscountActivity;
import com.brirotra.hysharecar.root.root.person.order.BalanceActivity;
import com.brirotra.hysharecar.root.root.person.order.BalanceDetailActivity;
import com.brirotra.hysharecar.root.root.person.order.BalanceRechargeActivity;
import com.brirotra.hysharecar.root.root.person.order.IntegralActivity;
import com.brirotra.hysharecar.root.root.person.pay.DepositActivity;
import com.brirotra.hysharecar.root.root.person.pay.RechargeSeccessActivity;
import com.brirotra.hysharecar.web.WebViewActivity;
import com.brirotra.ofo.R;
import com.brirotra.ofo.model.login.UserModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Store;

/** Jobs 15-18: the wallet, balance records and recharge, points, coupons. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest {
    static final String PHONE = "13700000015";
    private Application app;
    private Store.Member me;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Backend.start();
        Backend.reset();
        me = TestSupport.login(app, PHONE);
    }

    static Map<String, Object> rowOf(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Every text shown under a view. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** The wallet after its figures came back. */
    static WalletActivity wallet() throws Exception {
        int since = Backend.requests().size();
        WalletActivity w = Robolectric.buildActivity(WalletActivity.class).setup().get();
        answered("MemberCapitals/detail", since);
        return w;
    }

    /** Taps wallet row i (0 spacer, 1 balance, 3 coupons, 5 points, 7 deposit, 9 lottery) and returns what it started. */
    static Intent tapRow(WalletActivity w, int i) {
        row(w.findViewById(R.id.menus), i).performClick();
        return shadowOf(w).getNextStartedActivity();
    }

    @Test
    public void walletShowsTheMembersFiguresAndItsRowsOpenTheirScreens() throws Exception {
        me.balance = 123.5;
        me.points = 80;
        Backend.giveCoupon(PHONE, "register");
        WalletActivity w = wallet();
        RecyclerView menus = w.findViewById(R.id.menus);
        row(menus, 9);
        List<String> shown = texts(menus);
        for (String s : new String[]{"余额", "123.50", "优惠券", "1张", "积分", "80", "违章保证金", "0.00", "转盘大抽奖", "0次"})
            assertTrue(s + " in " + shown, shown.contains(s));

        Intent balance = tapRow(w, 1);
        assertEquals(BalanceActivity.class.getName(), balance.getComponent().getClassName());
        assertEquals("123.50", balance.getStringExtra("money"));
        Intent coupons = tapRow(w, 3);
        assertEquals(DiscountActivity.class.getName(), coupons.getComponent().getClassName());
        assertTrue(coupons.getBooleanExtra("iswallet", false));
        Intent points = tapRow(w, 5);
        assertEquals(IntegralActivity.class.getName(), points.getComponent().getClassName());
        assertEquals("80", points.getStringExtra("integral"));
        Intent deposit = tapRow(w, 7);
        assertEquals(DepositActivity.class.getName(), deposit.getComponent().getClassName());
        assertEquals("500", deposit.getStringExtra("lack_deposit"));
        assertFalse(deposit.getBooleanExtra("isWithdraw", true));
        Intent prize = tapRow(w, 9);
        assertEquals(WebViewActivity.class.getName(), prize.getComponent().getClassName());
        assertEquals(ShareCarURLConstant.prize, prize.getBundleExtra("bundle").getString("url"));
    }

    private BalanceRechargeActivity rechargeScreen(BalanceActivity from) throws Exception {
        from.findViewById(R.id.tvRecharge).performClick();
        BalanceRechargeActivity r = follow(from, BalanceRechargeActivity.class);
        RecyclerView tiles = r.findViewById(R.id.recharegGridview);
        TestSupport.waitFor(() -> tiles.getAdapter().getItemCount() == 3);
        row(tiles, 0).performClick();
        r.findViewById(R.id.tv_next).performClick();
        return r;
    }

    @Test
    public void rechargeUnpaidLeavesTheBalancePaidRaisesItAndTheRecordsShowIt() throws Exception {
        UserModel.holdIdentifyStatus(app, 8);
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class, new Intent(app, BalanceActivity.class).putExtra("money", "0.00")).setup().get();
        BalanceRechargeActivity r = rechargeScreen(balance);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertEquals("￥50.0", ((TextView) popup.getContentView().findViewById(R.id.money)).getText().toString());
        popup.getContentView().findViewById(R.id.alipay_root).performClick();
        popup.getContentView().findViewById(R.id.tv_pay).performClick();
        TestSupport.waitFor(() -> Backend.lastPayOrder(PHONE) != null);
        TestSupport.settle();
        assertEquals("2", Backend.lastRequest("generateRechargeOrder").param("pay_type"));
        assertEquals("50.00", Backend.lastRequest("generateRechargeOrder").param("amount"));
        assertNull(shadowOf(r).getNextStartedActivity());
        assertEquals(0, me.balance, 0.001);
        // the screen closes itself 3 s after making the order, and closes the balance screen too
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(r.isFinishing());
        assertTrue(balance.isFinishing());

        balance = Robolectric.buildActivity(BalanceActivity.class, new Intent(app, BalanceActivity.class).putExtra("money", "0.00")).setup().get();
        r = rechargeScreen(balance);
        popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.wechat_pay_root).performClick();
        popup.getContentView().findViewById(R.id.tv_pay).performClick();
        String first = Backend.lastPayOrder(PHONE);
        TestSupport.waitFor(() -> !first.equals(Backend.lastPayOrder(PHONE)));
        TestSupport.settle();
        assertEquals("1", Backend.lastRequest("generateRechargeOrder").param("pay_type"));
        assertTrue(Backend.payNotify(Backend.lastPayOrder(PHONE)));
        Activity wx = wechatAnswers(0);
        RechargeSeccessActivity done = follow(wx, RechargeSeccessActivity.class);
        assertEquals(55, me.balance, 0.001);
        done.findViewById(R.id.tv_balance).performClick();
        assertEquals(WalletActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());

        balance = Robolectric.buildActivity(BalanceActivity.class, new Intent(app, BalanceActivity.class).putExtra("money", "55.00")).setup().get();
        RecyclerView records = balance.findViewById(R.id.swipe_target);
        TestSupport.waitFor(() -> records.getAdapter().getItemCount() == 2);
        row(records, 1);
        List<String> shown = texts(records);
        assertTrue(shown.toString(), shown.contains("充值赠送") && shown.contains("+5.00") && shown.contains("余额充值") && shown.contains("+50.00"));
        row(records, 1).performClick();
        BalanceDetailActivity detail = follow(balance, BalanceDetailActivity.class);
        TestSupport.waitFor(() -> "余额充值".equals(((TextView) detail.findViewById(R.id.order_type)).getText().toString()));
        assertEquals("50.00", ((TextView) detail.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("微信", ((TextView) detail.findViewById(R.id.pay_type)).getText().toString());
        assertEquals("收入", ((TextView) detail.findViewById(R.id.tv_type)).getText().toString());
    }

    @Test
    public void rechargeNeedsVerificationAndAnAmountBeforeAnyOrder() throws Exception {
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        rechargeScreen(balance);
        android.support.v7.app.AlertDialog ask = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("您还未进行实名认证"));
        ask.dismiss();

        UserModel.holdIdentifyStatus(app, 8);
        balance.findViewById(R.id.tvRecharge).performClick();
        BalanceRechargeActivity r = follow(balance, BalanceRechargeActivity.class);
        TestSupport.waitFor(() -> ((RecyclerView) r.findViewById(R.id.recharegGridview)).getAdapter().getItemCount() == 3);
        r.findViewById(R.id.tv_next).performClick();
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        TestSupport.settle();
        assertNull(Backend.lastRequest("generateRechargeOrder"));
    }

    @Test
    public void pointsListTheMembersRowsAndOpenTheRule() throws Exception {
        me.points = 130;
        me.pointRows.add(rowOf("id", "1", "type_text", "用车消费", "point", "+50", "create_time", "2024-05-02 09:30:00"));
        me.pointRows.add(rowOf("id", "2", "type_text", "接力还车奖励", "point", "+80", "create_time", "2024-05-01 18:00:00"));
        IntegralActivity points = Robolectric.buildActivity(IntegralActivity.class, tapRow(wallet(), 5)).setup().get();
        RecyclerView list = points.findViewById(R.id.rc_integral);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("130", ((TextView) points.getLayoutBinding().getRoot().findViewById(R.id.tv_num)).getText().toString());
        row(list, 1);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("用车消费") && shown.contains("+50") && shown.contains("2024-05-02 09:30"));
        points.getLayoutBinding().getRoot().findViewById(R.id.menu).performClick();
        Intent rule = shadowOf(points).getNextStartedActivity();
        assertEquals(ShareCarURLConstant.PointRule, rule.getBundleExtra("bundle").getString("url"));
    }

    @Test
    public void couponsListInTheWalletAndThePickerOffersOnlyUsableOnes() throws Exception {
        Backend.giveCoupon(PHONE, "register");
        Backend.giveCoupon(PHONE, "register");
        me.coupons.get(0).put("state", "2");
        DiscountActivity list = Robolectric.buildActivity(DiscountActivity.class, tapRow(wallet(), 3)).setup().get();
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.unused_tv).getVisibility());
        assertEquals("已使用", ((TextView) row(rows, 0).findViewById(R.id.unused_tv)).getText().toString());
        assertEquals(View.VISIBLE, row(rows, 1).findViewById(R.id.used_tv).getVisibility());
        assertEquals("10.00", ((TextView) row(rows, 1).findViewById(R.id.coupon_total)).getText().toString());
        row(rows, 1).performClick();
        assertFalse(list.isFinishing());
        list.findViewById(R.id.menu).performClick();
        assertEquals(ShareCarURLConstant.CouponRule, shadowOf(list).getNextStartedActivity().getBundleExtra("bundle").getString("url"));

        me.coupons.get(1).put("state", "4");
        DiscountActivity picker = Robolectric.buildActivity(DiscountActivity.class, new Intent(app, DiscountActivity.class).putExtra("isUse", true)).setup().get();
        TestSupport.waitFor(() -> picker.findViewById(R.id.none_root).getVisibility() == View.VISIBLE);
        assertNotNull(Backend.lastRequest("Coupons/UseCoupon"));
        assertEquals("暂无优惠券", ((TextView) picker.findViewById(R.id.contentText)).getText().toString());
    }
}
