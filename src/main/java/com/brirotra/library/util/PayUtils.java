package com.brirotra.library.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.brirotra.library.api.Constant;
import com.brirotra.library.model.impl.BaseModel;
import com.brirotra.library.presenter.Presenter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Starts a payment with the pay payload the server made for an order (data.android).
 * Alipay: the payload is the signed order string; the result comes back to the presenter as
 * onDo(200) when paid, onDo(201) otherwise. WeChat Pay: the payload holds the PayReq fields
 * (partnerid, prepayid, noncestr, timestamp, package, sign); the request goes to WeChat, whose
 * answer reaches WXPayEntryActivity. When WeChat does not take the request (not installed), the
 * presenter gets onDo(201) at once.
 */
public class PayUtils {

    public enum Type {
        Alipay, WxPay
    }

    private static final int PAID = 200;
    private static final int NOT_PAID = 201;

    private final Presenter mPresenter;

    private PayUtils(Presenter presenter) {
        mPresenter = presenter;
    }

    public static PayUtils with(Presenter presenter) {
        return new PayUtils(presenter);
    }

    /**
     * The payload is taken as text, or as the object the server's JSON was read into.
     */
    public void pay(Context context, Type type, Object payload) {
        if (type == Type.Alipay) {
            alipay(context, payload instanceof String ? (String) payload : BaseModel.getGson().toJson(payload));
        } else {
            wxPay(context, payload);
        }
    }

    private void alipay(final Context context, final String orderInfo) {
        if (!(context instanceof Activity)) {
            mPresenter.onDo(NOT_PAID);
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Map<String, String> result = new PayTask((Activity) context).payV2(orderInfo, true);
            final boolean paid = result != null && "9000".equals(result.get("resultStatus"));
            handler.post(() -> mPresenter.onDo(paid ? PAID : NOT_PAID));
        }, "alipay").start();
    }

    private void wxPay(Context context, Object payload) {
        JsonObject json;
        try {
            JsonElement element = payload instanceof String
                    ? new JsonParser().parse((String) payload)
                    : BaseModel.getGson().toJsonTree(payload);
            json = element.getAsJsonObject();
        } catch (RuntimeException e) {
            mPresenter.onDo(NOT_PAID);
            return;
        }
        PayReq req = new PayReq();
        req.appId = Constant.APP_ID;
        req.partnerId = text(json, "partnerid");
        req.prepayId = text(json, "prepayid");
        req.nonceStr = text(json, "noncestr");
        req.timeStamp = text(json, "timestamp");
        req.packageValue = text(json, "package");
        req.sign = text(json, "sign");
        IWXAPI api = WXAPIFactory.createWXAPI(context, Constant.APP_ID);
        api.registerApp(Constant.APP_ID);
        if (!api.sendReq(req)) {
            mPresenter.onDo(NOT_PAID);
        }
    }

    private static String text(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
