package app.api

import com.solvalor.base.api.response.ApiResponse
import com.solvalor.base.api.response.UpdateInfo
import com.solvalor.base.api.response.UserInfos
import com.solvalor.base.api.response.VipInfo
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Desc:app相关服务接口
 */
open interface AppApi {


    /**
     * 微信登录
     */
    @FormUrlEncoded
    @POST("/cz-prod/api/login/app/wx")
    fun login(@Field("appId") appId: String,@Field("code") code: String): Call<ApiResponse<UserInfos?>>


    /**
     * 检查更新
     */
    @FormUrlEncoded
    @POST("/cz-prod/api/common/app/updates")
    fun checkUpdate(@Field("appId") appId: String, @Field("verCode") verCode: String, @Field("verName") verName: String): Call<ApiResponse<UpdateInfo?>>


    /**
     * 支付查询
     */
    @FormUrlEncoded
    @POST("/cz-prod/api/wxpay/app/querystatus")
    fun queryPayStatus(@Field("appId") appId: String, @Field("mchOrderNo") mchOrderNo: String): Call<ApiResponse<VipInfo?>>


}
