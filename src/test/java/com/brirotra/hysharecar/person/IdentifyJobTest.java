/*
 * Runs real-name verification through IdentifyActivity: filling the form, submitting it, and then
 * reopening the activity to see which fragment the audit state selects. homeLoads opens
 * MainActivity and waits until UserModel holds the expected state, so a reopened IdentifyActivity
 * reads it; the states used are 1 before submitting, 2 after, 4 refused and 8 passed. fill reads
 * both ID card sides from the album and waits for each OCR request, then photos takes the licence
 * and head photos. The review delay is set to zero for the whole class and cleared after it.
 */
package com.brirotra.hysharecar.person;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.brirotra.hysharecar.TestSupport;
import com.brirotra.hysharecar.library.face.IDCardScanActivity;
import com.brirotra.hysharecar.root.first.login.IdentifyActivity;
import com.brirotra.hysharecar.root.root.main.MainActivity;
import com.brirotra.hysharecar.root.root.order.FaceOpenDoor;
import com.brirotra.hysharecar.root.root.order.OrdersActivity;
import com.brirotra.hysharecar.root.root.person.identify.IdentifyAwaitFragment;
import com.brirotra.hysharecar.root.root.person.identify.IdentifyErrorFragment;
import com.brirotra.hysharecar.root.root.person.identify.IdentifyFragment;
import com.brirotra.hysharecar.root.root.person.info.PersonInfoActivity;
import com.brirotra.ofo.R;
import com.brirotra.ofo.model.login.UserModel;
import com.foamtrace.photopicker.PhotoPickerActivity;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import backend.Backend;
import backend.Request;
import backend.Store;

/**
 * Real-name verification. The ID card comes from the album (the scanner needs Megvii's
 * licence, which its stand-in refuses), licence and head photos from the camera through TakePhoto;
 * the stand-in reviews what was sent and IdentifyActivity shows waiting, refused or passed.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentifyJobTest {

    @BeforeClass
    public static void quickReview() {
        // Set before any test so submitted forms are reviewed without delay.
        System.setProperty("backend.auditDelay", "0");
    }

    @AfterClass
    public static void usualReview() {
        // Cleared so later test classes run with the default delay.
        System.clearProperty("backend.auditDelay");
    }

    /**
     * The fragment now in the identify_content container tells which state the page shows.
     */
    private static Fragment shown(IdentifyActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.identify_content);
    }

    private static ActivityController<IdentifyActivity> identify(Intent i) {
        // A null intent means the default launch intent; setup drives the activity through create,
        // start and resume.
        return Robolectric.buildActivity(IdentifyActivity.class, i != null ? i : Kit.to(IdentifyActivity.class)).setup();
    }

    /** The home screen stores the audit state from the member's data (Users/{id}). */
    private static void homeLoads(int state) throws Exception {
        // MainActivity's load writes the member's audit state into UserModel, which the test
        // polls.
        Kit.open(Kit.to(MainActivity.class));
        TestSupport.waitFor(() -> UserModel.getIdentifyStatus() == state);
    }

    private static void album(IdentifyActivity a, int view, String path) {
        a.findViewById(view).performClick();
        // Option 1 of the sheet is the album, confirmed by the picker intent checked next.
        Kit.sheet(1);
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        // The chosen file path is handed back as the picker's single result.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPickerActivity.EXTRA_RESULT, new ArrayList<>(Collections.singletonList(path))));
    }

    /** The whole form: ID card sides from the album (read by OCR), licence sides and head photo taken. */
    private static void fill(IdentifyActivity a) throws Exception {
        TestSupport.settle();
        album(a, R.id.card_left, Kit.photo("front", Color.BLUE));
        // The front side's OCR fills the name field, so a non-empty name shows it was read.
        TestSupport.waitFor(() -> ((EditText) a.findViewById(R.id.name)).length() > 0);
        // Counting OCR requests before the back side lets the wait below prove a new one was sent.
        int sent = Kit.sent("Ocridcard");
        album(a, R.id.card_right, Kit.photo("back", Color.RED));
        TestSupport.waitFor(() -> Kit.sent("Ocridcard") > sent);
        TestSupport.settle();
        photos(a);
    }

    /** Licence sides and head photo taken with the camera; the form is then complete. */
    private static void photos(IdentifyActivity a) throws Exception {
        int[] views = {R.id.driver_left, R.id.driver_right, R.id.head_photo};
        for (int v : views) {
            a.findViewById(v).performClick();
            // Licence sides offer a sheet where option 0 is the camera; the head photo goes
            // straight to the camera.
            if (v != R.id.head_photo) Kit.sheet(0);
            // Adding the view id to the colour makes each of the three photos differ.
            Kit.snap(a, Color.GREEN + v);
        }
        // The commit button is selected only once every part of the form is filled.
        assertTrue(a.findViewById(R.id.commit).isSelected());
    }

    @Test
    public void formFromProfileWaitsThenPasses() throws Exception {
        Store.Member m = Kit.login("13700000023");
        Kit.device();
        // State 1 is what the home screen reports before anything is submitted.
        homeLoads(1);
        PersonInfoActivity info = Kit.open(Kit.to(PersonInfoActivity.class));
        info.findViewById(R.id.real_root).performClick();
        ActivityController<IdentifyActivity> form = identify(Kit.next(info));
        IdentifyActivity a = form.get();
        fill(a);
        assertTrue(shown(a) instanceof IdentifyFragment);
        // The name and ID number read by OCR are kept to compare with what the submit sends.
        String name = Kit.text(a.findViewById(R.id.name)), id = Kit.text(a.findViewById(R.id.card));

        a.findViewById(R.id.commit).performClick();
        // Submitting moves the state to 2, which the test waits for.
        TestSupport.waitFor(() -> UserModel.getIdentifyStatus() == 2);
        Request r = Backend.lastRequest("SubmitAudit");
        assertEquals(name, r.params.get("real_name"));
        assertEquals(id, r.params.get("id_card_no"));
        assertNotNull(r.params.get("driver_card_front"));
        assertNotNull(r.params.get("free_crown"));
        assertNotNull(r.params.get("id_card_valid_end_date"));
        form.destroy();
        // Reopened after submit, the activity shows the waiting fragment.
        assertTrue(shown(identify(null).get()) instanceof IdentifyAwaitFragment);

        // State 8 makes the reopened page show the member's name and licence end date.
        homeLoads(8);
        IdentifyActivity ok = identify(null).get();
        TestSupport.waitFor(() -> Kit.withText(ok.getWindow().getDecorView(), name) != null);
        assertNotNull(Kit.withText(ok.getWindow().getDecorView(), m.driver_card_end_date));
    }

    @Test
    public void wrongIdNumbersAreRefusedWithTheReason() throws Exception {
        Kit.login("13700000123");
        Kit.device();
        ActivityController<IdentifyActivity> form = identify(null);
        IdentifyActivity a = form.get();
        fill(a);
        EditText card = a.findViewById(R.id.card);
        // A full number has 18 characters, so index 17 is the check character.
        String id = card.getText().toString();

        // A wrong check character is refused on the phone, before anything is sent.
        card.setText(id.substring(0, 17) + (id.charAt(17) == '0' ? '1' : '0'));
        // Counting submits first lets the equal count below prove nothing was sent.
        int sent = Kit.sent("SubmitAudit");
        a.findViewById(R.id.commit).performClick();
        TestSupport.settle();
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, Kit.sent("SubmitAudit"));

        // An old 15-digit number passes the phone's check; the review refuses it and says why.
        card.setText("330106900101123");
        a.findViewById(R.id.commit).performClick();
        // The short number is submitted, so the state first reaches 2 before the review refuses
        // it.
        TestSupport.waitFor(() -> UserModel.getIdentifyStatus() == 2);
        form.destroy();
        // State 4 makes a reopened page show the error fragment with the reason.
        homeLoads(4);
        IdentifyActivity refused = identify(null).get();
        assertTrue(shown(refused) instanceof IdentifyErrorFragment);
        TestSupport.waitFor(() -> "失败原因：身份证号码有误，请填写18位居民身份证号码".equals(Kit.text(refused.findViewById(R.id.reason))));
        // The next button swaps the error fragment back to the form.
        refused.findViewById(R.id.next).performClick();
        TestSupport.settle();
        assertTrue(shown(refused) instanceof IdentifyFragment);
    }

    /** The network drops while the card's back is read: the loading view goes, and commit waits for a read side. */
    @Test
    public void anUnreadCardSideHoldsTheCommit() throws Exception {
        Kit.login("13700000323");
        Kit.device();
        IdentifyActivity a = identify(null).get();
        TestSupport.settle();
        album(a, R.id.card_left, Kit.photo("front", Color.BLUE));
        TestSupport.waitFor(() -> ((EditText) a.findViewById(R.id.name)).length() > 0);
        // The backend stops after the front side is read, so the back side's OCR request fails.
        Backend.stop();
        album(a, R.id.card_right, Kit.photo("back", Color.RED));
        // The loading dialog shown while reading closes even though the request failed.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        photos(a);
        a.findViewById(R.id.commit).performClick();
        TestSupport.settle();
        // Commit opens no loading dialog, so nothing is submitted with the back side unread.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void scannersNeedMegviiLicence() throws Exception {
        Store.Member m = Kit.login("13700000223");
        Kit.device();
        IdentifyActivity a = identify(null).get();
        TestSupport.settle();
        int sent = Kit.sent("Ocridcard");
        a.findViewById(R.id.card_left).performClick();
        // Option 0 of the card sheet is the scanner, whose activity is then launched.
        Kit.sheet(0);
        Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;
        IDCardScanActivity scanner = Kit.open(scan);
        assertTrue(scanner.isFinishing());
        // Without a licence the scanner finishes at once with RESULT_CANCELED and a toast.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
        assertEquals("身份证扫描授权失败，请从相册选择", ShadowToast.getTextOfLatestToast());
        // The cancelled result is passed back so IdentifyActivity handles it like a real return.
        shadowOf(a).receiveResult(scan, Activity.RESULT_CANCELED, null);
        TestSupport.settle();
        // No OCR request follows a cancelled scan.
        assertEquals(sent, Kit.sent("Ocridcard"));

        // The face scan that opens a reserved car's door is refused the same way.
        m.audit_state = "8";
        // The member is marked passed with credit 600 before booking car 104 through the HTTP API.
        m.credit = 600;
        // The order id is the "data" string in the JSON response.
        String order = JsonParser.parseString(Kit.call("POST", "/v1/Orders", m.token, "car_id=104")).getAsJsonObject().get("data").getAsString();
        OrdersActivity orders = Kit.open(Kit.to(OrdersActivity.class).putExtra("orders_id", order));
        // The callback fails the test if the door-opening flow continues past the face check.
        new FaceOpenDoor().attemptOpenDoor(orders, () -> fail("liveness opened without a licence"));
        TestSupport.waitFor(() -> "人脸识别授权失败，暂时无法开门".equals(ShadowToast.getTextOfLatestToast()));
        // Deletes the order booked above.
        Kit.call("DELETE", "/v1/Orders/" + order, m.token, null);
    }
}
