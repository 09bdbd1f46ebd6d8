/*
 * Edits one profile field, chosen by the title of the EditModel passed in the intent. The title
 * sets the toolbar text and also selects both the prefill and the commit action. The commit view
 * is marked selected only while the field is not empty, and commit does nothing while it is
 * unselected. A nickname or email commit POSTs the text with member id and token, and on an OK
 * reply saves it in UserModel, sets result 7 and finishes. The signature title prefills nothing
 * and its commit does nothing.
 */
package com.brirotra.ofo.activity.person.info;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.view.View;

import com.brirotra.library.listener.OnEditViewChangeListener;
import com.brirotra.library.model.impl.BaseModel;
import com.brirotra.library.presenter.BaseActivity;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityPersonInfoEditBinding;
import com.brirotra.ofo.model.login.UserModel;
import com.brirotra.ofo.model.person.EditModel;

public class PersonInfoEditActivity extends BaseActivity<ActivityPersonInfoEditBinding> {

    /**
     * These strings are compared with EditModel's title in both switches, so a title must match
     * one of them exactly to get a prefill or a commit action.
     */
    public static final String name = "昵称";
    public static final String mailbox = "绑定邮箱";
    public static final String sign = "签名";

    private EditModel model;

    /**
     * The model travels as a Serializable extra under "edit", and the screen is started for result
     * with request code 200.
     */
    public static void startActivity(Activity activity, EditModel model) {
        Intent intent = new Intent(activity, PersonInfoEditActivity.class);
        intent.putExtra("edit", model);
        activity.startActivityForResult(intent, 200);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_person_info_edit;
    }

    @Override
    protected void init() {
        // The extra must be present, because a missing one leaves model null and the next line
        // throws.
        model = (EditModel) getIntent().getSerializableExtra("edit");
        mToolbarBinding.title.setText(model.getTitle());
        mToolbarBinding.divider.setVisibility(View.VISIBLE);
        mLayoutBinding.edit.setHint(model.getHint());
        mLayoutBinding.edit.setMinLines(model.getMin_lines());
        autoHideSoftBoard();
        // The button starts unselected, and mListener updates it as the text changes; the prefill
        // below also triggers the listener.
        mLayoutBinding.commit.setSelected(false);
        mLayoutBinding.edit.addTextChangedListener(mListener);
        switch (model.getTitle()) {
            case PersonInfoEditActivity.name:
                mLayoutBinding.edit.setText(UserModel.getName());
                break;
            case PersonInfoEditActivity.mailbox:
                String string = UserModel.getMailbox();
                // A stored mailbox equal to "请输入" is treated as no email, so the field is left
                // empty and the hint shows instead.
                mLayoutBinding.edit.setText("请输入".equals(string) ? "" : string);
                break;
            case PersonInfoEditActivity.sign:
                break;
        }
    }

    public void commit(View v) {
        // A tap while the field is empty does nothing, because the selected flag mirrors whether
        // the field holds any text.
        if (mLayoutBinding.commit.isSelected()) {
            switch (model.getTitle()) {
                case name:
                    onNickNameCommit();
                    break;
                case mailbox:
                    onMailboxCommit();
                    break;
                case sign:
                    break;
            }
        }
    }

    private void onNickNameCommit() {
        ClientHelper.with(this)
                .url("https://service.example/admin.php/Interface/editMemberNickname")
                .isPost(true)
                .isLoading(true)
                .isPrompt(1)
                .setParameter("member_id", UserModel.getMember_id())
                .setParameter("nickname", mLayoutBinding.edit.getText())
                .clazz(BaseModel.class)
                .setParameter("token", UserModel.getToken())
                .request(new OnSuccess<BaseModel>() {
                    @Override
                    public void call(BaseModel model) {
                        if (model.isOk()) {
                            // The field is read again when the reply arrives, so text typed while
                            // the request was in flight is what gets saved locally.
                            UserModel.saveName(mLayoutBinding.edit.getText().toString());
                            // Result 7 is the code the info screen checks to refresh its list and
                            // pass 111 on to its own caller.
                            setResult(7);
                            finish();
                        }
                    }
                });
    }

    private void onMailboxCommit() {
        ClientHelper.with(this)
                .url("https://service.example/admin.php/Interface/editMemberEmail")
                .isPost(true)
                .isLoading(true)
                .isPrompt(1)
                .setParameter("member_id", UserModel.getMember_id())
                .setParameter("member_email", mLayoutBinding.edit.getText())
                .clazz(BaseModel.class)
                .setParameter("token", UserModel.getToken())
                .request(new OnSuccess<BaseModel>() {
                    @Override
                    public void call(BaseModel model) {
                        if (model.isOk()) {
                            UserModel.saveMailbox(mLayoutBinding.edit.getText().toString());
                            setResult(7);
                            finish();
                        }
                    }
                });
    }

    // --------------------------------------------------------------------------------------------------------------------------------------------
    //OnEditViewChangeListener
    // --------------------------------------------------------------------------------------------------------------------------------------------

    private OnEditViewChangeListener mListener = new OnEditViewChangeListener() {
        @Override
        public void afterTextChanged(Editable s) {
            // Any non-empty text, even only spaces, enables commit.
            if (s.length() == 0) {
                mLayoutBinding.commit.setSelected(false);
            } else {
                mLayoutBinding.commit.setSelected(true);
            }
        }
    };
}
