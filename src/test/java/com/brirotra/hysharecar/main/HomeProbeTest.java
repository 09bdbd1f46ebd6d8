package com.brirotra.hysharecar.main;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.brirotra.hysharecar.TestSupport;
import com.brirotra.hysharecar.root.root.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class HomeProbeTest {
    @Test
    public void probe() throws Exception {
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        TestSupport.login(app, "13900000001");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        TestSupport.settle();
        System.out.println("PROBE requests: " + Backend.requests().size());
        for (backend.Request r : Backend.requests()) System.out.println("PROBE " + r.method + " " + r.host + r.path + " " + r.params);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(30.2741);
        l.setLongitude(120.1551);
        l.setAccuracy(10);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(l);
        for (int i = 0; i < 40; i++) {
            TestSupport.settle();
            if (!a.allCarList.isEmpty()) break;
        }
        System.out.println("PROBE cars " + a.allCarList.size() + " pos " + a.mCurrentPos + " regeo " + a.startRegeocodeAddress);
        for (backend.Request r : Backend.requests()) System.out.println("PROBE " + r.method + " " + r.host + r.path + " " + r.params);
    }
}
