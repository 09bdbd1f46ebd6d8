package com.brirotra.hysharecar.person;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.widget.ActionSheetDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** Steps the person-screen tests share: the device's part (camera, album), lists, the next screen. */
final class Kit {
    private Kit() {
    }

    /** A member logged in on this phone (TestSupport.login). */
    static backend.Store.Member login(String phone) {
        return com.brirotra.hysharecar.TestSupport.login(RuntimeEnvironment.getApplication(), phone);
    }

    /** The intent a screen's own startActivity(Context) makes. */
    static Intent to(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** How many requests the stand-in got whose path contains part. */
    static int sent(String part) {
        int n = 0;
        for (backend.Request r : backend.Backend.requests()) if (r.path.toLowerCase().contains(part.toLowerCase())) n++;
        return n;
    }

    /** Starts the screen an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        T a = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    /** The screen started last. */
    static Intent next(Activity a) {
        ShadowLooper.idleMainLooper();
        Intent i = shadowOf(a).getNextStartedActivity();
        if (i == null) throw new AssertionError("no screen started");
        return i;
    }

    /** Row i of a list, after a layout pass. */
    static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(i);
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** Clicks the list row that shows this text. */
    static void clickRow(RecyclerView list, String text) {
        row(list, 0);
        View v = withText(list, text);
        while (v.getParent() != list) v = (View) v.getParent();
        v.performClick();
    }

    /** The text view under root showing exactly this text, or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(text(root))) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = withText(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    /** Chooses an item of the action sheet on screen. */
    static void sheet(int position) {
        Dialog d = null;
        for (Dialog x : ShadowDialog.getShownDialogs()) if (x instanceof ActionSheetDialog) d = x;
        ListView list = find(d.getWindow().getDecorView());
        list.performItemClick(null, position, position);
    }

    private static ListView find(View v) {
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = find(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Camera, storage, location and phone granted, and a camera app. */
    static void device() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    private static Bitmap picture(int color) {
        Bitmap b = Bitmap.createBitmap(80, 50, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /** The camera app answers the capture it was asked for with the picture itself (no output file). */
    static void snap(Activity a, int color) {
        Intent capture = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", picture(color)));
    }

    /** A photo in the album (a JPEG file). */
    static String photo(String name, int color) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            picture(color).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getPath();
    }

    /** A request straight to the stand-in, as another device of the member would send it. */
    static String call(String method, String path, String token, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.carrental.example" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("X-CLIENT-TOKEN", token);
        if (form != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }
}
