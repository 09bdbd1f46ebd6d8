package com.brirotra.hysharecar.base;

/**
 * Robolectric's test application (found by name): the app as it is, except that Bugly's crash
 * handler, which ends the whole JVM on an uncaught exception, hands the exception to the thread's
 * default handling instead, so the test that caused it fails and the run goes on.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.println("Uncaught in " + thread.getName());
            e.printStackTrace();
        });
    }
}
