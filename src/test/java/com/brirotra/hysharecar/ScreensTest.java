/*
 * Runs once for each activity in the manifest whose name starts with com.brirotra. Each run starts
 * and resets the backend and logs in a member. It builds the extras that screen's callers pass and
 * runs it through setup. Then it waits through TestSupport.settle and checks that the screen stays
 * open and has a content root. If any class in the screen's chain declares a ViewDataBinding
 * field, some view under that root must also carry a binding. Two screens are expected to finish
 * instead. The intent helpers create orders and read data over HTTP with the member's token, so m
 * must be set before intent() runs.
 */
package com.brirotra.hysharecar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.brirotra.hysharecar.base.MyApplication;
import com.brirotra.hysharecar.base.ShareCarURLConstant;
import com.brirotra.hysharecar.root.root.main.nowcar.wash.WashInfoBean;
import com.brirotra.library.api.Constant;
import com.brirotra.ofo.model.amap.MapPoint;
import com.brirotra.ofo.model.person.EditModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import backend.Backend;
import backend.Store;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Every screen in the manifest opens, inflates its layout and binds, for a logged-in member and
 * started with the extras its callers pass (intent()); the network answers arrive inside the test.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ScreensTest {
    /**
     * These coordinates are used as start points in the relay and navigation extras, and as the
     * place near which car washes are looked up.
     */
    private static final double LAT = 30.2741, LNG = 120.1551;

    /**
     * The "{0}" pattern names each run after the activity's full class name.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() throws Exception {
        List<Object[]> out = new ArrayList<>();
        javax.xml.parsers.DocumentBuilder b = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder();
        // The path is relative to the working directory, so the test must run from the module
        // root.
        org.w3c.dom.NodeList acts = b.parse(new java.io.File("src/main/AndroidManifest.xml")).getElementsByTagName("activity");
        for (int i = 0; i < acts.getLength(); i++) {
            // The attribute is read by its literal name "android:name"; this works because a
            // default DocumentBuilderFactory is not namespace-aware.
            String name = ((org.w3c.dom.Element) acts.item(i)).getAttribute("android:name");
            // Activities from other packages, and names written in the short form that starts with
            // ".", are not tested.
            if (name.startsWith("com.brirotra")) out.add(new Object[]{name});
        }
        return out;
    }

    private final String name;
    private Store.Member m;

    public ScreensTest(String name) {
        this.name = name;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void opens() throws Exception {
        // This fails early if the application class from the manifest was not used.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        Backend.start();
        Backend.reset();
        // m is assigned before intent() runs, because several cases read its token, flows, deposit
        // rows or violations.
        m = TestSupport.login(RuntimeEnvironment.getApplication(), "13900000001");
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(name);
        // setClass runs after intent(), so the component is always the screen under test, whatever
        // the case returned.
        Intent intent = intent(c.getSimpleName()).setClass(RuntimeEnvironment.getApplication(), c);
        // setup() drives create, start, post-create, resume and visible, so a crash in any of
        // these fails the run.
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(c, intent).setup();
        Activity a = screen.get();
        // The checks come after settle, so a screen that closes itself after an answer arrives is
        // caught by the assertFalse below.
        TestSupport.settle();
        // WXPayEntryActivity handles WeChat's answer and closes; IDCardScanActivity closes on the refused licence.
        if (c.getSimpleName().matches("WXPayEntryActivity|IDCardScanActivity")) {
            assertTrue(a.isFinishing());
            return;
        }
        // The first child of android.R.id.content is the root of whatever setContentView
        // installed; null means the screen set no layout.
        View root = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        assertNotNull(root);
        // binds() looks only at field types, so a screen with no binding field skips the check.
        // With such a field, a binding must be found on the root or a descendant.
        if (binds(c)) assertTrue("no bound layout", bound(root));
        assertFalse(a.isFinishing());
        // Torn down in lifecycle order, so onPause, onStop and onDestroy also run under the test.
        screen.pause().stop().destroy();
    }

    /** The extras each screen's callers put (see the callers named per line). */
    private Intent intent(String screen) throws Exception {
        // A fresh intent per call; each case returns it with its extras, and the default returns
        // it bare.
        Intent i = new Intent();
        switch (screen) {
            case "IDCardScanActivity": // IdentifyFragment.enterNextPage
                return i.putExtra("side", 0).putExtra("isvertical", false);
            case "NativationActivity": // RelayIng, walking
                return i.putExtra("latitudestart", LAT).putExtra("longitudestart", LNG)
                        .putExtra("latitudeend", 30.2769).putExtra("longitudeend", 120.1521).putExtra("iswalk", true);
            case "NearGasActivity": // CurrentOrderController.dialogGas / dialogWash
            case "WashActivity":
                // Here the coordinates go in as strings, while NativationActivity gets doubles, so
                // each screen must read them with the matching getter type.
                return i.putExtra("endlatitude", "" + LAT).putExtra("endlongitude", "" + LNG);
            case "WashInfoActivity": // WashActivity's list
                // This makes a real GET near the test coordinates and takes the first wash; an
                // empty list throws here.
                WashInfoBean washes = new Gson().fromJson(get("/v1/CarWashs?latitude=" + LAT + "&longitude=" + LNG), WashInfoBean.class);
                return i.putExtra("WashInfoBean", washes.getData().get(0));
            case "AgreeRelayUseCarIng": // UsedOrderFragment
                return i.putExtra("toUserId", other()).putExtra("car_id", "101");
            case "CancelRelay": // RelayIng
                return i.putExtra("userId", other()).putExtra("invate", true);
            case "CancelRelaySuccess": // CancelRelay
                return i.putExtra("isInvite", true);
            case "RelayIng": // DialogManage's relay notice
                return i.putExtra("position", new MapPoint(LAT, LNG)).putExtra("dataID", other())
                        .putExtra("start_latitude", "" + LAT).putExtra("start_longitude", "" + LNG)
                        .putExtra("end_latitude", "30.2769").putExtra("end_longitude", "120.1521");
            case "RelayPromiseActivity": // OrderController, a relay penalty owed
                // The penalty is written onto m first, so the extras and the member's stored
                // penalty carry the same id and amount.
                m.penaltyId = "9001";
                m.penaltyAmount = "10.00";
                return i.putExtra("relay_order_id", m.penaltyId).putExtra("money", m.penaltyAmount);
            case "ChatActivity": // ChatListActivity, RelayIng
                return i.putExtra("userId", other());
            case "OrdersActivity": // NowCarFragment after a reservation
                return i.putExtra("orders_id", order(0)).putExtra("tag", "tag");
            case "ReturnTipActivity": // UsedOrderFragment, ReturnTipActivity: a trip in use
            case "ReturnCarActivity":
                return i.putExtra("orders_id", order(1));
            case "OrderPayActivity": // ReturnCarActivity after the return
                return i.putExtra("orders_id", order(2));
            case "OrderDetailActivity": // OrderListActivity
                return i.putExtra("orderId", order(2));
            case "PaySuccessActivity": // OrderPayActivity
                return i.putExtra("orderid", order(2)).putExtra("mileage", "0.00").putExtra("time", "1分钟").putExtra("money", 0.0);
            case "CarFaultFeedbackActivity": // ReserveOrderFragment
                return i.putExtra("car_no", "浙A·D1001").putExtra("car_id", "101");
            case "GuideActivity": // MainActivity's service button
            case "WebViewActivity":
                Bundle b = new Bundle();
                b.putString("url", ShareCarURLConstant.MyCustomer);
                b.putString("title", "我的客服");
                return i.putExtra("bundle", b);
            case "DiscountActivity": // WalletItemModel
                return i.putExtra("iswallet", true);
            case "BalanceActivity": // WalletItemModel
                return i.putExtra("money", "200.00");
            case "IntegralActivity":
                return i.putExtra("integral", "120");
            case "BalanceDetailActivity": // BalanceActivity's list
                // The member must already have a flow; get(0) throws on an empty list.
                return i.putExtra("id", (String) m.flows.get(0).get("id"));
            case "DepositActivity": // WalletItemModel
                // money is put as a float, while deposit and lack_deposit are strings.
                return i.putExtra("money", 500f).putExtra("deposit", "500.00").putExtra("isWithdraw", true).putExtra("lack_deposit", "0");
            case "RechargeActivity": // DepositActivity
                return i.putExtra("deposit", "0.0").putExtra("money", "500.0");
            case "DepositSeccessActivity": // RechargeActivity
                return i.putExtra("money", "500.0");
            case "DepositeReturnResultActivity": // DepositActivity
                return i.putExtra("code", 1);
            case "ReturnProgressActivity": // DetailedActivity's list
                // This reads the newest deposit row, which needs at least one row on the member.
                Map<String, Object> row = m.depositRows.get(0);
                return i.putExtra("create_time", (String) row.get("create_time")).putExtra("pay_time", (String) row.get("pay_time"))
                        .putExtra("is_delete", (String) row.get("is_delete")).putExtra("state", (String) row.get("state"));
            case "AccidentDetailActivity": // AccidentActivity's list
                // The violation is added before violations.get(0) is read. The type extra is an
                // int here but the String "1" for FoulDetailActivity.
                Backend.addViolation(m.mobile, "accident");
                return i.putExtra("id", (String) m.violations.get(0).get("id")).putExtra("type", 1);
            case "FoulDetailActivity": // UntreatedFragment's list
                Backend.addViolation(m.mobile, "1");
                return i.putExtra("id", (String) m.violations.get(0).get("id")).putExtra("type", "1");
            case "ImageScanActivity": // FoulDetailActivity
                return i.putStringArrayListExtra("urls", new ArrayList<>(Arrays.asList("http://api.carrental.example/img/violation.png"))).putExtra("position", 0);
            case "ForgetPasswordActivity": // PayPwdActivity's change
                return i.putExtra("modify", true);
            case "GuideTitlesActivity": // its startActivity(context, title, id)
                return i.putExtra("title", "用车指南").putExtra("id", "1");
            case "PersonInfoEditActivity": // the older PersonInfoActivity's onDo(8)
                return i.putExtra("edit", new EditModel("昵称", 1, "请输入昵称"));
            case "WXPayEntryActivity": // WeChat's answer to a payment the user cancelled
                Bundle resp = new Bundle();
                PayResp r = new PayResp();
                // The user-cancel code sends the entry screen down the cancelled path, and opens()
                // expects that screen to finish.
                r.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                r.toBundle(resp);
                // This one string is used both as the content extra and as the input for the last
                // extra, so the two must stay the same value.
                String content = "weixin://sendresp?appid=" + Constant.APP_ID;
                return i.putExtras(resp).putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
                        .putExtra("_mmessage_sdkVersion", 1).putExtra("_mmessage_appPackage", "com.tencent.mm")
                        .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, "com.tencent.mm"));
            default: // started without extras
                return i;
        }
    }

    /** Another member's id (the other side of a relay or chat). */
    private static String other() {
        // This looks up the member with a fixed second number and returns its id.
        return Backend.member("13900000002").id;
    }

    /** An order of this member on car 101: 0 reserved, 1 in use, 2 returned (unpaid). */
    private String order(int stage) throws Exception {
        // The stages build on each other: order(2) creates the order, sends command 6, then
        // confirms the return. Each call makes a new order on car 101.
        String id = post("/v1/orders", "car_id=101").get("data").getAsString();
        if (stage > 0) post("/v1/cars/command", "order_id=" + id + "&command=6");
        if (stage > 1) post("/v1/orders/returnconfirm", "id=" + id);
        return id;
    }

    private JsonObject post(String path, String form) throws Exception {
        // Each request carries the member's token as X-CLIENT-TOKEN.
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.carshare.example" + path).openConnection();
        c.setRequestProperty("X-CLIENT-TOKEN", m.token);
        c.setDoOutput(true);
        // Writing the body after setDoOutput(true) makes HttpURLConnection send a POST; the
        // content type is left at its default.
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        JsonObject o = JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        // Any reply code other than 1 fails the test with the whole reply as its message, so a
        // failed step in order() stops the run instead of handing on a bad id.
        assertTrue(o.toString(), o.get("code").getAsInt() == 1);
        return o;
    }

    private String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.carshare.example" + path).openConnection();
        c.setRequestProperty("X-CLIENT-TOKEN", m.token);
        // Unlike post(), this returns the raw JSON text and does not check the reply code.
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).toString();
    }

    /** Whether the screen holds a binding (the library BaseActivity's, or its own). */
    private static boolean binds(Class<?> c) {
        // The loop walks up to Object, so a binding field declared in a base class also counts.
        for (; c != null; c = c.getSuperclass())
            for (java.lang.reflect.Field f : c.getDeclaredFields()) if (ViewDataBinding.class.isAssignableFrom(f.getType())) return true;
        return false;
    }

    private static boolean bound(View v) {
        // getBinding finds a binding only on the root view of a bound layout, so the search below
        // goes depth-first through the children and stops at the first bound one.
        if (DataBindingUtil.getBinding(v) != null) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (bound(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }
}
