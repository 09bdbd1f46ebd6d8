package com.brirotra.hysharecar.pay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brirotra.hysharecar.TestSupport;
import com.brirotra.hysharecar.root.root.main.MainActivity;
import com.brirotra.hysharecar.root.root.person.discount.DiscountActivity;
import com.brirotra.hysharecar.root.root.person.pay.OrderPayActivity;
import com.brirotra.hysharecar.root.root.person.pay.PaySuccessActivity;
import com.brirotra.hysharecar.root.root.person.settting.ForgetPasswordActivity;
import com.brirotra.hysharecar.root.root.person.settting.PayPwdActivity;
import com.brirotra.library.api.Constant;
import com.brirotra.ofo.R;
import com.brirotra.ofo.view.PswInputView;
import com.brirotra.ofo.view.dialog.InputPwdDialog;
import com.brirotra.ofo.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Backend;
import backend.Store;

/** Job 13 (paying a returned order) and job 14 (payment password); the static helpers serve WalletJobTest too. */
@RunWith(RobolectricTestRunner.class)
public class PayJobTest {
    static final String PHONE = "13700000013";
    private Store.Member me;

    @Before
    public void setUp() {
        Backend.start();
        Backend.reset();
        me = TestSupport.login(RuntimeEnvironment.getApplication(), PHONE);
        me.payPassword = "123456";
        me.balance = 500;
    }

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    static <T extends Activity> T open(Class<T> c, Intent i) {
        ActivityController<T> a = Robolectric.buildActivity(c, i);
        OPENED.add(a);
        return a.setup().get();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /** Destroys the screens a test opened, so none stays registered with PresenterManager for later tests. */
    static void closeAll() {
        for (ActivityController<?> a : OPENED)
            try {
                a.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        OPENED.clear();
    }

    static Intent intent(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    /** Opens the screen started last (Robolectric keeps one list of started screens for the app). */
    static <T extends Activity> T follow(Class<T> c) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(c.getName(), next == null ? null : next.getComponent().getClassName());
        return open(c, next);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Runs the action, then waits until the stand-in got a request whose path contains part and the app ran its answer. */
    static void await(String part, Callable<?> action) throws Exception {
        int since = Backend.requests().size();
        action.call();
        TestSupport.waitFor(() -> {
            List<backend.Request> all = Backend.requests();
            for (int i = since; i < all.size(); i++) if (all.get(i).path.toLowerCase().contains(part.toLowerCase())) return true;
            return false;
        });
        TestSupport.settle();
    }

    static void type(PswInputView v, String digits) {
        for (char c : digits.toCharArray()) v.onKeyDown(KeyEvent.KEYCODE_0 + c - '0', new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + c - '0'));
    }

    /** Types into the InputPwdDialog on show. */
    static Object password(String digits) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof InputPwdDialog && d.isShowing());
        type(d.findViewById(R.id.pswInputView), digits);
        return null;
    }

    /** Row i of a list, laid out if the looper has not done it yet. */
    static View row(RecyclerView rv, int i) {
        if (rv.getChildCount() <= i) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 720, 1280);
        }
        return rv.getChildAt(i);
    }

    /** Every text shown under a view. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** WeChat's answer to a payment, sent as the WeChat app sends it to the app's wxapi.WXPayEntryActivity. */
    static Activity wechatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=" + Constant.APP_ID;
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        return follow(WXPayEntryActivity.class);
    }

    /** OrderPayActivity as ReturnCarActivity opens it, after its pay info and password check came back. */
    static OrderPayActivity payScreen(String orderId) throws Exception {
        OrderPayActivity[] a = new OrderPayActivity[1];
        await("PasswordExists", () -> {
            await("OrderPayInfo", () -> a[0] = open(OrderPayActivity.class, intent(OrderPayActivity.class).putExtra("orders_id", orderId)));
            return null;
        });
        return a[0];
    }

    static double amount(OrderPayActivity a) {
        return Double.parseDouble(text(a, R.id.tv_money));
    }

    /** Ticks "balance" and taps pay. */
    static void payByBalance(OrderPayActivity pay) {
        click(pay, R.id.banlanceRoot);
        click(pay, R.id.btnOrderPay);
    }

    @Test
    public void balancePaymentWithPasswordEndsOnSuccessAndDoneGoesHome() throws Exception {
        MainActivity home = open(MainActivity.class, intent(MainActivity.class));
        OrderPayActivity pay = payScreen(Backend.returnedOrder(PHONE, 60));
        double total = amount(pay);
        assertTrue(total > 0);
        payByBalance(pay);
        password("123456");
        TestSupport.waitFor(pay::isFinishing);
        assertEquals(500 - total, me.balance, 0.001);
        PaySuccessActivity done = follow(PaySuccessActivity.class);
        assertEquals(total, done.getIntent().getDoubleExtra("money", -1), 0.001);
        await("Users/" + me.id, () -> {
            click(done, R.id.menu);
            return null;
        });
        assertTrue(done.isFinishing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void pickedCouponLowersTheAmountPaid() throws Exception {
        String coupon = Backend.giveCoupon(PHONE, "register");
        OrderPayActivity pay = payScreen(Backend.returnedOrder(PHONE, 60));
        double due = amount(pay) - 10;
        click(pay, R.id.rl_discount);
        ShadowActivity.IntentForResult pick = shadowOf(pay).getNextStartedActivityForResult();
        DiscountActivity picker = open(DiscountActivity.class, pick.intent);
        RecyclerView list = picker.findViewById(R.id.swipe_target);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(pay).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(text(pay, R.id.btnOrderPay).contains(String.format("%.2f", due)));

        payByBalance(pay);
        password("123456");
        TestSupport.waitFor(pay::isFinishing);
        assertEquals(coupon, Backend.lastRequest("OrderPay").param("coupon_id"));
        assertEquals(500 - due, me.balance, 0.001);
        assertEquals("2", me.coupons.get(0).get("state"));
        assertEquals(due, follow(PaySuccessActivity.class).getIntent().getDoubleExtra("money", -1), 0.001);
    }

    @Test
    public void wrongPasswordIsRefusedAndAfterFourBalancePayIsBlocked() throws Exception {
        OrderPayActivity pay = payScreen(Backend.returnedOrder(PHONE, 30));
        click(pay, R.id.banlanceRoot);
        for (int i = 0; i < 4; i++) {
            click(pay, R.id.btnOrderPay);
            await("OrderPay", () -> password("654321"));
            assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        }
        Dialog last = ShadowDialog.getLatestDialog();
        int requests = Backend.requests().size();
        click(pay, R.id.btnOrderPay);
        assertEquals("您输入错误的密码已超过三次!请稍后再试", ShadowToast.getTextOfLatestToast());
        assertSame(last, ShadowDialog.getLatestDialog());
        TestSupport.settle();
        assertEquals(requests, Backend.requests().size());
        assertEquals(500, me.balance, 0.001);
    }

    @Test
    public void shortBalanceRestByAlipayAndWechatPaymentStayUnpaid() throws Exception {
        me.balance = 10;
        OrderPayActivity pay = payScreen(Backend.returnedOrder(PHONE, 60));
        double total = amount(pay);
        payByBalance(pay);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(String.format("%.1f", total - 10), ((TextView) sheet.findViewById(R.id.tv_money)).getText().toString());
        sheet.findViewById(R.id.confirm).performClick();
        await("OrderPay", () -> password("123456"));
        assertEquals("2 1", Backend.lastRequest("OrderPay").param("pay_type") + " " + Backend.lastRequest("OrderPay").param("is_balance_pay"));
        assertNotNull(Backend.lastPayOrder(PHONE));

        payByBalance(pay); // unticks balance
        Dialog wechat = ShadowDialog.getLatestDialog();
        wechat.findViewById(R.id.rl_weixinpay).performClick();
        await("OrderPay", () -> wechat.findViewById(R.id.confirm).performClick());
        assertEquals("1 2", Backend.lastRequest("OrderPay").param("pay_type") + " " + Backend.lastRequest("OrderPay").param("is_balance_pay"));
        assertTrue(wechatAnswers(-1).isFinishing());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        TestSupport.settle();
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals(10, me.balance, 0.001);
        assertTrue(me.flows.isEmpty());
    }

    // ---------------------------------------------------------------- job 14

    @Test
    public void passwordSetFromThePayScreenThenChangedAfterSmsCheck() throws Exception {
        me.payPassword = null;
        OrderPayActivity pay = payScreen(Backend.returnedOrder(PHONE, 30));
        payByBalance(pay);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("您还未设置余额的支付密码", ((TextView) ask.findViewById(R.id.tv_centent)).getText().toString());
        ask.findViewById(R.id.determine).performClick();
        PayPwdActivity set = follow(PayPwdActivity.class);
        TestSupport.settle();
        type(set.findViewById(R.id.pwd_edit), "111111");
        assertEquals("请再次输入以确认", text(set, R.id.tv_lable));
        // the pay screen is told (onDo 30), asks again whether a password exists, and then asks for it
        await("PasswordExists", () -> {
            type(set.findViewById(R.id.pwd_edit), "111111");
            return null;
        });
        assertTrue(set.isFinishing());
        assertEquals("111111", me.payPassword);
        click(pay, R.id.btnOrderPay);
        assertTrue(ShadowDialog.getLatestDialog() instanceof InputPwdDialog);

        PayPwdActivity settings = open(PayPwdActivity.class, intent(PayPwdActivity.class));
        TestSupport.waitFor(() -> "修改".equals(text(settings, R.id.menu)));
        click(settings, R.id.menu);
        ForgetPasswordActivity sms = follow(ForgetPasswordActivity.class);
        assertEquals("修改支付密码", text(sms, R.id.title));
        click(sms, R.id.send);
        TestSupport.waitFor(() -> Backend.smsCode(PHONE) != null);
        ((EditText) sms.findViewById(R.id.verification_code)).setText(Backend.smsCode(PHONE));
        click(sms, R.id.submit);
        TestSupport.waitFor(sms::isFinishing);
        PayPwdActivity reset = follow(PayPwdActivity.class);
        assertEquals("找回支付密码", text(reset, R.id.title));
        type(reset.findViewById(R.id.pwd_edit), "222222");
        type(reset.findViewById(R.id.pwd_edit), "222222");
        TestSupport.waitFor(reset::isFinishing);
        assertEquals("222222", me.payPassword);
    }

    @Test
    public void secondEntryThatDiffersIsRefusedBeforeAnyRequest() throws Exception {
        me.payPassword = null;
        PayPwdActivity set = open(PayPwdActivity.class, intent(PayPwdActivity.class));
        TestSupport.settle();
        type(set.findViewById(R.id.pwd_edit), "111111");
        type(set.findViewById(R.id.pwd_edit), "121212");
        assertEquals("二次密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals("请设置新支付密码，用于支付验证", text(set, R.id.tv_lable));
        TestSupport.settle();
        assertNull(Backend.lastRequest("ChangePassword"));
        assertNull(me.payPassword);
    }

    @Test
    public void forgottenPasswordFromThePayDialogNeedsTheRightSmsCode() throws Exception {
        OrderPayActivity pay = payScreen(Backend.returnedOrder(PHONE, 30));
        payByBalance(pay);
        ShadowDialog.getLatestDialog().findViewById(R.id.retrieve_textView).performClick();
        ForgetPasswordActivity sms = follow(ForgetPasswordActivity.class);
        assertEquals("找回支付密码", text(sms, R.id.title));
        click(sms, R.id.submit);
        assertEquals("请先输入6位数的验证码", ShadowToast.getTextOfLatestToast());
        TestSupport.settle();
        assertNull(Backend.lastRequest("verify"));

        click(sms, R.id.send);
        TestSupport.waitFor(() -> Backend.smsCode(PHONE) != null);
        ((EditText) sms.findViewById(R.id.verification_code)).setText(Backend.smsCode(PHONE).equals("000000") ? "111111" : "000000");
        click(sms, R.id.submit);
        TestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sms.isFinishing());
        assertNull(shadowOf(sms).getNextStartedActivity());
        assertEquals("123456", me.payPassword);
    }
}
