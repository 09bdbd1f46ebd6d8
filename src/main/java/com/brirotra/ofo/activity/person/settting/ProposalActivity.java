/*
 * Lets the user type feedback and send it to the server. A text watcher keeps the commit button's
 * selected state and a character counter in step with the box. commit treats that selected state
 * as its go-ahead, posts the member id and the text, and closes the screen once the server answers
 * ok.
 */
package com.brirotra.ofo.activity.person.settting;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;

import com.brirotra.library.listener.OnEditViewChangeListener;
import com.brirotra.library.model.impl.BaseModel;
import com.brirotra.library.presenter.BaseActivity;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityProposalBinding;
import com.brirotra.ofo.model.login.UserModel;

public class ProposalActivity extends BaseActivity<ActivityProposalBinding> {

    /**
     * Runs after every edit, so the button and counter always match the text. For example, 37
     * characters give a selected button and "37/200", and clearing the box unselects the button.
     * This code only shows the 200 and never cuts the text.
     */
    private OnEditViewChangeListener mListener = new OnEditViewChangeListener() {
        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 0) {
                mLayoutBinding.commit.setSelected(false);
            } else {
                mLayoutBinding.commit.setSelected(true);
            }
            mLayoutBinding.count.setText(s.length() + "/200");
        }
    };

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ProposalActivity.class));
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_proposal;
    }

    @Override
    protected void initUI() {
        mToolbarBinding.divider.setVisibility(View.VISIBLE);
        mToolbarBinding.title.setText("建议与反馈");
        // The button starts unselected because the watcher fires only on a change, so an untouched
        // empty box would otherwise keep the layout's state.
        mLayoutBinding.commit.setSelected(false);
        mLayoutBinding.edit.addTextChangedListener(mListener);
        autoHideSoftBoard();
    }

    //提交
    public void commit(View v) {
        // Selected works as enabled here, so an empty box sends nothing.
        if (!mLayoutBinding.commit.isSelected()) {
            return;
        }
        ClientHelper.with(this)
                .url("https://carrental.example/admin.php/Interface/feedback")
                .isPost(true)
                .isLoading(true)
                .isPrompt(1)
                .setParameter("member_id", UserModel.getMember_id())
                .setParameter("content", mLayoutBinding.edit.getText())
                .clazz(BaseModel.class)
                .request(new OnSuccess<BaseModel>() {
                    @Override
                    public void call(BaseModel model) {
                        // A failed answer keeps the screen and text, so the user can retry.
                        if (model.isOk()) {
                            finish();
                        }
                    }
                });
    }

}
