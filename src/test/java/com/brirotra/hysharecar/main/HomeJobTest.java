/*
 * Exercises MainActivity as a logged-in member sees it: home() logs the member in with the
 * Backend, grants location and enables GPS, starts the activity and feeds GPS fixes through the
 * shadow LocationManager until cars and a start address are present. Screen state is read from the
 * activity's own fields (car lists, markers, chosen position) and from popup windows found through
 * WindowManagerGlobal, while Backend.lastRequest shows which calls the app made and call() reads
 * the server side directly. Every click goes through click(), which settles the main looper so
 * network answers are handled before the next assertion. The controller is kept for close(), which
 * tears the activity down after each test, and main is reassigned by locate() so it always points
 * to the current instance.
 */
package com.brirotra.hysharecar.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brirotra.hysharecar.TestSupport;
import com.brirotra.hysharecar.root.root.main.MainActivity;
import com.brirotra.ofo.R;
import com.brirotra.ofo.model.startnew.car.NearCarModel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import backend.Store;

/**
 * The home screen (MainActivity) with a stored member and a GPS fix set through
 * Android's LocationManager: nearby cars and their card, the destination search, reserving a car
 * and the refusals the code handles, and the side menu.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {
    /**
     * The position most tests report; one test moves only the latitude north to 30.34 to be out of
     * reach.
     */
    private static final double LAT = 30.2741, LNG = 120.1551;
    /**
     * Set by home() and used by close() and by recreate or pause/resume steps in the tests.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void stand() {
        Backend.start();
        // Each test starts from a reset Backend so members, violations and orders from other tests
        // do not show up.
        Backend.reset();
    }

    @After
    public void close() {
        // Null only if a test failed before home() built the activity; otherwise the activity is
        // taken through pause, stop and destroy.
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void nearbyCarsBecomeTheCarListAndTheCardShowsTheChargeRule() throws Exception {
        home("13900000001", LAT, LNG);
        // Startup calls and their answers on the screen.
        for (String path : new String[]{"InfoByName", "ListByType", "IsAdvertisement", "ElectricFences", "Users/" + main.userId, "bindXinge", "ChargeRules", "citys"})
            assertNotNull(path, Backend.lastRequest(path));
        // The hint text shown for this member starts with the new-member coupon message the test
        // expects.
        assertTrue(main.getLayoutBinding().hintText.getText().toString().startsWith("新用户注册认证即送优惠券"));
        assertNotNull(main.polyline);
        // window() finds the notice only while its window is attached, so it is still open after
        // startup.
        assertNotNull(window(R.id.image));  // the first-visit notice (dialog_articlenotice)
        assertTrue(shown(R.id.imgv_zhima_inentify));  // the ad dialog
        assertEquals(View.GONE, main.getLayoutBinding().mainIdentlyLayout.getVisibility());
        // The stand-in's cars, nearest first; the comfort ones (the type selected at start) are on the map.
        assertEquals(6, main.allCarList.size());
        // Checked pairwise: each car's distance is no greater than the next one's, so the list is
        // in ascending distance order.
        for (int i = 1; i < main.allCarList.size(); i++)
            assertTrue(main.allCarList.get(i - 1).getDistance() <= main.allCarList.get(i).getDistance());
        assertEquals(2, main.nowCarMarkerList.size());
        for (NearCarModel.DataBean car : main.nowCarList) assertEquals("1", car.getCar_type());
        // The economy toggle shows the economy cars instead.
        click(R.id.nowSelectCheap);
        assertEquals(4, main.nowCarMarkerList.size());
        for (NearCarModel.DataBean car : main.nowCarList) assertEquals("2", car.getCar_type());
        // "Go" picks the nearest free car: its card shows it with the price of its charge rule.
        click(R.id.nowcarBottomGo);
        // The now-car fragment's postion field is an index into nowCarList; after Go it must be
        // the index of the first entry.
        NearCarModel.DataBean first = main.nowCarList.get(main.mainFragmentController.getNowCarFragment().postion);
        assertEquals(main.nowCarList.get(0).getId(), first.getId());
        // The card is found by its exact title, the car's number followed by the model text.
        View card = shownText(main.findViewById(R.id.nowcarViewPager), first.getNo() + " 大众朗逸轿车 (5座)");
        assertNotNull(card);
        // Climbs from the title up to the direct child of the view pager, so text() searches only
        // that page and not a neighbouring card with the same ids.
        View page = (View) card.getParent();
        while (page.getParent() != main.findViewById(R.id.nowcarViewPager)) page = (View) page.getParent();
        // Prices come from the car's charge rule and are shown with two decimals, for start, per
        // minute and per kilometre.
        assertEquals("5.00元/起步价", text(page, R.id.tv_start_price));
        assertEquals("0.30元/每分钟", text(page, R.id.tv_time_m));
        assertEquals("1.00元/每公里", text(page, R.id.tv_mileage_m));
        assertEquals(View.VISIBLE, main.findViewById(R.id.nowcarSelectBottomLayout).getVisibility());
    }

    @Test
    public void aTypedDestinationShowsTheTipsAndAPickFillsTheFieldAndTheHistory() throws Exception {
        home("13900000001", LAT, LNG);
        // Typing in the end field sends the keyword and the city code of the current fix to the
        // inputtips request.
        ListView list = search(R.id.nowEndPositionText, "杭州");
        assertEquals("杭州", Backend.lastRequest("inputtips").params.get("keywords"));
        assertEquals("0571", Backend.lastRequest("inputtips").params.get("city"));
        assertTrue(names(list).toString(), names(list).contains("杭州东站") && names(list).contains("杭州站"));
        pick(list, "杭州东站");
        assertEquals("杭州东站", ((TextView) main.findViewById(R.id.nowEndPositionText)).getText().toString());
        // The chosen tip's point becomes the destination: 30.2905 matched within 1e-4.
        assertEquals(30.2905, main.latLonPoint.getLatitude(), 1e-4);
        // Null means no attached window still holds the search field, so the popup has closed.
        assertNull(window(R.id.searchEdittext));
        // With a destination the nearest car is chosen and the walk to it is planned.
        assertEquals(View.VISIBLE, main.findViewById(R.id.nowcarSelectBottomLayout).getVisibility());
        assertNotNull(Backend.lastRequest("direction/walking"));
        // The picks are kept, newest first, at most 8; a name picked again moves to the front.
        String[] more = {"武林广场", "杭州站", "黄龙体育中心", "湖滨银泰in77", "西溪国家湿地公园", "钱江新城市民中心", "延安路体育场路口", "杭州市第一人民医院", "武林广场"};
        for (String name : more) pick(search(R.id.nowcarStartPosition, name), name);
        assertEquals("武林广场", ((TextView) main.findViewById(R.id.nowcarStartPosition)).getText().toString());
        // Opening the start field again without typing shows the history, newest first.
        click(R.id.nowcarStartPosition);
        List<String> history = names(window(R.id.searchEdittext).findViewById(R.id.searchListView));
        assertEquals(java.util.Arrays.asList("武林广场", "杭州市第一人民医院", "延安路体育场路口", "钱江新城市民中心", "西溪国家湿地公园",
                "湖滨银泰in77", "黄龙体育中心", "杭州站"), history);
    }

    @Test
    public void aCarInReachIsReservedAndOrdersActivityOpensWithTheOrder() throws Exception {
        Store.Member m = home("13900000001", LAT, LNG);
        click(R.id.nowcarBottomGo);
        String car = main.nowCarList.get(main.mainFragmentController.getNowCarFragment().postion).getId();
        click(R.id.reserve);
        // peek leaves the intent queued, so the following get can read and consume it.
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("com.brirotra.hysharecar.root.root.order.OrdersActivity", next.getComponent().getClassName());
        // The order request carries the id of the car the Go button selected.
        assertEquals(car, Backend.lastRequest("v1/Orders").params.get("car_id"));
        // The order is fetched straight from the server with the member's token, independent of
        // what the app shows; it must exist, hold the same car and be in state 1.
        JsonObject order = get("/v1/Orders/" + next.getStringExtra("orders_id"), m.token);
        assertEquals(1, order.get("code").getAsInt());
        assertEquals(car, order.getAsJsonObject("data").get("car_id").getAsString());
        assertEquals("1", order.getAsJsonObject("data").get("state").getAsString());
    }

    @Test
    public void aCarOutOfReachIsRefusedBeforeAnyRequest() throws Exception {
        home("13900000001", 30.34, LNG);  // about 6.5 km north of the nearest car
        click(R.id.nowcarBottomGo);
        click(R.id.reserve);
        // The refusal must come from the app itself: there is a toast and no order request was
        // logged.
        TestSupport.settle();
        assertEquals("超出预定范围", ShadowToast.getTextOfLatestToast());
        assertNull(Backend.lastRequest("v1/Orders"));
    }

    @Test
    public void theRefusalsOpenWhatTheCodeOpens() throws Exception {
        Store.Member m = home("13900000111", LAT, LNG);  // a new member: not verified, no deposit
        // The identity banner shows for an unverified member at startup.
        assertEquals(View.VISIBLE, main.getLayoutBinding().mainIdentlyLayout.getVisibility());
        click(R.id.nowcarBottomGo);
        // 100: the identity dialog, which opens IdentifyActivity.
        assertEquals("IdentifyActivity", refusedDialogOpens("请先完成实名认证方可使用车辆", "立即认证"));
        // 105: under review.
        m.audit_state = "2";
        m.auditDueAt = Long.MAX_VALUE;
        assertEquals("用户审核中", refusedToast());
        // 300: verified but no deposit (credit under 500): the banner on resume, and the deposit dialog.
        m.audit_state = "8";
        // pause and resume make the activity refresh the member on resume, which brings in the
        // no-deposit banner.
        controller.pause().resume();
        TestSupport.waitFor(() -> main.getLayoutBinding().mainNotpushmoneyRoot.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.getLayoutBinding().mainIdentlyLayout.getVisibility());
        assertEquals("DepositActivity", refusedDialogOpens("请先缴纳押金方可使用车辆", "立即缴纳"));
        // 30099: an unpaid (relay penalty) order.
        m.deposit = 500;
        m.penaltyId = "1";
        assertEquals("存在未支付的订单", refusedToast());
        // 30031: another member in a trip agreed to hand their car over to this one.
        m.penaltyId = null;
        // The holder logs in first and the member last, because each login stores its token in the
        // app; the app must end with the member's token.
        Store.Member holder = TestSupport.login(RuntimeEnvironment.getApplication(), "13900000001");
        TestSupport.login(RuntimeEnvironment.getApplication(), m.mobile);
        // The holder opens a relay order for car 201 directly on the server.
        String order = post("/v1/Orders", holder.token, "{\"car_id\":\"201\",\"start_latitude\":30.2752,\"start_longitude\":120.1575,\"end_latitude\":30.29,\"end_longitude\":120.21,\"is_relay\":1}").get("data").getAsString();
        assertEquals(1, post("/v1/Cars/Command", holder.token, "{\"order_id\":\"" + order + "\",\"command\":6}").get("code").getAsInt());
        // The holder agrees to hand car 201 to the member, which is what the final reserve is
        // refused for.
        assertEquals(1, post("/v1/Cars/agreeReserver", holder.token, "{\"car_id\":\"201\",\"reserver_member_id\":\"" + m.id + "\"}").get("code").getAsInt());
        assertEquals("有预约接力用车", refusedToast());
    }

    @Test
    public void theSideMenuShowsTheMemberAndOpensItsScreens() throws Exception {
        // The violation is added before home() so the startup already sees it.
        Backend.addViolation("13900000001", "1");
        home("13900000001", LAT, LNG);
        // An untreated violation: no cars, only the member's marker (its info window leads to the violations).
        assertTrue(main.isOffendAccident && main.allCarList.isEmpty() && main.orderMarker != null);
        // The menu button starts opening the drawer (its slide is drawn frame by frame, which the JVM does not).
        List<Integer> states = new ArrayList<>();
        // The listener records drawer state changes; STATE_SETTLING shows opening began even
        // though the slide never runs in the JVM.
        main.getLayoutBinding().mainDrawer.addDrawerListener(new android.support.v4.widget.DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int state) {
                states.add(state);
            }
        });
        click(R.id.gotoPerson);
        assertTrue(states.contains(android.support.v4.widget.DrawerLayout.STATE_SETTLING));
        // Name and credit line come from the member's data as loaded at startup.
        assertEquals("示例用户", main.getLayoutBinding().tvMeName.getText().toString());
        assertEquals("畅行积分：520", main.getLayoutBinding().creditScore.getText().toString());
        // The red dot shows on the violations entry and not on the orders entry.
        assertEquals(View.VISIBLE, main.getLayoutBinding().ivMeWeizhang.findViewById(R.id.iv_my_red).getVisibility());
        assertEquals(View.GONE, main.getLayoutBinding().ivMeOrder.findViewById(R.id.iv_my_red).getVisibility());
        // Paired by index with screens below; some screens appear twice, so two ids each lead to
        // PersonInfoActivity, WebViewActivity and SettingActivity.
        int[] ids = {R.id.gotoMyMoney, R.id.iv_me_order, R.id.iv_me_setting, R.id.iv_me_weizhang, R.id.credit_score,
                R.id.iv_me_header, R.id.tv_me_name, R.id.iv_me_servicer, R.id.iv_join_me, R.id.mainMessage, R.id.setting, R.id.about};
        String[] screens = {"person.WalletActivity", "person.order.OrderListActivity", "person.settting.SettingActivity",
                "person.FoulActivity", "person.CreditScoreActivity", "person.info.PersonInfoActivity", "person.info.PersonInfoActivity",
                "person.GuideActivity", "web.WebViewActivity", "web.WebViewActivity", "person.settting.SettingActivity", "person.AboutActivity"};
        for (int i = 0; i < ids.length; i++) {
            click(ids[i]);
            // Each click's start is consumed here, so the next round reads only its own intent.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertNotNull(screens[i], next);
            assertTrue(screens[i] + " != " + next.getComponent(), next.getComponent().getClassName().endsWith(screens[i]));
        }
    }

    @Test
    public void theHomeScreenIsRebuiltWhenItsActivityIsRecreated() throws Exception {
        home("13900000001", LAT, LNG);
        // recreate builds a new activity instance; locate() takes it from the controller and feeds
        // fixes again so it loads its own cars.
        controller.recreate();
        locate(LAT, LNG);
        // The rebuilt screen again shows the two comfort cars, as at first start.
        assertEquals(2, main.nowCarMarkerList.size());
        click(R.id.nowcarBottomGo);
        assertEquals(View.VISIBLE, main.findViewById(R.id.nowcarSelectBottomLayout).getVisibility());
    }

    // ---------------------------------------------------------------- steps

    /** The member logged in, location allowed, MainActivity started, GPS fixes until the cars (or the accident marker) and the start address are in. */
    private Store.Member home(String phone, double lat, double lng) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Location permission and an enabled GPS provider must be set before the activity starts
        // and asks for updates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Store.Member m = TestSupport.login(app, phone);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        locate(lat, lng);
        return m;
    }

    /**
     * Reassigns main first, since after a recreate the old instance is gone.
     */
    private void locate(double lat, double lng) throws Exception {
        main = controller.get();
        TestSupport.settle();
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Cars, or with an untreated violation (accident mode) only the member's own marker.
        for (int i = 0; i < 20 && (main.allCarList.isEmpty() && main.orderMarker == null || main.startRegeocodeAddress == null); i++) {
            Location l = new Location(LocationManager.GPS_PROVIDER);
            l.setLatitude(lat);
            l.setLongitude(lng);
            l.setAccuracy(10);
            // Every fix carries fresh wall-clock and elapsed-realtime stamps.
            l.setTime(System.currentTimeMillis());
            l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).simulateLocation(l);
            // Three seconds of looper time pass per fix so timed work in the app runs before the
            // next check.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            TestSupport.settle();
        }
        // After 20 rounds without success the test fails here with a message rather than later on
        // an empty list.
        assertTrue("no cars after the fix", (!main.allCarList.isEmpty() || main.orderMarker != null) && main.startRegeocodeAddress != null);
    }

    /** Opens the search window from a start/end field and types: the list once the tips are in. */
    private ListView search(int field, String typed) throws Exception {
        // The popup is found by its search field, and its list is held for the tips.
        click(field);
        View popup = window(R.id.searchEdittext);
        assertNotNull(popup);
        ListView list = popup.findViewById(R.id.searchListView);
        ((EditText) popup.findViewById(R.id.searchEdittext)).setText(typed);
        // Waits until the list's first entry contains the typed text in its name, address or
        // district.
        TestSupport.waitFor(() -> {
            if (list.getCount() == 0) return false;
            com.amap.api.services.help.Tip first = (com.amap.api.services.help.Tip) list.getAdapter().getItem(0);
            return (first.getName() + first.getAddress() + first.getDistrict()).contains(typed);  // the tips, not the history
        });
        return list;
    }

    private void pick(ListView list, String name) throws Exception {
        int i = names(list).indexOf(name);
        // A real row view from the adapter is passed, so the item click gets the same view a tap
        // would.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        TestSupport.settle();
    }

    private static List<String> names(ListView list) {
        // Every entry is read as an AMap Tip, which holds for the history list as well as the
        // tips.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            out.add(((com.amap.api.services.help.Tip) list.getAdapter().getItem(i)).getName());
        return out;
    }

    private void click(int id) throws Exception {
        View v = main.findViewById(id);
        assertNotNull(v);
        v.performClick();
        // Settling after each click lets network answers reach the screen before the next
        // assertion.
        TestSupport.settle();
    }

    /** Reserve is refused with a toast. */
    private String refusedToast() throws Exception {
        // Clearing the toast record first means the wait below sees only a toast caused by this
        // click.
        ShadowToast.reset();
        click(R.id.reserve);
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Reserve is refused with a dialog saying message; its button opens a screen, whose simple name is returned. */
    private String refusedDialogOpens(String message, String button) throws Exception {
        // The count before the click lets the wait ignore dialogs shown earlier.
        int before = ShadowDialog.getShownDialogs().size();
        click(R.id.reserve);
        TestSupport.waitFor(() -> ShadowDialog.getShownDialogs().size() > before);
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(shownText(d.getWindow().getDecorView(), message));
        shownText(d.getWindow().getDecorView(), button).performClick();
        TestSupport.settle();
        // Keeps only the text after the last dot: .root.first.login.IdentifyActivity becomes
        // IdentifyActivity.
        return shadowOf(main).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /**
     * True if any shown dialog that is still showing contains a view with this id.
     */
    private boolean shown(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.findViewById(id) != null) return true;
        return false;
    }

    /** The root of a popup window holding a view with this id, or null. */
    @SuppressWarnings("unchecked")
    private static View window(int id) throws Exception {
        // Reads WindowManagerGlobal's private mViews list by reflection, since popup windows are
        // not reachable from the activity.
        java.lang.reflect.Field f = WindowManagerGlobal.class.getDeclaredField("mViews");
        f.setAccessible(true);
        // The list is copied before looping over it; only an attached root counts, so a dismissed
        // popup gives null.
        for (View root : new ArrayList<>((List<View>) f.get(WindowManagerGlobal.getInstance())))
            if (root.findViewById(id) != null && root.isAttachedToWindow()) return root;
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals text, or null.
     */
    private static View shownText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shownText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    private static JsonObject get(String path, String token) throws Exception {
        return call("GET", path, token, null);
    }

    private static JsonObject post(String path, String token, String json) throws Exception {
        return call("POST", path, token, json);
    }

    /** A request to the stand-in as another client would make it (test setup and checks). */
    private static JsonObject call(String method, String path, String token, String json) throws Exception {
        // A direct HTTP call sent with the given token in X-CLIENT-TOKEN, used to set up and
        // inspect server state apart from the app's screens.
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.carrental.example" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("X-CLIENT-TOKEN", token);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // The \A delimiter makes next() return the whole body as one token; an empty body would
        // throw NoSuchElementException.
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return JsonParser.parseString(s.next()).getAsJsonObject();
        }
    }
}
