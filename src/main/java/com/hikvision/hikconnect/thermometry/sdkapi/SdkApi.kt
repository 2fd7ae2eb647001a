package com.hikvision.hikconnect.thermometry.sdkapi

import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.http.api.UserDeviceApi
import com.hikvision.hikconnect.thermometry.entity.http.AlarmSubscribeReq
import com.hikvision.hikconnect.thermometry.entity.http.HCAccountInfoResp
import com.hikvision.hikconnect.thermometry.entity.http.HCAccountReq
import com.hikvision.hikconnect.thermometry.entity.http.ThresholdResp
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import unnamed.ApiCall2

/** The thermometry pages' cloud calls (made-up paths) and the devices' ISAPI through the cloud. */
object SdkApi {
    val service: Service get() = RetrofitFactory.getRetrofit().create(Service::class.java)
    val deviceApi: UserDeviceApi get() = RetrofitFactory.getRetrofit().create(UserDeviceApi::class.java)

    interface Service {
        @POST("/v3/thermometry/account")
        fun getAccountInfo(@Body request: HCAccountReq): ApiCall2<HCAccountInfoResp>

        @POST("/v3/thermometry/alarm/subscribe")
        fun subscribeAlarm(@Body request: AlarmSubscribeReq): ApiCall2<BaseRespV3>

        @GET("/v3/thermometry/threshold")
        fun getThreshold(@Query("deviceSerial") deviceSerial: String): ApiCall2<ThresholdResp>

        @POST("/v3/thermometry/threshold")
        fun setThreshold(@Query("deviceSerial") deviceSerial: String, @Query("threshold") threshold: Float): ApiCall2<BaseRespV3>
    }
}
