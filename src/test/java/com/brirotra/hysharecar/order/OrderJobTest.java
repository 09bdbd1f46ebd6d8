package com.brirotra.hysharecar.order;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.brirotra.hysharecar.TestSupport;
import com.brirotra.hysharecar.root.root.main.MainActivity;
import com.brirotra.hysharecar.root.root.order.OrdersActivity;
import com.brirotra.ofo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import backend.Backend;
import backend.Store;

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
    }

    private String reserve(String carId) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.autorental.example/v1/Orders").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("X-CLIENT-TOKEN", me.token);
        c.setRequestProperty("X-MEMBER-ID", me.id);
        try (OutputStream o = c.getOutputStream()) {
            o.write(("{\"car_id\":\"" + carId + "\",\"city_id\":\"39\"}").getBytes(StandardCharsets.UTF_8));
        }
        String body = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        com.google.gson.JsonObject j = com.google.gson.JsonParser.parseString(body).getAsJsonObject();
        assertEquals(body, 1, j.get("code").getAsInt());
        return j.get("data").getAsString();
    }

    @Test
    public void explore() throws Exception {
        ShadowLog.stream = System.out;
        String id = reserve("101");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        OrdersActivity.startAct(main, id, "tag");
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && !OrdersActivity.class.getName().equals(next.getComponent().getClassName()))
            next = shadowOf(main).getNextStartedActivity();
        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class, next).setup().get();
        TestSupport.waitFor(() -> orders.carMoreModel != null);
        TestSupport.settle();
        TextView plate = orders.findViewById(R.id.tv_item_park_info_plate_number);
        System.out.println("PLATE " + plate.getText());
        System.out.println("TIME " + ((TextView) orders.findViewById(R.id.tvBookingStatusTime)).getText());
        android.location.LocationManager lm = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        android.location.Location l = new android.location.Location("gps");
        l.setLatitude(30.2769); l.setLongitude(120.1521); l.setAccuracy(5); l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(l);
        TestSupport.settle();
        Thread.sleep(3000);
        TestSupport.settle();
        System.out.println("MILE " + ((TextView) orders.findViewById(R.id.tv_mile)).getText());
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
    }
}
