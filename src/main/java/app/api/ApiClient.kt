/*
 * Builds one shared OkHttp client and a Retrofit-backed AppApi, runs calls asynchronously and
 * turns each outcome into ProcessCallback events. A caller goes through request(), which fires
 * onStart and enqueues the call. ApiCallback then reports onFinish followed by exactly one of
 * onSuccess or onError. Error codes come from three places: business errors keep the code and
 * message from the response body, HTTP failures use the raw status, and transport exceptions are
 * mapped to local codes 1001 to 1005. A body code of 401 clears the stored user record that
 * CommonHeaderInterceptor reads to build the Authorization header.
 */
package app.api

import app.util.ViewFinder
import base.ProcessCallback
import android.util.ArrayMap
import android.util.Log
import com.blankj.utilcode.util.SPUtils
import com.solvalor.base.api.response.ApiResponse
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.text.ParseException
import org.json.JSONException

/**
 * Desc:Api请求客户端 封装Retrofit
 */
object ApiClient {

    var client:OkHttpClient
    private val serviceCache: ArrayMap<String, Any?>

    init {
        val builder = OkHttpClient.Builder()
        // Kind 0 adds the common headers and kind 1 rebuilds the request from its URL. Application
        // interceptors run in the order they are added, so the logging interceptor below sees the
        // headers added here.
        builder.interceptors().add(CommonHeaderInterceptor(0))
        builder.interceptors().add(CommonHeaderInterceptor(1))
        if (ViewFinder.debug) {
            val loggingInterceptor = HttpLoggingInterceptor()
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            // Body logging masks the Authorization value, so the token added by the header
            // interceptor does not appear in debug log output.
            loggingInterceptor.redactHeader("Authorization")
            builder.interceptors().add(loggingInterceptor)
        }
        client = builder.build()
        serviceCache = ArrayMap()
    }



    /**
     * Returns the AppApi proxy typed as Any, so callers must cast it. The Retrofit instance and
     * base URL are resolved only when the cache has no entry under the interface's class name.
     * Later calls return the cached proxy, so changing the base URL system property afterwards has
     * no effect.
     */
    fun getApi(): Any {
        val name: String = AppApi::class.java.getName()
        var service = serviceCache[name]
        if (service == null) {
            val retrofit =
                Retrofit.Builder().baseUrl(System.getProperty("app.api.baseUrl", "https://api.example/"))
                    .addConverterFactory(GsonConverterFactory.create(Gson()))
                .client(client)
                .build()

            service = retrofit.create(AppApi::class.java)
        }
        serviceCache[name] = service
        return service!!
    }





    /**
     * 发起请求
     *
     * @param T    请求的bean
     * @param call 请求调用
     * @param callback 请求回调
     */
    fun <T:Any> request(call: Call<ApiResponse<T>>, callback: ProcessCallback<T>) {
        // onStart runs on the caller's thread before the call is enqueued, so it comes before the
        // asynchronous onFinish.
        callback.onStart()
        call.enqueue(ApiCallback(callback))
    }

    /**
     * Adapts Retrofit's Callback to ProcessCallback. Every path calls onFinish first and then
     * reports a single result.
     */
    private class ApiCallback<T>(processCallback: ProcessCallback<T>) :
        Callback<ApiResponse<T>> {

        private val processCallback: ProcessCallback<T>

        init {
            this.processCallback = processCallback
        }

        override fun onResponse(
            call: Call<ApiResponse<T>>,
            response: Response<ApiResponse<T>>
        ) {
            processCallback.onFinish()
            val body: ApiResponse<T>?= response.body()
            // Success needs both a 2xx status and a parsed body. isOK then separates a business
            // success from an error code carried inside a normal reply.
            if (response.isSuccessful && body != null) {
                    if (body.isOK) {
                        processCallback.onSuccess(body.getData())
                    } else {
                        if (ViewFinder.debug) {
                            Log.e(
                                "ApiError = ",
                                "code = " + body.getCode() + " , msg = " + body.getMsg()
                            )
                        }
                        // A body code of 401 drops the saved user record, so the next request goes
                        // out without an Authorization header.
                        if(body.getCode()==401){
                            SPUtils.getInstance().remove("uinfos")
                        }
                        processCallback.onError(body.getCode(), body.getMsg())
                    }

            }else{
                // The status line is used here instead of the body. For example, an HTTP 500
                // reaches onError as 500 with its reason phrase.
                processCallback.onError(
                    response.raw().code,
                    response.raw().message
                )
                if (ViewFinder.debug) {
                    Log.e(
                        "ApiError = ",
                        "code = " + body?.getCode() + " , msg = " + body?.getMsg()
                    )
                }
            }
        }

        override fun onFailure(call: Call<ApiResponse<T>>, t: Throwable) {
            processCallback.onFinish()
            // Starts at 1005 and is narrowed by exception type below. For example, a
            // SocketTimeoutException is an InterruptedIOException, so it yields 1003.
            var code = 1005
            var msg = "未知的网络错误,请稍后再试"
            if (t is ConnectException) {
                code = 1001
                msg = "连接服务器失败,请检查网络"
            } else if (t is UnknownHostException) {
                code = 1002
                msg = "连接服务器异常,请检查网络"
            } else if (t is InterruptedIOException) {
                code = 1003
                msg = "连接服务器超时,请检查网络"
            } else if (t is JSONException || t is JsonParseException || t is ParseException) {
                // Parse failures from org.json, Gson or java.text all map to 1004.
                code = 1004
                msg = "数据解析出错,请稍后再试"
            }
            processCallback.onError(code, msg)
            if (ViewFinder.debug) {
                Log.e(
                    "onFailure break uri = retrofit",
                    "Request   failure,  exception = " + t.message
                )
            }
        }
    }
}
