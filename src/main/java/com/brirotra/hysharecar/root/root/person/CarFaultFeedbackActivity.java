/*
 * Lets the user report a fault on one car. The car number and id come in as extras: the number is
 * only shown on the page, and the id goes with the report. Typing updates the submit button state
 * and a character count. commit sends the trimmed text as a JSON POST and closes the page once the
 * server accepts it.
 */
package com.brirotra.hysharecar.root.root.person;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.brirotra.hysharecar.base.BaseOldActivity;
import com.brirotra.hysharecar.base.ShareCarURLConstant;
import com.brirotra.library.listener.OnEditViewChangeListener;
import com.brirotra.library.model.impl.BaseModel;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.ToastUtil;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityCarFaultFeedbackBinding;

/**
 * 车辆故障上报：描述故障后提交到 faults
 */
public class CarFaultFeedbackActivity extends BaseOldActivity<ActivityCarFaultFeedbackBinding> {

    /**
     * car_no is only displayed on the page; car_id is the value the report is filed under.
     */
    public static void startAct(Context context, String car_no, String car_id) {
        Intent intent = new Intent(context, CarFaultFeedbackActivity.class);
        intent.putExtra("car_no", car_no);
        intent.putExtra("car_id", car_id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_car_fault_feedback;
    }

    @Override
    protected void initUI() {
        mToolbarBinding.title.setText("故障上报");
        mToolbarBinding.divider.setVisibility(View.VISIBLE);
        mLayoutBinding.carNo.setText(getIntent().getStringExtra("car_no"));
        // Starts in the unselected look because the description field is empty when the page
        // opens.
        mLayoutBinding.commit.setSelected(false);
        mLayoutBinding.content.addTextChangedListener(new OnEditViewChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // The button looks active only when the text has a non-blank character, so three
                // spaces keep it unselected. Selection does not block taps, which is why commit
                // checks the text again.
                mLayoutBinding.commit.setSelected(s.toString().trim().length() > 0);
                // Counts the raw length including spaces, unlike the trimmed check above. For
                // example, "  ab " shows 5/200 while the button check sees 2 characters.
                mLayoutBinding.count.setText(s.length() + "/200");
            }
        });
        autoHideSoftBoard();
    }

    /**
     * 提交（布局中 android:onClick），未填写描述时不提交
     */
    public void commit(View v) {
        String content = mLayoutBinding.content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.toast("请描述车辆故障");
            return;
        }
        // Sent only after the blank check above, with a loading indicator while the request runs.
        ClientHelper.with(this)
                .url(ShareCarURLConstant.faults)
                .isPost(true)
                .setJsonrequest(true)
                .isLoading(true)
                .isPrompt(2)
                .setParameter("car_id", getIntent().getStringExtra("car_id"))
                .setParameter("content", content)
                .clazz(BaseModel.class)
                .request(new OnSuccess<BaseModel>() {
                    @Override
                    public void call(BaseModel model) {
                        // Code 1 means the report was accepted: thank the user and close the page.
                        // Any other code shows the server's message and keeps the page open so the
                        // text can be sent again.
                        ToastUtil.toast(model.getCode() == 1 ? "提交成功，感谢您的反馈" : model.getMessage());
                        if (model.getCode() == 1) {
                            finish();
                        }
                    }
                });
    }
}
