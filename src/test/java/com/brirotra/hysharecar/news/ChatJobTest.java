package com.brirotra.hysharecar.news;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.brirotra.hysharecar.TestSupport;
import com.brirotra.hysharecar.root.root.main.MainActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class ChatJobTest {
    private Application app;
    private Store.Member me;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        EMClient.getInstance().logout(true, null);
        me = TestSupport.login(app, "13900002901");
    }

    @After
    public void tearDown() {
        EMClient.getInstance().logout(true, null);
    }

    private static String imUser() {
        return EMMessage.createTxtSendMessage("", "x").getFrom();
    }

    @Test
    public void imStart() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> me.id.toLowerCase().equals(imUser()));
        TestSupport.waitFor(() -> me.xinge != null);
    }
}
