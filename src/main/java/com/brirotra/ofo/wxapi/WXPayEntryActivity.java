/*
 * Receives WeChat Pay results and passes them on to the screens waiting for them. onCreate gives
 * the launching intent to IWXAPI.handleIntent, which calls back this activity's onResp, and there
 * the error code of a payment response selects success, cancel or failure. Success sends 200 to
 * the recharge and order-pay screens and to any registered violation, accident and relay-rental
 * presenters. Failure sends 201 to recharge and order-pay. The static ShareCarURLConstant.PAYTYPE
 * decides the recharge-success jump and is reset to -1 on cancel, on failure, or after that jump.
 */
package com.brirotra.ofo.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brirotra.hysharecar.base.ShareCarURLConstant;
import com.brirotra.hysharecar.root.root.main.relaycar.RelayPromiseActivity;
import com.brirotra.hysharecar.root.root.person.pay.OrderPayActivity;
import com.brirotra.hysharecar.root.root.person.pay.RechargeActivity;
import com.brirotra.hysharecar.root.root.person.pay.RechargeSeccessActivity;
import com.brirotra.hysharecar.root.root.person.settting.AccidentDetailActivity;
import com.brirotra.hysharecar.root.root.person.settting.FoulDetailActivity;
import com.brirotra.library.api.Constant;
import com.brirotra.library.presenter.Presenter;
import com.brirotra.library.presenter.PresenterManager;
import com.brirotra.library.util.UIUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {


    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The app id must match the one registered with WeChat; this activity is passed as the
        // handler for the decoded callbacks.
        api = WXAPIFactory.createWXAPI(this, Constant.APP_ID);
        api.handleIntent(getIntent(), this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Requests from WeChat need no handling here.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 5: 微信支付结果
        if (baseResp.getType() == 5) {

            // errCode 0 is success, -2 is cancel and -1 is failure; any other code matches no
            // case, so nothing is done.
            switch (baseResp.errCode) {
                //支付成功
                case 0:
                    UIUtils.toast(this, "支付成功");
                    //充值支付回调
                    RechargeActivity.callBack(200);
                    //订单支付回调
                    OrderPayActivity.callBack(200);

                    // 3: 充值，跳转充值成功页
                    if (ShareCarURLConstant.PAYTYPE == 3) {
                        // Type 3 marks a recharge; after the success page opens, PAYTYPE is
                        // cleared so a later payment does not repeat the jump.
                        Intent intent = new Intent(this, RechargeSeccessActivity.class);
                        startActivity(intent);
                        ShareCarURLConstant.PAYTYPE = -1;
                    }


                    //违章支付回调
                    Presenter foulPresenter = PresenterManager.key(FoulDetailActivity.class);
                    // The lookup may yield null, so each notify is guarded.
                    if (foulPresenter != null) {
                        foulPresenter.onDo(200);
                    }
                    //事故支付回调
                    Presenter accidentPresenter = PresenterManager.key(AccidentDetailActivity.class);
                    if (accidentPresenter != null) {
                        accidentPresenter.onDo(200);
                    }

                    //接力用车支付回调
                    Presenter relayPresenter = PresenterManager.key(RelayPromiseActivity.class);
                    if (relayPresenter != null) {
                        relayPresenter.onDo(200);
                    }

                    finish();

                    break;
                //支付取消
                case -2:
                    UIUtils.toast(this, "支付取消");
                    // Cancel makes no callbacks; it only clears PAYTYPE and closes.
                    ShareCarURLConstant.PAYTYPE = -1;
                    finish();
                    break;
                //支付失败
                case -1:
                    // Failure sends 201 to the same two callbacks that success sends 200 to, and
                    // none to the presenters.
                    ShareCarURLConstant.PAYTYPE = -1;
                    UIUtils.toast(this, "支付失败");
                    //充值
                    RechargeActivity.callBack(201);
                    //订单支付
                    OrderPayActivity.callBack(201);
                    finish();
                    break;
            }
        }
    }
}
