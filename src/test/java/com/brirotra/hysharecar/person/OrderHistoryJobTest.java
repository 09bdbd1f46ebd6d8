/*
 * Drives the order history screens against the test backend in one sequence. The trip helper first
 * creates two orders for one member straight over HTTP, one paid by balance and one left unpaid,
 * so both exist before the list screen loads. The test then reads the list's status labels and
 * opens the finished order's detail and the unpaid order's payment page. Last, it hides orders
 * with a long press and a confirm: the backend refuses the unpaid one and hides the finished one.
 */
package com.brirotra.hysharecar.person;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.brirotra.hysharecar.TestSupport;
import com.brirotra.hysharecar.root.root.person.order.OrderDetailActivity;
import com.brirotra.hysharecar.root.root.person.order.OrderListActivity;
import com.brirotra.hysharecar.root.root.person.pay.OrderPayActivity;
import com.brirotra.ofo.R;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/**
 * The order history (paged), a finished order's detail, an unpaid one opening the payment
 * page, and hiding a finished order with a long press.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryJobTest {

    /** One trip as the member's phone makes it: reserve, open the door, return; paid by balance when asked. */
    private static String trip(Store.Member m, String car, boolean pay) throws Exception {
        // Creating the order answers with the new order id in the "data" field; every later call
        // of the trip is keyed on that id.
        String id = JsonParser.parseString(Kit.call("POST", "/v1/Orders", m.token, "car_id=" + car))
                .getAsJsonObject().get("data").getAsString();
        Kit.call("POST", "/v1/Cars/Command", m.token, "order_id=" + id + "&command=6");
        Kit.call("POST", "/v1/Orders/ReturnConfirm", m.token, "id=" + id);
        // The balance password sent here must equal the payPassword the test sets on the member
        // beforehand, or the payment would not go through; with pay false the order stays unpaid.
        if (pay) Kit.call("POST", "/v1/Orders/OrderPay", m.token, "id=" + id + "&is_balance_pay=1&balance_password=123456");
        return id;
    }

    /**
     * The row index counts laid-out children of the list, which Kit.row measures and lays out
     * first, so a row is readable even before the screen draws.
     */
    private static String text(RecyclerView list, int row, int view) {
        return Kit.text(Kit.row(list, row).findViewById(view));
    }

    @Test
    public void historyDetailPayAndHide() throws Exception {
        Backend.start();
        Backend.reset();
        Store.Member m = Kit.login("13700000026");
        // These member fields are set on the backend's store before any trip, so the order and
        // payment calls below run against them.
        m.audit_state = "8";
        m.credit = 600;
        m.balance = 300;
        m.payPassword = "123456";
        // The paid trip is made first and the unpaid one last; the list checks below expect the
        // unpaid order in row 0 and the finished one in row 1.
        String paid = trip(m, "101", true);
        String unpaid = trip(m, "102", false);

        OrderListActivity a = Kit.open(Kit.to(OrderListActivity.class));
        RecyclerView list = a.findViewById(R.id.swipe_target);
        // The list loads asynchronously; both orders come back in its first load, so the count
        // settles at 2.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("待支付", text(list, 0, R.id.status));
        assertEquals("已完成", text(list, 1, R.id.status));

        // Row 1 is the finished order, and clicking it starts the detail screen with that order's
        // id under "orderId".
        Kit.row(list, 1).performClick();
        // peek leaves the intent queued, so Kit.next can still take it off the queue right after.
        TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent detailIntent = Kit.next(a);
        assertEquals(paid, detailIntent.getStringExtra("orderId"));
        OrderDetailActivity detail = Kit.open(detailIntent);
        // The detail fills its fields only when its request answers; waiting for the order number
        // prefix keeps the pay type from being read too early.
        TestSupport.waitFor(() -> Kit.text(detail.findViewById(R.id.tv_order_id)).startsWith("订单号：D"));
        assertEquals("余额", Kit.text(detail.findViewById(R.id.pay_type)));

        // Row 0, the unpaid order, starts the payment screen instead of the detail, and passes the
        // id under the key "orders_id".
        Kit.row(list, 0).performClick();
        TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent pay = Kit.next(a);
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(unpaid, pay.getStringExtra("orders_id"));

        // An unpaid order can't be hidden: the stand-in refuses and the row stays.
        Kit.row(list, 0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The toast text is the refusal message the backend returns for an order that is not
        // finished.
        TestSupport.waitFor(() -> "未完成的订单不能删除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, list.getAdapter().getItemCount());

        // Row 1 is still the finished order, because the refused hide left the list unchanged.
        Kit.row(list, 1).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("待支付", text(list, 0, R.id.status));
        // The hide request names the order in its path, so matching the paid order's id shows
        // which order was hidden.
        assertTrue(Backend.lastRequest("/hidden").path.contains(paid));
    }
}
