/*
 * Tests the app's IM features on the Hyphenate EMClient as it runs under Robolectric: IM login
 * from MainActivity, text and voice chat rows, quick replies, the conversation list, the push
 * inbox in NewsActivity and the notification that leads there. Messages from others are made by
 * switching the one shared EMClient to another account, sending, and then logging back in as the
 * member at once (fromOther) or leaving the member away (whileAway), so delivery happens at that
 * next login. Each activity built through open() is recorded and torn down in tearDown, which also
 * logs IM out. setUp logs one member in; tests that need another member log in again and replace
 * me.
 */
package com.brirotra.hysharecar.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirotra.hysharecar.TestSupport;
import com.brirotra.hysharecar.library.im.EaseChatRowVoicePlayer;
import com.brirotra.hysharecar.library.im.IMContans;
import com.brirotra.hysharecar.root.first.login.LoginActivity;
import com.brirotra.hysharecar.root.root.main.MainActivity;
import com.brirotra.hysharecar.root.root.news.NewsActivity;
import com.brirotra.hysharecar.root.root.news.chat.ChatActivity;
import com.brirotra.hysharecar.root.root.news.chat.ChatListActivity;
import com.brirotra.hysharecar.root.root.person.settting.SettingActivity;
import com.brirotra.hysharecar.web.WebViewActivity;
import com.brirotra.library.util.FILEUtils;
import com.brirotra.ofo.R;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import backend.Store;

/** IM start, chat (text, quick replies, voice), the conversation list, the push inbox and notifications. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobTest {
    private Application app;
    /**
     * The member whose token the app holds; tests that log in again reassign it.
     */
    private Store.Member me;
    /**
     * Filled by open() so tearDown can end each activity the test built.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        me = TestSupport.login(app, "13900002901");
    }

    @After
    public void tearDown() {
        // Ends every started activity, then logs IM out so no session carries into the next test.
        for (ActivityController<?> c : started) c.pause().stop().destroy();
        EMClient.getInstance().logout(true, null);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        started.add(c);
        // setup() takes the activity through create, start and resume before it is returned.
        return c.setup().get();
    }

    /** Home screen as Welcome opens it for a stored member; it logs the member into IM. */
    private MainActivity startMain() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        // IM login happens after startup, so the test waits until the current IM user is the
        // member id in lower case.
        TestSupport.waitFor(() -> me.id.toLowerCase().equals(imUser()));
        return main;
    }

    private static String imUser() {
        // A throwaway message is built only to read its sender, which is the logged-in IM user;
        // the exit test expects an empty string after logout.
        return EMMessage.createTxtSendMessage("", "x").getFrom();
    }

    /** Another phone: user logs in there and sends to the member, whose session then comes back and receives it. */
    private void fromOther(String user, String text, String... attrs) throws Exception {
        whileAway(user, text, attrs);
        // The member logs back in with the lower-cased id as user and the id itself as password;
        // the queued messages are then delivered.
        EMClient.getInstance().login(me.id.toLowerCase(), me.id, null);
        ShadowLooper.idleMainLooper();
    }

    /** Another phone: user logs in there and sends to the member, whose session stays away until its next login. */
    private void whileAway(String user, String text, String... attrs) throws Exception {
        EMClient c = EMClient.getInstance();
        // The member's session is logged out first, since the single client can hold only one
        // account.
        c.logout(true, null);
        try {
            // The account may already exist from an earlier call; that exception is ignored and
            // login goes on.
            c.createAccount(user, user);
        } catch (HyphenateException alreadyThere) {
        }
        c.login(user, user, null);
        EMMessage m = EMMessage.createTxtSendMessage(text, me.id.toLowerCase());
        // attrs are key, value pairs; an odd count would make attrs[i + 1] throw.
        for (int i = 0; i < attrs.length; i += 2) m.setAttribute(attrs[i], attrs[i + 1]);
        c.chatManager().sendMessage(m);
        c.logout(true, null);
    }

    private static EMConversation conversation(String peer) {
        // false means looking up a peer does not create a conversation for it.
        return EMClient.getInstance().chatManager().getConversation(peer, null, false);
    }

    private static View row(Activity a, int position) {
        ListView list = a.findViewById(R.id.chatListView);
        // A fresh row view is built for the position, with no recycled view, so it reflects the
        // adapter's current data.
        return list.getAdapter().getView(position, null, list);
    }

    /** The member's own rows put the avatar on the right. */
    private static boolean isMine(View row) {
        // Text rows hold the avatar as iv, other rows as iv_userhead.
        View iv = row.findViewById(R.id.iv) != null ? row.findViewById(R.id.iv) : row.findViewById(R.id.iv_userhead);
        // A rule not set reads back as 0, so any other value means the avatar is aligned to the
        // right.
        return ((RelativeLayout.LayoutParams) iv.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_RIGHT) != 0;
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.msg)).getText().toString();
    }

    private static int count(Activity a) {
        return ((ListView) a.findViewById(R.id.chatListView)).getAdapter().getCount();
    }

    private Intent notificationTap() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification posted under id 10086; its content PendingIntent holds the intent a tap
        // would send.
        Notification n = shadowOf(nm).getNotification(10086);
        assertNotNull("notification shown", n);
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void imLoginXgTokenAndLogout() throws Exception {
        me = TestSupport.login(app, "13900002900"); // no IM account yet: MainIMController creates it
        startMain();
        // The push token is sent to the member's record after IM login; it must be 40 lowercase
        // hex characters.
        TestSupport.waitFor(() -> me.xinge != null);
        assertTrue(me.xinge.matches("[0-9a-f]{40}"));

        SettingActivity setting = open(SettingActivity.class, new Intent(app, SettingActivity.class));
        setting.findViewById(R.id.iv_me_exit).performClick();
        // Exit asks for confirmation in a dialog, and determine confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.determine).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", imUser());
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        // The callback must have run before login returns, so a true flag shows the account made
        // at startup uses these credentials.
        boolean[] created = {false};
        EMClient.getInstance().login(me.id.toLowerCase(), me.id, new EMCallBack() {
            public void onSuccess() { created[0] = true; }
            public void onError(int code, String error) { }
            public void onProgress(int progress, String status) { }
        });
        assertTrue("account member_id lower-cased, password member_id", created[0]);
    }

    @Test
    public void textChatWithAnotherMember() throws Exception {
        startMain();
        String other = Backend.member("13900002902").id;
        // The nick_name attribute on the incoming message becomes the chat title.
        fromOther(other, "我到取车点了", "nick_name", "小王");

        Intent tap = notificationTap();
        // The notification's tap intent names the sender in userId, and ChatActivity is opened
        // with it as the app would be.
        assertEquals(other, tap.getStringExtra("userId"));
        ChatActivity chat = open(ChatActivity.class, tap);
        assertEquals("小王", ((TextView) chat.findViewById(R.id.title)).getText().toString());
        assertEquals(1, count(chat));
        assertFalse(isMine(row(chat, 0)));

        ((TextView) chat.findViewById(R.id.inputText)).setText("马上到");
        // Sending stores the message as SUCCESS, adds a right-aligned row and empties the input
        // field.
        chat.findViewById(R.id.sendText).performClick();
        EMMessage sent = conversation(other).getLastMessage();
        assertEquals("马上到", ((EMTextMessageBody) sent.getBody()).getMessage());
        assertEquals(EMMessage.Status.SUCCESS, sent.status());
        assertEquals(2, count(chat));
        assertTrue(isMine(row(chat, 1)));
        assertEquals("", ((TextView) chat.findViewById(R.id.inputText)).getText().toString());

        // A message arriving while the chat is open is added as a third, left-aligned row.
        fromOther(other, "好的，等你", "nick_name", "小王");
        assertEquals(3, count(chat));
        assertEquals("好的，等你", text(row(chat, 2)));
        assertFalse(isMine(row(chat, 2)));
    }

    @Test
    public void chatListAndQuickReplyToCustomerService() throws Exception {
        me = TestSupport.login(app, "13900002905"); // a member with no other conversation in the stand-in
        startMain();
        fromOther("servernumber1", "您好，请问有什么可以帮您？");

        ChatListActivity list = open(ChatListActivity.class, new Intent(app, ChatListActivity.class));
        android.support.v7.widget.RecyclerView rv = list.findViewById(R.id.recyclerView);
        // The RecyclerView has no parent layout pass here, so it is measured and laid out by hand;
        // without this getChildAt(0) would be null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        assertEquals(1, rv.getAdapter().getItemCount());
        View item = rv.getChildAt(0);
        // The peer servernumber1 is shown under the customer-service name with its last message.
        assertEquals("客服", ((TextView) item.findViewById(R.id.name)).getText().toString());
        assertEquals("您好，请问有什么可以帮您？", ((TextView) item.findViewById(R.id.content)).getText().toString());
        item.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("servernumber1", next.getStringExtra("userId"));

        ChatActivity chat = open(ChatActivity.class, next);
        assertEquals("客服", ((TextView) chat.findViewById(R.id.title)).getText().toString());
        chat.findViewById(R.id.fastSend).performClick();
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        // The popup's content is either the list itself or a container whose first child is the
        // list.
        ListView menu = popup instanceof ListView ? (ListView) popup : (ListView) ((android.view.ViewGroup) popup).getChildAt(0);
        // Position 1 picks the second quick reply, whose text becomes the sent message.
        menu.performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        EMMessage sent = conversation("servernumber1").getLastMessage();
        assertEquals("车辆无法打开车门", ((EMTextMessageBody) sent.getBody()).getMessage());
        assertEquals(2, count(chat));
    }

    @Test
    public void voiceIsRecordedSentAndPlayed() throws Exception {
        startMain();
        // Recording needs the microphone permission, which the app checks.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        String other = Backend.member("13900002903").id;
        ChatActivity chat = open(ChatActivity.class, new Intent(app, ChatActivity.class).putExtra("userId", other));
        // Switching to voice input shows the press-to-speak area.
        chat.findViewById(R.id.sendSound).performClick();
        View hold = chat.findViewById(R.id.pressSpeakLayout);
        assertEquals(View.VISIBLE, hold.getVisibility());

        press(hold, 1500);
        EMMessage sent = conversation(other).getLastMessage();
        assertEquals(EMMessage.Type.VOICE, sent.getType());
        EMVoiceMessageBody body = (EMVoiceMessageBody) sent.getBody();
        // A 1500 ms hold gives a length of 1, shown on the row as 1".
        assertEquals(1, body.getLength());
        assertEquals(1, count(chat));
        View voiceRow = row(chat, 0);
        assertTrue(isMine(voiceRow));
        assertEquals("1\"", ((TextView) voiceRow.findViewById(R.id.tv_length)).getText().toString());

        // the recording's bytes (Robolectric's MediaRecorder writes none) and the player's view of the file
        try (FileOutputStream out = new FileOutputStream(body.getLocalUrl())) {
            out.write(new byte[]{'#', '!', 'A', 'M', 'R', '\n'});
        }
        // The player is told the file lasts 1000 ms with no preparation delay, so playback can
        // start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(body.getLocalUrl()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        voiceRow.findViewById(R.id.iv_voice).performClick();
        EaseChatRowVoicePlayer player = EaseChatRowVoicePlayer.getInstance(chat);
        assertTrue(player.isPlaying());
        assertEquals(sent.getMsgId(), player.getCurrentPlayingId());
        // The second tap on the same row stops it.
        voiceRow.findViewById(R.id.iv_voice).performClick();
        assertFalse("a second tap stops it", player.isPlaying());
    }

    private static void press(View v, long ms) {
        long t = SystemClock.uptimeMillis();
        // Down and up share the down time t; the up event is stamped ms later and the looper is
        // moved on by ms between them, so the app measures a hold of ms.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + ms, MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void chatRefusesEmptyTextShortVoiceAndNoMicrophone() throws Exception {
        startMain();
        String other = Backend.member("13900002904").id;
        ChatActivity chat = open(ChatActivity.class, new Intent(app, ChatActivity.class).putExtra("userId", other));
        // Sending with an empty input is refused with a toast.
        chat.findViewById(R.id.sendText).performClick();
        assertEquals("请输入要发送的内容", ShadowToast.getTextOfLatestToast());

        chat.findViewById(R.id.sendSound).performClick();
        View hold = chat.findViewById(R.id.pressSpeakLayout);
        // Without the permission the hold is refused; granted, a 300 ms hold is refused as too
        // short.
        press(hold, 1500);
        assertEquals("请授予录音权限", ShadowToast.getTextOfLatestToast());
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        press(hold, 300);
        assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());
        // Neither refusal sent a message or added a row.
        assertNull(conversation(other).getLastMessage());
        assertEquals(0, count(chat));

        // Without a userId extra the chat screen finishes at once.
        ChatActivity noPeer = open(ChatActivity.class, new Intent(app, ChatActivity.class));
        assertTrue(noPeer.isFinishing());
    }

    /** The IM user is member_id lower-cased, and the chat rows must take it so whatever the id's case. */
    @Test
    public void ownRowsWithMixedCaseMemberId() throws Exception {
        // The stored member_id gets a Hy prefix so the id has mixed case; IM must log in as hy
        // plus the id.
        FILEUtils.with(app).beginTransaction().holdData("member_id", "Hy" + me.id).commit();
        open(MainActivity.class, new Intent(app, MainActivity.class));
        TestSupport.waitFor(() -> ("hy" + me.id).equals(imUser()));
        String other = Backend.member("13900002906").id;
        ChatActivity chat = open(ChatActivity.class, new Intent(app, ChatActivity.class).putExtra("userId", other));
        ((TextView) chat.findViewById(R.id.inputText)).setText("你好");
        chat.findViewById(R.id.sendText).performClick();
        // The sent row still counts as the member's own even though the stored id and the IM user
        // differ in case.
        assertTrue(isMine(row(chat, 0)));
    }

    @Test
    public void systemPushLandsInNewsAndOpensItsPage() throws Exception {
        MainActivity main = startMain();
        String url = "http://api.carrental.example/v1/Articles/Activity?id=1";
        // Pushes p1 to p3 carry a page URL; a second p3 with another summary and no URL follows.
        for (int i = 1; i <= 3; i++)
            fromOther("system", "系统消息", "ext", "{\"id\":\"p" + i + "\",\"subject\":\"活动" + i
                    + "\",\"summary\":\"新活动上线\",\"type\":\"2\",\"url\":\"" + url + "\"}");
        fromOther("system", "系统消息", "ext", "{\"id\":\"p3\",\"subject\":\"活动3\",\"summary\":\"重复\",\"type\":\"2\"}");
        // The home screen's red dot shows once pushes have arrived.
        assertEquals(View.VISIBLE, main.getLayoutBinding().ivRed.getVisibility());

        Intent tap = notificationTap();
        assertEquals("system", tap.getStringExtra("userId"));
        ChatActivity chat = open(ChatActivity.class, tap);
        // A chat with userId system finishes at once and starts NewsActivity instead.
        assertTrue(chat.isFinishing());
        Intent toNews = shadowOf(chat).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), toNews.getComponent().getClassName());

        NewsActivity news = open(NewsActivity.class, toNews);
        ListView list = news.findViewById(R.id.swipeListView);
        // The repeated p3 is stored once, so three entries remain.
        assertEquals("duplicate id stored once", 3, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        // Newest first: the entry from the last distinct push, p3, is at the top and unread.
        assertEquals("活动3", ((TextView) first.findViewById(R.id.tv_news_info)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.redPoint).getVisibility());
        first.findViewById(R.id.main).performClick();
        Intent page = shadowOf(news).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(url, page.getBundleExtra("bundle").getString("url"));
        // Opening the entry starts WebViewActivity with its URL in the bundle extra and clears the
        // entry's red point.
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.redPoint).getVisibility());

        // Deleting position 1 removes the p2 entry; a new NewsActivity shows p3 and p1, so the
        // delete was stored.
        list.getAdapter().getView(1, null, list).findViewById(R.id.delete).performClick();
        assertEquals(2, list.getAdapter().getCount());
        NewsActivity again = open(NewsActivity.class, new Intent(app, NewsActivity.class));
        ListView kept = again.findViewById(R.id.swipeListView);
        assertEquals("活动3", ((TextView) kept.getAdapter().getView(0, null, kept).findViewById(R.id.tv_news_info)).getText().toString());
        assertEquals("活动1", ((TextView) kept.getAdapter().getView(1, null, kept).findViewById(R.id.tv_news_info)).getText().toString());
    }

    /** Messages that arrive together at login are each handled, also after a relay answer; an empty inbox shows them on refresh. */
    @Test
    public void pushAfterARelayAnswerInOneDeliveryReachesTheInbox() throws Exception {
        startMain();
        NewsActivity news = open(NewsActivity.class, new Intent(app, NewsActivity.class));
        // The inbox starts empty and shows its empty view.
        assertEquals(View.VISIBLE, news.findViewById(R.id.none_root).getVisibility());
        // The relay refusal is queued while the member is away, and the system push follows, so
        // both arrive in one delivery at the next login.
        whileAway("relaypeer", "拒绝", IMContans.TypeFlag, IMContans.RelayRefuseFlag);
        fromOther("system", "系统消息", "ext", "{\"id\":\"p1\",\"subject\":\"活动1\",\"summary\":\"新活动上线\",\"type\":\"2\"}");
        // initdata reloads the inbox, which must now list the one push and hide the empty view.
        news.initdata();
        assertEquals(View.VISIBLE, news.findViewById(R.id.swipeListView).getVisibility());
        assertEquals(View.GONE, news.findViewById(R.id.none_root).getVisibility());
        assertEquals(1, ((ListView) news.findViewById(R.id.swipeListView)).getAdapter().getCount());
    }
}
