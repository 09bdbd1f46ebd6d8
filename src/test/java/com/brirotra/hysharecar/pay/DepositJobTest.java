package com.brirotra.hysharecar.pay;

import static com.brirotra.hysharecar.pay.OrderPayJobTest.answered;
import static com.brirotra.hysharecar.pay.OrderPayJobTest.follow;
import static com.brirotra.hysharecar.pay.OrderPayJobTest.row;
import static com.brirotra.hysharecar.pay.OrderPayJobTest.wechatAnswers;
import static com.brirotra.hysharecar.pay.WalletJobTest.rowOf;
import static com.brirotra.hysharecar.pay.WalletJobTest.tapRow;
import static com.brirotra.hysharecar.pay.WalletJobTest.texts;
import static com.brirotra.hysharecar.pay.WalletJobTest.wallet;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brirotra.hysharecar.TestSupport;
import com.brirotra.hysharecar.root.root.person.order.OrderListActivity;
import com.brirotra.hysharecar.root.root.person.pay.DepositActivity;
import com.brirotra.hysharecar.root.root.person.pay.DepositSeccessActivity;
import com.brirotra.hysharecar.root.root.person.pay.DepositeReturnResultActivity;
import com.brirotra.hysharecar.root.root.person.pay.DetailedActivity;
import com.brirotra.hysharecar.root.root.person.pay.RechargeActivity;
import com.brirotra.hysharecar.root.root.person.pay.ReturnProgressActivity;
import com.brirotra.hysharecar.root.root.person.pay.ToCashActivity;
import com.brirotra.ofo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** Job 19: the violation deposit: pay, refund, revoke, records, progress, to cash. */
@RunWith(RobolectricTestRunner.class)
public class DepositJobTest {
    static final String PHONE = "13700000019";
    private Application app;
    private Store.Member me;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Backend.start();
        Backend.reset();
        me = TestSupport.login(app, PHONE);
    }

    /** The deposit screen as the wallet's deposit row opens it, once the required amount came back. */
    private DepositActivity depositScreen() throws Exception {
        return depositScreen(tapRow(wallet(), 7));
    }

    private static DepositActivity depositScreen(Intent i) throws Exception {
        int since = Backend.requests().size();
        DepositActivity d = Robolectric.buildActivity(DepositActivity.class, i).setup().get();
        answered("InfoByName", since);
        return d;
    }

    private static AlertDialog alert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Whether the newest dialog is an AlertDialog showing this text (the loading dialog may be newer while a request runs). */
    private static boolean alertSays(String text) {
        return ShadowDialog.getLatestDialog() instanceof AlertDialog && texts(alert().getWindow().getDecorView()).contains(text);
    }

    /** Asks for the refund on a deposit screen showing "退还违章保证金" and confirms the dialog. */
    private static void askRefund(DepositActivity d) throws Exception {
        TextView button = d.findViewById(R.id.addmoney);
        assertEquals("退还违章保证金", button.getText().toString());
        button.performClick();
        int since = Backend.requests().size();
        alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        answered("applyWithdraw", since);
    }

    private void paidDeposit() {
        me.deposit = 500;
        me.depositRows.add(rowOf("id", "1", "type", "1", "text", "缴纳违章保证金", "amount", "500.00", "pay_type_text", "支付宝",
                "create_time", "2024-05-01 10:00:00", "pay_time", "2024-05-01 10:00:00", "is_delete", "0", "state", "2"));
    }

    @Test
    public void depositPaidThenRefundedAndRevoked() throws Exception {
        DepositActivity d = depositScreen();
        assertEquals(View.VISIBLE, d.findViewById(R.id.center_icon).getVisibility());
        d.findViewById(R.id.center_icon).performClick();
        RechargeActivity pay = follow(d, RechargeActivity.class);
        assertEquals("500元", ((TextView) pay.findViewById(R.id.money)).getText().toString());
        pay.findViewById(R.id.alipay_root).performClick();
        pay.findViewById(R.id.commit).performClick();
        TestSupport.waitFor(() -> Backend.lastPayOrder(PHONE) != null);
        TestSupport.settle();
        assertEquals("2", Backend.lastRequest("generatePayDepositOrder").param("pay_type"));
        assertFalse(pay.isFinishing());
        assertEquals(0, me.deposit, 0.001);

        pay.findViewById(R.id.wechat_pay_root).performClick();
        pay.findViewById(R.id.commit).performClick();
        String first = Backend.lastPayOrder(PHONE);
        try { TestSupport.waitFor(() -> !first.equals(Backend.lastPayOrder(PHONE))); } catch (AssertionError e) { System.out.println("DEBUGREQ " + Backend.requests() + " " + pay.isFinishing() + " " + ShadowToast.getTextOfLatestToast()); throw e; }
        TestSupport.settle();
        assertTrue(Backend.payNotify(Backend.lastPayOrder(PHONE)));
        wechatAnswers(0);
        assertTrue(pay.isFinishing());
        DepositSeccessActivity ok = follow(pay, DepositSeccessActivity.class);
        assertEquals("500", ((TextView) ok.findViewById(R.id.tv_money)).getText().toString());
        TestSupport.waitFor(() -> "20元奖励已存入您的余额".equals(((TextView) ok.findViewById(R.id.award_text)).getText().toString()));
        assertEquals(500, me.deposit, 0.001);

        d = depositScreen();
        askRefund(d);
        DepositeReturnResultActivity result = follow(d, DepositeReturnResultActivity.class);
        assertEquals("您的退还申请我们已经受理", ((TextView) result.findViewById(R.id.tv1)).getText().toString());
        assertEquals("2", me.depositRows.get(0).get("type"));
        assertNull(me.depositRows.get(0).get("pay_time"));

        d = depositScreen();
        assertEquals("撤销退还", ((TextView) d.findViewById(R.id.addmoney)).getText().toString());
        result.findViewById(R.id.cancel).performClick();
        TestSupport.waitFor(() -> alertSays("撤销成功"));
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(result.isFinishing());
        assertEquals("1", me.depositRows.get(0).get("is_delete"));
    }

    @Test
    public void recordsShowTheRefundWhoseProgressRevokesItAndASecondRefundLeadsToCash() throws Exception {
        paidDeposit();
        askRefund(depositScreen());

        // a deposit screen opened with a stale "not returning" flag asks again: the stand-in answers 30108
        DepositActivity stale = depositScreen(new Intent(app, DepositActivity.class).putExtra("money", 500f).putExtra("lack_deposit", "0"));
        askRefund(stale);
        ToCashActivity cash = follow(stale, ToCashActivity.class);
        cash.findViewById(R.id.detail).performClick();
        DetailedActivity records = follow(cash, DetailedActivity.class);
        RecyclerView rows = records.findViewById(R.id.swipe_target);
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        row(rows, 1);
        assertTrue(texts(rows).containsAll(java.util.Arrays.asList("退还违章保证金", "缴纳违章保证金", "500.00")));
        shadowOf(app).clearNextStartedActivities();
        row(rows, 1).performClick();
        assertNull(shadowOf(records).getNextStartedActivity());
        row(rows, 0).performClick();
        ReturnProgressActivity progress = follow(records, ReturnProgressActivity.class);
        assertEquals(View.VISIBLE, progress.findViewById(R.id.revoke_return).getVisibility());
        assertEquals(View.INVISIBLE, progress.findViewById(R.id.finish_time).getVisibility());
        progress.findViewById(R.id.revoke_return).performClick();
        TestSupport.waitFor(() -> alertSays("撤销成功"));
        assertEquals("1", me.depositRows.get(0).get("is_delete"));

        cash.findViewById(R.id.revoke).performClick();
        TestSupport.waitFor(() -> "没有可撤销的退还申请".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void refundIsRefusedWhileAnOrderIsUnpaid() throws Exception {
        paidDeposit();
        Backend.returnedOrder(PHONE, 20);
        DepositActivity d = depositScreen();
        askRefund(d);
        assertTrue(alertSays("您有未支付的订单，请先支付"));
        View box = alert().getWindow().getDecorView();
        java.util.ArrayList<View> go = new java.util.ArrayList<>();
        box.findViewsWithText(go, "去支付", View.FIND_VIEWS_WITH_TEXT);
        go.get(0).performClick();
        assertEquals(OrderListActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        assertFalse(d.isFinishing());
        assertEquals(1, me.depositRows.size());
    }
}
