package com.brirotra.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.Backend;

/**
 * The host: runs the program the way a phone does. It starts the backend stand-in, keeps the
 * phone's storage (the app's shared_prefs) in target/host-data between runs, starts the activity
 * that the manifest's MAIN/LAUNCHER intent names, starts each activity the app asks for, answers
 * the system's permission requests with "allow", has its GPS at -Dhost.gps (default: the stand-in's
 * city), prints the screen that shows after each step and saves the last one to target/screen.png.
 * With -Dhost.phone=NUMBER the host also acts as the user: it swipes the guide to its last page and
 * presses its button, types the number, asks for the SMS code, reads it from the stand-in (the
 * SMS), types it and logs in, confirms or closes dialogs; once logged in it closes the app and
 * starts it again, so the home screen opens from the stored login.
 * Not a test (no *Test name). Run: mvn -B -o test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    private static final File STORE = new File("target/host-data/shared_prefs");
    private final List<ActivityController<? extends Activity>> tasks = new ArrayList<>();
    private final String phone = System.getProperty("host.phone", "");
    private final String[] gps = System.getProperty("host.gps", "30.2741,120.1551").split(",");
    private Application app;
    private int step;

    @Test
    public void start() throws Exception {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        File prefs = new File(app.getDataDir(), "shared_prefs");
        copy(STORE, prefs);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        launch();
        boolean loggedIn = false, restarted = false;
        for (int i = 0; i < 12 && !phone.isEmpty(); i++) {
            String done = act(top());
            if (done == null && loggedIn && !restarted) {
                close();
                restarted = true;
                launch();
                continue;
            }
            if (done == null) break;
            loggedIn |= done.startsWith("SMS");
            show(done);
            follow();
        }
        shot(top(), new File("target/screen.png"));
        android.app.QueuedWork.waitToFinish();
        copy(prefs, STORE);
        System.out.println("host: phone storage kept in " + STORE.getParent() + ", screenshot target/screen.png");
    }

    /** The user taps the app's icon: the activity the launcher intent resolves to. */
    private void launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo ri = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName(ri.activityInfo.packageName, ri.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        open(main);
        follow();
    }

    /** Lets the clock run (Welcome's 2 s wait, the network) and starts what the app starts, until it is still. */
    private void follow() throws Exception {
        for (int quiet = 0; quiet < 30; quiet++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            if (quiet % 10 == 0) fix();
            List<Intent> started = new ArrayList<>();
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) started.add(i);
            Collections.reverse(started); // Robolectric hands out the newest first
            for (Intent i : started) {
                open(i);
                quiet = 0;
            }
            for (ActivityController<? extends Activity> c : new ArrayList<>(tasks)) {
                if (c.get().isFinishing()) {
                    boolean wasTop = c == tasks.get(tasks.size() - 1);
                    tasks.remove(c);
                    if (wasTop) c.pause();
                    c.stop().destroy();
                    if (wasTop && !tasks.isEmpty()) {
                        tasks.get(tasks.size() - 1).restart().resume();
                        show("back");
                    }
                    quiet = 0;
                }
            }
        }
    }

    /** The phone's GPS reports where it is. */
    private void fix() {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(Double.parseDouble(gps[0].trim()));
        l.setLongitude(Double.parseDouble(gps[1].trim()));
        l.setAccuracy(10);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
    }

    private void open(Intent i) throws Exception {
        Activity asking = top();
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction()) && asking != null) {
            // The system's permission dialog, answered "allow".
            ShadowActivity.PermissionsRequest r = shadowOf(asking).getLastRequestedPermission();
            shadowOf(app).grantPermissions(r.requestedPermissions);
            int[] granted = new int[r.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            asking.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, granted);
            show("allow " + String.join(", ", r.requestedPermissions).replace("android.permission.", ""));
            return;
        }
        if (i.getComponent() == null || app.getPackageManager().resolveActivity(i, 0) == null) {
            System.out.println("host: no activity in the manifest answers " + i + " (a phone throws ActivityNotFoundException)");
            return;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
        ActivityController<? extends Activity> below = tasks.isEmpty() ? null : tasks.get(tasks.size() - 1);
        if (below != null && !below.get().isFinishing()) below.pause();
        tasks.add(Robolectric.buildActivity(cls, i).setup());
        if (below != null && !below.get().isFinishing()) below.stop();
        show("start " + cls.getSimpleName());
    }

    /** What the user does on this screen (-Dhost.phone), or null when there is nothing to do. */
    private String act(Activity a) throws Exception {
        if (a == null) return null;
        for (Dialog d : dialogs(a)) {
            View v = d.getWindow().getDecorView();
            View press = text(v, "确定");
            if (press == null) press = closer(v);
            if (press == null) return null;
            press.performClick();
            return "press " + (press instanceof TextView ? ((TextView) press).getText() : "close");
        }
        String name = a.getClass().getSimpleName();
        View content = a.findViewById(android.R.id.content);
        if (name.equals("Guide")) {
            ViewPager pager = find(content, ViewPager.class);
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            show("swipe to the last page");
            View enter = text(content, "立即体验");
            enter.performClick();
            return "press " + ((TextView) enter).getText();
        }
        if (name.equals("LoginActivity")) {
            List<EditText> fields = all(content, EditText.class);
            fields.get(0).setText(phone);
            text(content, "获取验证码").performClick();
            show("type " + phone + ", press 获取验证码");
            for (int i = 0; i < 100 && Backend.smsCode(phone) == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            shadowOf(Looper.getMainLooper()).idle();
            String code = Backend.smsCode(phone);
            if (code == null) return null;
            fields.get(1).setText(code);
            CheckBox agree = find(content, CheckBox.class);
            if (!agree.isChecked()) agree.performClick();
            text(content, "登录").performClick();
            return "SMS code " + code + ", type it, press 登录";
        }
        return null;
    }

    /** The user closes the app: every screen finishes. */
    private void close() {
        for (int i = tasks.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = tasks.get(i);
            c.get().finish();
            if (i == tasks.size() - 1) c.pause();
            c.stop().destroy();
        }
        tasks.clear();
        System.out.println("host: the app is closed");
    }

    private Activity top() {
        return tasks.isEmpty() ? null : tasks.get(tasks.size() - 1).get();
    }

    /** The dialogs showing over this activity. */
    private static List<Dialog> dialogs(Activity a) {
        List<Dialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            if (d.isShowing() && c == a && !out.contains(d)) out.add(d); // the list has a dialog once per show()
        }
        return out;
    }

    private void show(String what) {
        Activity a = top();
        StringBuilder s = new StringBuilder("host: step " + (++step) + " (" + what + "): showing ");
        s.append(a == null ? "nothing" : a.getClass().getName());
        if (a != null) {
            for (Dialog d : dialogs(a)) s.append(" + dialog [").append(texts(d.getWindow().getDecorView(), new StringBuilder())).append(']');
        }
        System.out.println(s);
    }

    /** The screen as the phone shows it: the activity's window and the dialogs over it. */
    private static void shot(Activity a, File out) throws Exception {
        if (a == null) return;
        View v = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        v.draw(canvas);
        List<Dialog> over = dialogs(a);
        if (!over.isEmpty()) canvas.drawColor(Color.argb(0x99, 0, 0, 0)); // the dim behind dialogs
        for (Dialog d : over) {
            View dv = d.getWindow().getDecorView();
            canvas.save();
            canvas.translate((b.getWidth() - dv.getWidth()) / 2f, (b.getHeight() - dv.getHeight()) / 2f);
            dv.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream o = new FileOutputStream(out)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    /** The shown view whose whole text is this. */
    private static View text(View v, String text) {
        ArrayList<View> found = new ArrayList<>();
        v.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View f : found) if (f.isShown() && ((TextView) f).getText().toString().equals(text)) return f;
        return null;
    }

    /** A shown, clickable view whose id names it a close button. */
    private View closer(View v) {
        if (v.isShown() && v.isClickable() && v.getId() > 0) {
            try {
                if (app.getResources().getResourceEntryName(v.getId()).contains("close")) return v;
            } catch (android.content.res.Resources.NotFoundException ignored) {
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = closer(((ViewGroup) v).getChildAt(i));
                if (c != null) return c;
            }
        }
        return null;
    }

    private static StringBuilder texts(View v, StringBuilder s) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            s.append(s.length() == 0 ? "" : " | ").append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), s);
        }
        return s;
    }

    private static <T> T find(View v, Class<T> type) {
        List<T> l = all(v, type);
        return l.isEmpty() ? null : l.get(0);
    }

    private static <T> List<T> all(View v, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i), type));
        }
        return out;
    }

    /** Copies the preference files, as a phone keeps its data between starts of the app. */
    private static void copy(File from, File to) throws Exception {
        File[] files = from.listFiles();
        if (files == null) return;
        to.mkdirs();
        for (File f : files) {
            if (f.getName().endsWith(".xml")) Files.copy(f.toPath(), new File(to, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
