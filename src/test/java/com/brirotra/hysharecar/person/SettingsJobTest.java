/*
 * Holds three tests of the settings area. The main one walks from the home screen to settings and
 * checks the pay-password row's target. It then submits feedback with a type chosen from an action
 * sheet, reads the entry back in the history list and logs out, checking the values stored on the
 * phone. The other two check that the history's loading dialog closes when the backend is stopped,
 * and that feedback without a type sends nothing.
 */
package com.brirotra.hysharecar.person;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.brirotra.hysharecar.TestSupport;
import com.brirotra.hysharecar.root.first.login.LoginActivity;
import com.brirotra.hysharecar.root.root.main.MainActivity;
import com.brirotra.hysharecar.root.root.person.settting.HistoryFeedbackActivity;
import com.brirotra.hysharecar.root.root.person.settting.PayPwdActivity;
import com.brirotra.hysharecar.root.root.person.settting.ProposalActivity;
import com.brirotra.hysharecar.root.root.person.settting.SettingActivity;
import com.brirotra.library.util.FILEUtils;
import com.brirotra.ofo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** Settings from the side menu, feedback and its history, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    @Test
    public void settingsFeedbackHistoryAndLogout() throws Exception {
        Store.Member m = Kit.login("13700000027");
        MainActivity main = Kit.open(Kit.to(MainActivity.class));
        main.findViewById(R.id.setting).performClick();
        // The settings button starts SettingActivity without a result, so Kit.next can take its
        // intent and open it.
        SettingActivity settings = Kit.open(Kit.next(main));
        RecyclerView rows = settings.findViewById(R.id.recycler);
        // Kit.clickRow lays the list out, then climbs from the row's text view to the row itself,
        // which holds the click listener.
        Kit.clickRow(rows, "支付密码");
        // Only the intent is checked; the pay password screen is not opened.
        assertEquals(PayPwdActivity.class.getName(), Kit.next(settings).getComponent().getClassName());
        Kit.clickRow(rows, "意见反馈");
        ProposalActivity proposal = Kit.open(Kit.next(settings));
        // The feedback screen asks for BaseDatas when it opens; settle lets that answer fill the
        // type sheet before the type row is clicked.
        TestSupport.waitFor(() -> Backend.lastRequest("BaseDatas") != null);
        TestSupport.settle();

        proposal.findViewById(R.id.type_root).performClick();
        // Sheet position 1 is the type whose text is asserted right after.
        Kit.sheet(1);
        assertEquals("费用问题", Kit.text(proposal.findViewById(R.id.feedback_type)));
        ((EditText) proposal.findViewById(R.id.edit)).setText("还车后费用不对");
        // The counter shows characters typed against a limit of 300; the entered text is 7
        // characters long, hence "7/300".
        assertEquals("7/300", Kit.text(proposal.findViewById(R.id.count)));
        proposal.findViewById(R.id.commit).performClick();
        TestSupport.waitFor(proposal::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The backend keeps the member's feedback list, and its first entry carries the chosen
        // type's text.
        assertEquals("费用问题", m.feedbacks.get(0).get("feedback_type_text"));

        // The feedback screen's menu button starts the history screen, which reads the entry back
        // from the backend.
        proposal.findViewById(R.id.menu).performClick();
        HistoryFeedbackActivity history = Kit.open(Kit.next(proposal));
        RecyclerView list = history.findViewById(R.id.swipe_target);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("还车后费用不对", Kit.text(Kit.row(list, 0).findViewById(R.id.tv_item_news_member_content)));

        // Logging out needs the exit button and then the confirm button of the dialog it shows.
        settings.findViewById(R.id.iv_me_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.determine).performClick();
        assertEquals(LoginActivity.class.getName(), Kit.next(settings).getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
        // After logout the token stored on the phone reads as an empty string, and the
        // library_guide flag stays true.
        assertEquals("", FILEUtils.with(settings).obtainString("token"));
        assertTrue(FILEUtils.with(settings).obtainBoolean("library_guide"));
    }

    /** With the network gone, the feedback history's loading view still goes away. */
    @Test
    public void feedbackHistoryEndsItsLoadingWhenTheNetworkIsGone() throws Exception {
        Kit.login("13700000227");
        // The backend is stopped after login, so the history screen's first request fails; the
        // test passes only if the failure path also closes the loading dialog.
        Backend.stop();
        Kit.open(Kit.to(HistoryFeedbackActivity.class));
        // The latest dialog is the loading view the history screen showed when it opened.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void feedbackNeedsTextAndType() throws Exception {
        Kit.login("13700000127");
        ProposalActivity proposal = Kit.open(Kit.to(ProposalActivity.class));
        // The count is taken before both clicks, so a request from either would make the counts
        // differ.
        int sent = Kit.sent("Feedbacks");
        // The first click comes with empty text; the second has text but no type, so the latest
        // toast must be the type prompt.
        proposal.findViewById(R.id.commit).performClick();
        ((EditText) proposal.findViewById(R.id.edit)).setText("建议");
        proposal.findViewById(R.id.commit).performClick();
        TestSupport.settle();
        assertEquals("请选择反馈类型！", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, Kit.sent("Feedbacks"));
        assertFalse(proposal.isFinishing());
    }
}
