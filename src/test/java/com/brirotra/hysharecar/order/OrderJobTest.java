package com.brirotra.hysharecar.order;

import static org.junit.Assert.assertEquals;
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
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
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
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import backend.Request;
import backend.Store;

/** Jobs 8-12: a reserved order, the trip, gas, car wash and the return, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobTest {
    private Application app;
    private Store.Member me;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Backend.start();
        Backend.reset();
        me = TestSupport.login(app, "13900000001");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    // ---------------------------------------------------------------- job 8: reserved order

    @Test
    public void reservedOrderShowsTheCarCountsDownFindsTheCarAndCancels() throws Exception {
        String id = reserve("101");
        OrdersActivity orders = openOrder(id);
        View page = page(orders, ReserveOrderFragment.class);
        assertEquals("浙A·D1001", text(page, R.id.tv_item_park_info_plate_number));
        assertTrue(text(page, R.id.tvBookingStatusTime), text(page, R.id.tvBookingStatusTime).matches("00:1[34]:\\d\\d"));
        assertEquals("取消订单", text(orders.findViewById(R.id.menu)));

        standAt(30.2769, 120.1521, () -> text(page, R.id.tv_mile).equals("距离约0.00公里"));
        page.findViewById(R.id.tv_current_order_open_light).performClick();
        TestSupport.waitFor(() -> Backend.lastRequest("Cars/Command") != null);
        Request find = Backend.lastRequest("Cars/Command");
        assertEquals("3", find.params.get("command"));
        assertEquals("DEV101", find.params.get("device_id"));

        orders.findViewById(R.id.menu).performClick();
        click(dialog("确认取消吗"), "确定");
        TestSupport.waitFor(orders::isFinishing);
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("DELETE", Backend.lastRequest("Orders/" + id).method);
        assertEquals("2", api("GET", "Orders/" + id, null).getAsJsonObject("data").get("state").getAsString());
    }

    /** The face check's licence is refused (the stand-in of Megvii's licence server): the door stays shut. */
    @Test
    public void openDoorEndsInTheFaceLicenceRefusal() throws Exception {
        OrdersActivity orders = openOrder(reserve("101"));
        View page = page(orders, ReserveOrderFragment.class);
        standAt(30.2969, 120.1521, () -> text(page, R.id.tv_mile).startsWith("距离约2."));
        page.findViewById(R.id.tvCurrentOrderOpenDoor).performClick();
        assertEquals("当前位置超过开锁范围，请靠近车辆", ShadowToast.getTextOfLatestToast());

        standAt(30.2769, 120.1521, () -> page.findViewById(R.id.tvCurrentOrderOpenDoor).isSelected());
        page.findViewById(R.id.tvCurrentOrderOpenDoor).performClick();
        TestSupport.waitFor(() -> "人脸识别授权失败，暂时无法开门".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(Backend.lastRequest("FaceVerify"));
        assertNull(Backend.lastRequest("Cars/Command"));
        assertEquals("1", api("GET", "Orders/" + orders.orders_id, null).getAsJsonObject("data").get("state").getAsString());
    }

    /** Behind the licence: the liveness page's result goes to faceCheck, then the door opens and the trip page shows. */
    @Test
    public void livenessResultChecksTheFaceOpensTheDoorAndStartsTheTrip() throws Exception {
        OrdersActivity orders = openOrder(reserve("101"));
        Fragment reserve = fragment(orders, ReserveOrderFragment.class);
        reserve.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("image_best", jpeg()).putExtra("delta", "d"));
        TestSupport.waitFor(() -> orders.isShowUsedOrder);
        assertEquals(orders.orders_id, Backend.lastRequest("FaceVerify").params.get("order_id"));
        Request door = Backend.lastRequest("Cars/Command");
        assertEquals("6", door.params.get("command"));
        assertEquals("DEV101", door.params.get("device_id"));
        assertEquals(1, ((android.support.v4.view.ViewPager) orders.findViewById(R.id.pager)).getCurrentItem());
        assertEquals("计费规则", text(orders.findViewById(R.id.menu)));
        assertEquals("4", api("GET", "Orders/" + orders.orders_id, null).getAsJsonObject("data").get("state").getAsString());

        reserve.onActivityResult(100, Activity.RESULT_CANCELED, null);
        assertEquals("人脸识别未完成，请重试", ShadowToast.getTextOfLatestToast());
    }

    /** When the 15 minutes run out the order screen closes and the home screen says so. */
    @Test
    public void countdownRunningOutClosesTheOrder() throws Exception {
        OrdersActivity orders = openOrder(reserve("101"));
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMinutes(15));
        ShadowLooper.idleMainLooper();
        assertEquals("00:00:00", text(page(orders, ReserveOrderFragment.class), R.id.tvBookingStatusTime));
        assertTrue(orders.isFinishing());
        dialog("您的订单已超时取消");
    }

    // ---------------------------------------------------------------- job 9: trip in use

    @Test
    public void tripShowsTheStandInsTripDataAndOpensAndClosesTheDoors() throws Exception {
        String id = trip("101");
        OrdersActivity orders = openOrder(id);
        View page = page(orders, UsedOrderFragment.class);
        TestSupport.waitFor(() -> text(page, R.id.money).startsWith("￥ "));
        JsonObject order = api("GET", "Orders/" + id + "/SyncOrderInfo", null).getAsJsonObject("data").getAsJsonObject("order");
        assertEquals("里程：" + order.get("sum_mileage").getAsString(), text(page, R.id.tvCurrentOrderMileage));
        assertEquals("时长：" + order.get("sum_drive_time_text").getAsString(), text(page, R.id.tv_current_order_time));
        assertEquals("￥ " + order.get("amount").getAsString(), text(page, R.id.money));
        assertEquals("浙A·D1001 ", text(page, R.id.carNo));
        assertEquals("39", Backend.lastRequest("ElectricFences").params.get("city_id"));

        page.findViewById(R.id.tv_current_order_close_door).performClick();
        TestSupport.waitFor(() -> lock(id) == 1);
        assertEquals("7", Backend.lastRequest("Cars/Command").params.get("command"));
        page.findViewById(R.id.tv_current_order_open_door).performClick();
        TestSupport.waitFor(() -> lock(id) == 0);
        TestSupport.waitFor(() -> "开门成功".equals(ShadowToast.getTextOfLatestToast()));

    }

    /** The fault report opened from the trip page reaches the stand-in for that car. */
    @Test
    public void faultReportFromTheTripReachesTheStandIn() throws Exception {
        OrdersActivity orders = openOrder(trip("101"));
        page(orders, UsedOrderFragment.class).findViewById(R.id.malfunctionUp).performClick();
        CarFaultFeedbackActivity report = Robolectric.buildActivity(CarFaultFeedbackActivity.class, started(CarFaultFeedbackActivity.class)).setup().get();
        assertEquals("浙A·D1001", text(report.findViewById(R.id.car_no)));
        report.findViewById(R.id.commit).performClick();
        assertEquals("请描述车辆故障", ShadowToast.getTextOfLatestToast());
        ((TextView) report.findViewById(R.id.content)).setText("左后轮胎压不足");
        report.findViewById(R.id.commit).performClick();
        TestSupport.waitFor(report::isFinishing);
        Request r = Backend.lastRequest("faults");
        assertEquals("101", r.params.get("car_id"));
        assertEquals("左后轮胎压不足", r.params.get("content"));
    }

    // ---------------------------------------------------------------- job 10: gas

    /** Car 103 runs low (18 %): the prompt lists the stand-in's stations near the car; a pick and the refuel record reach it. */
    @Test
    public void lowFuelPromptLeadsToAStationAndTheRefuelRecord() throws Exception {
        OrdersActivity orders = openOrder(trip("103"));
        View page = page(orders, UsedOrderFragment.class);
        dialog("您当前车辆油量低于20%").findViewById(R.id.tv_checkgas).performClick();
        Intent list = started(NearGasActivity.class);
        NearGasActivity gas = Robolectric.buildActivity(NearGasActivity.class, list).setup().get();
        RecyclerView rv = gas.findViewById(R.id.gasrv);
        TestSupport.waitFor(() -> rv.getAdapter() != null);
        layout(rv);
        JsonObject nearest = api("GET", "GasStations?latitude=" + list.getStringExtra("endlatitude")
                + "&longitude=" + list.getStringExtra("endlongitude"), null).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(nearest.get("name").getAsString(), text(rv.getChildAt(0), R.id.textView7));
        rv.getChildAt(0).performClick();
        assertTrue(gas.isFinishing());

        View sheet = page.findViewById(R.id.bottomSheetLayout);
        TestSupport.waitFor(() -> text(sheet, R.id.tv_name).equals(nearest.get("name").getAsString()));
        String fuel = text(page, R.id.tvGasvalue1).replace("%", "");
        sheet.findViewById(R.id.login).performClick();
        TestSupport.waitFor(() -> text(sheet, R.id.login).equals("已完成加油"));
        Request start = Backend.lastRequest("CarRefuels");
        assertEquals(nearest.get("id").getAsString(), start.params.get("gas_station_id"));
        assertEquals(fuel, start.params.get("initial_quantity"));
        sheet.findViewById(R.id.login).performClick();
        dialog("当前车辆油量" + fuel + "%");
        Request end = Backend.lastRequest("CarRefuels/");
        assertEquals("PUT", end.method);
        assertEquals(fuel, end.params.get("final_quantity"));
    }

    // ---------------------------------------------------------------- job 11: car wash

    /** Car 103 needs a wash: the washes near it, the recorder's video uploaded (Retrofit) to CarCleans. */
    @Test
    public void washVideoIsUploadedToTheStandIn() throws Exception {
        openOrder(trip("103"));
        dialog("洗车").findViewById(R.id.tv_checkwash).performClick();
        WashActivity washes = Robolectric.buildActivity(WashActivity.class, started(WashActivity.class)).setup().get();
        RecyclerView rv = washes.findViewById(R.id.gasrv);
        TestSupport.waitFor(() -> rv.getAdapter() != null);
        layout(rv);
        String name = text(rv.getChildAt(0), R.id.textView7);
        rv.getChildAt(0).performClick();
        ActivityController<WashInfoActivity> c = Robolectric.buildActivity(WashInfoActivity.class, started(WashInfoActivity.class)).setup();
        WashInfoActivity info = c.get();
        assertEquals(name, text(info.findViewById(R.id.tv_name)));
        info.findViewById(R.id.login).performClick();
        assertEquals("请拍摄小视频以后在提交", ShadowToast.getTextOfLatestToast());

        info.findViewById(R.id.rl_camera).performClick();
        ShadowLooper.idleMainLooper();
        c.newIntent(started(WashInfoActivity.class));
        info.findViewById(R.id.login).performClick();
        TestSupport.waitFor(info::isFinishing);
        assertEquals("洗车资料提交成功", ShadowToast.getTextOfLatestToast());
        Request r = Backend.lastRequest("CarCleans");
        assertTrue(r.files.get("video") > 0);
        assertNotNull(r.params.get("car_wash_id"));
    }

    // ---------------------------------------------------------------- job 12: return

    @Test
    public void returnEndsTheTripAndOpensPaymentWithTheStandInsFee() throws Exception {
        String id = trip("101");
        OrdersActivity orders = openOrder(id);
        standAt(30.2769, 120.1521, null);
        page(orders, UsedOrderFragment.class).findViewById(R.id.returnCar).performClick();
        ReturnTipActivity tip = Robolectric.buildActivity(ReturnTipActivity.class, started(ReturnTipActivity.class)).setup().get();
        tip.findViewById(R.id.btn_confirm_return_car).performClick();
        ReturnCarActivity ret = Robolectric.buildActivity(ReturnCarActivity.class, started(ReturnCarActivity.class)).setup().get();
        TestSupport.waitFor(() -> Backend.lastRequest("Orders/Return") != null);
        TestSupport.settle();
        assertTrue(ret.findViewById(R.id.hotI).isSelected() && ret.findViewById(R.id.doorI).isSelected());

        ret.findViewById(R.id.btn_return_car).performClick();
        Intent pay = waitStarted(OrderPayActivity.class);
        assertEquals(id, pay.getStringExtra("orders_id"));
        assertTrue(ret.isFinishing() && orders.isFinishing());
        JsonObject order = api("GET", "Orders/" + id, null).getAsJsonObject("data");
        assertEquals("8", order.get("state").getAsString());
        OrderPayActivity payment = Robolectric.buildActivity(OrderPayActivity.class, pay).setup().get();
        TestSupport.waitFor(() -> text(payment.findViewById(R.id.carNo)).equals("浙A·D1001"));
        assertEquals(Double.parseDouble(order.get("amount").getAsString()), Double.parseDouble(text(payment.findViewById(R.id.tv_money))), 0.001);
    }

    /** A car outside the fence: the warning while driving, the extra warning on return, and the stand-in's refusal. */
    @Test
    public void returnOutsideTheFenceIsWarnedAndRefused() throws Exception {
        java.io.File data = java.io.File.createTempFile("data", ".json");
        JsonObject seed = JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(
                new java.io.File("stubs/server/backend/data.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        seed.getAsJsonArray("cars").get(0).getAsJsonObject().addProperty("latitude", 30.36);
        java.nio.file.Files.write(data.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("backend.data", data.getPath());
        try {
            Backend.reset();
            me = TestSupport.login(app, "13900000001");
            String id = trip("101");
            OrdersActivity orders = openOrder(id);
            standAt(30.36, 120.1521, null);
            // leaving the fence: what AMap's GeoFenceClient broadcasts
            app.sendBroadcast(new Intent("geofence_action").setPackage(app.getPackageName()).putExtra("event", 2));
            click(dialog("您已开出畅达租车设定的电子围栏范围"), "确定");

            page(orders, UsedOrderFragment.class).findViewById(R.id.returnCar).performClick();
            click(dialog("您现在在电子围栏外，还车将收取高额费用"), "确定");
            ReturnTipActivity tip = Robolectric.buildActivity(ReturnTipActivity.class, waitStarted(ReturnTipActivity.class)).setup().get();
            tip.findViewById(R.id.btn_confirm_return_car).performClick();
            ReturnCarActivity ret = Robolectric.buildActivity(ReturnCarActivity.class, started(ReturnCarActivity.class)).setup().get();
            TestSupport.waitFor(() -> Backend.lastRequest("Orders/Return") != null);
            ret.findViewById(R.id.btn_return_car).performClick();
            TestSupport.waitFor(() -> "请在运营区域内还车".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(!ret.isFinishing());
            assertNull(shadowOf(app).getNextStartedActivity());
            assertEquals("4", api("GET", "Orders/" + id, null).getAsJsonObject("data").get("state").getAsString());
        } finally {
            System.clearProperty("backend.data");
            Backend.reset();
        }
    }

    // ---------------------------------------------------------------- helpers

    /** Waits for the activity of that class to be started. */
    private Intent waitStarted(Class<? extends Activity> type) throws Exception {
        Intent[] found = new Intent[1];
        TestSupport.waitFor(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** A reserved order whose door was opened: a trip in use. */
    private String trip(String carId) throws Exception {
        String id = reserve(carId);
        JsonObject r = api("POST", "Cars/Command", "{\"order_id\":\"" + id + "\",\"command\":6}");
        assertEquals(r.toString(), 1, r.get("code").getAsInt());
        return id;
    }

    private int lock(String id) throws Exception {
        return api("GET", "Orders/" + id + "/SyncOrderInfo", null).getAsJsonObject("data").getAsJsonObject("status").get("lock").getAsInt();
    }

    /** The showing dialog whose text has this part (waits for it). */
    private static Dialog dialog(String part) throws Exception {
        Dialog[] found = new Dialog[1];
        TestSupport.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs())
                if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(part)) found[0] = d;
            return found[0] != null;
        });
        return found[0];
    }

    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private static byte[] jpeg() {
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        b.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Makes an order for the car in the stand-in, as the home screen's reservation does; its id. */
    private String reserve(String carId) throws Exception {
        JsonObject r = api("POST", "Orders", "{\"car_id\":\"" + carId + "\",\"city_id\":\"39\"}");
        assertEquals(r.toString(), 1, r.get("code").getAsInt());
        return r.get("data").getAsString();
    }

    /** One call to the stand-in as the logged-in member. */
    private JsonObject api(String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.carrental.example/v1/" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("X-CLIENT-TOKEN", me.token);
        c.setRequestProperty("X-MEMBER-ID", me.id);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream o = c.getOutputStream()) {
                o.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
            return JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /** The home screen, then the order screen as the home screen starts it after a reservation. */
    private OrdersActivity openOrder(String id) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        OrdersActivity.startAct(main, id, "tag");
        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class, started(OrdersActivity.class)).setup().get();
        TestSupport.waitFor(() -> orders.orderMoreModel != null && (orders.carMoreModel != null || orders.isShowUsedOrder));
        TestSupport.settle();
        return orders;
    }

    /** The next started activity of that class (others started before it are passed over). */
    private Intent started(Class<? extends Activity> type) {
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return i;
        throw new AssertionError(type.getSimpleName() + " not started");
    }

    private static View page(OrdersActivity orders, Class<? extends Fragment> type) {
        return fragment(orders, type).getView();
    }

    private static Fragment fragment(OrdersActivity orders, Class<? extends Fragment> type) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f;
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** The phone's GPS reports this place (the map's location layer takes it on its next round) until cond holds (null: 3 rounds). */
    private void standAt(double lat, double lng, java.util.concurrent.Callable<Boolean> cond) throws Exception {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (int i = 0; i < 20; i++) {
            Location l = new Location(LocationManager.GPS_PROVIDER);
            l.setLatitude(lat);
            l.setLongitude(lng);
            l.setAccuracy(5);
            l.setTime(System.currentTimeMillis());
            l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).simulateLocation(l);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            TestSupport.settle();
            if (cond == null ? i == 2 : cond.call()) return;
        }
        throw new AssertionError("location not taken");
    }

    private static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static void click(Dialog d, String label) {
        View v = find(d.getWindow().getDecorView(), label);
        assertNotNull(label, v);
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View find(View v, String label) {
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), label);
                if (f != null) return f;
            }
        return null;
    }
}
