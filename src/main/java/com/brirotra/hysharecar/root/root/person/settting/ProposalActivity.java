/*
 * Feedback form: it loads feedback types in initData, lets the user pick one from an action sheet,
 * and posts the chosen type id with the typed text. The text watcher toggles the commit button's
 * selected state and updates a character counter. commit() then uses that selected state as its
 * check that text is present. getTypeData fills typeModel and data together, in the same order, so
 * a dialog position indexes straight into typeModel.getData(). The toolbar menu opens
 * HistoryFeedbackActivity through the shared onClick switch.
 */
package com.brirotra.hysharecar.root.root.person.settting;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ViewAnimator;

import com.flyco.dialog.entity.DialogMenuItem;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.brirotra.hysharecar.base.BaseOldActivity;
import com.brirotra.library.listener.OnEditViewChangeListener;
import com.brirotra.library.model.impl.BaseModel;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.ToastUtil;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityProposalBinding;
import com.brirotra.ofo.model.BaseTypeModel;

import java.util.ArrayList;

public class ProposalActivity extends BaseOldActivity<ActivityProposalBinding> implements View.OnClickListener {

    /**
     * Action-sheet labels in server order. Stays null until a type load succeeds, and selectType
     * ignores taps while it is null.
     */
    private ArrayList<DialogMenuItem> data;
    /**
     * Value of the chosen type. It stays unset until the user picks a type from the dialog, and
     * commit() refuses to post while it is empty.
     */
    private String typeID;
    private ActionSheetDialog mDialog;
    private BaseTypeModel typeModel;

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
        mToolbarBinding.title.setText("意见反馈");
        mToolbarBinding.menu.setText("我的反馈");
        // Starts unselected, so an empty form cannot be submitted.
        mLayoutBinding.commit.setSelected(false);
        mLayoutBinding.edit.addTextChangedListener(mListener);
        mToolbarBinding.menu.setOnClickListener(this);
        mLayoutBinding.typeRoot.setOnClickListener(this);
        autoHideSoftBoard();
    }

    @Override
    protected void initData() {
        getTypeData();
    }

    /**
     * Typing 12 characters shows "12/300" and selects the commit button; deleting back to 0
     * deselects it. Nothing here caps the length at 300.
     */
    private OnEditViewChangeListener mListener = new OnEditViewChangeListener() {
        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 0) {
                mLayoutBinding.commit.setSelected(false);
            } else {
                mLayoutBinding.commit.setSelected(true);
            }
            mLayoutBinding.count.setText(s.length() + "/300");
        }
    };

    /**
     * Posts only when the commit button is selected, that is, when the text is non-empty, and a
     * type has been chosen. Nothing in this class registers it as a click listener.
     */
    public void commit(View v) {
        if(mLayoutBinding.commit.isSelected()){
            if(TextUtils.isEmpty(typeID)){
                ToastUtil.toast("请选择反馈类型！");
            }else{
                ClientHelper.with(this).url("https://api.carrental.example/v1/Feedbacks").isPost(true).setJsonrequest(true)
                        .isLoading(true).isPrompt(1).setParameter("feedback_type",typeID)
                        .setParameter("content",mLayoutBinding.edit.getText()).clazz(BaseModel.class)
                        .request(new OnSuccess<BaseModel>() {
                            @Override
                            public void call(BaseModel model) {
                                // Shows the server message and closes the screen without checking
                                // getCode, unlike the type load.
                                ToastUtil.toast(model.getMessage());
                                finish();
                            }
                        });
            }
        }
    }

    private void selectType() {
        // The dialog is built on the first tap after the list has loaded and reused, so it keeps
        // the item list that existed at that moment.
        if (data == null) {
            return;
        }
        if (mDialog == null) {
            mDialog = new ActionSheetDialog(this, data, new ViewAnimator(this));
            mDialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView parent, View view, int position, long id) {
                    // Relies on data and typeModel.getData() having the same order. For example,
                    // position 2 takes both the description and the value from the third bean.
                    mLayoutBinding.feedbackType.setText(typeModel.getData().get(position).getDescription());
                    typeID = typeModel.getData().get(position).getValue();
                    mDialog.dismiss();
                }
            });
        }
        mDialog.show();
    }

    private void getTypeData() {
        ClientHelper.with(this).url("https://api.carrental.example/v1/BaseDatas").isPost(false).isLoading(true)
                .isPrompt(1).setParameter("type_key", "feedback_type").setParameter("exclude_ids", 0)
                .clazz(BaseTypeModel.class).request(new OnSuccess<BaseTypeModel>() {
            @Override
            public void call(BaseTypeModel model) {
                // With any other code, data stays null, so the type row does nothing. This class
                // makes no second request.
                if (model.getCode() == 1) {
                    typeModel = model;
                    data = new ArrayList<>();
                    for(BaseTypeModel.DataBean bean :typeModel.getData()){
                        data.add(new DialogMenuItem(bean.getDescription(),0));
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Handles only the menu and type_root ids; any other view falls through the switch and
        // nothing happens.
        switch (v.getId()){
            case R.id.menu:
                HistoryFeedbackActivity.startActivity(v.getContext());
                break;
            case R.id.type_root:
                selectType();
                break;
        }
    }
}
