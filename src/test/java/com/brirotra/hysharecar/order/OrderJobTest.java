/*
 * Runs the order flow end to end against the Backend server: reserving a car, the countdown and
 * door controls of a reserved order, the trip page with its fuel and wash prompts, and returning
 * the car. Tests create orders directly through api(), which sends the session setUp stored in me,
 * then open OrdersActivity the way the home screen does through openOrder(). Navigation is
 * followed through started() and next(), which take intents from Robolectric's started-activity
 * queue. dialog(), standAt() and TestSupport.waitFor poll the main looper until asynchronous work
 * has landed. After UI actions the order state is read back from the backend to confirm the server
 * side changed.
 */
package com.brirotra.hysharecar.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirotra.hysharecar.TestSupport;
import com.brirotra.hysharecar.root.root.main.MainActivity;
import com.brirotra.hysharecar.root.root.main.nowcar.gas.NearGasActivity;
import com.brirotra.hysharecar.root.root.main.nowcar.wash.WashActivity;
import com.brirotra.hysharecar.root.root.main.nowcar.wash.WashInfoActivity;
import com.brirotra.hysharecar.root.root.order.OrdersActivity;
import com.brirotra.hysharecar.root.root.order.ReserveOrderFragment;
import com.brirotra.hysharecar.root.root.order.UsedOrderFragment;
import com.brirotra.hysharecar.root.root.order.returncar.ReturnCarActivity;
import com.brirotra.hysharecar.root.root.order.returncar.ReturnTipActivity;
import com.brirotra.hysharecar.root.root.person.CarFaultFeedbackActivity;
import com.brirotra.hysharecar.root.root.person.pay.OrderPayActivity;
import com.brirotra.ofo.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import backend.Request;
import backend.Store;

/** The order screens against the backend stand-in: reserved order, trip, gas, car wash, return. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobTest {
    private Application app;
    /**
     * The session api() sends as headers; replaced whenever a test logs in again after a reset.
     */
    private Store.Member me;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The backend is started and reset before login, so the member session is created against
        // the data the test then works on.
        Backend.start();
        Backend.reset();
        me = TestSupport.login(app, "13900000001");
        // Location, camera and storage are granted up front so checkSelfPermission passes and the
        // screens go straight to location, photo and video work.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The GPS provider reports enabled, matching the provider standAt's fixes are made for.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    // ---------------------------------------------------------------- reserved order

    @Test
    public void reservedOrderShowsTheCarCountsDownFindsTheCarAndCancels() throws Exception {
        String id = reserve("101");
        OrdersActivity orders = openOrder(id);
        View page = page(orders, ReserveOrderFragment.class);
        assertEquals("浙A·D1001", text(page, R.id.tv_item_park_info_plate_number));
        // The screen shows oil_surplus parsed as a double, so a backend value of 45 is expected as
        // 45.0%.
        assertEquals(Double.parseDouble(api("GET", "cars/101", null).getAsJsonObject("data").get("oil_surplus").getAsString()) + "%",
                text(page, R.id.gasvalue));
        // Counting down from 15 minutes, 00:14:xx covers the first minute since the POST and
        // 00:13:xx the next, so a slow setup still passes.
        assertTrue(text(page, R.id.tvBookingStatusTime), text(page, R.id.tvBookingStatusTime).matches("00:1[34]:\\d\\d"));
        assertEquals("取消订单", text(orders.findViewById(R.id.menu)));

        // These coordinates give a shown distance of 0.00 km, so the phone stands at the car.
        standAt(30.2769, 120.1521, () -> text(page, R.id.tv_mile).equals("距离约0.00公里"));
        page.findViewById(R.id.tv_current_order_open_light).performClick();
        // The command is sent asynchronously; wait until the backend has recorded it before
        // reading its params.
        TestSupport.waitFor(() -> Backend.lastRequest("Cars/Command") != null);
        assertEquals("3", Backend.lastRequest("Cars/Command").params.get("command"));
        assertEquals("DEV101", Backend.lastRequest("Cars/Command").params.get("device_id"));

        orders.findViewById(R.id.menu).performClick();
        // The menu of a reserved order cancels it; the dialog's confirm button is found by its
        // label.
        click(dialog("确认取消吗"), "确定");
        TestSupport.waitFor(orders::isFinishing);
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("DELETE", Backend.lastRequest("Orders/" + id).method);
        // The backend's state for the order is checked after the cancel's DELETE.
        assertEquals("2", state(id));
    }

    /** Far from the car the door is out of reach; at the car the face check's licence is refused: the door stays shut. */
    @Test
    public void openDoorEndsInTheFaceLicenceRefusal() throws Exception {
        OrdersActivity orders = openOrder(reserve("101"));
        View page = page(orders, ReserveOrderFragment.class);
        // 0.02 degrees of latitude north of the car is about 2.2 km, and the label starts with 2.
        // once a fix is taken; the door tap is then refused locally with a toast.
        standAt(30.2969, 120.1521, () -> text(page, R.id.tv_mile).startsWith("距离约2."));
        page.findViewById(R.id.tvCurrentOrderOpenDoor).performClick();
        assertEquals("当前位置超过开锁范围，请靠近车辆", ShadowToast.getTextOfLatestToast());

        // Back at the car, the door control turns selected, which is the in-range signal waited
        // for here.
        standAt(30.2769, 120.1521, () -> page.findViewById(R.id.tvCurrentOrderOpenDoor).isSelected());
        page.findViewById(R.id.tvCurrentOrderOpenDoor).performClick();
        TestSupport.waitFor(() -> "人脸识别授权失败，暂时无法开门".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal happens before any network call: neither a face check nor a door command
        // reaches the backend, and the order keeps its state.
        assertNull(Backend.lastRequest("FaceVerify"));
        assertNull(Backend.lastRequest("Cars/Command"));
        assertEquals("1", state(orders.orders_id));
    }

    /** Behind the licence: the liveness result goes to faceCheck, then the door command, then the trip page. */
    @Test
    public void livenessResultChecksTheFaceOpensTheDoorAndStartsTheTrip() throws Exception {
        OrdersActivity orders = openOrder(reserve("101"));
        Fragment reserve = fragment(orders, ReserveOrderFragment.class);
        // Request code 100 carries the liveness result; a cancelled result only shows a toast and
        // sends nothing.
        reserve.onActivityResult(100, Activity.RESULT_CANCELED, null);
        assertEquals("人脸识别未完成，请重试", ShadowToast.getTextOfLatestToast());
        assertNull(Backend.lastRequest("FaceVerify"));

        // A successful result carries the small JPEG from jpeg() as image_best plus a delta
        // string; the fragment posts them to FaceVerify and then sends the door command.
        reserve.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("image_best", jpeg()).putExtra("delta", "d"));
        // isShowUsedOrder turns true only at the end of that chain, when the order switches to the
        // trip page.
        TestSupport.waitFor(() -> orders.isShowUsedOrder);
        assertEquals(orders.orders_id, Backend.lastRequest("FaceVerify").params.get("order_id"));
        assertEquals("6", Backend.lastRequest("Cars/Command").params.get("command"));
        // Pager index 1 is the trip page, and the menu text changes with it.
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.pager)).getCurrentItem());
        assertEquals("计费规则", text(orders.findViewById(R.id.menu)));
        assertEquals("4", state(orders.orders_id));
    }

    /** When the 15 minutes run out the order screen closes and the home screen says so. */
    @Test
    public void countdownRunningOutClosesTheOrder() throws Exception {
        OrdersActivity orders = openOrder(reserve("101"));
        // Advancing the shadow clock by the full 15 minutes and then idling runs the countdown's
        // due ticks at once, so it reaches zero with no real waiting.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(15));
        ShadowLooper.idleMainLooper();
        assertEquals("00:00:00", text(page(orders, ReserveOrderFragment.class), R.id.tvBookingStatusTime));
        assertTrue(orders.isFinishing());
        // dialog() fails unless the timeout notice shows within its wait.
        dialog("您的订单已超时取消");
    }

    // ---------------------------------------------------------------- trip in use

    @Test
    public void tripShowsTheStandInsDataWorksTheDoorsAndReportsAFault() throws Exception {
        String id = trip("101");
        OrdersActivity orders = openOrder(id);
        View page = page(orders, UsedOrderFragment.class);
        // The trip page fills its figures after its sync call returns; the money label gaining its
        // currency prefix marks that point.
        TestSupport.waitFor(() -> text(page, R.id.money).startsWith("￥ "));
        // Expected values come from the same SyncOrderInfo call the page uses, so none of them are
        // hard-coded.
        JsonObject sync = api("GET", "Orders/" + id + "/SyncOrderInfo", null).getAsJsonObject("data"), order = sync.getAsJsonObject("order");
        assertEquals("里程：" + order.get("sum_mileage").getAsString(), text(page, R.id.tvCurrentOrderMileage));
        assertEquals("时长：" + order.get("sum_drive_time_text").getAsString(), text(page, R.id.tv_current_order_time));
        assertEquals("￥ " + order.get("amount").getAsString(), text(page, R.id.money));
        // Remaining gas is cut to an int for display: 18.7 is expected as 18%.
        assertEquals((int) sync.getAsJsonObject("status").get("obdremaininggas").getAsDouble() + "%", text(page, R.id.tvGasvalue1));
        // On this page the plate text ends with a space.
        assertEquals("浙A·D1001 ", text(page, R.id.carNo));
        // Opening the trip also asks for the electric fences of city 39, the city reserve() posts.
        assertEquals("39", Backend.lastRequest("ElectricFences").params.get("city_id"));

        page.findViewById(R.id.tv_current_order_close_door).performClick();
        // Each door tap is confirmed by the lock flag in the backend's status: 1 after closing, 0
        // after opening.
        TestSupport.waitFor(() -> lock(id) == 1);
        assertEquals("7", Backend.lastRequest("Cars/Command").params.get("command"));
        page.findViewById(R.id.tv_current_order_open_door).performClick();
        TestSupport.waitFor(() -> lock(id) == 0 && "开门成功".equals(ShadowToast.getTextOfLatestToast()));

        page.findViewById(R.id.malfunctionUp).performClick();
        CarFaultFeedbackActivity report = next(CarFaultFeedbackActivity.class);
        assertEquals("浙A·D1001", text(report.findViewById(R.id.car_no)));
        report.findViewById(R.id.commit).performClick();
        // An empty description is refused with a toast before any request is sent.
        assertEquals("请描述车辆故障", ShadowToast.getTextOfLatestToast());
        ((TextView) report.findViewById(R.id.content)).setText("左后轮胎压不足");
        report.findViewById(R.id.commit).performClick();
        TestSupport.waitFor(report::isFinishing);
        assertEquals("101", Backend.lastRequest("faults").params.get("car_id"));
        assertEquals("左后轮胎压不足", Backend.lastRequest("faults").params.get("content"));
    }

    // ---------------------------------------------------------------- gas

    /** Car 103 runs low (18 %): the prompt lists the stand-in's stations near the car; the pick and the refuel record reach it. */
    @Test
    public void lowFuelPromptLeadsToAStationAndTheRefuelRecord() throws Exception {
        View page = page(openOrder(trip("103")), UsedOrderFragment.class);
        // Car 103's low fuel raises the prompt; its button starts NearGasActivity with the car's
        // position as the endlatitude and endlongitude extras.
        dialog("您当前车辆油量低于20%").findViewById(R.id.tv_checkgas).performClick();
        Intent list = started(NearGasActivity.class);
        NearGasActivity gas = Robolectric.buildActivity(NearGasActivity.class, list).setup().get();
        RecyclerView rv = shownList(gas);
        // Asking GasStations with those same extras gives the backend's ordering, whose first
        // entry must be the first row shown.
        JsonObject nearest = api("GET", "GasStations?latitude=" + list.getStringExtra("endlatitude")
                + "&longitude=" + list.getStringExtra("endlongitude"), null).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(nearest.get("name").getAsString(), text(rv.getChildAt(0), R.id.textView7));
        rv.getChildAt(0).performClick();
        // Picking a row finishes the list and hands the station back to the trip page's bottom
        // sheet.
        assertTrue(gas.isFinishing());

        View sheet = page.findViewById(R.id.bottomSheetLayout);
        TestSupport.waitFor(() -> text(sheet, R.id.tv_name).equals(nearest.get("name").getAsString()));
        // The shown fuel figure without its percent sign is expected as both the starting and the
        // final quantity.
        String fuel = text(page, R.id.tvGasvalue1).replace("%", "");
        // The first tap starts a refuel record with a POST to CarRefuels; the second completes it
        // with a PUT recorded under CarRefuels/.
        sheet.findViewById(R.id.login).performClick();
        TestSupport.waitFor(() -> text(sheet, R.id.login).equals("已完成加油"));
        assertEquals(nearest.get("id").getAsString(), Backend.lastRequest("CarRefuels").params.get("gas_station_id"));
        assertEquals(fuel, Backend.lastRequest("CarRefuels").params.get("initial_quantity"));
        sheet.findViewById(R.id.login).performClick();
        dialog("当前车辆油量" + fuel + "%");
        assertEquals("PUT", Backend.lastRequest("CarRefuels/").method);
        assertEquals(fuel, Backend.lastRequest("CarRefuels/").params.get("final_quantity"));

        // a second station on the same trip starts a record of its own
        page.findViewById(R.id.ll_gas).performClick();
        dialog("您当前车辆油量低于20%").findViewById(R.id.tv_checkgas).performClick();
        RecyclerView again = shownList(next(NearGasActivity.class));
        // Row 1 gives a station other than the first pick.
        String second = text(again.getChildAt(1), R.id.textView7);
        again.getChildAt(1).performClick();
        TestSupport.waitFor(() -> text(sheet, R.id.tv_name).equals(second));
        sheet.findViewById(R.id.login).performClick();
        TestSupport.waitFor(() -> text(sheet, R.id.login).equals("已完成加油"));
        // A POST rather than a PUT shows that a new record was started.
        assertEquals("POST", Backend.lastRequest("CarRefuels").method);
    }

    // ---------------------------------------------------------------- car wash

    /** Car 103 needs a wash: the washes near it, then the recorder's video uploaded (Retrofit) to CarCleans. */
    @Test
    public void washVideoIsUploadedToTheStandIn() throws Exception {
        openOrder(trip("103"));
        // Car 103 also raises the wash reminder, whose button opens WashActivity.
        dialog("洗车提醒").findViewById(R.id.tv_checkwash).performClick();
        RecyclerView rv = shownList(next(WashActivity.class));
        String name = text(rv.getChildAt(0), R.id.textView7);
        rv.getChildAt(0).performClick();
        // The controller is kept because the recording comes back as a new intent to this same
        // activity.
        ActivityController<WashInfoActivity> c = Robolectric.buildActivity(WashInfoActivity.class, started(WashInfoActivity.class)).setup();
        WashInfoActivity info = c.get();
        assertEquals(name, text(info.findViewById(R.id.tv_name)));
        info.findViewById(R.id.login).performClick();
        // Submitting before a video is recorded is refused with a toast.
        assertEquals("请拍摄小视频以后在提交", ShadowToast.getTextOfLatestToast());

        // Tapping the camera starts the recorder; the WashInfoActivity intent it starts is then
        // handed to newIntent, which is how the recording reaches the existing screen.
        info.findViewById(R.id.rl_camera).performClick();
        ShadowLooper.idleMainLooper();
        c.newIntent(started(WashInfoActivity.class));
        info.findViewById(R.id.login).performClick();
        TestSupport.waitFor(info::isFinishing);
        assertEquals("洗车资料提交成功", ShadowToast.getTextOfLatestToast());
        Request r = Backend.lastRequest("CarCleans");
        // A video part with a size above zero reached CarCleans, along with the chosen wash's id.
        assertTrue(r.files.get("video") > 0);
        assertNotNull(r.params.get("car_wash_id"));
    }

    // ---------------------------------------------------------------- return

    @Test
    public void returnEndsTheTripAndOpensPaymentWithTheStandInsFee() throws Exception {
        String id = trip("101");
        OrdersActivity orders = openOrder(id);
        // A null condition means three GPS rounds at the car's spot before the return starts.
        standAt(30.2769, 120.1521, null);
        ReturnCarActivity ret = startReturn(orders);
        TestSupport.settle();
        // Both checklist items come up selected from the Orders/Return answer startReturn waited
        // for.
        assertTrue(ret.findViewById(R.id.hotI).isSelected() && ret.findViewById(R.id.doorI).isSelected());

        // Returning starts payment with the order id and finishes both the checklist and the order
        // screen.
        ret.findViewById(R.id.btn_return_car).performClick();
        Intent pay = started(OrderPayActivity.class);
        assertEquals(id, pay.getStringExtra("orders_id"));
        assertTrue(ret.isFinishing() && orders.isFinishing());
        JsonObject order = api("GET", "Orders/" + id, null).getAsJsonObject("data");
        assertEquals("8", order.get("state").getAsString());
        OrderPayActivity payment = Robolectric.buildActivity(OrderPayActivity.class, pay).setup().get();
        TestSupport.waitFor(() -> text(payment.findViewById(R.id.carNo)).equals("浙A·D1001"));
        // The payment screen shows the backend's amount; the comparison allows 0.001 for the
        // text-to-double round trip.
        assertEquals(order.get("amount").getAsDouble(), Double.parseDouble(text(payment.findViewById(R.id.tv_money))), 0.001);
    }

    /** A car outside the fence: the warning while driving, the extra warning on return, and the stand-in's refusal. */
    @Test
    public void returnOutsideTheFenceIsWarnedAndRefused() throws Exception {
        // A copy of the seed data is written to a temp file, with the first entry in cars moved to
        // latitude 30.36; backend.data points the next reset at it.
        File data = File.createTempFile("data", ".json");
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/server/backend/data.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        seed.getAsJsonArray("cars").get(0).getAsJsonObject().addProperty("latitude", 30.36);
        Files.write(data.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("backend.data", data.getPath());
        try {
            Backend.reset();
            // As in setUp, a fresh login follows the reset.
            me = TestSupport.login(app, "13900000001");
            String id = trip("101");
            OrdersActivity orders = openOrder(id);
            // Standing at the moved car's latitude puts the phone outside the fence as well.
            standAt(30.36, 120.1521, null);
            // AMap's GeoFenceClient reports leaving the fence
            click(dialog("您已开出畅达租车设定的电子围栏范围"), "确定");

            page(orders, UsedOrderFragment.class).findViewById(R.id.returnCar).performClick();
            click(dialog("您现在在电子围栏外，还车将收取高额费用"), "确定");
            // Null, because the return button was already tapped above, before the extra warning.
            ReturnCarActivity ret = startReturn(null);
            ret.findViewById(R.id.btn_return_car).performClick();
            TestSupport.waitFor(() -> "请在运营区域内还车".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ret.isFinishing());
            // The refusal starts no payment screen, and the order keeps its trip state.
            assertNull(shadowOf(app).getNextStartedActivity());
            assertEquals("4", state(id));
        } finally {
            // Clearing the property and resetting again restores the default data for later tests,
            // even when an assertion above failed.
            System.clearProperty("backend.data");
            Backend.reset();
            data.delete();
        }
    }

    // ---------------------------------------------------------------- helpers

    /** Makes an order for the car in the stand-in, as the home screen's reservation does; its id. */
    private String reserve(String carId) throws Exception {
        JsonObject r = api("POST", "Orders", "{\"car_id\":\"" + carId + "\",\"city_id\":\"39\"}");
        // Any code other than 1 fails here with the whole response as the message; data then holds
        // the new order id as a string.
        assertEquals(r.toString(), 1, r.get("code").getAsInt());
        return r.get("data").getAsString();
    }

    /** A reserved order whose door was opened: a trip in use. */
    private String trip(String carId) throws Exception {
        String id = reserve(carId);
        // Command 6 is the value the face-check flow sends before the trip page opens, so posting
        // it moves the order straight into a trip.
        assertEquals(1, api("POST", "Cars/Command", "{\"order_id\":\"" + id + "\",\"command\":6}").get("code").getAsInt());
        return id;
    }

    private String state(String id) throws Exception {
        return api("GET", "Orders/" + id, null).getAsJsonObject("data").get("state").getAsString();
    }

    private int lock(String id) throws Exception {
        // The lock flag comes from SyncOrderInfo's status object, the same source the trip page
        // reads.
        return api("GET", "Orders/" + id + "/SyncOrderInfo", null).getAsJsonObject("data").getAsJsonObject("status").get("lock").getAsInt();
    }

    /** One call to the stand-in as this phone's member. */
    private JsonObject api(String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.carrental.example/v1/" + path).openConnection();
        c.setRequestMethod(method);
        // The token and member id of the logged-in member identify the caller to the backend.
        c.setRequestProperty("X-CLIENT-TOKEN", me.token);
        c.setRequestProperty("X-MEMBER-ID", me.id);
        // A body is written only when json is given; GET calls pass null.
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream o = c.getOutputStream()) {
                o.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
            // The \A delimiter makes next() return the whole body as one token.
            return JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /** The home screen, then the order screen as the home screen starts it after a reservation. */
    private OrdersActivity openOrder(String id) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        // Starting from the home screen puts the intent in the app's started-activity queue, where
        // next() picks it up.
        OrdersActivity.startAct(main, id, "tag");
        OrdersActivity orders = next(OrdersActivity.class);
        // A reserved order is ready once the order and car data are loaded; an order in use is
        // ready once the page has switched to the trip.
        TestSupport.waitFor(() -> orders.orderMoreModel != null && (orders.carMoreModel != null || orders.isShowUsedOrder));
        TestSupport.settle();
        return orders;
    }

    /** Return on the trip page (unless tapped already), confirm the tip: the checklist once the car's state is asked. */
    private ReturnCarActivity startReturn(OrdersActivity orders) throws Exception {
        // A null argument means the caller has already tapped return.
        if (orders != null) page(orders, UsedOrderFragment.class).findViewById(R.id.returnCar).performClick();
        ReturnTipActivity tip = next(ReturnTipActivity.class);
        tip.findViewById(R.id.btn_confirm_return_car).performClick();
        ReturnCarActivity ret = next(ReturnCarActivity.class);
        // The checklist asks Orders/Return for the car's state; waiting for that request lets the
        // caller check the answer.
        TestSupport.waitFor(() -> Backend.lastRequest("Orders/Return") != null);
        return ret;
    }

    /** The screen the app started next of that class, set up. */
    private <T extends Activity> T next(Class<T> type) throws Exception {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /** The next started activity of that class (waits for it; others started before it are passed over). */
    private Intent started(Class<? extends Activity> type) throws Exception {
        // A one-element array lets the lambda store the match.
        Intent[] found = new Intent[1];
        TestSupport.waitFor(() -> {
            // Intents of other classes taken from the queue are discarded; the loop stops at the
            // first match and leaves later intents queued.
            for (Intent i; found[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    private static View page(OrdersActivity orders, Class<? extends Fragment> type) {
        return fragment(orders, type).getView();
    }

    private static Fragment fragment(OrdersActivity orders, Class<? extends Fragment> type) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f;
        // Failing here names the fragment that the order screen was expected to host.
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** The screen's list (R.id.gasrv) once the stand-in's rows are in, laid out. */
    private static RecyclerView shownList(Activity a) throws Exception {
        RecyclerView rv = a.findViewById(R.id.gasrv);
        TestSupport.waitFor(() -> rv.getAdapter() != null);
        // An explicit 1080x1920 measure and layout make the list bind its rows, so getChildAt
        // returns them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /** The phone's GPS reports this place to the map's location layer until cond holds (null: 3 rounds). */
    private void standAt(double lat, double lng, Callable<Boolean> cond) throws Exception {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // At most 20 fixes, each followed by a second of looper time and a settle; with cond null
        // it returns after the third fix (i == 2).
        for (int i = 0; i < 20; i++) {
            Location l = new Location(LocationManager.GPS_PROVIDER);
            l.setLatitude(lat);
            l.setLongitude(lng);
            l.setAccuracy(5);
            // Each fix is stamped with the current wall and elapsed time, so it is newer than the
            // previous one.
            l.setTime(System.currentTimeMillis());
            l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).simulateLocation(l);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            TestSupport.settle();
            if (cond == null ? i == 2 : cond.call()) return;
        }
        throw new AssertionError("location not taken");
    }

    /** The showing dialog whose text has this part; waits up to 20 s (the trip page polls every 15 s). */
    private static Dialog dialog(String part) throws Exception {
        // 200 rounds of 100 ms give the roughly 20 s wait.
        for (int i = 0; i < 200; i++) {
            for (Dialog d : ShadowDialog.getShownDialogs())
                if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(part)) return d;
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        throw new AssertionError("no dialog with " + part);
    }

    private static void click(Dialog d, String label) {
        View v = find(d.getWindow().getDecorView(), label);
        assertNotNull(label, v);
        v.performClick();
        // Idling runs the click's posted work, such as dismissing the dialog.
        ShadowLooper.idleMainLooper();
    }

    private static View find(View v, String label) {
        // Depth-first search that returns the first TextView whose whole text equals label, or
        // null when none does.
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), label);
            if (f != null) return f;
        }
        return null;
    }

    private static String texts(View v) {
        // A TextView ends the descent and adds its text plus a '|' separator; other leaf views add
        // nothing.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static byte[] jpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank 8x8 bitmap compressed at quality 90 gives a small valid JPEG for the face-check
        // request.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
