/*
 * Checks that the side menu's credit score on MainActivity shows the member's points, opens
 * CreditScoreActivity with the records list, and links to the rule page.
 */
package com.brirotra.hysharecar.person;

import static org.junit.Assert.*;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.brirotra.hysharecar.TestSupport;
import com.brirotra.hysharecar.root.root.main.MainActivity;
import com.brirotra.hysharecar.root.root.person.CreditScoreActivity;
import com.brirotra.ofo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.Store;

/** The side menu's credit score opens the member's points and records, and the rule page. */
@RunWith(RobolectricTestRunner.class)
public class CreditScoreJobTest {

    @Test
    public void creditScoreFromSideMenu() throws Exception {
        Store.Member m = Kit.login("13700000020");
        // Set on the store before MainActivity opens, so the home screen's load returns 430.
        m.credit = 430;
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("remark", "按时还车奖励");
        row.put("credit_point", "+30");
        row.put("create_time", "2024-05-01 10:00:00");
        // One record added, so the list below must show exactly one row with this remark.
        m.creditRows.add(row);

        MainActivity main = Kit.open(Kit.to(MainActivity.class));
        // The score arrives asynchronously, so the click waits until the text contains it.
        TestSupport.waitFor(() -> Kit.text(main.findViewById(R.id.credit_score)).contains("430"));
        main.findViewById(R.id.credit_score).performClick();
        Intent next = Kit.next(main);
        assertEquals(CreditScoreActivity.class.getName(), next.getComponent().getClassName());

        CreditScoreActivity a = Kit.open(next);
        assertEquals("430", Kit.text(a.findViewById(R.id.credit_score)));
        RecyclerView list = a.findViewById(R.id.score_point_list);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("按时还车奖励", Kit.text(Kit.row(list, 0).findViewById(R.id.score_title)));

        a.findViewById(R.id.credit_rule).performClick();
        Intent rule = Kit.next(a);
        // The rule page gets its address in the "url" string of a Bundle under the "bundle" extra;
        // only the path ending is checked.
        assertTrue(rule.getBundleExtra("bundle").getString("url").endsWith("/v1/Articles/CreditPointRule"));
    }
}
