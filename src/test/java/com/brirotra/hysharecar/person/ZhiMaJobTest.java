/*
 * Holds two tests of the Sesame credit check screen. A member whose audit state is set at the
 * backend passes, gains credit and can open the credit rule page from the dialog that follows. A
 * member left as logged in, with no audit state set, is sent back to the profile screen with a
 * toast.
 */
package com.brirotra.hysharecar.person;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.Intent;

import com.brirotra.hysharecar.TestSupport;
import com.brirotra.hysharecar.root.root.person.ZhiMaIdentifyActivity;
import com.brirotra.hysharecar.root.root.person.info.PersonInfoActivity;
import com.brirotra.hysharecar.web.WebViewActivity;
import com.brirotra.ofo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** The Sesame credit check (SubmitZhima), its result and the page it opens. */
@RunWith(RobolectricTestRunner.class)
public class ZhiMaJobTest {

    private static ZhiMaIdentifyActivity zhima() throws Exception {
        return Kit.open(Kit.to(ZhiMaIdentifyActivity.class));
    }

    @Test
    public void verifiedMemberPassesAndOpensTheRule() throws Exception {
        Store.Member m = Kit.login("13700000024");
        m.audit_state = "8";
        // Credit is read before the check, because passing it adds 100 at the backend.
        int credit = m.credit;
        ZhiMaIdentifyActivity a = zhima();
        a.findViewById(R.id.bt_zhima_identify).performClick();
        // The button's label changes only once the check's answer has been handled, so the wait
        // marks the end of the request.
        TestSupport.waitFor(() -> "返回".equals(Kit.text(a.findViewById(R.id.bt_zhima_identify))));
        assertEquals("2", m.is_zhima);
        assertEquals(credit + 100, m.credit);
        assertTrue(Kit.text(a.findViewById(R.id.identify_tips)).startsWith("您已经通过芝麻信用认证"));

        // After passing, an alert dialog offers the rule page; its positive button starts a
        // WebViewActivity whose bundled url ends with the CreditPointRule path.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent rule = Kit.next(a);
        assertEquals(WebViewActivity.class.getName(), rule.getComponent().getClassName());
        assertTrue(rule.getBundleExtra("bundle").getString("url").endsWith("/v1/Articles/CreditPointRule"));
    }

    @Test
    public void unverifiedMemberIsSentToTheProfile() throws Exception {
        Kit.login("13700000124");
        ZhiMaIdentifyActivity a = zhima();
        a.findViewById(R.id.bt_zhima_identify).performClick();
        // Without verification the screen finishes itself, shows the toast and starts the profile
        // screen.
        TestSupport.waitFor(a::isFinishing);
        assertEquals("请先完善个人信息并完成实名认证", ShadowToast.getTextOfLatestToast());
        assertEquals(PersonInfoActivity.class.getName(), Kit.next(a).getComponent().getClassName());
    }
}
