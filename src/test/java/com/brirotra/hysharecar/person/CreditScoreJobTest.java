package com.brirotra.hysharecar.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.brirotra.hysharecar.TestSupport;
import com.brirotra.hysharecar.root.root.main.MainActivity;
import com.brirotra.hysharecar.root.root.person.CreditScoreActivity;
import com.brirotra.ofo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend;
import backend.Store;

/** Job 20: the side menu's credit score opens the member's points and records, and the rule page. */
@RunWith(RobolectricTestRunner.class)
public class CreditScoreJobTest {

    @Test
    public void creditScoreFromSideMenu() throws Exception {
        Store.Member m = TestSupport.login(RuntimeEnvironment.getApplication(), "13700000020");
        m.credit = 430;
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("remark", "按时还车奖励");
        row.put("credit_point", "+30");
        row.put("create_time", "2024-05-01 10:00:00");
        m.creditRows.add(row);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView drawerScore = main.findViewById(R.id.credit_score);
        TestSupport.waitFor(() -> drawerScore.getText().toString().contains("430"));
        drawerScore.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CreditScoreActivity.class.getName(), next.getComponent().getClassName());

        CreditScoreActivity a = Robolectric.buildActivity(CreditScoreActivity.class, next).setup().get();
        assertEquals("430", ((TextView) a.findViewById(R.id.credit_score)).getText().toString());
        RecyclerView list = a.findViewById(R.id.score_point_list);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        TextView title = list.getChildAt(0).findViewById(R.id.score_title);
        assertEquals("按时还车奖励", title.getText().toString());

        a.findViewById(R.id.credit_rule).performClick();
        Intent rule = shadowOf(a).getNextStartedActivity();
        assertTrue(rule.getBundleExtra("bundle").getString("url").endsWith("/v1/Articles/CreditPointRule"));
    }
}
