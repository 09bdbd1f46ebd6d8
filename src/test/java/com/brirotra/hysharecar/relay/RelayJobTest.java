/*
 * Tests the car relay between two members. This phone's screens run in Robolectric, while the
 * other member acts through JSON calls to the test backend with their own token (api) and through
 * an IM session swapped in on the shared EMClient (fromOther). Each test logs in and builds
 * backend state with a trip taking relays and often an agreement. It then opens the screen under
 * test (home, trip, RelayIng, CancelRelay or RelayPromiseActivity) and clicks through, checking
 * backend state, the last IM flag this phone sent and the next started screen. setUp clears the
 * backend and the static relay state; tearDown stops every controller kept in open, which ends
 * RelayIng's poll thread.
 */
package com.brirotra.hysharecar.relay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brirotra.hysharecar.TestSupport;
import com.brirotra.hysharecar.base.FuckStatic;
import com.brirotra.hysharecar.base.ShareCarURLConstant;
import com.brirotra.hysharecar.library.im.IMContans;
import com.brirotra.hysharecar.library.im.IMManage;
import com.brirotra.hysharecar.root.root.main.MainActivity;
import com.brirotra.hysharecar.root.root.main.relaycar.AgreeRelayUseCarIng;
import com.brirotra.hysharecar.root.root.main.relaycar.CancelRelay;
import com.brirotra.hysharecar.root.root.main.relaycar.CancelRelaySuccess;
import com.brirotra.hysharecar.root.root.main.relaycar.RelayIng;
import com.brirotra.hysharecar.root.root.main.relaycar.RelayPromiseActivity;
import com.brirotra.hysharecar.root.root.news.chat.ChatActivity;
import com.brirotra.hysharecar.root.root.order.OrdersActivity;
import com.brirotra.hysharecar.root.root.order.UsedOrderFragment;
import com.brirotra.hysharecar.web.WebViewActivity;
import com.brirotra.library.presenter.PresenterManager;
import com.brirotra.ofo.R;
import com.brirotra.ofo.model.amap.MapPoint;
import com.brirotra.ofo.view.PswInputView;
import com.brirotra.ofo.view.dialog.CustomRoundDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import backend.Backend;
import backend.Store;

/**
 * The relay between two members: the backend stand-in and the Hyphenate stand-in carry the
 * other member's side (their calls with their token; their messages sent from their IM session).
 */
@RunWith(RobolectricTestRunner.class)
public class RelayJobTest {
    /** The demo member: verified, balance 200, pay password 123456. */
    private static final String DRIVER = "13900000001";
    /**
     * The member on the other end in the invitation and penalty tests; the relay-in-progress tests
     * log in as 13922220001 instead and use DRIVER as the other side.
     */
    private static final String OTHER = "13922220002";

    private Application app;
    /**
     * Filled by start, home and direct builds, so tearDown can stop each screen a test opened.
     */
    private final List<ActivityController<?>> open = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Backend.start();
        Backend.reset();
        // The static relay map and target user outlive a test's screens, so they are cleared here;
        // otherwise an invitation from one test could show up in the next.
        FuckStatic.relayMap.clear();
        FuckStatic.toUserId = "";
        // Location permission is granted up front so the home screen can take location readings
        // without its permission screen.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Stops what the screens left running (RelayIng's status poll thread). */
    @After
    public void tearDown() {
        // Each controller is stopped in lifecycle order; a RuntimeException is ignored when the
        // screen has already finished or torn itself down during the test.
        for (ActivityController<?> c : open) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
            }
        }
    }

    /**
     * Builds and sets up the screen, then records its controller so tearDown can stop it.
     */
    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        open.add(c);
        return c.get();
    }

    // ---------------------------------------------------------------- the other member's side

    /** A member with a token at the backend stand-in (as after a login on their phone). */
    private static Store.Member member(String phone) {
        // Backend.member gives the backend's stored member; a token is made only when none exists,
        // so a member already logged in keeps the token the app holds.
        Store.Member m = Backend.member(phone);
        if (m.token == null) m.token = java.util.UUID.randomUUID().toString();
        return m;
    }

    /** A call to the backend stand-in with the member's token; returns the answer (code 1). */
    private static JsonObject api(Store.Member m, String path, String json) throws Exception {
        // Unlike Kit.call, this always POSTs a JSON body under /v1/.
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.carrental.example/v1/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("X-CLIENT-TOKEN", m.token);
        try (OutputStream o = c.getOutputStream()) {
            o.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // The whole body is read as one token through the \A delimiter; asserting code 1 makes any
        // refused helper call fail the test, showing the answer.
        JsonObject j = JsonParser.parseString(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
        assertEquals(j.toString(), 1, j.get("code").getAsInt());
        return j;
    }

    /** The member drives car 101 on a trip that takes relays; returns the order id. */
    private static String tripInUse(Store.Member m) throws Exception {
        // is_relay 1 makes the trip one that takes relays; the end point is sent as the trip's
        // destination, and the answer's "data" is the new order id.
        String order = api(m, "Orders", "{\"car_id\":\"101\",\"city_id\":\"39\",\"is_relay\":1,\"end_latitude\":30.2600,\"end_longitude\":120.1400}")
                .get("data").getAsString();
        // Command 6 follows the reservation, as the phone sends it once the trip starts; the order
        // id goes back to the caller for the trip screen or the return.
        api(m, "Cars/Command", "{\"order_id\":\"" + order + "\",\"command\":6}");
        return order;
    }

    /** The driver agrees to hand car 101 over to the reserver (what RelayCardManage posts). */
    private static void agreed(Store.Member driver, Store.Member reserver) throws Exception {
        // The start point is the same one the invitation card and the simulated location use
        // (30.2770, 120.1522), which the later latitude check compares against.
        api(driver, "Cars/AgreeReserver", "{\"car_id\":\"101\",\"reserver_member_id\":\"" + reserver.id
                + "\",\"start_latitude\":30.2770,\"start_longitude\":120.1522}");
    }

    /** The relay the member is in, as the backend tells it (type 1 reserver, 2 driver). */
    private static JsonObject relayOf(Store.Member m, int type) throws Exception {
        // The answer's "data" object lacks member_id when the member is in no relay, which several
        // tests check with has().
        return api(m, "Cars/ReserverInfoByMember", "{\"type\":" + type + "}").getAsJsonObject("data");
    }

    /**
     * The other member's phone: their IM session sends through the app's own IMManage, then this
     * phone's session comes back and receives it.
     */
    private static void fromOther(Store.Member other, Store.Member me, Runnable send) {
        // EMClient is one singleton, so the other member's send runs by logging it in as them and
        // then back in as this phone's member; idling the looper delivers the incoming message to
        // the screens.
        imLogin(other);
        send.run();
        imLogin(me);
        ShadowLooper.idleMainLooper();
    }

    /** The member's IM session on this phone, as MainIMController opens it (user = lower-cased id). */
    private static void imLogin(Store.Member m) {
        EMClient c = EMClient.getInstance();
        // Logging out first lets login switch accounts on the one shared client.
        c.logout(true, null);
        try {
            // createAccount throws when the account already exists, which happens from the second
            // login on, so the exception is ignored; the password is the member id.
            c.createAccount(m.id.toLowerCase(), m.id);
        } catch (HyphenateException alreadyThere) {
        }
        // The user name is the lower-cased id, the same form ChatActivity receives as userId and
        // the push request names.
        c.login(m.id.toLowerCase(), m.id, null);
    }

    /** The invitation RelayCarFragment sends: the car's JSON plus mobile, avatar, address and destination. */
    private static void invite(Store.Member other, Store.Member me) {
        // member_id is this phone's member, the car's driver, while mobile is the inviter's; the
        // card later shows that mobile masked.
        String car = "{\"id\":\"101\",\"no\":\"浙A·D1001\",\"member_id\":\"" + me.id + "\",\"startLatitude\":30.2770,\"startLongitude\":120.1522,"
                + "\"mobile\":\"" + other.mobile + "\",\"avatar\":\"\",\"address\":\"西湖区文三路\",\"tend_latitude\":30.2900,\"tend_longitude\":120.1700}";
        fromOther(other, me, () -> IMManage.sendUseCar(me.id, car));
    }

    /** The relay flag of the last message this phone's member sent to peer. */
    private static String lastSentFlag(Store.Member peer) {
        // The conversation is keyed by the lower-cased peer id; false keeps the lookup from
        // creating one, so a missing conversation yields null.
        EMConversation c = EMClient.getInstance().chatManager().getConversation(peer.id.toLowerCase(), null, false);
        EMMessage m = c == null ? null : c.getLastMessage();
        // Only a message sent from this phone counts; if the last message in the conversation was
        // received, the result is null, and a message without the flag gives an empty string.
        return m == null || m.direct() != EMMessage.Direct.SEND ? null : m.getStringAttribute(IMContans.TypeFlag, "");
    }

    // ---------------------------------------------------------------- this phone

    private void locate(double lat, double lng) {
        // Enables the GPS provider on the shadow and pushes one reading stamped with the current
        // wall and elapsed time, so it reads as a current reading.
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

    /** The home screen, logged in to IM as the member. */
    private ActivityController<MainActivity> home(Store.Member me) throws Exception {
        // Started without an intent, as the app's home screen is.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        open.add(c);
        // A fresh outgoing message takes the logged-in user as sender, so this waits until the
        // home screen's IM session belongs to the member; the message is never sent.
        TestSupport.waitFor(() -> me.id.toLowerCase().equals(EMMessage.createTxtSendMessage("", "x").getFrom()));
        return c;
    }

    /** The trip screen as the home screen opens it for the member's order, with the in-use page up. */
    private OrdersActivity trip(Store.Member me, String order) throws Exception {
        MainActivity main = home(me).get();
        // startAct starts the trip screen from the home screen; started then takes that intent off
        // the home screen's queue so the screen can be built with it.
        OrdersActivity.startAct(main, order);
        OrdersActivity orders = start(OrdersActivity.class, started(main, OrdersActivity.class));
        // Waits for the in-use page's presenter and its relay status request, so an invitation
        // sent later reaches a screen that is fully up.
        TestSupport.waitFor(() -> PresenterManager.key(UsedOrderFragment.class) != null && Backend.lastRequest("ReserverInfoByMember") != null);
        TestSupport.settle();
        return orders;
    }

    /** The newest screen started of this class (newer ones of other classes are passed over), or null. */
    private static Intent started(Activity a, Class<?> c) {
        // Every intent looked at is taken off the queue, whether it matches or not, so a later
        // call cannot find one passed over here.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && c.getName().equals(i.getComponent().getClassName())) return i;
        return null;
    }

    private static Intent waitStarted(Activity a, Class<?> c) throws Exception {
        Intent[] found = new Intent[1];
        // The one-element array carries the intent out of the lambda, which cannot assign a local
        // variable.
        TestSupport.waitFor(() -> (found[0] = started(a, c)) != null);
        return found[0];
    }

    /** The showing AlertDialog with this title, or null. */
    private static AlertDialog dialog(String title) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The title view is read only from dialogs still showing, so a dismissed dialog with
            // the same title is never returned.
            TextView t = d.isShowing() ? d.findViewById(R.id.alertTitle) : null;
            // contentEquals compares against the CharSequence as shown, whether or not it is a
            // String.
            if (d instanceof AlertDialog && t != null && title.contentEquals(t.getText())) return (AlertDialog) d;
        }
        return null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The invitation cards RelayCardManage shows from the trip screen's relay button. */
    private static View card(OrdersActivity orders) {
        // Clicking the relay button shows the cards in a popup; child 0 of the stack is the card
        // the tests act on.
        orders.findViewById(R.id.relayLayout).performClick();
        PopupWindow cards = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(cards.isShowing());
        return ((ViewGroup) cards.getContentView().findViewById(R.id.stackCardsView)).getChildAt(0);
    }

    // ---------------------------------------------------------------- accept

    @Test
    public void invitationShowsCardsAndAgreeStartsTheRelay() throws Exception {
        // The member logs in on this phone and starts a trip that takes relays before the trip
        // screen opens.
        Store.Member me = TestSupport.login(app, DRIVER);
        String order = tripInUse(me);
        Store.Member other = member(OTHER);
        // The trip screen is opened before the invitation, so the invitation arrives while the
        // screen is up.
        OrdersActivity orders = trip(me, order);

        invite(other, me);
        // The relay button shows, with count 1, only after the one invitation has been delivered
        // and handled.
        TestSupport.waitFor(() -> orders.findViewById(R.id.relayLayout).isShown() && "1".equals(text(orders, R.id.relayLayoutCount)));
        View card = card(orders);
        // The card shows the inviter's mobile with its middle digits masked.
        assertEquals("139****0002", ((TextView) card.findViewById(R.id.invite_num)).getText().toString());
        assertEquals("西湖区文三路", ((TextView) card.findViewById(R.id.use_address)).getText().toString());

        // Agreeing posts the agreement, sends the agree flag by IM and starts AgreeRelayUseCarIng.
        card.findViewById(R.id.tv_agree).performClick();
        Intent detail = waitStarted(orders, AgreeRelayUseCarIng.class);
        // the backend keeps the relay for the other member, and the agreement went to them by IM
        assertEquals(me.id, relayOf(other, 1).get("member_id").getAsString());
        // The reserver's start latitude is the point the invitation carried, read back from the
        // backend.
        assertEquals(30.277, Double.parseDouble(relayOf(other, 1).get("reserver_start_latitude").getAsString()), 1e-9);
        // The lookup works because this phone's IM session is this member's again, with the
        // agreement as the last message sent to the other member.
        assertEquals(IMContans.RelayAgreeFlag, lastSentFlag(other));
        assertEquals("您的接力交车", text(orders, R.id.yourRelayLayoutText));

        AgreeRelayUseCarIng relay = start(AgreeRelayUseCarIng.class, detail);
        // The relay screen fills the inviter's number only after its request answers.
        TestSupport.waitFor(() -> text(relay, R.id.inviteNum).equals("邀请人：139****0002"));
        assertEquals("对方未确认车到达", text(relay, R.id.relayReturnStatus));

        // The call button shows a dialog with the inviter; it is dismissed so the later dialog
        // checks do not find it.
        relay.findViewById(R.id.relayCall).performClick();
        TextView phone = ShadowDialog.getLatestDialog().findViewById(R.id.phoneNumber);
        assertEquals("邀请人：139****0002", phone.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        relay.findViewById(R.id.relayMessage).performClick();
        // The chat is opened with the other member's lower-cased id, the IM user name.
        assertEquals(other.id.toLowerCase(), started(relay, ChatActivity.class).getStringExtra("userId"));
        relay.findViewById(R.id.relayIntroduction).performClick();
        assertEquals(ShareCarURLConstant.RelayCarRule, started(relay, WebViewActivity.class).getBundleExtra("bundle").getString("url"));

        // "return" hands back to the trip screen's return, which asks about the relay first
        relay.findViewById(R.id.return_car).performClick();
        // The relay screen finishes itself, and the trip screen's return flow then shows the
        // question about giving up the relay reward.
        assertTrue(relay.isFinishing());
        // Waits for the trip screen's round dialog to show, since the return runs after the relay
        // screen hands back.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomRoundDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("对方还没确认收到车，是否放弃奖励立即还车？",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_centent)).getText().toString());
    }

    /** Refuse answers by IM; an invitation the other member withdrew meanwhile is not agreed. */
    @Test
    public void refuseAnswersByImAndAWithdrawnInvitationIsNotAgreed() throws Exception {
        // Same start as the agree test: logged in, trip in use, trip screen up before any
        // invitation.
        Store.Member me = TestSupport.login(app, DRIVER);
        String order = tripInUse(me);
        Store.Member other = member(OTHER);
        OrdersActivity orders = trip(me, order);

        invite(other, me);
        TestSupport.waitFor(() -> orders.findViewById(R.id.relayLayout).isShown());
        // The card's cancel button refuses: it sends the refuse flag by IM and a push through the
        // backend, then closes the popup.
        card(orders).findViewById(R.id.tv_cancel).performClick();
        TestSupport.waitFor(() -> Backend.lastRequest("PushByToken") != null);
        assertEquals(IMContans.RelayRefuseFlag, lastSentFlag(other));
        // The push names the other member by the lower-cased id, the same form as the IM user
        // name.
        assertEquals(other.id.toLowerCase(), Backend.lastRequest("PushByToken").params.get("push_member_id"));
        assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());
        // With the only invitation refused, the relay button hides again.
        assertFalse(orders.findViewById(R.id.relayLayout).isShown());

        // A second invitation brings the button back for the withdrawal case.
        invite(other, me);
        TestSupport.waitFor(() -> orders.findViewById(R.id.relayLayout).isShown());
        View card = card(orders);
        // The other member withdraws by IM while the card is still up; settle delivers the cancel
        // before agree is clicked.
        fromOther(other, me, () -> IMManage.sendCancelCar(me.id));
        TestSupport.settle();
        card.findViewById(R.id.tv_agree).performClick();
        TestSupport.settle();
        assertEquals("对方已取消该邀请", ShadowToast.getTextOfLatestToast());
        // Agreeing a withdrawn invitation only shows the toast: no AgreeReserver request is sent
        // and the driver's relay stays empty.
        assertNull(Backend.lastRequest("AgreeReserver"));
        assertFalse(relayOf(me, 2).has("member_id"));
    }

    // ---------------------------------------------------------------- a relay in progress

    @Test
    public void homeOpensTheRelayInProgressAndCarArrivedReachesTheDriver() throws Exception {
        // Here DRIVER is the other side, with a trip taking relays, and this phone logs in as the
        // reserver the driver has already agreed to.
        Store.Member driver = member(DRIVER);
        tripInUse(driver);
        Store.Member me = TestSupport.login(app, "13922220001");
        agreed(driver, me);

        ActivityController<MainActivity> home = home(me);
        // Feeds the same reading, advancing the looper three seconds each time, until the home
        // screen has a current position or 20 tries have passed.
        for (int i = 0; i < 20 && home.get().mCurrentPos == null; i++) { // GPS fixes until the home screen has one
            locate(30.2770, 120.1522);
            ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
            TestSupport.settle();
        }
        home.pause().resume(); // back from the location permission screen: the startup check runs again
        // The startup check opens a dialog titled with the relay order notice; its positive button
        // starts RelayIng.
        TestSupport.waitFor(() -> dialog("您有一个接力订单") != null);
        dialog("您有一个接力订单").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = started(home.get(), RelayIng.class);
        // RelayIng gets the driver's id as userId, the member the relay is with.
        assertEquals(driver.id, intent.getStringExtra("userId"));

        RelayIng relay = start(RelayIng.class, intent);
        // The arrival button shows only once the screen's status request reports an agreed relay.
        TestSupport.waitFor(() -> relay.findViewById(R.id.alreadyHasCar).isShown());
        assertEquals("确认车到达", text(relay, R.id.alreadyHasCar));
        assertTrue(relay.findViewById(R.id.relayCall).isShown());
        assertFalse(relay.findViewById(R.id.timeLayout).isShown()); // accepted: no more countdown
        // The car number comes from a later answer, so it is waited for separately.
        TestSupport.waitFor(() -> text(relay, R.id.car_no).equals("浙A·D1001"));

        // Confirming arrival needs the button and then the dialog's confirm; the label then
        // changes to the waiting state.
        relay.findViewById(R.id.alreadyHasCar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.determine).performClick();
        TestSupport.waitFor(() -> text(relay, R.id.alreadyHasCar).equals("待对方还车"));
        // The driver's relay at the backend records the car as received, and the last IM message
        // this phone sent the driver carries the receive flag.
        assertTrue(relayOf(driver, 2).get("isReceiveCar").getAsBoolean());
        assertEquals(IMContans.RelayReceiveCarFlag, lastSentFlag(driver));
    }

    /** RelayIng polls again after coming back to the front (the poll thread ends on pause). */
    @Test
    public void relayInProgressPollsAgainOnResume() throws Exception {
        Store.Member driver = member(DRIVER);
        tripInUse(driver);
        Store.Member me = TestSupport.login(app, "13922220001");
        agreed(driver, me);
        // Built directly with the intent that DialogManage.mainRelayOrder would pass, so no home
        // screen is needed.
        ActivityController<RelayIng> c = Robolectric.buildActivity(RelayIng.class, relayIngIntent(driver)).setup();
        open.add(c);
        TestSupport.waitFor(() -> c.get().findViewById(R.id.alreadyHasCar).isShown());

        // The cancel happens at the backend while the screen is paused and not polling, so only a
        // poll after resume can hide the buttons.
        c.pause();
        api(driver, "Cars/CancelReserver", "{\"car_id\":\"101\"}");
        c.resume();
        TestSupport.waitFor(() -> !c.get().findViewById(R.id.alreadyHasCar).isShown());
        assertFalse(c.get().findViewById(R.id.relayCall).isShown());
    }

    /** RelayIng as DialogManage.mainRelayOrder starts it. */
    private Intent relayIngIntent(Store.Member driver) {
        // The position is the agreed start point, the same one used in agreed and the location
        // readings.
        return new Intent(app, RelayIng.class).putExtra("position", new MapPoint(30.2770, 120.1522)).putExtra("userId", driver.id);
    }

    // ---------------------------------------------------------------- cancel

    @Test
    public void cancelReachesTheBackendAndTheDriverThenShowsSuccess() throws Exception {
        Store.Member driver = member(DRIVER);
        tripInUse(driver);
        Store.Member me = TestSupport.login(app, "13922220001");
        agreed(driver, me);
        imLogin(me); // as the home screen under these screens keeps it
        // Uses the RelayIng intent, so this phone is the reserver cancelling a relay the driver
        // agreed to.
        RelayIng relay = start(RelayIng.class, relayIngIntent(driver));
        TestSupport.waitFor(() -> relay.findViewById(R.id.alreadyHasCar).isShown());

        relay.findViewById(R.id.cancelRelay).performClick();
        // The cancel button starts CancelRelay, built from the intent RelayIng started.
        CancelRelay cancel = start(CancelRelay.class, started(relay, CancelRelay.class));
        TestSupport.waitFor(() -> Backend.requests().stream().anyMatch(r -> r.path.contains("ReserverInfoByMember")
                && r.host.contains("relayapp"))); // CancelRelay's own status request has answered
        TestSupport.settle();
        // The yes button posts the cancel, sends the IM cancel and starts the success screen.
        cancel.findViewById(R.id.yes).performClick();
        Intent success = waitStarted(cancel, CancelRelaySuccess.class);
        // isInvite is true on this path, where the reserver cancels a relay already agreed.
        assertTrue(success.getBooleanExtra("isInvite", false));
        assertEquals(me.id, Backend.lastRequest("CancelReserver").params.get("reserver_member_id"));
        // After the cancel the driver's relay at the backend has no member and the last IM message
        // to the driver carries the cancel flag.
        assertFalse(relayOf(driver, 2).has("member_id"));
        assertEquals(IMContans.RelayCancelCarFlag, lastSentFlag(driver));
        assertTrue(cancel.isFinishing());
        assertTrue(relay.isFinishing());
        assertEquals("取消接力成功", ((TextView) start(CancelRelaySuccess.class, success).findViewById(R.id.title)).getText().toString());
    }

    /** The driver's cancel (as AgreeRelayUseCarIng opens it) with no relay agreed any more: only the IM cancel goes out. */
    @Test
    public void cancelWithoutAnAgreedRelayOnlyTellsTheOtherSide() throws Exception {
        // DRIVER logs in here with no agreement made at the backend, so CancelRelay's status
        // request finds no relay.
        Store.Member me = TestSupport.login(app, DRIVER);
        Store.Member other = member(OTHER);
        imLogin(me); // as the home screen under these screens keeps it
        // The intent carries what AgreeRelayUseCarIng passes: the lower-cased other id and invate
        // false.
        CancelRelay cancel = start(CancelRelay.class, new Intent(app, CancelRelay.class)
                .putExtra("userId", other.id.toLowerCase()).putExtra("invate", false));
        TestSupport.waitFor(() -> Backend.lastRequest("ReserverInfoByMember") != null);
        TestSupport.settle();
        cancel.findViewById(R.id.yes).performClick();
        assertNotNull(started(cancel, CancelRelaySuccess.class));
        // With no relay agreed, CancelRelay sends no CancelReserver request and only the IM cancel
        // goes out.
        assertNull(Backend.lastRequest("CancelReserver"));
        assertEquals(IMContans.RelayCancelCarFlag, lastSentFlag(other));
    }

    // ---------------------------------------------------------------- relay penalty

    /**
     * The other member returns car 101 that the member had taken by relay: cancelling the handed-over
     * reservation names the stand-in's penalty and then opens the penalty screen for it.
     */
    private RelayPromiseActivity penalty(Store.Member me) throws Exception {
        // The holder gets the same audit state and credit as the verified member in the order
        // tests before reserving car 101.
        Store.Member holder = member(OTHER);
        holder.audit_state = "8";
        holder.credit = 600;
        String held = tripInUse(holder);
        agreed(holder, me);
        // This phone's member makes the relay order, then the holder returns, which leaves the
        // member a relay order readable as type 1.
        api(me, "RelayOrders", "{}");
        api(holder, "Orders/ReturnConfirm", "{\"id\":\"" + held + "\"}");
        String order = relayOf(me, 1).get("order_id").getAsString();

        MainActivity main = home(me).get();
        OrdersActivity.startAct(main, order);
        OrdersActivity orders = start(OrdersActivity.class, started(main, OrdersActivity.class));
        // The menu's cancel needs both of the trip screen's models, so they are waited for before
        // clicking it.
        TestSupport.waitFor(() -> orders.orderMoreModel != null && orders.carMoreModel != null);
        TestSupport.settle();
        orders.findViewById(R.id.menu).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomRoundDialog && ShadowDialog.getLatestDialog().isShowing());
        // The dialog states the backend's penalty; confirming it starts RelayPromiseActivity with
        // the order id and the amount as strings.
        assertEquals("如取消当前订单，\n将支付10.00元\n接力违约金",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_centent)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.determine).performClick();
        Intent intent = waitStarted(orders, RelayPromiseActivity.class);
        assertEquals(order, intent.getStringExtra("relay_order_id"));
        assertEquals("10.00", intent.getStringExtra("money"));
        // The backend records the member's unpaid penalty against the relay order; the pay tests
        // check it after paying.
        assertEquals(order, me.penaltyId);

        RelayPromiseActivity a = start(RelayPromiseActivity.class, intent);
        // The screen is ready once it shows the member's balance and has asked whether a pay
        // password exists.
        TestSupport.waitFor(() -> text(a, R.id.tv_balance_num).equals("200.0") && Backend.lastRequest("PasswordExists") != null);
        TestSupport.settle();
        return a;
    }

    private static void payByBalance(RelayPromiseActivity a, String password) throws Exception {
        // Choosing balance and then commit opens the password dialog with the digit boxes.
        a.findViewById(R.id.banlanceRoot).performClick();
        a.findViewById(R.id.commit).performClick();
        PswInputView boxes = ShadowDialog.getLatestDialog().findViewById(R.id.pswInputView);
        for (char ch : password.toCharArray()) {
            // A digit maps to its key code by offset from KEYCODE_0, for example '5' gives
            // KEYCODE_0 + 5, which is KEYCODE_5; the wait below relies on the sixth digit sending
            // the payment request.
            int code = KeyEvent.KEYCODE_0 + (ch - '0');
            boxes.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
        }
        TestSupport.waitFor(() -> Backend.lastRequest("RelayOrderByBalance") != null);
        TestSupport.settle();
    }

    @Test
    public void penaltyPaidByBalanceLowersTheBalance() throws Exception {
        Store.Member me = TestSupport.login(app, DRIVER);
        RelayPromiseActivity a = penalty(me);
        assertEquals("10.00", text(a, R.id.money));
        payByBalance(a, "123456");
        // The balance falls from 200.0 by the 10.00 penalty to 190.0, and the member's pending
        // penalty is cleared.
        assertEquals(190.0, me.balance, 0.001);
        assertNull(me.penaltyId);
        assertTrue(a.isFinishing());
    }

    /** A wrong password is refused; Alipay goes to its stand-in, which leaves the penalty unpaid. */
    @Test
    public void wrongPasswordAndAlipayLeaveThePenaltyUnpaid() throws Exception {
        Store.Member me = TestSupport.login(app, DRIVER);
        RelayPromiseActivity a = penalty(me);
        // A wrong password gets the error toast and leaves the screen open, so the Alipay path
        // below can be tried on the same screen.
        payByBalance(a, "111111");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        // Choosing Alipay and then commit asks the backend for a pay order with pay_type 2.
        a.findViewById(R.id.alipay_root).performClick();
        a.findViewById(R.id.commit).performClick();
        TestSupport.waitFor(() -> Backend.lastRequest("GeneratePayOrder") != null);
        TestSupport.settle();
        assertEquals("2", Backend.lastRequest("GeneratePayOrder").params.get("pay_type"));
        // Neither attempt changed anything: the balance stays 200.0 and the pending penalty still
        // names this relay order.
        assertEquals(200.0, me.balance, 0.001);
        assertEquals(a.getIntent().getStringExtra("relay_order_id"), me.penaltyId);
        assertFalse(a.isFinishing());
    }
}
