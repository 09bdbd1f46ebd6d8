/*
 * Drives the app's first-run path with Robolectric against the Backend in this JVM: Welcome's
 * timed routing, the Guide pager, SMS login through LoginActivity, the forced return to login on a
 * code-15 answer, and the form checks that stop a login before any request. Every test begins from
 * setUp, which readies the Backend and takes the application that shadows record starts on.
 * Started activities are taken from that shadow in order by next(), which both consumes an intent
 * and checks its class, so the order of next() calls must match the order in which the app started
 * screens.
 */
package com.brirotra.hysharecar.first;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.brirotra.hysharecar.TestSupport;
import com.brirotra.hysharecar.base.ShareCarURLConstant;
import com.brirotra.hysharecar.manage.SaveManage;
import com.brirotra.hysharecar.root.first.guide.Guide;
import com.brirotra.hysharecar.root.first.guide.Welcome;
import com.brirotra.hysharecar.root.first.login.IdentifyActivity;
import com.brirotra.hysharecar.root.first.login.LoginActivity;
import com.brirotra.hysharecar.root.first.login.UserAgreementActivity;
import com.brirotra.hysharecar.root.root.main.MainActivity;
import com.brirotra.library.util.FILEUtils;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityLoginBinding;
import com.brirotra.ofo.model.login.UserModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;
import backend.Store;

/** Splash and guide routing, SMS login with the user agreement, logged in elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {
    /**
     * The Robolectric application whose shadow queues every started activity; next() and the
     * stored-data checks read it.
     */
    private Application app;

    @Before
    public void setUp() {
        // start is called before reset so the Backend is running; each test then works from
        // whatever reset leaves, not from members, codes or requests of a previous test.
        Backend.start();
        Backend.reset();
        app = RuntimeEnvironment.getApplication();
    }

    /** A first start shows the guide; its enter button on the last page opens login, and the next start skips the guide. */
    @Test
    public void firstStartReachesLoginThroughGuide() {
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        // Nothing is started after 1900 ms of main-looper time, but Welcome is finishing after 200
        // ms more (2100 in all), so its delay lies in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(welcome.isFinishing());

        // The Guide is built from the very intent Welcome started, so it gets the same extras the
        // app passed.
        Guide guide = Robolectric.buildActivity(Guide.class, next(Guide.class)).setup().get();
        android.support.v4.view.ViewPager pager = guide.findViewById(R.id.viewPager);
        View enter = guide.findViewById(R.id.gotoStartApp);
        // Three pages with indexes 0 to 2; the enter button stays GONE on page 1 and turns VISIBLE
        // only on the last page, 2.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        assertEquals(View.GONE, enter.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        // The intent is not needed; the call only checks that LoginActivity was started and
        // removes it from the queue.
        next(LoginActivity.class);
        assertTrue(guide.isFinishing());
        // Leaving the guide sets the first-start flag, and the second Welcome below reads it and
        // goes straight to login.
        assertTrue(SaveManage.INSTANCE.getFirstStart(app));

        Robolectric.buildActivity(Welcome.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        next(LoginActivity.class);
    }

    /** The SMS code the stand-in issued logs in; the member is stored and Main opens (with Identify for an unverified member). */
    @Test
    public void smsLoginStoresMemberAndOpensMain() throws Exception {
        String phone = "13800000021";
        // Unlike the other tests, the activity gets an explicit intent here.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
        ActivityLoginBinding b = login.getLayoutBinding();
        // The protocol link opens UserAgreementActivity, whose WebView must have loaded the
        // agreement URL constant.
        b.tvProtocol.performClick();
        UserAgreementActivity agreement = Robolectric.buildActivity(UserAgreementActivity.class, next(UserAgreementActivity.class)).setup().get();
        assertEquals(ShareCarURLConstant.UserProtocol, shadowOf(agreement.getLayoutBinding().webview).getLastLoadedUrl());

        b.phone.setText(phone);
        b.send.performClick();
        // Waits for two things: the Backend has issued a code for this phone, and the send
        // button's text has changed to one ending in S after the SMS answer.
        TestSupport.waitFor(() -> Backend.smsCode(phone) != null && b.send.getText().toString().endsWith("S"));
        assertFalse(b.send.isSelected());
        // The code is read straight from the Backend, so no SMS has to be received.
        b.password.setText(Backend.smsCode(phone));
        b.login.performClick();
        // The login screen finishing is the sign that the login answer has been handled on the
        // main looper.
        TestSupport.waitFor(() -> login.isFinishing());

        // The member the Backend made for this phone must be the one whose id, token and phone
        // UserModel now holds.
        Store.Member m = Backend.member(phone);
        assertEquals(m.id, UserModel.getMember_id());
        assertEquals(m.token, UserModel.getToken());
        assertEquals(phone, UserModel.getTruePhone());
        next(IdentifyActivity.class); // the most recent first: Identify opens above Main
        next(MainActivity.class);

        // With a member stored, the guide's enter button and Welcome's timed step both lead to
        // MainActivity instead of LoginActivity.
        Robolectric.buildActivity(Guide.class).setup().get().findViewById(R.id.gotoStartApp).performClick();
        next(MainActivity.class);
        Robolectric.buildActivity(Welcome.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        next(MainActivity.class);
    }

    /** A code-15 answer (the phone logged in on another device) shows the dialog; its confirm clears the store but the guide flag and opens login. */
    @Test
    public void loggedInElsewhereLeadsBackToLogin() throws Exception {
        // TestSupport.login stores this member's token and member_id the way a real login would,
        // so MainActivity starts as logged in.
        Store.Member m = TestSupport.login(app, "13800000031");
        // The first-start flag is set here so the test can show that the logout keeps it.
        SaveManage.INSTANCE.setFirstStart(app, true);
        // The token the app holds becomes an old token of the member and a new one takes its
        // place, which is the case the test expects the Backend to answer with code 15.
        m.oldTokens.add(m.token);
        m.token = "another-device";
        Activity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        // The dialog appears only after the network answer is handled, so the looper is run until
        // it shows.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        java.util.ArrayList<View> sure = new java.util.ArrayList<>();
        // The confirm button is found by its text in the dialog's view tree; get(0) throws if no
        // such view exists.
        d.getWindow().getDecorView().findViewsWithText(sure, "确定", View.FIND_VIEWS_WITH_TEXT);
        sure.get(0).performClick();
        assertTrue(main.isFinishing());
        next(LoginActivity.class);
        // After confirm, member_id and token read back as empty strings, while library_guide and
        // the first-start flag stay true.
        assertEquals("", FILEUtils.with(app).obtainString("member_id"));
        assertEquals("", FILEUtils.with(app).obtainString("token"));
        assertTrue(FILEUtils.with(app).obtainBoolean("library_guide"));
        assertTrue(SaveManage.INSTANCE.getFirstStart(app));
    }

    /** A wrong code is refused with the stand-in's message and nothing opens. */
    @Test
    public void wrongCodeIsRefused() throws Exception {
        String phone = "13800000041";
        // Built without an intent, as the remaining form tests do.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityLoginBinding b = login.getLayoutBinding();
        b.phone.setText(phone);
        b.send.performClick();
        TestSupport.waitFor(() -> Backend.smsCode(phone) != null);
        // Picks a code sure to differ from the issued one: if the Backend issued 000000 the test
        // types 111111, otherwise 000000.
        b.password.setText(Backend.smsCode(phone).equals("000000") ? "111111" : "000000");
        b.login.performClick();
        TestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal the login button is enabled again, no screen is started and no token is
        // stored.
        assertTrue(b.login.isEnabled());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("", UserModel.getToken());
    }

    /** An empty phone number, an empty code or the agreement left unticked is refused before any request. */
    @Test
    public void incompleteFormIsRefusedBeforeAnyRequest() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityLoginBinding b = login.getLayoutBinding();
        // Send is clicked with no phone number, and login with a code but still no phone; only the
        // latest toast is checked.
        b.send.performClick();
        b.password.setText("123456");
        b.login.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        b.password.setText("");
        b.phone.setText("13800000051");
        // The toast record is cleared so the null below proves that an empty code shows no toast
        // at all.
        ShadowToast.reset();
        b.login.performClick();
        assertNull(ShadowToast.getTextOfLatestToast());

        b.password.setText("123456");
        // With phone and code filled, only the unticked agreement is left to refuse the login.
        b.checkbox.setChecked(false);
        b.login.performClick();
        assertEquals("请同意会员注册协议", ShadowToast.getTextOfLatestToast());
        // Any request the clicks could have started is given time to arrive before the request log
        // is checked.
        TestSupport.settle();
        assertNull(Backend.lastRequest("smss"));
        assertNull(Backend.lastRequest("login"));
        assertFalse(login.isFinishing());
    }

    /** The next activity the app started, which must be cls. */
    private Intent next(Class<?> cls) {
        // getNextStartedActivity removes the intent from the queue, so each call consumes one
        // start.
        Intent i = shadowOf(app).getNextStartedActivity();
        assertNotNull("expected " + cls.getSimpleName(), i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }
}
