package com.brirotra.hysharecar.pay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.brirotra.hysharecar.TestSupport;
import com.brirotra.hysharecar.root.root.main.MainActivity;
import com.brirotra.hysharecar.root.root.person.discount.DiscountActivity;
import com.brirotra.hysharecar.root.root.person.pay.OrderPayActivity;
import com.brirotra.hysharecar.root.root.person.pay.PaySuccessActivity;
import com.brirotra.ofo.R;
import com.brirotra.library.api.Constant;
import com.brirotra.ofo.view.PswInputView;
import com.brirotra.ofo.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** Job 13: paying a returned order on OrderPayActivity. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayJobTest {
    static final String PHONE = "13700000013";
    private Application app;
    private Store.Member me;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Backend.start();
        Backend.reset();
        me = TestSupport.login(app, PHONE);
        me.payPassword = "123456";
        me.balance = 500;
    }

    /** OrderPayActivity as ReturnCarActivity opens it, once the pay info and the password check have come back. */
    static OrderPayActivity payScreen(String orderId) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class).putExtra("orders_id", orderId);
        OrderPayActivity a = Robolectric.buildActivity(OrderPayActivity.class, i).setup().get();
        TestSupport.waitFor(() -> Backend.lastRequest("PasswordExists") != null && Backend.lastRequest("OrderPayInfo") != null
                && ((TextView) a.findViewById(R.id.btnOrderPay)).getText().toString().contains("元"));
        TestSupport.settle();
        return a;
    }

    /** Waits until the stand-in answered a request to a path containing part, made after the first since requests, and the app ran the answer. */
    static void answered(String part, int since) throws Exception {
        TestSupport.waitFor(() -> {
            java.util.List<backend.Request> all = Backend.requests();
            for (int i = since; i < all.size(); i++) if (all.get(i).path.toLowerCase().contains(part.toLowerCase())) return true;
            return false;
        });
        TestSupport.settle();
    }

    static void type(PswInputView v, String digits) {
        for (char c : digits.toCharArray()) {
            int code = KeyEvent.KEYCODE_0 + (c - '0');
            v.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
        }
    }

    /** Types the password into the InputPwdDialog the screen shows. */
    static void password(String digits) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        type(d.findViewById(R.id.pswInputView), digits);
    }

    static double amount(OrderPayActivity a) {
        return Double.parseDouble(((TextView) a.findViewById(R.id.tv_money)).getText().toString());
    }

    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** Row i of a list, laid out if the looper has not done it yet. */
    static View row(RecyclerView rv, int i) {
        if (rv.getChildCount() <= i) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 720, 1280);
        }
        return rv.getChildAt(i);
    }

    /** WeChat's answer to a payment, as the WeChat app sends it to the app's wxapi.WXPayEntryActivity. */
    static WXPayEntryActivity wechatAnswers(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle b = new Bundle();
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=" + Constant.APP_ID;
        args.bundle = b;
        assertTrue(MMessageActV2.send(app, args));
        return Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void balancePaymentWithPasswordEndsOnSuccessAndDoneGoesHome() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        OrderPayActivity pay = payScreen(Backend.returnedOrder(PHONE, 60));
        double total = amount(pay);
        assertTrue(total > 0);
        pay.findViewById(R.id.banlanceRoot).performClick();
        pay.findViewById(R.id.btnOrderPay).performClick();
        password("123456");
        TestSupport.waitFor(pay::isFinishing);
        assertEquals(500 - total, me.balance, 0.001);
        Intent success = shadowOf(pay).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(total, success.getDoubleExtra("money", -1), 0.001);

        PaySuccessActivity done = Robolectric.buildActivity(PaySuccessActivity.class, success).setup().get();
        TestSupport.settle();
        int before = Backend.requests().size();
        done.findViewById(R.id.menu).performClick();
        assertTrue(done.isFinishing());
        TestSupport.waitFor(() -> Backend.requests().size() > before && Backend.lastRequest("Users/" + me.id) != null);
        assertFalse(home.isFinishing());
    }

    @Test
    public void pickedCouponLowersTheAmountPaid() throws Exception {
        String coupon = Backend.giveCoupon(PHONE, "register");
        OrderPayActivity pay = payScreen(Backend.returnedOrder(PHONE, 60));
        double total = amount(pay);
        pay.findViewById(R.id.rl_discount).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(pay).getNextStartedActivityForResult();
        DiscountActivity picker = Robolectric.buildActivity(DiscountActivity.class, pick.intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.swipe_target);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(pay).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        double due = total - 10;
        assertTrue(((TextView) pay.findViewById(R.id.btnOrderPay)).getText().toString().contains(String.format("%.2f", due)));

        pay.findViewById(R.id.banlanceRoot).performClick();
        pay.findViewById(R.id.btnOrderPay).performClick();
        password("123456");
        TestSupport.waitFor(pay::isFinishing);
        assertEquals(coupon, Backend.lastRequest("OrderPay").param("coupon_id"));
        assertEquals(500 - due, me.balance, 0.001);
        assertEquals("2", me.coupons.get(0).get("state"));
        assertEquals(due, shadowOf(pay).getNextStartedActivity().getDoubleExtra("money", -1), 0.001);
    }

    @Test
    public void wrongPasswordIsRefusedAndAfterFourBalancePayIsBlocked() throws Exception {
        OrderPayActivity pay = payScreen(Backend.returnedOrder(PHONE, 30));
        pay.findViewById(R.id.banlanceRoot).performClick();
        for (int i = 0; i < 4; i++) {
            int toasts = ShadowToast.shownToastCount();
            pay.findViewById(R.id.btnOrderPay).performClick();
            password("654321");
            TestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        }
        Dialog last = ShadowDialog.getLatestDialog();
        int requests = Backend.requests().size();
        pay.findViewById(R.id.btnOrderPay).performClick();
        assertEquals("您输入错误的密码已超过三次!请稍后再试", ShadowToast.getTextOfLatestToast());
        assertSame(last, ShadowDialog.getLatestDialog());
        TestSupport.settle();
        assertEquals(requests, Backend.requests().size());
        assertFalse(pay.isFinishing());
        assertEquals(500, me.balance, 0.001);
    }

    @Test
    public void shortBalanceSendsTheRestToAlipayWhichStaysUnpaid() throws Exception {
        me.balance = 10;
        OrderPayActivity pay = payScreen(Backend.returnedOrder(PHONE, 60));
        double total = amount(pay);
        pay.findViewById(R.id.banlanceRoot).performClick();
        pay.findViewById(R.id.btnOrderPay).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(String.format("%.1f", total - 10), ((TextView) sheet.findViewById(R.id.tv_money)).getText().toString());
        sheet.findViewById(R.id.confirm).performClick();
        password("123456");
        TestSupport.waitFor(() -> Backend.lastPayOrder(PHONE) != null);
        TestSupport.settle();
        assertEquals("2", Backend.lastRequest("OrderPay").param("pay_type"));
        assertEquals("1", Backend.lastRequest("OrderPay").param("is_balance_pay"));
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals(10, me.balance, 0.001);
    }

    @Test
    public void alipayAndWechatUnpaidLeaveTheOrderOpen() throws Exception {
        OrderPayActivity pay = payScreen(Backend.returnedOrder(PHONE, 30));
        pay.findViewById(R.id.btnOrderPay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TestSupport.waitFor(() -> Backend.lastPayOrder(PHONE) != null);
        TestSupport.settle();
        assertEquals("2", Backend.lastRequest("OrderPay").param("pay_type"));
        String alipayOrder = Backend.lastPayOrder(PHONE);

        pay.findViewById(R.id.btnOrderPay).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.rl_weixinpay).performClick();
        sheet.findViewById(R.id.confirm).performClick();
        TestSupport.waitFor(() -> !alipayOrder.equals(Backend.lastPayOrder(PHONE)));
        TestSupport.settle();
        assertEquals("1", Backend.lastRequest("OrderPay").param("pay_type"));
        WXPayEntryActivity wx = wechatAnswers(-1);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(wx.isFinishing());
        TestSupport.settle();
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals(500, me.balance, 0.001);
        assertTrue(me.flows.isEmpty());
    }
}
