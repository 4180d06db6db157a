/*
 * An OkHttp interceptor whose behaviour is chosen by the kind given at construction. Kind 0 copies
 * the outgoing request's headers and appends a timestamp, OS name and version, device model,
 * channel, app version code and name. When a saved user record holds a token, it also adds an
 * Authorization header. Any other kind rebuilds the request from its own URL without altering it,
 * then proceeds. The companion reads Android system properties by reflection for the OS-version
 * lookup.
 */
package app.api

import app.util.ViewFinder
import android.os.Build
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.solvalor.base.api.response.UserInfos
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

/**
 * Desc:添加公共请求头的拦截器
 */
class CommonHeaderInterceptor(private val kind: Int) : Interceptor {

    /**
     * Both branches cast the chain to RealInterceptorChain, so any other Chain implementation
     * throws ClassCastException.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        when(kind){
            //请求拦截中添加公共请求头
            0->{
                val chain = chain as RealInterceptorChain
                val originRequest = chain.request()
                // newBuilder copies the existing headers, and add appends rather than replaces, so
                // a name already present is sent twice.
                val headerBuidler = originRequest.headers.newBuilder()
                //获取时间戳(一般是服务器的，我们这里就直接获取本地的)
                headerBuidler.add("time",System.currentTimeMillis().toString())
                // Uses reflection on a class that exists only on some devices. Any failure,
                // including a missing class, leaves the flag false and falls through to the
                // standard Android branch.
                var isHuawei = false
                try {
                    val buildExClass = Class.forName("com.huawei.system.BuildEx")
                    isHuawei = "harmony".equals(
                        buildExClass.getMethod("getOsBrand").invoke(buildExClass).toString(),
                        ignoreCase = true
                    )
                } catch (ignore: Throwable) {
                    // ignore
                }
                var os: String
                var version: String
                if (isHuawei) {
                    os = "Harmony_"
                    try {
                        // A missing or empty property, or any reflection error, yields an empty
                        // version, so the header carries only the prefix.
                        version = getSystemProperty("hw_sc.build.platform.version", "")!!
                        if (TextUtils.isEmpty(version)) {
                            version = ""
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        version = ""
                    }
                } else {
                    os = "Android_"
                    version = Build.VERSION.RELEASE
                }
                // For example, a standard device on release 13 sends os: Android_13.
                headerBuidler.add("os", os+version)
                headerBuidler.add("model",android.os.Build.MODEL)

                val channel = SPUtils.getInstance().getString("app_channel")
                headerBuidler.add("channel", channel)
                headerBuidler.add("vcode", ViewFinder.getVersionCode().toString())
                headerBuidler.add("vname", ViewFinder.getVersionName())
                //添加token
                val token = SPUtils.getInstance().getString("uinfos")
                var userInfos: UserInfos? = null
                try {
                    // The stored user record is JSON. A parse failure is swallowed and treated as
                    // no record, so the request continues without Authorization.
                    userInfos = GsonUtils.fromJson(
                        token,
                        UserInfos::class.java
                    )
                }catch (_:Exception){

                }

                var tokenString = userInfos?.token
                // Added only for a non-null, non-empty token, as Appauth followed by the token.
                if(!(tokenString.isNullOrEmpty())) {
                    headerBuidler.add("Authorization", "Appauth $tokenString")
                }
                // Only the headers are replaced; the method, URL and body of the original request
                // are kept.
                return chain.proceed(originRequest.newBuilder().headers(headerBuidler.build()).build())
            }
            //按原url重建请求后继续请求
            else -> {
                val chain: RealInterceptorChain = chain as RealInterceptorChain
                val originRequest: Request = chain.request()

                val originHttpUrl: HttpUrl = originRequest.url
                val newBuilder: HttpUrl.Builder = originHttpUrl.newBuilder()
                // The builder is built back without changes, so newHttpUrl matches the original
                // URL.
                val newHttpUrl: HttpUrl = newBuilder.build()

                //生成新请求，需要将变换的url设置回去
                val newRequest = originRequest.newBuilder()
                    .url(newHttpUrl)
                    .build()

                return chain.proceed(newRequest)
            }
        }
    }


    companion object {
        /**
         * Calls SystemProperties.get(String) by reflection and maps an empty result to
         * defaultValue. Reflection failures propagate as exceptions, which the caller above
         * catches.
         */
        @Throws(java.lang.Exception::class)
        fun getSystemProperty(propName: String?, defaultValue: String?): String? {
            val clazz = Class.forName("android.os.SystemProperties")
            val getter = clazz.getDeclaredMethod("get", String::class.java)
            val value = getter.invoke(clazz, propName) as String
            return if (TextUtils.isEmpty(value)) {
                defaultValue
            } else value
        }
    }
}
