package com.hikvision.hikconnect.sdk.pre.http.api

import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.sdk.pre.model.device.add.SearchDeviceInfo
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import unnamed.ApiCall2

/**
 * The cloud calls of adding a device: find a device by its serial number, add it to the account
 * with its verify code, the add type of a model, and asking a device's owner to share it.
 */
interface AddDeviceApi {

    @GET("/v3/userdevices/v1/devices/search")
    fun searchDevice(@Query("deviceSerial") deviceSerial: String): ApiCall2<SearchDeviceResp>

    @FormUrlEncoded
    @POST("/v3/userdevices/v1/devices/add")
    fun addDevice(
        @Field("deviceSerial") deviceSerial: String,
        @Field("validateCode") validateCode: String?
    ): ApiCall2<BaseRespV3>

    @GET("/v3/userdevices/v1/devices/type")
    fun queryDeviceType(@Query("deviceType") deviceType: String?): ApiCall2<DeviceTypeResp>

    @FormUrlEncoded
    @POST("/v3/share/device/request")
    fun requestShare(
        @Field("subSerial") subSerial: String?,
        @Field("permission") permission: Int,
        @Field("remark") remark: String?
    ): ApiCall2<BaseRespV3>

    class SearchDeviceResp : BaseRespV3() {
        @JvmField
        var deviceInfo: SearchDeviceInfo? = null
    }

    class DeviceTypeResp : BaseRespV3() {
        @JvmField
        var typeId: Int = 0
    }
}
