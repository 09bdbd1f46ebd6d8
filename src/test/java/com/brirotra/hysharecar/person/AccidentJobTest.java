/*
 * Walks one accident fee from the member's stored records through MeActivity, the fee list, the
 * fee's detail and the payment popup. Each screen is opened from the intent the previous one
 * started (Kit.next), so the steps must run in this order. The same fee map from the store is the
 * expected value on every screen, and after paying it still reads is_valid 1 while the detail
 * stays open.
 */
package com.brirotra.hysharecar.person;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brirotra.hysharecar.TestSupport;
import com.brirotra.hysharecar.root.root.person.MeActivity;
import com.brirotra.hysharecar.root.root.person.settting.AccidentActivity;
import com.brirotra.hysharecar.root.root.person.settting.AccidentDetailActivity;
import com.brirotra.ofo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import backend.Backend;
import backend.Store;

/**
 * Accident and parking fees from MeActivity, their only caller (nothing in the program
 * starts MeActivity): the list, one fee's detail, paying it (WeChat's stand-in: unpaid).
 */
@RunWith(RobolectricTestRunner.class)
public class AccidentJobTest {

    @Test
    public void accidentsFromMeListDetailAndPay() throws Exception {
        String phone = "13700000022";
        Store.Member m = Kit.login(phone);
        Backend.addViolation(phone, "accident");
        // fee is the list element itself, so the later check of is_valid reads the store's current
        // value.
        Map<String, Object> fee = m.violations.get(0);

        MeActivity me = Kit.open(Kit.to(MeActivity.class));
        me.findViewById(R.id.iv_me_zhaoshi).performClick();
        // The click only records the started intent; Kit.next takes it and Kit.open launches
        // AccidentActivity from it.
        AccidentActivity a = Kit.open(Kit.next(me));
        RecyclerView list = a.findViewById(R.id.swipe_target);
        // The list fills asynchronously, so the test waits until it holds exactly the one record
        // added above.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(fee.get("amount"), Kit.text(Kit.row(list, 0).findViewById(R.id.money_text)));

        Kit.row(list, 0).performClick();
        Intent detailIntent = Kit.next(a);
        // The row passes the fee's id as the "id" extra, which the detail uses to load that one
        // fee.
        assertEquals(fee.get("id"), detailIntent.getStringExtra("id"));
        AccidentDetailActivity detail = Kit.open(detailIntent);
        View payment = detail.findViewById(R.id.payment);
        // The detail fills after opening, so the test waits until the payment view's text contains
        // the amount.
        TestSupport.waitFor(() -> Kit.text(payment).contains((String) fee.get("amount")));
        assertEquals(fee.get("address"), Kit.text(detail.findViewById(R.id.tv_address)));

        payment.performClick();
        // The popup is fetched from Robolectric's application shadow, which keeps the most
        // recently shown PopupWindow.
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("￥" + fee.get("amount"), Kit.text(pay.getContentView().findViewById(R.id.money)));
        pay.getContentView().findViewById(R.id.tv_pay).performClick();
        TestSupport.waitFor(() -> Backend.lastRequest("generatePayOrder") != null);
        assertEquals("/v1/accidents/" + fee.get("id") + "/generatePayOrder", Backend.lastRequest("generatePayOrder").path);
        // No payment option was clicked, so pay_type "1" is the popup's default choice.
        assertEquals("1", Backend.lastRequest("generatePayOrder").params.get("pay_type"));
        TestSupport.settle();
        // The record is still unpaid after the pay order settles, and the detail is not finished.
        assertEquals("1", fee.get("is_valid"));
        assertFalse(detail.isFinishing());

        // The processed tab (is_valid 2) has nothing yet: its empty page shows.
        ((ViewGroup) ((ViewGroup) a.findViewById(R.id.tab)).getChildAt(0)).getChildAt(1).performClick();
        View none = a.findViewById(R.id.none_root);
        TestSupport.waitFor(() -> none.getVisibility() == View.VISIBLE);
        // The request carries is_valid "2" for the processed tab.
        assertEquals("2", Backend.lastRequest("accidents").params.get("is_valid"));
    }
}
