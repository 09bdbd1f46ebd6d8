/*
 * Builds and sends HTTP requests through OkHttp, configured by chained setters. Callers set the
 * url, headers, parameters and method, then call request. request calls ready on the caller's
 * thread, copies the headers into a shared Request.Builder, and sets the url and body for the
 * chosen method. It then builds and enqueues the request from a single-thread executor. Results
 * are posted back to the main looper as success with the body text, or as fail with the
 * IOException. All of this state lives in one instance: url, headMap, parameters, builder and
 * requestStatus.
 */
package com.brirotra.hysharecar.web

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.google.gson.Gson
import com.brirotra.hysharecar.utils.LogUtil
import com.brirotra.library.request.CustomTrust
import com.brirotra.library.util.FILEUtils

import java.io.IOException
import java.net.URLEncoder
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.internal.Util

class WebManager(context: Context) {

    /**
     * Media type for the JSON bodies that post and delete send.
     */
    private val ENCODETYPE = "application/json; charset=utf-8"

    /**
     * A mutable buffer lets handlerGetParameters append the query string in place.
     */
    private var url = StringBuffer()
    private val headMap = HashMap<String, String>()
    private var requestType = RequestType.GET
    private val parameters = HashMap<String, String>()

    /**
     * Set by request; the network callbacks read it when they post their results.
     */
    internal var requestStatus: RequestStatus? = null

    private var builder: Request.Builder = Request.Builder()
    /**
     * Runs the callbacks on the main thread, so success and fail can touch views.
     */
    internal val hanlder = Handler(Looper.getMainLooper())

    /**
     * Runs build-and-enqueue tasks one at a time, in submission order, off the caller's thread.
     */
    private var executors = Executors.newSingleThreadExecutor()
    private var  okhttpclient: OkHttpClient
    init {
        val sslSocketFactory = CustomTrust(context).sslSocketFactory
        okhttpclient = OkHttpClient.Builder()
                //设置连接，读取，写入 超时时间
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .build()


    }


    /**
     * 支持 默认head
     */
    fun useDefaultHead(context: Context): WebManager {
        // Both values are read through FILEUtils, under the keys token and member_id.
        headMap["X-CLIENT-TOKEN"] = FILEUtils.with(context).obtainString("token")
        headMap["X-MEMBER-ID"] = FILEUtils.with(context).obtainString("member_id")
        return this
    }


    /**
     *  设置 head
     *  key : 键
     *  value ： 值
     */
    fun setHead(key: String, value: String?): WebManager {
        // Null values are ignored; a repeated key keeps the last value.
        if (value != null)
            headMap[key] = value
        return this
    }

    /**
     * 设置 参数
     */
    fun setParameter(key: String, value: String?): WebManager {
        // GET sends these as the query string; POST and DELETE send them as a JSON object.
        if (value != null)
            parameters[key] = value
        return this
    }

    /**
     * 设置 url
     */
    fun setUrl(url: String): WebManager {
        // Replaces the whole buffer, so any query appended earlier is dropped.
        this.url = StringBuffer(url)
        return this
    }

    /**
     * 设置 请求类型
     */
    fun setRequestType(requestType: RequestType): WebManager {
        this.requestType = requestType
        return this
    }

    /**
     * Order matters: headers and method setup must finish before builder.build runs on the
     * executor.
     */
    fun request(requestStatus: RequestStatus) {
        this.requestStatus = requestStatus
        this.requestStatus!!.ready()
        handlerHead()
        when (requestType) {
            RequestType.GET -> get()
            RequestType.POST -> post()
            RequestType.PUT -> {}
            RequestType.DELETE -> delete()
        }

        executors.execute{
            val request = builder.build()
            result(request)
        }


    }

    private fun delete() {
        LogUtil.e("delete", url)
        builder.url(url.toString())
        // Gson turns the map into a flat JSON object, for example {"id":"7"}, with keys in HashMap
        // order.
        val json = Gson().toJson(parameters)
        val body = RequestBody.create(MediaType.parse(ENCODETYPE), json)
        builder.delete(body)
    }

    private fun get() {
        // Must run before builder.url, or the query string would be left out.
        handlerGetParameters()//拼接参数 和 url
        LogUtil.e("get", url)
        builder.url(url.toString())

    }

    private fun post() {
        LogUtil.e("post", url)
        builder.url(url.toString())
        val json = Gson().toJson(parameters)
        val body = RequestBody.create(MediaType.parse(ENCODETYPE), json)
        builder.post(body)
    }

    /**
     * 处理 Head
     */
    private fun handlerHead() {
        headMap.forEach {
            builder.addHeader(it.key, it.value)
        }

    }

    private fun result(request: Request) {
        okhttpclient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call?, e: IOException?) {
                hanlder.post {
                    requestStatus!!.fail(e!!)
                }

            }

            override fun onResponse(call: Call?, response: Response?) {
                // The body is read on the OkHttp thread before posting; if reading fails, fail
                // receives the error.
                val result = try {
                    // The body is decoded as UTF-8 whatever the Content-Type; the status code is
                    // not checked, so error responses also go to success.
                    String(response!!.body()!!.bytes(), Util.UTF_8)
                } catch (e: IOException) {
                    hanlder.post {
                        requestStatus!!.fail(e)
                    }
                    return
                }
                hanlder.post{
                    requestStatus!!.success(result)
                }

            }

        })
    }



    /**
     * 获取 请求参数
     */
    private fun handlerGetParameters() {
        // Example: url "/p" with {a=1, b="x y"} becomes "/p?a=1&b=x+y", since URLEncoder writes a
        // space as +; key order follows HashMap iteration.
        if (parameters.size > 0)
            url.append("?")
        var num = 0
        parameters.keys.forEach {
            url.append("$it=${URLEncoder.encode(parameters[it], "UTF-8")}")
            // num counts the separators written so far, so no & follows the last key.
            if (num != parameters.keys.size - 1) {
                url.append("&")
                num++
            }
        }
    }

    /**
     * Chooses which branch of request sets the url, method and body.
     */
    enum class RequestType {
        GET, POST, PUT, DELETE
    }


}
