/*
 * Drives ClientHelper's builder against Backend and checks both ends of each request.
 * Backend.lastRequest shows what went out: the method, path, parameters, content type, and the
 * token and member headers. The presenter counters, the AtomicReference answers, ShadowToast and
 * the Api CallBack show what came back. setUp gives one member the same token in Backend and in
 * FILEUtils, so the tests can compare the headers with it. Each request finishes asynchronously,
 * so every test blocks in waitFor until its condition holds.
 */
package com.brirotra.library.request;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.brirotra.library.api.Api;
import com.brirotra.library.api.CallBack;
import com.brirotra.library.api.Constant;
import com.brirotra.library.model.impl.BaseModel;
import com.brirotra.library.presenter.Presenter;
import com.brirotra.library.util.FILEUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.net.ServerSocket;
import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * ClientHelper against the backend stand-in (stubs/server): what goes out, and what comes back to
 * the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ClientHelperTest {

    private static final String PHONE = "13800138000";
    private static final String HOST = "http://api.carshare.example";

    private Application app;
    private TestPresenter presenter;
    /** The stand-in's member for PHONE and the token the app holds for it. */
    private String memberId, token;

    /**
     * A person answer whose model, like the app's PersonInfoModel, declares its own code and
     * message next to BaseModel's.
     */
    public static class PersonModel extends BaseModel {
        /**
         * These fields are private and separate from any same-named fields in BaseModel. The
         * getter overrides below make getCode and getMessage return them, so isOk and the tests
         * read the code and message parsed into this class.
         */
        private int code;
        private String message;
        private Data data;

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getMessage() {
            return message;
        }

        /**
         * The field names follow the answer's keys. The GET test reads mobile to check that the
         * asked-for member came back.
         */
        static class Data {
            String member_id;
            String mobile;
        }
    }

    /**
     * Counts how often the error and loading hooks fire, so tests can assert exact counts. Its
     * other hooks only return the Robolectric application and true, or do nothing.
     */
    static class TestPresenter implements Presenter {
        int errors, loadingShown, loadingHidden;

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void onError() {
            errors++;
        }

        @Override
        public void onDo(int evt, Object... objects) {
        }

        @Override
        public void showLoading() {
            loadingShown++;
        }

        @Override
        public void hideLoading() {
            loadingHidden++;
        }

        @Override
        public boolean showError() {
            return true;
        }
    }

    @Before
    public void setUp() {
        Backend.start();
        // reset follows start so each test begins from Backend's initial state, although start
        // runs before every test.
        Backend.reset();
        app = RuntimeEnvironment.getApplication();
        Api.init(app);
        // A plain CallBack is set again before each test because
        // code15GoesToTheCallBackAndIsNotDelivered replaces it with a recording one.
        Api.setCallBack(new CallBack());
        presenter = new TestPresenter();
        memberId = Backend.member(PHONE).id;
        // The same token goes to Backend's member and into FILEUtils, so the x-client-token header
        // the tests expect matches what Backend holds. The code-15 test breaks exactly this
        // pairing.
        token = "token-" + memberId;
        Backend.member(PHONE).token = token;
        // clear() first drops values held by earlier tests. Then token and member_id are held and
        // written together by one commit.
        FILEUtils.with(app).clear().beginTransaction()
                .holdData("token", token)
                .holdData("member_id", memberId)
                .commit();
        // Toast counts start from zero for promptRules and the code-15 test.
        ShadowToast.reset();
    }

    @Test
    public void getSendsQueryAndTokenAndDeliversTheAskedClass() {
        // Carries the answer from ClientHelper's callback to the polling loop in waitFor.
        AtomicReference<Object> answer = new AtomicReference<>();
        ClientHelper.with(presenter)
                .url(HOST + "/v1/Users/" + memberId)
                .isPost(false)
                .isLoading(true)
                .setParameter("page", 2)
                .setParameter("name", "张 三")
                .clazz(PersonModel.class)
                .request(answer::set);
        waitFor(() -> answer.get() != null);

        Request r = Backend.lastRequest();
        assertEquals("GET", r.method);
        assertEquals("/v1/Users/" + memberId, r.path);
        // The int 2 arrives as the text "2", and the name with a space and Chinese characters
        // arrives unchanged, so the query encoding round-trips.
        assertEquals("2", r.param("page"));
        assertEquals("张 三", r.param("name"));
        assertEquals(token, r.headers.get("x-client-token"));
        assertEquals(memberId, r.headers.get("x-member-id"));

        PersonModel model = (PersonModel) answer.get();
        assertTrue(model.isOk());
        assertEquals(PHONE, model.data.mobile);
        // isLoading(true) must pair exactly one showLoading with exactly one hideLoading.
        assertEquals(1, presenter.loadingShown);
        assertEquals(1, presenter.loadingHidden);
    }

    @Test
    public void formPostAndJsonPostCarryTheirValues() throws Exception {
        AtomicReference<Object> sms = new AtomicReference<>();
        // Without setJsonrequest the POST is expected to go form-encoded, as the content-type
        // check below requires.
        ClientHelper.with(presenter)
                .url(HOST + "/v1/mobile/Smss")
                .isPost(true)
                .setParameter("mobile", PHONE)
                .setParameter("token", md5("HY" + PHONE))
                .request(sms::set);
        waitFor(() -> sms.get() != null);
        Request form = Backend.lastRequest();
        assertEquals("POST", form.method);
        assertTrue(form.headers.get("content-type").startsWith("application/x-www-form-urlencoded"));
        assertEquals(PHONE, form.param("mobile"));
        assertEquals(token, form.headers.get("x-client-token"));
        assertTrue(((BaseModel) sms.get()).isOk());

        // This login must come after the SMS request, because verify_code is read from Backend
        // only once that request has been answered.
        AtomicReference<Object> login = new AtomicReference<>();
        ClientHelper.with(presenter)
                .url(HOST + "/v1/Users/login")
                .isPost(true)
                .setJsonrequest(true)
                .setParameter("mobile", PHONE)
                .setParameter("verify_code", Backend.smsCode(PHONE))
                .setParameter("remember", true)
                .request(login::set);
        waitFor(() -> login.get() != null);
        Request json = Backend.lastRequest();
        assertTrue(json.headers.get("content-type").startsWith("application/json"));
        assertEquals(PHONE, json.param("mobile"));
        // The boolean parameter is expected to reach Backend as the text "true".
        assertEquals("true", json.param("remember"));
        assertEquals(memberId, json.headers.get("x-member-id"));
        assertEquals(1, ((BaseModel) login.get()).getCode());
    }

    @Test
    public void code15GoesToTheCallBackAndIsNotDelivered() {
        // Only the stored token changes, so the token sent no longer matches the one Backend holds
        // for the member. The test name expects this case to answer code 15.
        FILEUtils.with(app).beginTransaction().holdData("token", "replaced-by-a-newer-login").commit();
        AtomicReference<Presenter> called = new AtomicReference<>();
        // Records which presenter the CallBack receives, in place of the default one.
        Api.setCallBack(new CallBack() {
            @Override
            public void call(Presenter p) {
                called.set(p);
            }
        });
        AtomicReference<Object> answer = new AtomicReference<>();
        ClientHelper.with(presenter)
                .url(HOST + "/v1/Users/" + memberId)
                .isPrompt(Constant.Prompt.ALWAYS)
                .clazz(PersonModel.class)
                .request(answer::set);
        // Polls the CallBack rather than answer, because answer must stay null.
        waitFor(() -> called.get() != null);
        // One more idle runs anything still queued on the main looper, so a late delivery or toast
        // would fail the asserts below.
        idle();

        assertSame(presenter, called.get());
        assertNull(answer.get());
        // Even under Prompt.ALWAYS, no toast may appear for this answer.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void promptRules() {
        // ALWAYS: an ok answer's message is shown.
        request(Constant.Prompt.ALWAYS, PHONE);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // NEVER: not even a refusal is shown.
        ShadowToast.reset();
        // "123" is a mobile that Backend refuses. request still returns, because the refusal
        // reaches the callback as an answer.
        request(Constant.Prompt.NEVER, "123");
        assertEquals(0, ShadowToast.shownToastCount());
        // ON_ERROR: an ok answer is silent, a refusal is shown.
        request(Constant.Prompt.ON_ERROR, PHONE);
        // ShadowToast was reset only before the NEVER call, so a toast from either the NEVER
        // request or this ok ON_ERROR request would make the count nonzero.
        assertEquals(0, ShadowToast.shownToastCount());
        request(Constant.Prompt.ON_ERROR, "123");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedConnectionCallsTheErrorPath() throws Exception {
        int port;
        // Binding port 0 takes a free port, and closing the socket at the end of the try normally
        // leaves nothing listening there, so the connection fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        AtomicReference<Object> answer = new AtomicReference<>();
        ClientHelper.with(presenter)
                .url("http://localhost:" + port + "/v1/Users/" + memberId)
                .isLoading(true)
                .request(answer::set);
        // Waits on the error counter, since answer stays null on this path.
        waitFor(() -> presenter.errors > 0);

        assertEquals(1, presenter.errors);
        assertNull(answer.get());
        // hideLoading still runs once when the connection fails.
        assertEquals(1, presenter.loadingHidden);
    }

    /**
     * Sends a JSON SMS request with the given prompt rule and mobile, then blocks until an answer,
     * ok or refused, reaches the callback.
     */
    private void request(int prompt, String mobile) {
        AtomicReference<Object> answer = new AtomicReference<>();
        ClientHelper.with(presenter)
                .url(HOST + "/v1/mobile/Smss")
                .isPost(true)
                .setJsonrequest(true)
                .isPrompt(prompt)
                .setParameter("mobile", mobile)
                .setParameter("token", md5("HY" + mobile))
                .request(answer::set);
        waitFor(() -> answer.get() != null);
    }

    private static String md5(String text) {
        try {
            // Throws IllegalStateException only if the MD5 algorithm is unavailable, so callers
            // need no checked exception.
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // BigInteger(1, d) reads the 16 bytes as a positive number, and %032x left-pads with
            // zeros. A digest whose first byte is zero therefore still gives 32 hex digits.
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the UI thread's queue until the condition holds (the answer comes from OkHttp's thread). */
    private static void waitFor(BooleanSupplier condition) {
        // The budget is ten seconds in total. Each loop checks first, then sleeps 10 ms, then
        // idles, so a condition that already holds returns without idling.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer within 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    private static void idle() {
        // Runs every task queued on Robolectric's main looper at this moment.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
