package com.brirotra.hysharecar;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import backend.Backend;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Every screen in the manifest opens, inflates its layout and binds. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ScreensTest {
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() throws Exception {
        List<Object[]> out = new ArrayList<>();
        javax.xml.parsers.DocumentBuilder b = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder();
        org.w3c.dom.NodeList acts = b.parse(new java.io.File("src/main/AndroidManifest.xml")).getElementsByTagName("activity");
        for (int i = 0; i < acts.getLength(); i++) {
            String name = ((org.w3c.dom.Element) acts.item(i)).getAttribute("android:name");
            if (name.startsWith("com.brirotra")) out.add(new Object[]{name});
        }
        return out;
    }

    private final String name;

    public ScreensTest(String name) {
        this.name = name;
    }

    @BeforeClass
    public static void server() {
        Backend.start();
    }

    @Test
    public void opens() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
        Activity a = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name), intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
    }
}
