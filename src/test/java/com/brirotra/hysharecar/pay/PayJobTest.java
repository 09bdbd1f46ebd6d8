/*
 * Robolectric tests that drive the app's payment screens against a local Backend, while editing
 * and reading the logged-in member's Store.Member record directly. setUp logs in a member who has
 * a payment password and a balance of 500, so checks like 500 - total rest on that baseline. Each
 * test opens screens through open(), which records their controllers so tearDown can destroy them.
 * Most tests share one pattern: await runs a tap and blocks until Backend logs a matching request.
 * The test then types the password, or hands the next started intent to follow(), and checks
 * member fields and the next screen.
 */
package com.brirotra.hysharecar.pay;

import static com.brirotra.hysharecar.TestSupport.settle;
import static com.brirotra.hysharecar.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.brirotra.hysharecar.TestSupport;
import com.brirotra.hysharecar.base.ShareCarURLConstant;
import com.brirotra.hysharecar.root.root.main.MainActivity;
import com.brirotra.hysharecar.root.root.person.WalletActivity;
import com.brirotra.hysharecar.root.root.person.discount.DiscountActivity;
import com.brirotra.hysharecar.root.root.person.order.*;
import com.brirotra.hysharecar.root.root.person.pay.*;
import com.brirotra.hysharecar.root.root.person.settting.ForgetPasswordActivity;
import com.brirotra.hysharecar.root.root.person.settting.PayPwdActivity;
import com.brirotra.library.api.Constant;
import com.brirotra.ofo.R;
import com.brirotra.ofo.model.login.UserModel;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import backend.PayNotice;
import backend.Store;

/** Paying a returned order, the payment password, the wallet, balance, points, coupons and the violation deposit. */
@RunWith(RobolectricTestRunner.class)
public class PayJobTest {
    /**
     * Every Backend call that creates orders, coupons or SMS codes is keyed by this number, which
     * ties them to the member that login returns.
     */
    static final String PHONE = "13700000013";
    private Application app;
    private Store.Member me;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Login comes after these two calls, so the member returned below belongs to the Backend
        // state this test runs against.
        Backend.start();
        Backend.reset();
        // The tests mutate this record directly, for example its password, balance, points and
        // coupons, instead of going through requests, and later read it to see what the screens
        // changed.
        me = TestSupport.login(app, PHONE);
        // Most tests type this same password; the wrong-password test types 654321 so that it
        // never matches.
        me.payPassword = "123456";
        me.balance = 500;
    }

    /**
     * Controllers are kept in the order open() built them, and tearDown walks them in that order.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Destroys the screens the test opened, so none stays registered with PresenterManager for later tests. */
    @After
    public void tearDown() {
        for (ActivityController<?> a : opened)
            try {
                // A screen whose teardown throws is skipped, so it does not keep the remaining
                // controllers from being destroyed.
                a.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
    }

    private <T extends Activity> T open(Class<T> c, Intent i) {
        ActivityController<T> a = Robolectric.buildActivity(c, i);
        // The controller is recorded before setup runs, so a screen whose setup throws is still
        // handed to tearDown.
        opened.add(a);
        // setup() takes the activity through create, start, resume and visible, so its first
        // requests may already be in flight when this returns.
        return a.setup().get();
    }

    private Intent intent(Class<?> c) {
        return new Intent(app, c);
    }

    /** Opens the screen started last (Robolectric keeps one list of started screens for the app). */
    private <T extends Activity> T follow(Class<T> c) {
        // The intent is removed from Robolectric's list, so a second call returns an earlier start
        // or null.
        Intent next = shadowOf(app).getNextStartedActivity();
        // The null check turns "nothing was started" into a failed assertion that shows the
        // expected class, instead of a NullPointerException.
        assertEquals(c.getName(), next == null ? null : next.getComponent().getClassName());
        return open(c, next);
    }

    private String text(Activity a, int id) {
        // The cast assumes the id names a TextView or a subclass such as a Button.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Runs the action, then waits until the stand-in got a request whose path contains part and the app ran its answer. */
    private void await(String part, Callable<?> action) throws Exception {
        // Requests logged before the action are skipped, so an earlier request with the same path
        // cannot satisfy the wait.
        int since = Backend.requests().size();
        action.call();
        waitFor(() -> {
            List<backend.Request> all = Backend.requests();
            // The match is a case-insensitive substring test. For example, part "OrderPay" is also
            // met by a request to OrderPayInfo.
            for (int i = since; i < all.size(); i++) if (all.get(i).path.toLowerCase().contains(part.toLowerCase())) return true;
            return false;
        });
        settle();
    }

    private void type(PswInputView v, String digits) {
        // KEYCODE_0 through KEYCODE_9 are consecutive, so the digit '7' becomes KEYCODE_0 + 7,
        // which is KEYCODE_7. Calling onKeyDown directly means the view needs no focus. Only digit
        // strings are passed here.
        for (char c : digits.toCharArray()) v.onKeyDown(KeyEvent.KEYCODE_0 + c - '0', new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + c - '0'));
    }

    /** Types into the InputPwdDialog on show. */
    private Object password(String digits) {
        Dialog d = ShadowDialog.getLatestDialog();
        // This fails when the newest dialog is some other dialog, for example a payment sheet or
        // an alert, or when the password dialog was already closed.
        assertTrue(d instanceof InputPwdDialog && d.isShowing());
        type(d.findViewById(R.id.pswInputView), digits);
        // null is returned so the method can serve as the Callable that await expects.
        return null;
    }

    /** Row i of a list, laid out if the looper has not done it yet. */
    private View row(RecyclerView rv, int i) {
        // Layout is forced only when the wanted child does not exist yet. Rows that fall beyond
        // the fixed 1280-pixel height still get no view, and getChildAt then returns null.
        if (rv.getChildCount() <= i) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 720, 1280);
        }
        // This is a child index, not an adapter position; the two agree only while the list is
        // scrolled to its top.
        return rv.getChildAt(i);
    }

    /** Every text shown under a view. */
    private List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Only the TextView's own visibility is checked, so a visible text inside a hidden parent
        // is still collected. Buttons and EditTexts count as TextViews here.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** WeChat's answer to a payment, sent as the WeChat app sends it to the app's wxapi.WXPayEntryActivity. */
    private Activity wechatAnswers(int errCode) {
        PayResp resp = new PayResp();
        // In the WeChat SDK, 0 means success and -1 a general failure; the tests pass one or the
        // other.
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.bundle = new Bundle();
        // The response fields are written into the bundle the way WXPayEntryActivity will read
        // them back.
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // The package and class route the message to this app's own entry screen.
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=" + Constant.APP_ID;
        // send reports whether it could start the target, so a routing mistake fails here rather
        // than at follow().
        assertTrue(MMessageActV2.send(app, args));
        // The start went through the app context, so it lands in the app's started list. Opening
        // it runs the entry screen's handling of the response.
        return follow(WXPayEntryActivity.class);
    }

    /** OrderPayActivity as ReturnCarActivity opens it, after its pay info and password check came back. */
    private OrderPayActivity payScreen(String orderId) throws Exception {
        // A one-slot array lets the lambda hand the created activity out, since a lambda cannot
        // assign a local variable.
        OrderPayActivity[] a = new OrderPayActivity[1];
        // The outer await counts requests from before the screen opens. The PasswordExists request
        // therefore counts whether it comes before or after OrderPayInfo.
        await("PasswordExists", () -> {
            await("OrderPayInfo", () -> a[0] = open(OrderPayActivity.class, intent(OrderPayActivity.class).putExtra("orders_id", orderId)));
            return null;
        });
        return a[0];
    }

    private double amount(OrderPayActivity a) {
        // The money label must parse as a plain number; a currency sign or a unit would make the
        // parse throw.
        return Double.parseDouble(text(a, R.id.tv_money));
    }

    /** Ticks "balance" and taps pay. */
    private void payByBalance(OrderPayActivity pay) {
        // The balance row is a toggle, so calling this twice unticks it again, as the
        // short-balance test relies on.
        click(pay, R.id.banlanceRoot);
        click(pay, R.id.btnOrderPay);
    }

    @Test
    public void balancePaymentWithPasswordEndsOnSuccessAndDoneGoesHome() throws Exception {
        // Home is opened first so the end of the test can show that leaving the success screen
        // keeps the existing MainActivity alive.
        MainActivity home = open(MainActivity.class, intent(MainActivity.class));
        OrderPayActivity pay = payScreen(Backend.returnedOrder(PHONE, 60));
        double total = amount(pay);
        payByBalance(pay);
        password("123456");
        // The pay screen closes only once the payment answer was handled, so the balance check
        // after this sees the deducted amount.
        waitFor(pay::isFinishing);
        assertEquals(500 - total, me.balance, 0.001);
        PaySuccessActivity done = follow(PaySuccessActivity.class);
        // The default of -1 makes a missing extra fail instead of matching a zero total.
        assertEquals(total, done.getIntent().getDoubleExtra("money", -1), 0.001);
        // Tapping the success screen's menu fires a request for the member's record, and await
        // waits for it before the finish checks.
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
        // The register coupon is worth 10, which matches the "10.00" the coupon list shows in a
        // later test.
        double due = amount(pay) - 10;
        pickTheCoupon(pay);
        // The button label carries the amount due with two decimals. For example, a shown amount
        // of 35.5 leaves 25.5, and the label must contain "25.50".
        assertTrue(text(pay, R.id.btnOrderPay).contains(String.format("%.2f", due)));

        payByBalance(pay);
        password("123456");
        waitFor(pay::isFinishing);
        assertEquals(coupon, Backend.lastRequest("OrderPay").param("coupon_id"));
        assertEquals(500 - due, me.balance, 0.001);
        // State "2" is the state the wallet's coupon list shows as already used.
        assertEquals("2", me.coupons.get(0).get("state"));
        assertEquals(due, follow(PaySuccessActivity.class).getIntent().getDoubleExtra("money", -1), 0.001);
    }

    @Test
    public void wrongPasswordIsRefusedAndAfterFourBalancePayIsBlocked() throws Exception {
        OrderPayActivity pay = payScreen(Backend.returnedOrder(PHONE, 30));
        click(pay, R.id.banlanceRoot);
        // Four wrong entries are made in a row, each answered by the server with the
        // wrong-password toast.
        for (int i = 0; i < 4; i++) {
            click(pay, R.id.btnOrderPay);
            // The password is typed inside await so the toast is checked only after the server's
            // refusal came back.
            await("OrderPay", () -> password("654321"));
            assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        }
        // The newest dialog is kept so the next tap can be shown to open no new one.
        Dialog last = ShadowDialog.getLatestDialog();
        // Both counts use the same substring filter, which also counts OrderPayInfo, so comparing
        // them still shows that no new payment request was sent.
        long requests = Backend.requests().stream().filter(r -> r.path.contains("OrderPay")).count();
        click(pay, R.id.btnOrderPay);
        // The fifth tap is refused on the device with the lockout toast, before any dialog or
        // request.
        assertEquals("您输入错误的密码已超过三次!请稍后再试", ShadowToast.getTextOfLatestToast());
        assertSame(last, ShadowDialog.getLatestDialog());
        // The settle gives any request the tap might have queued time to reach Backend before the
        // recount.
        settle();
        assertEquals(requests, Backend.requests().stream().filter(r -> r.path.contains("OrderPay")).count());
        assertEquals(500, me.balance, 0.001);
    }

    @Test
    public void shortBalanceRestByAlipayAndWechatPaymentStayUnpaid() throws Exception {
        // The balance of 10 is below the order amount, so choosing balance opens a sheet for
        // paying the rest by another method.
        me.balance = 10;
        OrderPayActivity pay = payScreen(Backend.returnedOrder(PHONE, 60));
        double total = amount(pay);
        payByBalance(pay);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet shows the remainder with one decimal. For example, a total of 35.5 minus 10 is
        // shown as "25.5".
        assertEquals(String.format("%.1f", total - 10), ((TextView) sheet.findViewById(R.id.tv_money)).getText().toString());
        sheet.findViewById(R.id.confirm).performClick();
        // A password is still asked for because part of the payment comes from the balance.
        await("OrderPay", () -> password("123456"));
        // These params pair the payment channel with the balance flag. Here "2" is the Alipay
        // channel, as the recharge test's Alipay order also shows, and "1" marks a payment that
        // uses the balance.
        assertEquals("2 1", Backend.lastRequest("OrderPay").param("pay_type") + " " + Backend.lastRequest("OrderPay").param("is_balance_pay"));
        // An outside payment order now exists, but no Alipay answer ever arrives, so it is never
        // settled.
        assertNotNull(Backend.lastPayOrder(PHONE));

        payByBalance(pay); // unticks balance
        Dialog wechat = ShadowDialog.getLatestDialog();
        wechat.findViewById(R.id.rl_weixinpay).performClick();
        // Without the balance there is no password step; the sheet's confirm sends OrderPay
        // directly.
        await("OrderPay", () -> wechat.findViewById(R.id.confirm).performClick());
        assertEquals("1 2", Backend.lastRequest("OrderPay").param("pay_type") + " " + Backend.lastRequest("OrderPay").param("is_balance_pay"));
        // errCode -1 is a failed WeChat payment; the entry screen closes itself and shows a
        // failure toast.
        assertTrue(wechatAnswers(-1).isFinishing());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        settle();
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
        // Neither attempt was completed, so the balance is still 10 and no money movement was
        // recorded for the member.
        assertEquals(10, me.balance, 0.001);
        assertTrue(me.flows.isEmpty());
    }

    // ---------------------------------------------------------------- payment password

    @Test
    public void passwordSetFromThePayScreenThenChangedAfterSmsCheck() throws Exception {
        // With no password, tapping pay asks the member to set one instead of showing the password
        // dialog.
        me.payPassword = null;
        OrderPayActivity pay = payScreen(Backend.returnedOrder(PHONE, 30));
        payByBalance(pay);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("您还未设置余额的支付密码", ((TextView) ask.findViewById(R.id.tv_centent)).getText().toString());
        ask.findViewById(R.id.determine).performClick();
        PayPwdActivity set = follow(PayPwdActivity.class);
        settle();
        type(set.findViewById(R.id.pwd_edit), "111111");
        // The first six digits only switch the label to the confirm prompt; nothing is sent yet.
        assertEquals("请再次输入以确认", text(set, R.id.tv_lable));
        // the pay screen is told (onDo 30), asks again whether a password exists, and then asks for it
        await("PasswordExists", () -> {
            type(set.findViewById(R.id.pwd_edit), "111111");
            return null;
        });
        assertTrue(set.isFinishing());
        assertEquals("111111", me.payPassword);
        click(pay, R.id.btnOrderPay);
        // Now that a password exists, the same tap opens the password dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof InputPwdDialog);

        // The settings screen is opened without extras, so its menu shows the change action once
        // it has learned that a password exists.
        PayPwdActivity settings = open(PayPwdActivity.class, intent(PayPwdActivity.class));
        waitFor(() -> "修改".equals(text(settings, R.id.menu)));
        click(settings, R.id.menu);
        ForgetPasswordActivity sms = follow(ForgetPasswordActivity.class);
        assertEquals("修改支付密码", text(sms, R.id.title));
        click(sms, R.id.send);
        // Backend records the code it sent, so the test can read it back and type it in.
        waitFor(() -> Backend.smsCode(PHONE) != null);
        ((EditText) sms.findViewById(R.id.verification_code)).setText(Backend.smsCode(PHONE));
        click(sms, R.id.submit);
        waitFor(sms::isFinishing);
        // A correct code leads to a second PayPwdActivity, titled for recovering the password,
        // where two equal entries store the new one.
        PayPwdActivity reset = follow(PayPwdActivity.class);
        assertEquals("找回支付密码", text(reset, R.id.title));
        type(reset.findViewById(R.id.pwd_edit), "222222");
        type(reset.findViewById(R.id.pwd_edit), "222222");
        waitFor(reset::isFinishing);
        assertEquals("222222", me.payPassword);
    }

    @Test
    public void secondEntryThatDiffersIsRefusedBeforeAnyRequest() throws Exception {
        me.payPassword = null;
        PayPwdActivity set = open(PayPwdActivity.class, intent(PayPwdActivity.class));
        settle();
        type(set.findViewById(R.id.pwd_edit), "111111");
        // A different second entry is rejected on the device; the label returns to the first-entry
        // prompt so the member starts over.
        type(set.findViewById(R.id.pwd_edit), "121212");
        assertEquals("二次密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals("请设置新支付密码，用于支付验证", text(set, R.id.tv_lable));
        // The settle lets any request the screen might have fired arrive before the check for its
        // absence.
        settle();
        assertNull(Backend.lastRequest("ChangePassword"));
        assertNull(me.payPassword);
    }

    @Test
    public void forgottenPasswordFromThePayDialogNeedsTheRightSmsCode() throws Exception {
        OrderPayActivity pay = payScreen(Backend.returnedOrder(PHONE, 30));
        payByBalance(pay);
        // The retrieve link inside the password dialog opens the SMS screen for a forgotten
        // password.
        ShadowDialog.getLatestDialog().findViewById(R.id.retrieve_textView).performClick();
        ForgetPasswordActivity sms = follow(ForgetPasswordActivity.class);
        assertEquals("找回支付密码", text(sms, R.id.title));
        // Submitting with no code is refused with a six-digit hint and sends no verify request.
        click(sms, R.id.submit);
        assertEquals("请先输入6位数的验证码", ShadowToast.getTextOfLatestToast());
        settle();
        assertNull(Backend.lastRequest("verify"));

        click(sms, R.id.send);
        waitFor(() -> Backend.smsCode(PHONE) != null);
        ((EditText) sms.findViewById(R.id.verification_code)).setText(Backend.smsCode(PHONE).equals("000000") ? "111111" : "000000");
        click(sms, R.id.submit);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sms.isFinishing());
        // After a wrong code the screen stays open, starts nothing, and the old password "123456"
        // is kept.
        assertNull(shadowOf(sms).getNextStartedActivity());
        assertEquals("123456", me.payPassword);
    }

    // ---------------------------------------------------------------- wallet

    private static Map<String, Object> rowOf(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        // Arguments alternate key and value, for example ("id", "1", "point", "+50") gives {id=1,
        // point=+50}. An odd count throws on kv[i + 1], and a non-String key throws on the cast.
        // LinkedHashMap keeps the keys in the order given.
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** The wallet after its figures came back. */
    private WalletActivity wallet() throws Exception {
        WalletActivity[] w = new WalletActivity[1];
        // The wallet is usable only after the MemberCapitals/detail answer has filled in its
        // figures.
        await("MemberCapitals/detail", () -> w[0] = open(WalletActivity.class, intent(WalletActivity.class)));
        return w[0];
    }

    /** Taps wallet row i (0 spacer, 1 balance, 3 coupons, 5 points, 7 deposit, 9 lottery) and returns what it started. */
    private Intent tapRow(WalletActivity w, int i) {
        // row() forces layout so the wanted child exists; the started intent is then removed from
        // the list right away.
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
        // Laying out up to row 9 creates every row, so texts() below sees all of the figures.
        row(menus, 9);
        // The balance of 123.5 is shown with two decimals as "123.50". The coupon count, points,
        // deposit and lottery tries are also checked.
        assertTrue(texts(menus).containsAll(Arrays.asList("余额", "123.50", "优惠券", "1张", "积分", "80", "违章保证金", "0.00", "转盘大抽奖", "0次")));

        // Each tap removes its own intent before the next tap, so every variable holds the intent
        // of its own row.
        Intent balance = tapRow(w, 1), coupons = tapRow(w, 3), points = tapRow(w, 5), deposit = tapRow(w, 7), prize = tapRow(w, 9);
        assertEquals(BalanceActivity.class.getName() + " 123.50", balance.getComponent().getClassName() + " " + balance.getStringExtra("money"));
        assertEquals(DiscountActivity.class.getName(), coupons.getComponent().getClassName());
        // The iswallet flag opens the coupon list in browsing mode; there, tapping a coupon does
        // not close the screen.
        assertTrue(coupons.getBooleanExtra("iswallet", false));
        assertEquals(IntegralActivity.class.getName() + " 80", points.getComponent().getClassName() + " " + points.getStringExtra("integral"));
        assertEquals(DepositActivity.class.getName() + " 500", deposit.getComponent().getClassName() + " " + deposit.getStringExtra("lack_deposit"));
        assertFalse(deposit.getBooleanExtra("isWithdraw", true));
        assertEquals(ShareCarURLConstant.prize, prize.getBundleExtra("bundle").getString("url"));
    }

    private BalanceActivity balanceScreen() {
        // The balance screen gets its money as a string extra, the same way the wallet's balance
        // row passes it.
        return open(BalanceActivity.class, intent(BalanceActivity.class).putExtra("money", "0.00"));
    }

    /** Recharge screen opened from the balance screen, first amount (50) picked, next tapped. */
    private BalanceRechargeActivity recharge(BalanceActivity from) throws Exception {
        click(from, R.id.tvRecharge);
        BalanceRechargeActivity r = follow(BalanceRechargeActivity.class);
        RecyclerView tiles = r.findViewById(R.id.recharegGridview);
        // The amount tiles arrive asynchronously; waiting for all three keeps the tap on the first
        // tile from hitting a missing view.
        waitFor(() -> tiles.getAdapter().getItemCount() == 3);
        row(tiles, 0).performClick();
        // Next opens a popup for choosing a payment method, unless the member is not verified.
        click(r, R.id.tv_next);
        return r;
    }

    private void payIn(View popup, int method) throws Exception {
        popup.findViewById(method).performClick();
        // Picking a method only selects it; the pay tap is what sends the recharge order.
        await("generateRechargeOrder", () -> popup.findViewById(R.id.tv_pay).performClick());
    }

    @Test
    public void rechargeUnpaidLeavesTheBalancePaidRaisesItAndTheRecordsShowIt() throws Exception {
        me.balance = 0;
        // With this identify status set, recharge skips the verification dialog that the next test
        // runs into.
        UserModel.holdIdentifyStatus(app, 8);
        BalanceActivity balance = balanceScreen();
        BalanceRechargeActivity r = recharge(balance);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        // The popup shows the picked amount with one decimal, while the request carries "50.00".
        assertEquals("￥50.0", ((TextView) popup.getContentView().findViewById(R.id.money)).getText().toString());
        payIn(popup.getContentView(), R.id.alipay_root);
        assertEquals("2", Backend.lastRequest("generateRechargeOrder").param("pay_type"));
        assertEquals("50.00", Backend.lastRequest("generateRechargeOrder").param("amount"));
        // An Alipay order with no answer starts nothing and leaves the balance at 0.
        assertNull(shadowOf(r).getNextStartedActivity());
        assertEquals(0, me.balance, 0.001);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // the screen closes itself 3 s after the order, and the balance screen too
        assertTrue(r.isFinishing() && balance.isFinishing());

        recharge(balanceScreen());
        payIn(shadowOf(app).getLatestPopupWindow().getContentView(), R.id.wechat_pay_root);
        assertEquals("1", Backend.lastRequest("generateRechargeOrder").param("pay_type"));
        // The WeChat order is settled on the server first, so the success answer below finds it
        // paid.
        assertTrue(PayNotice.settle(Backend.lastPayOrder(PHONE)));
        wechatAnswers(0);
        RechargeSeccessActivity done = follow(RechargeSeccessActivity.class);
        // 50 paid in plus the 5 bonus that shows up as a separate record below makes 55.
        assertEquals(55, me.balance, 0.001);
        click(done, R.id.tv_balance);
        assertEquals(WalletActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());

        balance = balanceScreen();
        RecyclerView records = balance.findViewById(R.id.swipe_target);
        // The gift and the recharge are the only two records; row 1 is tapped to open the detail
        // of the recharge.
        waitFor(() -> records.getAdapter().getItemCount() == 2);
        row(records, 1).performClick();
        assertTrue(texts(records).containsAll(Arrays.asList("充值赠送", "+5.00", "余额充值", "+50.00")));
        BalanceDetailActivity detail = follow(BalanceDetailActivity.class);
        waitFor(() -> "余额充值".equals(text(detail, R.id.order_type)));
        // The detail shows the amount, the income direction and the WeChat channel used to pay.
        assertEquals(Arrays.asList("50.00", "收入", "微信"), Arrays.asList(text(detail, R.id.tv_money), text(detail, R.id.tv_type), text(detail, R.id.pay_type)));
    }

    @Test
    public void rechargeNeedsVerificationAndAnAmountBeforeAnyOrder() throws Exception {
        BalanceActivity balance = balanceScreen();
        recharge(balance);
        // Without identify status, the verification dialog appears once next is tapped, even
        // though the recharge screen itself opened.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您还未进行实名认证"));

        UserModel.holdIdentifyStatus(app, 8);
        click(balance, R.id.tvRecharge);
        BalanceRechargeActivity r = follow(BalanceRechargeActivity.class);
        waitFor(() -> ((RecyclerView) r.findViewById(R.id.recharegGridview)).getAdapter().getItemCount() == 3);
        // Next with no tile picked gives a toast and creates no order.
        click(r, R.id.tv_next);
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        settle();
        assertNull(Backend.lastRequest("generateRechargeOrder"));
    }

    @Test
    public void pointsListTheMembersRowsAndOpenTheRule() throws Exception {
        me.points = 130;
        // Each row carries the fields the points list reads; the list shows create_time without
        // its seconds.
        me.pointRows.add(rowOf("id", "1", "type_text", "用车消费", "point", "+50", "create_time", "2024-05-02 09:30:00"));
        me.pointRows.add(rowOf("id", "2", "type_text", "接力还车奖励", "point", "+80", "create_time", "2024-05-01 18:00:00"));
        IntegralActivity points = open(IntegralActivity.class, tapRow(wallet(), 5));
        RecyclerView list = points.findViewById(R.id.rc_integral);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        View page = points.getLayoutBinding().getRoot();
        // The total comes from the integral extra that the wallet row passed in, and views are
        // looked up through the screen's binding root.
        assertEquals("130", ((TextView) page.findViewById(R.id.tv_num)).getText().toString());
        row(list, 1);
        assertTrue(texts(list).containsAll(Arrays.asList("用车消费", "+50", "2024-05-02 09:30", "接力还车奖励")));
        page.findViewById(R.id.menu).performClick();
        // The menu opens the points rule page, passed as a url in the bundle extra.
        assertEquals(ShareCarURLConstant.PointRule, shadowOf(points).getNextStartedActivity().getBundleExtra("bundle").getString("url"));
    }

    /** Opens the coupon picker from the pay screen, taps its only coupon and hands the pick back. */
    private void pickTheCoupon(OrderPayActivity pay) throws Exception {
        click(pay, R.id.rl_discount);
        // The pay screen starts the picker for a result, and the picker is opened from that same
        // intent.
        ShadowActivity.IntentForResult pick = shadowOf(pay).getNextStartedActivityForResult();
        DiscountActivity picker = open(DiscountActivity.class, pick.intent);
        RecyclerView list = picker.findViewById(R.id.swipe_target);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        // In picking mode, tapping a coupon closes the picker with its result set.
        assertTrue(picker.isFinishing());
        // Separately built activities do not pass results to each other, so the picker's result is
        // handed to the pay screen by hand.
        shadowOf(pay).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void discountCouponTakesItsShareOffAndTheSuccessPageShowsWhatWasPaid() throws Exception {
        Backend.giveCoupon(PHONE, "morning");
        // Widening the usable window to the whole day keeps this time-limited coupon valid
        // whenever the test runs.
        me.coupons.get(0).put("begin_time", "00:00");
        me.coupons.get(0).put("end_time", "23:59");
        OrderPayActivity pay = payScreen(Backend.returnedOrder(PHONE, 60));
        // This coupon takes 20 percent off, capped at 20. For example, 60 gives 12 off and leaves
        // 48, while 150 hits the cap and leaves 130.
        double due = amount(pay) - Math.min(amount(pay) * 0.2, 20);
        pickTheCoupon(pay);
        payByBalance(pay);
        password("123456");
        waitFor(pay::isFinishing);
        assertEquals(500 - due, me.balance, 0.01);
        assertEquals(due, follow(PaySuccessActivity.class).getIntent().getDoubleExtra("money", -1), 0.01);
    }

    @Test
    public void thePickerRefreshesOnlyTheUsableCoupons() throws Exception {
        Backend.giveCoupon(PHONE, "register");
        Backend.giveCoupon(PHONE, "register");
        // The first coupon is marked used, so the picker, which lists only usable coupons, starts
        // with one row.
        me.coupons.get(0).put("state", "2");
        DiscountActivity picker = open(DiscountActivity.class, intent(DiscountActivity.class).putExtra("isUse", true));
        RecyclerView rows = picker.findViewById(R.id.swipe_target);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        Backend.giveCoupon(PHONE, "register");
        // The coupon added afterwards shows up only through the refresh, which brings the count to
        // two.
        picker.onRefresh();
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
    }

    /** With the network gone, a pull on the coupon list and the wallet's figures end their spinners. */
    @Test
    public void failedRequestsLeaveNoSpinnerRunning() throws Exception {
        DiscountActivity list = open(DiscountActivity.class, intent(DiscountActivity.class));
        waitFor(() -> Backend.lastRequest("Coupons") != null);
        // The first page's answer is handled before the server stops, so the wait below sees only
        // the failed refresh.
        settle();
        Backend.stop();
        SwipeToLoadLayout swipe = list.findViewById(R.id.swipe_layout);
        swipe.setRefreshing(true); // the pull, which asks for page 1 again
        waitFor(() -> !swipe.isRefreshing());
        open(WalletActivity.class, intent(WalletActivity.class));
        // The wallet's loading dialog must close after its figures request fails.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void couponsListInTheWalletAndThePickerOffersOnlyUsableOnes() throws Exception {
        Backend.giveCoupon(PHONE, "register");
        Backend.giveCoupon(PHONE, "register");
        me.coupons.get(0).put("state", "2");
        DiscountActivity list = open(DiscountActivity.class, tapRow(wallet(), 3));
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // The used coupon comes first, with its used label visible, while the usable one shows its
        // own label and face value.
        assertEquals("已使用", ((TextView) row(rows, 0).findViewById(R.id.unused_tv)).getText().toString());
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.unused_tv).getVisibility());
        assertEquals(View.VISIBLE, row(rows, 1).findViewById(R.id.used_tv).getVisibility());
        assertEquals("10.00", ((TextView) row(rows, 1).findViewById(R.id.coupon_total)).getText().toString());
        row(rows, 1).performClick();
        // In the wallet's browsing mode a tap keeps the list open, unlike the picker.
        assertFalse(list.isFinishing());
        click(list, R.id.menu);
        assertEquals(ShareCarURLConstant.CouponRule, shadowOf(list).getNextStartedActivity().getBundleExtra("bundle").getString("url"));

        // State "4" makes the remaining coupon unusable, so the picker's UseCoupon list comes back
        // empty and shows the empty view.
        me.coupons.get(1).put("state", "4");
        DiscountActivity picker = open(DiscountActivity.class, intent(DiscountActivity.class).putExtra("isUse", true));
        waitFor(() -> picker.findViewById(R.id.none_root).getVisibility() == View.VISIBLE);
        assertNotNull(Backend.lastRequest("Coupons/UseCoupon"));
        assertEquals("暂无优惠券", text(picker, R.id.contentText));
    }

    // ---------------------------------------------------------------- deposit

    private DepositActivity deposit(Intent i) throws Exception {
        DepositActivity[] d = new DepositActivity[1];
        // The deposit screen's state, and so its button label, depends on the InfoByName answer,
        // which is why it is awaited.
        await("InfoByName", () -> d[0] = open(DepositActivity.class, i));
        return d[0];
    }

    private AlertDialog alert() {
        // The cast throws if the newest dialog is not an AlertDialog, for example while a loading
        // dialog is on top.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Whether the newest dialog is an AlertDialog showing this text (the loading dialog is newer while a request runs). */
    private boolean alertSays(String text) {
        // instanceof is checked first, so while a loading dialog is on top this returns false
        // instead of throwing.
        return ShadowDialog.getLatestDialog() instanceof AlertDialog && texts(alert().getWindow().getDecorView()).contains(text);
    }

    /** Asks for the refund on a deposit screen and confirms the dialog. */
    private void askRefund(DepositActivity d) throws Exception {
        // The label proves the screen is offering a refund rather than a revoke before the tap.
        assertEquals("退还违章保证金", text(d, R.id.addmoney));
        click(d, R.id.addmoney);
        // In this dialog the negative button is the one that sends applyWithdraw.
        await("applyWithdraw", () -> alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick());
    }

    @Test
    public void depositPaidThenRefundedAndRevoked() throws Exception {
        DepositActivity d = deposit(tapRow(wallet(), 7));
        // The centre icon opens the deposit payment screen for the full 500.
        click(d, R.id.center_icon);
        RechargeActivity pay = follow(RechargeActivity.class);
        assertEquals("500元", text(pay, R.id.money));
        click(pay, R.id.alipay_root);
        await("generatePayDepositOrder", () -> pay.findViewById(R.id.commit).performClick());
        assertEquals("2", Backend.lastRequest("generatePayDepositOrder").param("pay_type"));
        // An Alipay order with no answer leaves the screen open and the deposit at 0.
        assertFalse(pay.isFinishing());
        assertEquals(0, me.deposit, 0.001);

        click(pay, R.id.wechat_pay_root);
        await("generatePayDepositOrder", () -> pay.findViewById(R.id.commit).performClick());
        assertTrue(PayNotice.settle(Backend.lastPayOrder(PHONE)));
        wechatAnswers(0);
        // After a settled WeChat payment the pay screen closes and the deposit success screen
        // follows.
        assertTrue(pay.isFinishing());
        DepositSeccessActivity ok = follow(DepositSeccessActivity.class);
        assertEquals("500", text(ok, R.id.tv_money));
        // The award line is filled in by a later answer, so it is waited for rather than read at
        // once.
        waitFor(() -> "20元奖励已存入您的余额".equals(text(ok, R.id.award_text)));
        assertEquals(500, me.deposit, 0.001);

        d = deposit(tapRow(wallet(), 7));
        askRefund(d);
        DepositeReturnResultActivity result = follow(DepositeReturnResultActivity.class);
        assertEquals("您的退还申请我们已经受理", text(result, R.id.tv1));
        // The refund request is saved as a deposit record of type "2".
        assertEquals("2", me.depositRows.get(0).get("type"));

        // A fresh deposit screen now offers revoking the pending refund.
        assertEquals("撤销退还", text(deposit(tapRow(wallet(), 7)), R.id.addmoney));
        click(result, R.id.cancel);
        waitFor(() -> alertSays("撤销成功"));
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the positive button posted, which closes the result
        // screen.
        ShadowLooper.idleMainLooper();
        assertTrue(result.isFinishing());
        // Revoking marks the refund record deleted instead of removing it.
        assertEquals("1", me.depositRows.get(0).get("is_delete"));
    }

    @Test
    public void recordsShowTheRefundWhoseProgressRevokesItAndASecondRefundLeadsToCash() throws Exception {
        me.deposit = 500;
        askRefund(deposit(tapRow(wallet(), 7)));
        // a deposit screen opened with a stale "not returning" flag asks again: the stand-in answers 30108
        DepositActivity stale = deposit(intent(DepositActivity.class).putExtra("money", 500f));
        askRefund(stale);
        // This second refund request leads to the cash-out screen instead of the result screen.
        ToCashActivity cash = follow(ToCashActivity.class);
        click(cash, R.id.detail);
        DetailedActivity records = follow(DetailedActivity.class);
        RecyclerView rows = records.findViewById(R.id.swipe_target);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(rows, 0)).containsAll(Arrays.asList("退还违章保证金", "500.00")));
        row(rows, 0).performClick();
        ReturnProgressActivity progress = follow(ReturnProgressActivity.class);
        // The finish time stays hidden because the refund has not been completed.
        assertEquals(View.INVISIBLE, progress.findViewById(R.id.finish_time).getVisibility());
        click(progress, R.id.revoke_return);
        waitFor(() -> alertSays("撤销成功"));
        // Revoking from the progress screen marks the record deleted, the same way the result
        // screen does.
        assertEquals("1", me.depositRows.get(0).get("is_delete"));

        click(cash, R.id.revoke);
        // With the only refund already revoked, the cash screen's revoke reports that nothing is
        // left to revoke.
        waitFor(() -> "没有可撤销的退还申请".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void refundIsRefusedWhileAnOrderIsUnpaid() throws Exception {
        me.deposit = 500;
        // A returned but unpaid order now exists for the member, which blocks the refund.
        Backend.returnedOrder(PHONE, 20);
        DepositActivity d = deposit(tapRow(wallet(), 7));
        askRefund(d);
        assertTrue(alertSays("您有未支付的订单，请先支付"));
        ArrayList<View> go = new ArrayList<>();
        // The go-to-pay button is found by its text because the dialog is searched through its
        // decor view.
        alert().getWindow().getDecorView().findViewsWithText(go, "去支付", View.FIND_VIEWS_WITH_TEXT);
        go.get(0).performClick();
        assertEquals(OrderListActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        assertFalse(d.isFinishing());
        // The refused refund leaves no deposit record behind.
        assertTrue(me.depositRows.isEmpty());
    }
}
