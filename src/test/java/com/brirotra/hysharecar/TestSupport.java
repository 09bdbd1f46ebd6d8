package com.brirotra.hysharecar;

import android.content.Context;

import com.brirotra.library.util.FILEUtils;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import backend.Backend;
import backend.Store;

/** Shared test steps: a member logged in as LoginActivity leaves it, and waiting for the app's network answers. */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Starts the backend stand-in, makes (or finds) the member for this phone there, and stores the
     * token and member_id the way LoginActivity does after a login.
     */
    public static Store.Member login(Context context, String phone) {
        Backend.start();
        Store.Member m = Backend.member(phone);
        if (m.token == null) m.token = java.util.UUID.randomUUID().toString();
        FILEUtils.with(context).beginTransaction()
                .holdData("token", m.token)
                .holdData("member_id", m.id)
                .commit();
        return m;
    }

    /** Runs the main looper until cond holds (network answers arrive on other threads), at most ~10 s. */
    public static void waitFor(Callable<Boolean> cond) throws Exception {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            if (cond.call()) return;
            Thread.sleep(100);
        }
        throw new AssertionError("condition not reached");
    }

    /** Lets pending network answers arrive and runs them. */
    public static void settle() throws Exception {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper();
    }
}
