package com.brirotra.library.request;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.brirotra.library.api.Api;
import com.brirotra.library.api.Constant;
import com.brirotra.library.model.Model;
import com.brirotra.library.model.impl.BaseModel;
import com.brirotra.library.presenter.Presenter;
import com.brirotra.library.util.FILEUtils;
import com.brirotra.library.util.UIUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

import rx.Subscription;
import rx.subscriptions.BooleanSubscription;

/**
 * One request to the server, built as a chain:
 * ClientHelper.with(presenter).url(..).isPost(..).setParameter(..).clazz(Model.class).request(onSuccess).
 * <p>
 * GET puts the parameters in the query string; POST (and PUT) send them form-encoded, or as a JSON
 * object when setJsonrequest(true). Every request carries the headers X-CLIENT-TOKEN and
 * X-MEMBER-ID with the "token" and "member_id" held in FILEUtils. The answer is parsed with Gson
 * into clazz and handed to OnSuccess on the UI thread, whatever its code; callers check isOk or
 * getCode themselves. Code 15 (logged in on another device) goes to Api's CallBack instead and is
 * not delivered. A failed connection or an unreadable answer delivers nothing and calls the
 * presenter's onError when its showError says so.
 */
public class ClientHelper {

    private static final String TAG = "ClientHelper";

    private static Context sContext;

    private static Helper sHelper;

    private final Presenter mPresenter;
    private String mUrl;
    private boolean mIsPost;
    private boolean mIsPut;
    private boolean mJsonrequest;
    private boolean mIsLoading;
    /**
     * One of Constant.Prompt. Requests that do not set it show no toast; they handle the message
     * themselves.
     */
    private int mPrompt = Constant.Prompt.NEVER;
    private final HashMap<String, Object> mParams = new LinkedHashMap<>();
    private Class<?> mClazz = BaseModel.class;
    private OnSuccess mOnSuccess;
    private HashMap<String, String> mHeaders = new LinkedHashMap<>();
    /**
     * Unsubscribing drops the answer: nothing is delivered and no error reported.
     */
    private final BooleanSubscription mSubscription = new BooleanSubscription();

    /**
     * Sets the context used for the stored token and for toasts, and the transport.
     */
    public static void init(Application application) {
        sContext = application;
        sHelper = new OkHttpHelper();
    }

    public static ClientHelper with(Presenter presenter) {
        return new ClientHelper(presenter);
    }

    private ClientHelper(Presenter presenter) {
        mPresenter = presenter;
    }

    public ClientHelper url(String url) {
        mUrl = url;
        return this;
    }

    public ClientHelper isPost(boolean isPost) {
        mIsPost = isPost;
        return this;
    }

    /**
     * PUT wins over isPost.
     */
    public ClientHelper isPut(boolean isPut) {
        mIsPut = isPut;
        return this;
    }

    public ClientHelper setJsonrequest(boolean jsonrequest) {
        mJsonrequest = jsonrequest;
        return this;
    }

    public ClientHelper isLoading(boolean isLoading) {
        mIsLoading = isLoading;
        return this;
    }

    public ClientHelper isPrompt(int prompt) {
        mPrompt = prompt;
        return this;
    }

    /**
     * A null value is left out of the request.
     */
    public ClientHelper setParameter(String key, Object value) {
        mParams.put(key, value);
        return this;
    }

    public ClientHelper clazz(Class clazz) {
        mClazz = clazz;
        return this;
    }

    public void request(OnSuccess onSuccess) {
        mOnSuccess = onSuccess;
        Context context = context();
        if (context != null) {
            FILEUtils utils = FILEUtils.with(context);
            mHeaders.put("X-CLIENT-TOKEN", utils.obtainString("token"));
            mHeaders.put("X-MEMBER-ID", utils.obtainString("member_id"));
        }
        if (mIsLoading) {
            mPresenter.showLoading();
        }
        try {
            Helper helper = helper();
            if (mIsPut) {
                helper.put(mUrl, mParams, this);
            } else if (mIsPost) {
                helper.post(mUrl, mParams, this);
            } else {
                helper.get(mUrl, mParams, this);
            }
        } catch (RuntimeException e) {
            onFailure(e);
        }
    }

    /**
     * The request's subscription; unsubscribe to drop its answer.
     */
    public Subscription getSubscription() {
        return mSubscription;
    }

    /**
     * True when the body goes out as JSON rather than form fields.
     */
    public boolean isJsonrequest() {
        return mJsonrequest;
    }

    /**
     * The headers every request carries.
     */
    public HashMap<String, String> getHeaders() {
        return mHeaders;
    }

    /**
     * Called by the Helper with the answer's body, on any thread.
     */
    public void onResponse(String body) {
        Object model = null;
        RuntimeException error = null;
        try {
            model = BaseModel.getGson().fromJson(body, mClazz);
            if (model == null) {
                error = new IllegalStateException("empty answer from " + mUrl);
            }
        } catch (RuntimeException e) {
            error = e;
        }
        if (error != null) {
            onFailure(error);
            return;
        }
        final Object result = model;
        new Handler(Looper.getMainLooper()).post(() -> deliver(result));
    }

    /**
     * Called by the Helper when the request could not be made or answered, on any thread.
     */
    public void onFailure(Throwable e) {
        Log.e(TAG, "request failed: " + mUrl, e);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mIsLoading) {
                mPresenter.hideLoading();
            }
            if (mSubscription.isUnsubscribed()) {
                return;
            }
            if (mPrompt == Constant.Prompt.ALWAYS || mPrompt == Constant.Prompt.ON_ERROR) {
                toast("网络连接失败，请稍后重试");
            }
            if (mPresenter.showError()) {
                mPresenter.onError();
            }
        });
    }

    private void deliver(Object model) {
        if (mIsLoading) {
            mPresenter.hideLoading();
        }
        if (mSubscription.isUnsubscribed()) {
            return;
        }
        if (model instanceof BaseModel && ((BaseModel) model).isRemoteLogin()) {
            Api.getCallBack().call(mPresenter);
            return;
        }
        if (model instanceof Model) {
            Model m = (Model) model;
            if (mPrompt == Constant.Prompt.ALWAYS || (mPrompt == Constant.Prompt.ON_ERROR && !m.isOk())) {
                toast(m.getMessage());
            }
        }
        if (mOnSuccess != null) {
            mOnSuccess.call(model);
        }
    }

    private void toast(String message) {
        Context context = mPresenter.getContext() != null ? mPresenter.getContext() : sContext;
        if (context != null && !TextUtils.isEmpty(message)) {
            UIUtils.toast(context, message);
        }
    }

    private Context context() {
        if (sContext != null) {
            return sContext;
        }
        return mPresenter.getContext() != null ? mPresenter.getContext().getApplicationContext() : null;
    }

    private static synchronized Helper helper() {
        if (sHelper == null) {
            sHelper = new OkHttpHelper();
        }
        return sHelper;
    }
}
