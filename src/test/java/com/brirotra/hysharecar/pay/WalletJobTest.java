package com.brirotra.hysharecar.pay;

import static com.brirotra.hysharecar.pay.PayJobTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brirotra.hysharecar.TestSupport;
import com.brirotra.hysharecar.base.ShareCarURLConstant;
import com.brirotra.hysharecar.root.root.person.WalletActivity;
import com.brirotra.hysharecar.root.root.person.discount.DiscountActivity;
import com.brirotra.hysharecar.root.root.person.order.*;
import com.brirotra.hysharecar.root.root.person.pay.*;
import com.brirotra.ofo.R;
import com.brirotra.ofo.model.login.UserModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import backend.Store;

/** Jobs 15-19: the wallet, balance records and recharge, points, coupons, the violation deposit. */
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

    @After
    public void tearDown() {
        closeAll();
    }

    static Map<String, Object> rowOf(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** The wallet after its figures came back. */
    static WalletActivity wallet() throws Exception {
        WalletActivity[] w = new WalletActivity[1];
        await("MemberCapitals/detail", () -> w[0] = open(WalletActivity.class, intent(WalletActivity.class)));
        return w[0];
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
        assertTrue(texts(menus).containsAll(Arrays.asList("余额", "123.50", "优惠券", "1张", "积分", "80", "违章保证金", "0.00", "转盘大抽奖", "0次")));

        Intent balance = tapRow(w, 1), coupons = tapRow(w, 3), points = tapRow(w, 5), deposit = tapRow(w, 7), prize = tapRow(w, 9);
        assertEquals(BalanceActivity.class.getName() + " 123.50", balance.getComponent().getClassName() + " " + balance.getStringExtra("money"));
        assertEquals(DiscountActivity.class.getName(), coupons.getComponent().getClassName());
        assertTrue(coupons.getBooleanExtra("iswallet", false));
        assertEquals(IntegralActivity.class.getName() + " 80", points.getComponent().getClassName() + " " + points.getStringExtra("integral"));
        assertEquals(DepositActivity.class.getName() + " 500", deposit.getComponent().getClassName() + " " + deposit.getStringExtra("lack_deposit"));
        assertFalse(deposit.getBooleanExtra("isWithdraw", true));
        assertEquals(ShareCarURLConstant.prize, prize.getBundleExtra("bundle").getString("url"));
    }

    private BalanceActivity balanceScreen() {
        return open(BalanceActivity.class, intent(BalanceActivity.class).putExtra("money", "0.00"));
    }

    /** Recharge screen opened from the balance screen, first amount (50) picked, next tapped. */
    private BalanceRechargeActivity recharge(BalanceActivity from) throws Exception {
        click(from, R.id.tvRecharge);
        BalanceRechargeActivity r = follow(BalanceRechargeActivity.class);
        RecyclerView tiles = r.findViewById(R.id.recharegGridview);
        TestSupport.waitFor(() -> tiles.getAdapter().getItemCount() == 3);
        row(tiles, 0).performClick();
        click(r, R.id.tv_next);
        return r;
    }

    private void payIn(View popup, int method) throws Exception {
        popup.findViewById(method).performClick();
        await("generateRechargeOrder", () -> popup.findViewById(R.id.tv_pay).performClick());
    }

    @Test
    public void rechargeUnpaidLeavesTheBalancePaidRaisesItAndTheRecordsShowIt() throws Exception {
        UserModel.holdIdentifyStatus(app, 8);
        BalanceActivity balance = balanceScreen();
        BalanceRechargeActivity r = recharge(balance);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertEquals("￥50.0", ((TextView) popup.getContentView().findViewById(R.id.money)).getText().toString());
        payIn(popup.getContentView(), R.id.alipay_root);
        assertEquals("2", Backend.lastRequest("generateRechargeOrder").param("pay_type"));
        assertEquals("50.00", Backend.lastRequest("generateRechargeOrder").param("amount"));
        assertNull(shadowOf(r).getNextStartedActivity());
        assertEquals(0, me.balance, 0.001);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // the screen closes itself 3 s after the order, and the balance screen too
        assertTrue(r.isFinishing() && balance.isFinishing());

        recharge(balanceScreen());
        payIn(shadowOf(app).getLatestPopupWindow().getContentView(), R.id.wechat_pay_root);
        assertEquals("1", Backend.lastRequest("generateRechargeOrder").param("pay_type"));
        assertTrue(Backend.payNotify(Backend.lastPayOrder(PHONE)));
        wechatAnswers(0);
        RechargeSeccessActivity done = follow(RechargeSeccessActivity.class);
        assertEquals(55, me.balance, 0.001);
        click(done, R.id.tv_balance);
        assertEquals(WalletActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());

        balance = balanceScreen();
        RecyclerView records = balance.findViewById(R.id.swipe_target);
        TestSupport.waitFor(() -> records.getAdapter().getItemCount() == 2);
        row(records, 1).performClick();
        assertTrue(texts(records).containsAll(Arrays.asList("充值赠送", "+5.00", "余额充值", "+50.00")));
        BalanceDetailActivity detail = follow(BalanceDetailActivity.class);
        TestSupport.waitFor(() -> "余额充值".equals(text(detail, R.id.order_type)));
        assertEquals(Arrays.asList("50.00", "收入", "微信"), Arrays.asList(text(detail, R.id.tv_money), text(detail, R.id.tv_type), text(detail, R.id.pay_type)));
    }

    @Test
    public void rechargeNeedsVerificationAndAnAmountBeforeAnyOrder() throws Exception {
        BalanceActivity balance = balanceScreen();
        recharge(balance);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您还未进行实名认证"));

        UserModel.holdIdentifyStatus(app, 8);
        click(balance, R.id.tvRecharge);
        BalanceRechargeActivity r = follow(BalanceRechargeActivity.class);
        TestSupport.waitFor(() -> ((RecyclerView) r.findViewById(R.id.recharegGridview)).getAdapter().getItemCount() == 3);
        click(r, R.id.tv_next);
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        TestSupport.settle();
        assertNull(Backend.lastRequest("generateRechargeOrder"));
    }

    @Test
    public void pointsListTheMembersRowsAndOpenTheRule() throws Exception {
        me.points = 130;
        me.pointRows.add(rowOf("id", "1", "type_text", "用车消费", "point", "+50", "create_time", "2024-05-02 09:30:00"));
        me.pointRows.add(rowOf("id", "2", "type_text", "接力还车奖励", "point", "+80", "create_time", "2024-05-01 18:00:00"));
        IntegralActivity points = open(IntegralActivity.class, tapRow(wallet(), 5));
        RecyclerView list = points.findViewById(R.id.rc_integral);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        View page = points.getLayoutBinding().getRoot();
        assertEquals("130", ((TextView) page.findViewById(R.id.tv_num)).getText().toString());
        row(list, 1);
        assertTrue(texts(list).containsAll(Arrays.asList("用车消费", "+50", "2024-05-02 09:30", "接力还车奖励")));
        page.findViewById(R.id.menu).performClick();
        assertEquals(ShareCarURLConstant.PointRule, shadowOf(points).getNextStartedActivity().getBundleExtra("bundle").getString("url"));
    }

    @Test
    public void couponsListInTheWalletAndThePickerOffersOnlyUsableOnes() throws Exception {
        Backend.giveCoupon(PHONE, "register");
        Backend.giveCoupon(PHONE, "register");
        me.coupons.get(0).put("state", "2");
        DiscountActivity list = open(DiscountActivity.class, tapRow(wallet(), 3));
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("已使用", ((TextView) row(rows, 0).findViewById(R.id.unused_tv)).getText().toString());
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.unused_tv).getVisibility());
        assertEquals(View.VISIBLE, row(rows, 1).findViewById(R.id.used_tv).getVisibility());
        assertEquals("10.00", ((TextView) row(rows, 1).findViewById(R.id.coupon_total)).getText().toString());
        row(rows, 1).performClick();
        assertFalse(list.isFinishing());
        click(list, R.id.menu);
        assertEquals(ShareCarURLConstant.CouponRule, shadowOf(list).getNextStartedActivity().getBundleExtra("bundle").getString("url"));

        me.coupons.get(1).put("state", "4");
        DiscountActivity picker = open(DiscountActivity.class, intent(DiscountActivity.class).putExtra("isUse", true));
        TestSupport.waitFor(() -> picker.findViewById(R.id.none_root).getVisibility() == View.VISIBLE);
        assertNotNull(Backend.lastRequest("Coupons/UseCoupon"));
        assertEquals("暂无优惠券", text(picker, R.id.contentText));
    }

    // ---------------------------------------------------------------- job 19: deposit

    private static DepositActivity deposit(Intent i) throws Exception {
        DepositActivity[] d = new DepositActivity[1];
        await("InfoByName", () -> d[0] = open(DepositActivity.class, i));
        return d[0];
    }

    private static AlertDialog alert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Whether the newest dialog is an AlertDialog showing this text (the loading dialog is newer while a request runs). */
    private static boolean alertSays(String text) {
        return ShadowDialog.getLatestDialog() instanceof AlertDialog && texts(alert().getWindow().getDecorView()).contains(text);
    }

    /** Asks for the refund on a deposit screen and confirms the dialog. */
    private static void askRefund(DepositActivity d) throws Exception {
        assertEquals("退还违章保证金", text(d, R.id.addmoney));
        click(d, R.id.addmoney);
        await("applyWithdraw", () -> alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick());
    }

    @Test
    public void depositPaidThenRefundedAndRevoked() throws Exception {
        DepositActivity d = deposit(tapRow(wallet(), 7));
        click(d, R.id.center_icon);
        RechargeActivity pay = follow(RechargeActivity.class);
        assertEquals("500元", text(pay, R.id.money));
        click(pay, R.id.alipay_root);
        await("generatePayDepositOrder", () -> pay.findViewById(R.id.commit).performClick());
        assertEquals("2", Backend.lastRequest("generatePayDepositOrder").param("pay_type"));
        assertFalse(pay.isFinishing());
        assertEquals(0, me.deposit, 0.001);

        click(pay, R.id.wechat_pay_root);
        await("generatePayDepositOrder", () -> pay.findViewById(R.id.commit).performClick());
        assertTrue(Backend.payNotify(Backend.lastPayOrder(PHONE)));
        wechatAnswers(0);
        assertTrue(pay.isFinishing());
        DepositSeccessActivity ok = follow(DepositSeccessActivity.class);
        assertEquals("500", text(ok, R.id.tv_money));
        TestSupport.waitFor(() -> "20元奖励已存入您的余额".equals(text(ok, R.id.award_text)));
        assertEquals(500, me.deposit, 0.001);

        d = deposit(tapRow(wallet(), 7));
        askRefund(d);
        DepositeReturnResultActivity result = follow(DepositeReturnResultActivity.class);
        assertEquals("您的退还申请我们已经受理", text(result, R.id.tv1));
        assertEquals("2", me.depositRows.get(0).get("type"));

        assertEquals("撤销退还", text(deposit(tapRow(wallet(), 7)), R.id.addmoney));
        click(result, R.id.cancel);
        TestSupport.waitFor(() -> alertSays("撤销成功"));
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(result.isFinishing());
        assertEquals("1", me.depositRows.get(0).get("is_delete"));
    }

    @Test
    public void recordsShowTheRefundWhoseProgressRevokesItAndASecondRefundLeadsToCash() throws Exception {
        me.deposit = 500;
        askRefund(deposit(tapRow(wallet(), 7)));
        // a deposit screen opened with a stale "not returning" flag asks again: the stand-in answers 30108
        DepositActivity stale = deposit(intent(DepositActivity.class).putExtra("money", 500f));
        askRefund(stale);
        ToCashActivity cash = follow(ToCashActivity.class);
        click(cash, R.id.detail);
        DetailedActivity records = follow(DetailedActivity.class);
        RecyclerView rows = records.findViewById(R.id.swipe_target);
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(rows, 0)).containsAll(Arrays.asList("退还违章保证金", "500.00")));
        row(rows, 0).performClick();
        ReturnProgressActivity progress = follow(ReturnProgressActivity.class);
        assertEquals(View.INVISIBLE, progress.findViewById(R.id.finish_time).getVisibility());
        click(progress, R.id.revoke_return);
        TestSupport.waitFor(() -> alertSays("撤销成功"));
        assertEquals("1", me.depositRows.get(0).get("is_delete"));

        click(cash, R.id.revoke);
        TestSupport.waitFor(() -> "没有可撤销的退还申请".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void refundIsRefusedWhileAnOrderIsUnpaid() throws Exception {
        me.deposit = 500;
        Backend.returnedOrder(PHONE, 20);
        DepositActivity d = deposit(tapRow(wallet(), 7));
        askRefund(d);
        assertTrue(alertSays("您有未支付的订单，请先支付"));
        ArrayList<View> go = new ArrayList<>();
        alert().getWindow().getDecorView().findViewsWithText(go, "去支付", View.FIND_VIEWS_WITH_TEXT);
        go.get(0).performClick();
        assertEquals(OrderListActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        assertFalse(d.isFinishing());
        assertTrue(me.depositRows.isEmpty());
    }
}
