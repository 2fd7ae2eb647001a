package com.hikvision.hikconnect.sdk.pre.http.api

import com.hikvision.hikconnect.msg.net.bean.TransmissionResp

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import unnamed.ApiCall2

/**
 * Commands passed through the cloud to a device.
 */
interface DeviceApi {
    /**
     * Sends one ISAPI request ("METHOD path\r\nbody") to the device's channel; the device's reply
     * comes back in TransmissionResp.data.
     */
    @FormUrlEncoded
    @POST("/v3/devconfig/transmission/isapi")
    fun isapi(
        @Field("deviceSerial") deviceSerial: String,
        @Field("channelNo") channelNo: Int,
        @Field("apiData") apiData: String
    ): ApiCall2<TransmissionResp>
}
