/*
 * Each in-app web page is opened from the control that leads to it, and both ends are checked. On
 * the app side, the screen shows the expected title and its WebView loads the expected address. On
 * the network side, that address is fetched directly over HTTP and must answer 200 with a body
 * containing an expected phrase. follow() runs this whole path and returns the opened screen, so a
 * test can tap further from it. served() does the direct fetch and title() reads the shared title
 * view. setUp logs a member in through TestSupport before every test.
 */
package com.brirotra.hysharecar.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.brirotra.hysharecar.TestSupport;
import com.brirotra.hysharecar.base.ShareCarURLConstant;
import com.brirotra.hysharecar.root.first.login.LoginActivity;
import com.brirotra.hysharecar.root.first.login.UserAgreementActivity;
import com.brirotra.hysharecar.root.root.main.MainActivity;
import com.brirotra.hysharecar.root.root.news.NewsActivity;
import com.brirotra.hysharecar.root.root.person.GuideActivity;
import com.brirotra.hysharecar.root.root.person.order.BalanceRechargeActivity;
import com.brirotra.hysharecar.web.WebViewActivity;
import com.brirotra.ofo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The web pages open on the url their callers pass, and the stand-in serves each page. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesJobTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Each test starts with a logged-in member, since the home and recharge screens are opened
        // as that member.
        TestSupport.login(app, "13900003001");
    }

    /** Opens what a tap on the view started and checks the page its WebView loads. */
    private static <T extends Activity> T follow(Activity from, int viewId, Class<T> type, int webViewId, String url,
                                                 String pageText) throws Exception {
        // The tap must start the page through an intent; follow() reads that intent from the
        // shadow rather than opening the page itself.
        from.findViewById(viewId).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        // The first activity started after the tap has to be the expected class; any other started
        // screen fails here.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The page is built from the exact intent the tap produced, so extras set by the caller
        // (such as the url) reach it as in the app.
        T page = Robolectric.buildActivity(type, next).setup().get();
        // The WebView is found by the id each screen uses (webview or web_view), and its shadow
        // reports the last url passed to loadUrl.
        assertEquals(url, shadowOf((WebView) page.findViewById(webViewId)).getLastLoadedUrl());
        // The address is fetched separately to prove it serves content; pageText doubles as the
        // failure message.
        assertTrue(pageText, served(url).contains(pageText));
        return page;
    }

    private static String served(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // The url is the failure message, so a non-200 answer names the page that failed.
        assertEquals(url, 200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            // The whole body is decoded as UTF-8 so the Chinese phrases compare correctly.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void homeMessageIconOpensActivityPageAndItsMenu() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebViewActivity page = follow(main, R.id.mainMessage, WebViewActivity.class, R.id.webview,
                ShareCarURLConstant.Activity, "系统消息");
        // Opening the message page also hides the home screen's red dot, read through the
        // activity's layout binding.
        assertEquals(View.GONE, main.getLayoutBinding().ivRed.getVisibility());
        assertEquals("活动", title(page));
        TextView menu = page.findViewById(R.id.menu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals("系统消息", menu.getText().toString());
        // The page's menu entry must lead on to NewsActivity, read from the page's own
        // started-activity queue.
        menu.performClick();
        assertEquals(NewsActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void customerServiceAndUserAgreementPages() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GuideActivity guide = follow(main, R.id.iv_me_servicer, GuideActivity.class, R.id.web_view,
                ShareCarURLConstant.MyCustomer, "客服中心");
        assertEquals("我的客服", title(guide));

        // The agreement link is reached from the login screen, which is built separately from the
        // home screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        UserAgreementActivity agreement = follow(login, R.id.tv_protocol, UserAgreementActivity.class, R.id.webview,
                ShareCarURLConstant.UserProtocol, "会员注册协议");
        assertEquals("用户协议", title(agreement));
    }

    @Test
    public void rulePagesFromRechargeAndTheMenuRule() throws Exception {
        BalanceRechargeActivity recharge = Robolectric.buildActivity(BalanceRechargeActivity.class).setup().get();
        WebViewActivity protocol = follow(recharge, R.id.agreementRoot, WebViewActivity.class, R.id.webview,
                "https://api.rideapp.example/v1/Articles/RechargeProtocol", "充值协议");
        // A protocol page opened from recharge gets no menu: the text is empty and no click
        // listener is attached.
        TextView noMenu = protocol.findViewById(R.id.menu);
        assertEquals("", noMenu.getText().toString());
        assertFalse(noMenu.hasOnClickListeners());

        WebViewActivity prize = follow(recharge, R.id.iv_guanggao, WebViewActivity.class, R.id.webview,
                ShareCarURLConstant.prize, "抽奖");
        // The prize page is itself the starting screen here: its menu tap opens the rule page
        // through the same follow() path.
        WebViewActivity rule = follow(prize, R.id.menu, WebViewActivity.class, R.id.webview,
                ShareCarURLConstant.LuckDrawRule, "大转盘活动规则");
        assertEquals("大转盘活动规则", title(rule));
    }
}
