package com.brirotra.hysharecar.relay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.brirotra.hysharecar.TestSupport;
import com.brirotra.hysharecar.root.root.main.MainActivity;
import com.brirotra.hysharecar.root.root.main.relaycar.RelayIng;
import com.brirotra.ofo.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import backend.Backend;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class RelayJobTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Backend.start();
        Backend.reset();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The other member's side: a call to the backend stand-in with that member's token. */
    private static JsonObject api(Store.Member m, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.carrental.example/v1/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("X-CLIENT-TOKEN", m.token);
        try (OutputStream o = c.getOutputStream()) {
            o.write(json.getBytes(StandardCharsets.UTF_8));
        }
        JsonObject j = JsonParser.parseString(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
        assertEquals(j.toString(), 1, j.get("code").getAsInt());
        return j;
    }

    /** A member (verified, with a token) drives car 101 on a trip that takes relays. */
    private static Store.Member tripInUse(String phone) throws Exception {
        Store.Member m = Backend.member(phone);
        if (m.token == null) m.token = java.util.UUID.randomUUID().toString();
        m.audit_state = "8";
        m.credit = 520;
        String order = api(m, "Orders", "{\"car_id\":\"101\",\"city_id\":\"39\",\"is_relay\":1,\"end_latitude\":30.2600,\"end_longitude\":120.1400}").get("data").getAsString();
        api(m, "Cars/Command", "{\"order_id\":\"" + order + "\",\"command\":6}");
        return m;
    }

    private void locate(double lat, double lng) {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(10);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(l);
    }

    @Test
    public void relayInProgressFromHome() throws Exception {
        ShadowLog.stream = System.out;
        Store.Member holder = tripInUse("13900000001");
        Store.Member me = TestSupport.login(app, "13922220001");
        api(holder, "Cars/AgreeReserver", "{\"car_id\":\"101\",\"reserver_member_id\":\"" + me.id + "\",\"start_latitude\":30.2770,\"start_longitude\":120.1522}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        locate(30.2770, 120.1522);
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        System.out.println("DIALOG " + ShadowDialog.getLatestDialog());
        for (backend.Request r : Backend.requests()) System.out.println("REQ " + r.method + " " + r.path + " " + r.params);
    }
}
