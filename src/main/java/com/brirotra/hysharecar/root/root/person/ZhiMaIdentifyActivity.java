/*
 * Shows the ZhiMa credit verification page and submits a verification check. The tip text is
 * chosen once in initUI from UserModel.isZhiMaIdentify. The single button acts on its own label:
 * while it reads "立即认证" it posts the check, and otherwise it opens the profile screen. A reply
 * with an order swaps the two layouts, relabels the button "返回" and shows a dialog that can open
 * the credit rules page. A reply without one shows the server message, opens the profile screen
 * and closes this page.
 */
package com.brirotra.hysharecar.root.root.person;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.brirotra.hysharecar.base.BaseOldActivity;
import com.brirotra.hysharecar.root.root.person.info.PersonInfoActivity;
import com.brirotra.hysharecar.web.WebViewActivity;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityZhimaIdentifyLayoutBinding;
import com.brirotra.ofo.model.login.UserModel;
import com.brirotra.ofo.model.startnew.ZHIMAOrderInfoModel;

public class ZhiMaIdentifyActivity extends BaseOldActivity<ActivityZhimaIdentifyLayoutBinding> {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ZhiMaIdentifyActivity.class);
        context.startActivity(intent);
    }

    /**
     * Text shown once verification has passed, either from UserModel at start or after a
     * successful check.
     */
    String tips = "您已经通过芝麻信用认证，\n" +
            "获得畅途用车信用积分100分。\n" +
            "畅途用车信用积分达到500分，\n" +
            "将免违章保证金用车。";
    /**
     * Text shown by initUI while UserModel reports no verification.
     */
    private String tipsNoPass = "获取免保证金用车资格";

    @Override
    public int getLayoutID() {
        return R.layout.activity_zhima_identify_layout;
    }

    @Override
    protected void initUI() {
        mToolbarBinding.title.setText("芝麻信用认证");
        // The button's label holds its state: it becomes "返回" only after a reply with an order,
        // and from then on clicks open the profile page instead of posting again.
        mLayoutBinding.btZhimaIdentify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //先检测提交信用认证订单
                if ("立即认证".equals(mLayoutBinding.btZhimaIdentify.getText())) {
                    checkZhiMaOrder();
                } else {
                    PersonInfoActivity.startActivity(ZhiMaIdentifyActivity.this);
                }
            }
        });
        // Chosen once at creation; onResume does not recheck, so afterwards only the check's reply
        // changes this text.
        if (UserModel.isZhiMaIdentify()) {
            mLayoutBinding.identifyTips.setText(tips);
        } else {
            mLayoutBinding.identifyTips.setText(tipsNoPass);
        }
    }

    @Override
    protected void onResume() {
        // Nothing is refreshed on resume beyond what the base class does.
        super.onResume();
    }

    @Override
    public void onDo(int code, Object... objects) {
        super.onDo(code, objects);
    }

    private void checkZhiMaOrder() {
        // POST with no parameters set here, showing a loading indicator while it runs.
        ClientHelper.with(this)
                .url("https://api.carshare.example/v1/mobile/Zhimas/SubmitZhima")
                .isPost(true)
                .isLoading(true)
                .isPrompt(3)
                .clazz(ZHIMAOrderInfoModel.class)
                .request(new OnSuccess<ZHIMAOrderInfoModel>() {
                    @Override
                    public void call(ZHIMAOrderInfoModel model) {
                        // The reply's code is not checked; only the data's isZhiMaOrder flag
                        // chooses the branch.
                        if (model.getData().isZhiMaOrder()) {//有订单流程就显示订单
                            //隐藏没有订单提示的布局
                            if (mLayoutBinding.notOrderLayout.getVisibility() == View.VISIBLE) {
                                mLayoutBinding.notOrderLayout.setVisibility(View.GONE);
                            }
                            //显示订单信息和按钮
                            if (mLayoutBinding.orderLayout.getVisibility() != View.VISIBLE) {
                                mLayoutBinding.orderLayout.setVisibility(View.VISIBLE);
                                mLayoutBinding.btZhimaIdentify.setText("返回");
                            }
                            mLayoutBinding.identifyTips.setText(tips);
                            // A dialog is shown on each successful reply; "知道了" only dismisses it,
                            // while "信用分规则" opens the rules page in WebViewActivity with the usual
                            // nested bundle.
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(ZhiMaIdentifyActivity.this);
                            alertDialog.setMessage("芝麻信用认证通过，信用分+100分。信用分达到500分免保证金用车！");
                            alertDialog.setNegativeButton("知道了", null);
                            alertDialog.setPositiveButton("信用分规则", (dialog, which) -> {
                                Intent intent = new Intent(ZhiMaIdentifyActivity.this, WebViewActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("url", "https://api.carshare.example/v1/Articles/CreditPointRule");
                                bundle.putString("title", "信用分规则");
                                intent.putExtra("bundle", bundle);
                                startActivity(intent);
                            });
                            alertDialog.show();
                        } else {
                            // The server message is toasted, then the profile screen opens and
                            // this page finishes, so going back from the profile does not return
                            // here.
                            Toast.makeText(ZhiMaIdentifyActivity.this, model.getMessage(), Toast.LENGTH_SHORT).show();
                            PersonInfoActivity.startActivity(ZhiMaIdentifyActivity.this);
                            finish();
                        }
                    }
                });
    }

}
