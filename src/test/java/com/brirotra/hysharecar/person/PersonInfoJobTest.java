/*
 * Holds two profile screen tests. The first reaches the profile from the home screen's name and
 * replaces the avatar through the action sheet and a simulated camera answer. It then edits
 * nickname, email and birth date and saves through the menu, checking both the PUT that reached
 * the backend and the user stored on the phone. It ends by following the phone-change row one
 * screen on. The second checks that an invalid email stops the save with a toast before any
 * request goes out.
 */
package com.brirotra.hysharecar.person;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;

import com.brirotra.hysharecar.TestSupport;
import com.brirotra.hysharecar.root.root.main.MainActivity;
import com.brirotra.hysharecar.root.root.person.info.PersonInfoActivity;
import com.brirotra.hysharecar.root.root.person.info.PhoneEditActivity;
import com.brirotra.hysharecar.root.root.person.info.PhoneEditOperationActivity;
import com.brirotra.ofo.R;
import com.brirotra.ofo.model.login.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import backend.Backend;
import backend.Request;
import backend.Store;

/** The profile from the side menu: avatar through TakePhoto, nickname, email and birth date saved. */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoJobTest {

    @Test
    public void profileAvatarNicknameEmail() throws Exception {
        Store.Member m = Kit.login("13700000025");
        // Set only at the backend, so the PUT checked later shows that the screen sends this value
        // back as it was loaded.
        m.occupation_type = "2";
        // Grants the permissions and registers a camera app, so the capture intent resolves when
        // the action sheet's camera item is chosen.
        Kit.device();
        MainActivity main = Kit.open(Kit.to(MainActivity.class));
        // The home screen shows the nickname once the member's data has loaded; clicking it before
        // then would reach a profile without that data.
        TestSupport.waitFor(() -> m.nick_name.equals(Kit.text(main.findViewById(R.id.tv_me_name))));
        main.findViewById(R.id.tv_me_name).performClick();
        // The profile is opened for a result, so its intent sits on the for-result queue rather
        // than the one Kit.next reads.
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        PersonInfoActivity info = Kit.open(open);
        EditText name = info.findViewById(R.id.edit_name);
        assertEquals(m.nick_name, Kit.text(name));
        // The mobile number is shown masked, with its middle four digits replaced.
        assertEquals("137****0025", Kit.text(info.findViewById(R.id.mobile_num)));

        ((android.view.View) Kit.withText(info.getWindow().getDecorView(), "头像").getParent()).performClick();
        // Item 0 of the action sheet is the one that starts the camera capture, which Kit.snap
        // then answers with a magenta picture.
        Kit.sheet(0);
        Kit.snap(info, Color.MAGENTA);
        // The member's avatar at the backend stays null until the upload arrives; settle then lets
        // the screen finish its own handling of the answer.
        TestSupport.waitFor(() -> m.avatar != null);
        TestSupport.settle();
        // The asserted result code is what the profile hands back to the home screen that opened
        // it for a result.
        assertEquals(111, shadowOf(info).getResultCode());
        // The header stored on the phone is a file URI, that is, the new picture kept locally
        // rather than a remote address.
        assertTrue(UserModel.getHeader().startsWith("file:"));

        info.findViewById(R.id.nickname_root).performClick();
        // The nickname field stays disabled until its row is clicked.
        assertTrue(name.isEnabled());
        name.setText("小明");
        info.findViewById(R.id.email_root).performClick();
        ((EditText) info.findViewById(R.id.edit_email)).setText("xiaoming@example.com");
        // The birth row's date picker offers today at first; its confirm fills the row.
        info.findViewById(R.id.birth_root).performClick();
        Kit.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // Uses the same pattern the row shows, and it is formatted after the picker confirms, so
        // both read the same date.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        assertEquals(today, Kit.text(info.findViewById(R.id.tv_born_date)));
        // The menu button saves; the screen finishes only after the save succeeds, which the wait
        // relies on.
        info.findViewById(R.id.menu).performClick();
        TestSupport.waitFor(info::isFinishing);
        // The save is a PUT on the member's own user path, and the fields asserted after it were
        // read from the backend's store.
        Request put = Backend.lastRequest("/v1/Users/" + m.id);
        assertEquals("PUT", put.method);
        assertEquals("2", put.params.get("occupation_type"));
        assertEquals("小明", m.nick_name);
        assertEquals("xiaoming@example.com", m.email);
        assertEquals(today, m.birth_date);
        assertEquals("小明", UserModel.getName());

        // The phone rows lead only as far as their code goes: the second screen's commit is empty.
        PhoneEditActivity phone = Kit.open(Kit.to(PhoneEditActivity.class));
        // Only the started intent is checked; the operation screen itself is never opened.
        Kit.withText(phone.getWindow().getDecorView(), "更换手机号").performClick();
        assertEquals(PhoneEditOperationActivity.class.getName(), Kit.next(phone).getComponent().getClassName());
    }

    @Test
    public void badEmailIsRefusedBeforeAnyRequest() throws Exception {
        // The user path is built from the logged-in member's id, so the request count below is for
        // this member's saves only.
        String users = "/v1/Users/" + Kit.login("13700000125").id;
        PersonInfoActivity info = Kit.open(Kit.to(PersonInfoActivity.class));
        ((EditText) info.findViewById(R.id.edit_email)).setText("not-an-email");
        // The count is taken right before the click, so any request the click sends would make the
        // two counts differ.
        int sent = Kit.sent(users);
        info.findViewById(R.id.menu).performClick();
        // settle lets the validation toast post before it is read.
        TestSupport.settle();
        assertEquals("请输入合法的邮箱!", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, Kit.sent(users));
        assertFalse(info.isFinishing());
    }
}
