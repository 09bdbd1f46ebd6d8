/*
 * Every request goes out through this class's single OkHttpClient as an asynchronous call. get,
 * post and put each build a Request.Builder: get puts the parameters in the query string, and post
 * and put get their body from body(). send then copies ClientHelper's headers onto the builder and
 * enqueues the call. Whatever happens, the outcome comes back through exactly one of
 * ClientHelper's onResponse or onFailure.
 */
package com.brirotra.library.request;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Helper over OkHttp: sends asynchronously and reports the body or the failure to the
 * ClientHelper from OkHttp's thread. Parameters with a null value are left out.
 */
public class OkHttpHelper implements Helper {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * ClientHelper keeps one static Helper, so every request shares this client and its connection
     * pool; connecting, reading and writing each time out after 30 seconds.
     */
    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    private final Gson mGson = new Gson();

    @Override
    public void get(String url, HashMap<String, Object> params, ClientHelper helper) {
        // HttpUrl.parse returns null for a malformed or non-http(s) address, and this is reported
        // through onFailure like a network error rather than thrown.
        HttpUrl base = HttpUrl.parse(url);
        if (base == null) {
            helper.onFailure(new IOException("not an http(s) url: " + url));
            return;
        }
        HttpUrl.Builder builder = base.newBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() != null) {
                // addQueryParameter percent-encodes both key and value, so callers pass raw text.
                builder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        send(new Request.Builder().url(builder.build()).get(), helper);
    }

    @Override
    public void post(String url, HashMap<String, Object> params, ClientHelper helper) {
        // Request.Builder.url(String) throws IllegalArgumentException for a malformed address;
        // ClientHelper.request catches it as a RuntimeException and routes it to onFailure.
        send(new Request.Builder().url(url).post(body(params, helper)), helper);
    }

    @Override
    public void put(String url, HashMap<String, Object> params, ClientHelper helper) {
        send(new Request.Builder().url(url).put(body(params, helper)), helper);
    }

    /**
     * A JSON object keeps the values' types (1, 2.5, true, "a"); form fields carry their text.
     */
    private RequestBody body(HashMap<String, Object> params, ClientHelper helper) {
        if (helper.isJsonrequest()) {
            Map<String, Object> values = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (e.getValue() != null) {
                    // Screens pass an EditText's Editable: it goes out as its text.
                    values.put(e.getKey(), e.getValue() instanceof CharSequence ? e.getValue().toString() : e.getValue());
                }
            }
            return RequestBody.create(JSON, mGson.toJson(values));
        }
        // Form fields go through String.valueOf, so an Editable sends its text here as well.
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() != null) {
                form.add(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return form.build();
    }

    private void send(Request.Builder builder, final ClientHelper helper) {
        for (Map.Entry<String, String> e : helper.getHeaders().entrySet()) {
            // header() replaces any earlier value of the same name, and a null value is sent as ""
            // because OkHttp rejects null header values.
            builder.header(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        mClient.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                helper.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                // Closing the body returns the connection to the pool. A missing body becomes "",
                // which Gson turns into null, so ClientHelper reports it as an empty answer.
                try (ResponseBody responseBody = response.body()) {
                    body = responseBody == null ? "" : responseBody.string();
                } catch (IOException e) {
                    helper.onFailure(e);
                    return;
                }
                // This runs for any HTTP status, so a 500 that carries JSON is parsed like a 200.
                helper.onResponse(body);
            }
        });
    }
}
