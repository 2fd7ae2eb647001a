package com.hikvision.hikconnect.sdk.pre.http.api

import com.hikvision.hikconnect.msg.net.bean.TransmissionResp
import com.hikvision.hikconnect.sdk.pre.http.bean.device.transmission.w2s.DeviceChanelUpdateInfoResp

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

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

    /**
     * The upgrade state of each channel of the device.
     */
    @GET("/v3/devconfig/channels/upgrade")
    fun getDeviceUpdateInfo(@Query("deviceSerial") deviceSerial: String): ApiCall2<DeviceChanelUpdateInfoResp>
}
