/*
 * Builds one Retrofit instance on first use and creates service interfaces from it. An OkHttp
 * interceptor adds the token and member id headers to every request, and responses are parsed with
 * Gson and can be returned as RxJava 2 types.
 */
package com.brirotra.hysharecar.utils;

import com.brirotra.hysharecar.base.MyApplication;
import com.brirotra.hysharecar.base.ShareCarURLConstant;
import com.brirotra.library.util.FILEUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services on ShareCarURLConstant.BaseUrl. Each request carries the member's token
 * headers, as WebManager.useDefaultHead does.
 */
public class RetrofitUtil {

    private static Retrofit sRetrofit;

    /**
     * Synchronized, so two threads asking at the same time do not both build a client. Once built,
     * the base URL and timeouts stay fixed for the process.
     */
    private static synchronized Retrofit retrofit() {
        if (sRetrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        // The store is read on every request rather than when the client is built,
                        // so a token saved after login reaches the very next call without
                        // rebuilding anything.
                        FILEUtils store = FILEUtils.with(MyApplication.getAppContext());
                        // header replaces any header of the same name that a service method set,
                        // so these values always win.
                        Request request = chain.request().newBuilder()
                                .header("X-CLIENT-TOKEN", store.obtainString("token"))
                                .header("X-MEMBER-ID", store.obtainString("member_id"))
                                .build();
                        return chain.proceed(request);
                    })
                    .build();
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(ShareCarURLConstant.BaseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return sRetrofit;
    }

    /**
     * Every call goes through the one shared instance, so all services share the same client,
     * headers and converters.
     */
    public static <T> T createService(Class<T> service) {
        return retrofit().create(service);
    }
}
