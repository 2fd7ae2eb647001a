package com.hikvision.hikconnect.sdk.pre.http.api

import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.http.bean.device.UserDeviceResp

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import unnamed.ApiCall2

/**
 * ISAPI requests passed through the cloud to one of the user's devices.
 */
interface UserDeviceApi {
    /**
     * apiKey names the operation for the cloud's records; apiData is the ISAPI request
     * ("METHOD path\r\nbody"). The device's reply comes back in UserDeviceResp.data.
     */
    @FormUrlEncoded
    @POST("/v3/userdevices/v1/isapi")
    fun isapi(
        @Field("deviceSerial") deviceSerial: String,
        @Field("apiKey") apiKey: String,
        @Field("apiData") apiData: String
    ): ApiCall2<UserDeviceResp>

    companion object {
        /** Sends one ISAPI request ("METHOD path\r\nbody") to the device through the cloud and returns its reply; blocks. */
        fun transmit(deviceSerial: String, apiData: String): String =
            RetrofitFactory.getRetrofit().create(UserDeviceApi::class.java).isapi(deviceSerial, "19713", apiData).execute().data
    }
}
