package com.brirotra.hysharecar.pay;

import static com.brirotra.hysharecar.pay.OrderPayJobTest.follow;
import static com.brirotra.hysharecar.pay.OrderPayJobTest.payScreen;
import static com.brirotra.hysharecar.pay.OrderPayJobTest.type;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brirotra.hysharecar.TestSupport;
import com.brirotra.hysharecar.root.root.person.pay.OrderPayActivity;
import com.brirotra.hysharecar.root.root.person.settting.ForgetPasswordActivity;
import com.brirotra.hysharecar.root.root.person.settting.PayPwdActivity;
import com.brirotra.ofo.R;
import com.brirotra.ofo.view.PswInputView;
import com.brirotra.ofo.view.dialog.InputPwdDialog;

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

/** Job 14: the payment password set (from the pay screen), changed after an SMS check, and the forgotten-password screen. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordJobTest {
    static final String PHONE = "13700000014";
    private Application app;
    private Store.Member me;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Backend.start();
        Backend.reset();
        me = TestSupport.login(app, PHONE);
        me.balance = 500;
    }

    private PayPwdActivity pwdScreen(Intent i) throws Exception {
        PayPwdActivity a = Robolectric.buildActivity(PayPwdActivity.class, i).setup().get();
        TestSupport.settle();
        return a;
    }

    private static PswInputView boxes(PayPwdActivity a) {
        return a.findViewById(R.id.pwd_edit);
    }

    @Test
    public void passwordSetFromThePayScreenThenChangedAfterSmsCheck() throws Exception {
        OrderPayActivity pay = payScreen(Backend.returnedOrder(PHONE, 30));
        pay.findViewById(R.id.banlanceRoot).performClick();
        pay.findViewById(R.id.btnOrderPay).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("您还未设置余额的支付密码", ((TextView) ask.findViewById(R.id.tv_centent)).getText().toString());
        ask.findViewById(R.id.determine).performClick();
        PayPwdActivity set = follow(pay, PayPwdActivity.class);
        TestSupport.settle();
        type(boxes(set), "111111");
        assertEquals("请再次输入以确认", ((TextView) set.findViewById(R.id.tv_lable)).getText().toString());
        type(boxes(set), "111111");
        TestSupport.waitFor(set::isFinishing);
        assertEquals("111111", me.payPassword);
        // the pay screen was told (onDo 30) and asks the password now
        TestSupport.settle();
        pay.findViewById(R.id.btnOrderPay).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof InputPwdDialog);

        PayPwdActivity settings = pwdScreen(new Intent(app, PayPwdActivity.class));
        TextView menu = settings.findViewById(R.id.menu);
        assertEquals("修改", menu.getText().toString());
        menu.performClick();
        ForgetPasswordActivity sms = follow(settings, ForgetPasswordActivity.class);
        assertEquals("修改支付密码", ((TextView) sms.findViewById(R.id.title)).getText().toString());
        sms.findViewById(R.id.send).performClick();
        TestSupport.waitFor(() -> Backend.smsCode(PHONE) != null);
        ((EditText) sms.findViewById(R.id.verification_code)).setText(Backend.smsCode(PHONE));
        sms.findViewById(R.id.submit).performClick();
        TestSupport.waitFor(sms::isFinishing);
        PayPwdActivity reset = follow(sms, PayPwdActivity.class);
        assertEquals("找回支付密码", ((TextView) reset.findViewById(R.id.title)).getText().toString());
        type(boxes(reset), "222222");
        type(boxes(reset), "222222");
        TestSupport.waitFor(reset::isFinishing);
        assertEquals("222222", me.payPassword);
    }

    @Test
    public void secondEntryThatDiffersIsRefusedBeforeAnyRequest() throws Exception {
        PayPwdActivity set = pwdScreen(new Intent(app, PayPwdActivity.class));
        type(boxes(set), "111111");
        type(boxes(set), "121212");
        assertEquals("二次密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals("请设置新支付密码，用于支付验证", ((TextView) set.findViewById(R.id.tv_lable)).getText().toString());
        TestSupport.settle();
        assertNull(Backend.lastRequest("ChangePassword"));
        assertFalse(set.isFinishing());
        assertNull(me.payPassword);
    }

    @Test
    public void forgottenPasswordFromThePayDialogNeedsTheRightSmsCode() throws Exception {
        me.payPassword = "123456";
        OrderPayActivity pay = payScreen(Backend.returnedOrder(PHONE, 30));
        pay.findViewById(R.id.banlanceRoot).performClick();
        pay.findViewById(R.id.btnOrderPay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.retrieve_textView).performClick();
        ForgetPasswordActivity sms = follow(pay, ForgetPasswordActivity.class);
        assertEquals("找回支付密码", ((TextView) sms.findViewById(R.id.title)).getText().toString());

        sms.findViewById(R.id.submit).performClick();
        assertEquals("请先输入6位数的验证码", ShadowToast.getTextOfLatestToast());
        TestSupport.settle();
        assertNull(Backend.lastRequest("verify"));

        sms.findViewById(R.id.send).performClick();
        TestSupport.waitFor(() -> Backend.smsCode(PHONE) != null);
        String wrong = Backend.smsCode(PHONE).equals("000000") ? "111111" : "000000";
        ((EditText) sms.findViewById(R.id.verification_code)).setText(wrong);
        sms.findViewById(R.id.submit).performClick();
        TestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sms.isFinishing());
        assertNull(shadowOf(sms).getNextStartedActivity());
        assertEquals("123456", me.payPassword);
    }
}
