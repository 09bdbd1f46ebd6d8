/*
 * Drives traffic violations through FoulActivity's two tabs, one violation's detail, its photo
 * viewer, payment and the hotline. Two records are stored, one marked processed, so each tab's
 * list must hold exactly one. The detail is opened from the intent the untreated row started, and
 * every later step uses that detail. After an Alipay-option pay order, the record still reads
 * is_valid 1 and the detail stays open.
 */
package com.brirotra.hysharecar.person;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brirotra.hysharecar.TestSupport;
import com.brirotra.hysharecar.root.root.person.FoulActivity;
import com.brirotra.hysharecar.root.root.person.foul.AlreadyFragment;
import com.brirotra.hysharecar.root.root.person.foul.UntreatedFragment;
import com.brirotra.hysharecar.root.root.person.settting.FoulDetailActivity;
import com.brirotra.hysharecar.root.root.person.settting.ImageScanActivity;
import com.brirotra.ofo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import backend.Backend;
import backend.Request;
import backend.Store;

/** Traffic violations in two tabs, one violation's detail, its photos, paying it (Alipay's stand-in: unpaid), the hotline. */
@RunWith(RobolectricTestRunner.class)
public class FoulJobTest {

    /**
     * Finds the tab fragment of the given class among the activity's fragments and returns its
     * list; fails the test if no fragment matches.
     */
    private static RecyclerView list(FoulActivity a, Class<?> tab) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (tab.isInstance(f)) return f.getView().findViewById(R.id.swipe_target);
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    @Test
    public void violationsDetailPhotosPayAndHotline() throws Exception {
        String phone = "13700000021";
        Store.Member m = Kit.login(phone);
        Kit.device();
        Backend.addViolation(phone, "2");
        Backend.addViolation(phone, "1");
        // The second record is marked processed, so it belongs in the processed tab and the first
        // stays untreated.
        m.violations.get(1).put("is_valid", "2");
        m.violations.get(1).put("state_text", "已处理");
        Map<String, Object> open = m.violations.get(0);

        FoulActivity a = Kit.open(Kit.to(FoulActivity.class));
        RecyclerView untreated = list(a, UntreatedFragment.class), done = list(a, AlreadyFragment.class);
        // Both tabs load asynchronously, so the test waits until each holds one row.
        TestSupport.waitFor(() -> untreated.getAdapter().getItemCount() == 1 && done.getAdapter().getItemCount() == 1);
        assertEquals(open.get("remark"), Kit.text(Kit.row(untreated, 0).findViewById(R.id.remark_type)));
        assertEquals("已处理", Kit.text(Kit.row(done, 0).findViewById(R.id.state_text)));
        ((ViewGroup) ((ViewGroup) a.findViewById(R.id.tab)).getChildAt(0)).getChildAt(1).performClick();
        // Clicking the tab strip's second child moves the pager to page 1.
        assertEquals(1, ((ViewPager) a.findViewById(R.id.pager)).getCurrentItem());

        Kit.row(untreated, 0).performClick();
        Intent detailIntent = Kit.next(a);
        assertEquals(open.get("id"), detailIntent.getStringExtra("id"));
        FoulDetailActivity detail = Kit.open(detailIntent);
        // The amount shows prefixed with ￥ once the detail has loaded.
        TestSupport.waitFor(() -> ("￥" + open.get("amount")).equals(Kit.text(detail.findViewById(R.id.tv_amount))));
        assertEquals(open.get("address"), Kit.text(detail.findViewById(R.id.tv_address)));

        detail.findViewById(R.id.image1).performClick();
        ImageScanActivity photos = Kit.open(Kit.next(detail));
        // One photo gives an index of "1/1" in the viewer.
        assertEquals("1/1", Kit.text(photos.findViewById(R.id.index)));

        detail.findViewById(R.id.payment).performClick();
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Choosing the Alipay option before paying changes the request's pay_type.
        pay.getContentView().findViewById(R.id.alipay_root).performClick();
        pay.getContentView().findViewById(R.id.tv_pay).performClick();
        TestSupport.waitFor(() -> Backend.lastRequest("generatePayOrder") != null);
        Request r = Backend.lastRequest("generatePayOrder");
        assertEquals("/v1/trafficViolations/" + open.get("id") + "/generatePayOrder", r.path);
        // With that option pay_type is "2"; the accident test's default choice sends "1".
        assertEquals("2", r.params.get("pay_type"));
        TestSupport.settle();
        assertEquals("1", open.get("is_valid"));
        assertFalse(detail.isFinishing());

        detail.findViewById(R.id.menu).performClick();
        Intent dial = Kit.next(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The detail's menu starts a dial intent for the hotline number instead of calling
        // directly.
        assertEquals("tel:4000000000", dial.getDataString());
    }
}
