/*
 * Confirms and carries out cancelling a relay. onCreate reads the car id, whether the user is the
 * inviter and the stored member id, then starts requestReserverStatus, whose callback records the
 * agreed partner, the car id and isAgree. The yes button takes one of two paths. With an
 * agreement, it posts a cancellation to the server and, on success, clears the shared relay state,
 * notifies the open relay and order screens and shows CancelRelaySuccess. Without one, it skips
 * the server and does the local clean-up and navigation straight away.
 */
package com.brirotra.hysharecar.root.root.main.relaycar;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.brirotra.hysharecar.base.FuckStatic;
import com.brirotra.hysharecar.base.ShareCarURLConstant;
import com.brirotra.hysharecar.library.im.IMManage;
import com.brirotra.hysharecar.root.root.order.UsedOrderFragment;
import com.brirotra.hysharecar.web.WebViewActivity;
import com.brirotra.library.model.impl.BaseModel;
import com.brirotra.library.presenter.BaseActivity;
import com.brirotra.library.presenter.Presenter;
import com.brirotra.library.presenter.PresenterManager;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.FILEUtils;
import com.brirotra.library.util.ToastUtil;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.RelayCancelrelayBinding;
import com.brirotra.ofo.model.startnew.relay.RelayStatus;

/**
 * 取消接力
 */
public class CancelRelay extends BaseActivity<RelayCancelrelayBinding> {
    private boolean isInvite;//当前用户是否是邀请者
    private String mCar_id;
    String myId;
    String user2Id;
    /**
     * Becomes true only when the status response carries a member id. Until that response arrives,
     * the yes button takes the no-agreement path.
     */
    private boolean isAgree = false;//默认是未约定

    @Override
    public int getLayoutID() {
        return R.layout.relay_cancelrelay;
    }

    @Override
    protected void init() {
        super.init();
        mToolbarBinding.title.setText("取消接力");
    }

    /**
     * 查询接力状态，type 2被邀请的人，1邀请人
     */
    public void requestReserverStatus() {

        // Queries with type 1 for the inviter and 2 for the invited user, as the comment above
        // describes.
        ClientHelper.with(this)
                .url("https://api.relayapp.example/v1/Cars/ReserverInfoByMember")
                .setJsonrequest(true)
                .isPost(true)
                .isLoading(true)
                .setParameter("type", isInvite?1:2)
                .isPrompt(3)
                .clazz(RelayStatus.class)
                .request(new OnSuccess<RelayStatus>() {
                    @Override
                    public void call(RelayStatus model) {
                        if (model.getCode() == 1){
                            // A member id in the data means a partner has agreed. It also replaces
                            // the car id from the intent, which AgreeRelayUseCarIng does not pass.
                            if (model.getData().getMember_id()!=null) {
                                user2Id = model.getData().getMember_id();//约定人
                                isAgree = true;
                                mCar_id = model.getData().getCar_id();
                            }

                        }
                    }
                });

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCar_id = getIntent().getStringExtra("car_id");
        isInvite = getIntent().getBooleanExtra("invate", false);
        // The current user's id from local storage, sent as the reservation member when the
        // inviter cancels.
        myId = FILEUtils.with(this).obtainString("member_id");
        requestReserverStatus();
        // Only the inviter gets the alternative notice text; the invited side keeps the layout's
        // text.
        if (isInvite)
            mLayoutBinding.textView23.setText("取消接力后，对方将不会把车辆停放到您起始地附近，并不再享受接力奖励，是否确定取消？");
        mLayoutBinding.textView32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CancelRelay.this, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", ShareCarURLConstant.CancelRule);
                bundle.putString("title", "取消规则");
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        });
        mLayoutBinding.no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLayoutBinding.yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAgree) {
                    // An inviter sends their own id as reserver_member_id, while an invited user
                    // sends the partner id taken from the status response.
                    String s = isInvite ? myId : user2Id;
                    ClientHelper.with(CancelRelay.this)
                            .url("https://api.relayapp.example/v1/Cars/CancelReserver")
                            .setJsonrequest(true)
                            .isPost(true)
                            .isLoading(true)
                            .clazz(BaseModel.class)
                            .setParameter("car_id", mCar_id)
                            .setParameter("reserver_member_id", s)
                            .request(new OnSuccess<BaseModel>() {
                                @Override
                                public void call(BaseModel model) {
                                    if (model.getCode() == 1) {
                                        // After a success, the clean-up runs on the main thread.
                                        // It tells the partner over IM, clears the shared relay
                                        // map and partner id, and notifies each screen only if its
                                        // presenter is registered.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.toast("接力取消");
                                                IMManage.sendCancelCar(user2Id);
                                                FuckStatic.relayMap.clear();
                                                FuckStatic.toUserId = "";

                                                Presenter calluserPresenter = PresenterManager.key(AgreeRelayUseCarIng.class);
                                                if (calluserPresenter != null) {
                                                    // Code 11 makes AgreeRelayUseCarIng finish itself.
                                                    calluserPresenter.onDo(11);
                                                }
                                                Presenter agreePresenter = PresenterManager.key(RelayIng.class);
                                                if (agreePresenter != null) {
                                                    agreePresenter.onDo(12);
                                                }
                                                Presenter userPreenter = PresenterManager.key(UsedOrderFragment.class);
                                                if (userPreenter != null) {
                                                    userPreenter.onDo(13);
                                                }
                                                // The success screen gets the same inviter flag so
                                                // it can choose its reason texts.
                                                startActivity(new Intent(CancelRelay.this, CancelRelaySuccess.class).putExtra("isInvite", isInvite));
                                                finish();

                                            }
                                        });

                                    }
                                }
                            });
                } else {
                    // Without an agreement, no server call is made. The order screen gets code 14
                    // rather than 13, and the IM cancel goes to the userId extra, since user2Id
                    // was never set.
                    FuckStatic.toUserId = "";
                    Presenter usedPresenter = PresenterManager.key(UsedOrderFragment.class);
                    if (usedPresenter != null) {
                        usedPresenter.onDo(14);
                    }
                    Presenter relayPresenter = PresenterManager.key(RelayIng.class);
                    if (relayPresenter != null) {
                        relayPresenter.onDo(12);
                    }
                    IMManage.sendCancelCar(getIntent().getStringExtra("userId"));
                    startActivity(new Intent(CancelRelay.this, CancelRelaySuccess.class).putExtra("isInvite", isInvite));
                    finish();
                }
            }
        });
    }
}
