/*
 * Retrofit declarations for the device cloud calls; DeviceManager.api() builds them on each call.
 * Callers run each Call synchronously with execute(), on their own worker thread. The list
 * response carries devices and, in separate maps keyed by serial, their state, network, switch,
 * time-plan and camera data. DeviceManager.loadPage joins these maps into one DeviceInfoExt per
 * device.
 */
package com.ys.devicemgr.data.remote

import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.ys.devicemgr.model.DeviceInfo
import com.ys.devicemgr.model.camera.CameraInfo
import com.ys.devicemgr.model.filter.DeviceStatusExtInfo
import com.ys.devicemgr.model.filter.DeviceStatusInfo
import com.ys.devicemgr.model.filter.DeviceConnectionInfo
import com.ys.devicemgr.model.filter.DeviceWifiInfo
import com.ys.devicemgr.model.filter.SwitchStatusInfo
import com.ys.devicemgr.model.filter.timeplan.TimePlanInfo
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The cloud calls of the device manager: the account's devices page by page (or one of them by
 * serial), with each device's state, network, switches, time plans and cameras keyed by serial.
 */
interface DeviceRemoteApi {

    /**
     * offset counts devices, not pages: the loader asks for 0, 30, 60… with limit 30. A non-null
     * serial narrows the result to that device, which loadPage fetches with offset 0 and limit 1.
     */
    @GET("api/device/pagelist")
    fun getDeviceList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("deviceSerial") deviceSerial: String?
    ): Call<DeviceListResp>

    /**
     * One response carries both states: StatusInfoRepository reads statusInfo and saves it, and
     * StatusExtInfoRepository reads only statusExtInfo.
     */
    @GET("api/device/{deviceSerial}/status")
    fun getStatusInfo(@Path("deviceSerial") deviceSerial: String): Call<StatusResp>

    /**
     * The form fields send enable as 1 for on and 0 for off; SwitchStatusInfoRepository always
     * sends channel 0 and the switch type's value.
     */
    @FormUrlEncoded
    @POST("api/device/{deviceSerial}/switch")
    fun setSwitchStatus(
        @Path("deviceSerial") deviceSerial: String,
        @Field("channelNo") channelNo: Int,
        @Field("type") type: Int,
        @Field("enable") enable: Int
    ): Call<BaseRespV3>

    @FormUrlEncoded
    @PUT("api/device/{deviceSerial}/defence")
    fun setDefence(
        @Path("deviceSerial") deviceSerial: String,
        @Field("channelNo") channelNo: Int,
        @Field("isDefence") isDefence: Int
    ): Call<BaseRespV3>

    @FormUrlEncoded
    @PUT("api/device/{deviceSerial}/door")
    fun controlDoor(
        @Path("deviceSerial") deviceSerial: String,
        @Field("channelNo") channelNo: Int,
        @Field("doorNo") doorNo: Int,
        @Field("command") command: String
    ): Call<BaseRespV3>

    /**
     * Every field is nullable; loadPage treats a missing map as no data of that kind for any
     * device.
     */
    class DeviceListResp : BaseRespV3() {
        var page: Page? = null
        // Entries without a serial are skipped by loadPage, since every map is looked up by
        // serial.
        var deviceInfos: List<DeviceInfo>? = null
        var statusInfos: Map<String, DeviceStatusInfo>? = null
        var wifiInfos: Map<String, DeviceWifiInfo>? = null
        var connectionInfos: Map<String, DeviceConnectionInfo>? = null
        var switchStatusInfos: Map<String, List<SwitchStatusInfo>>? = null
        var timePlanInfos: Map<String, List<TimePlanInfo>>? = null
        // loadPage sets each camera's deviceSerial to the key it was listed under.
        var cameraInfos: Map<String, List<CameraInfo>>? = null
    }

    /**
     * Of these fields, loadPage reads only hasNext; the loader also stops when a page comes back
     * empty.
     */
    class Page {
        var offset = 0
        var limit = 0
        var hasNext = false
    }

    class StatusResp : BaseRespV3() {
        var statusInfo: DeviceStatusInfo? = null
        var statusExtInfo: DeviceStatusExtInfo? = null
    }
}
