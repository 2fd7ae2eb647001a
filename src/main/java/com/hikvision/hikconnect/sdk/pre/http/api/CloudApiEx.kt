package com.hikvision.hikconnect.sdk.pre.http.api

import com.hikvision.hikconnect.network.bean.BaseResp
import com.hikvision.hikconnect.sdk.pre.http.bean.cloud.CloudDeviceListResp
import com.hikvision.hikconnect.sdk.pre.http.bean.cloud.CloudFilesResp
import com.hikvision.hikconnect.sdk.pre.http.bean.cloud.CloudServiceSwitch
import com.hikvision.hikconnect.sdk.pre.http.bean.cloud.HasVideoDaysResp
import com.hikvision.hikconnect.sdk.pre.model.cloud.CloudChannelInfo

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import unnamed.ApiCall2

/**
 * Cloud storage of the user's cameras.
 */
interface CloudApiEx {
    @FormUrlEncoded
    @POST("/api/cloud/device/enable")
    fun setDeviceCloudServerEnable(
        @Field("deviceSerial") deviceSerial: String,
        @Field("channelNo") channelNo: Int,
        @Field("enable") enable: Int
    ): ApiCall2<BaseResp>

    @GET("/v3/cloud/device/info")
    fun getCloudDeviceInfo(
        @Query("deviceSerial") deviceSerial: String,
        @Query("channelNo") channelNo: Int,
        @Query("withPlan") withPlan: Boolean
    ): ApiCall2<CloudChannelInfo>

    /** Whether the account's cloud storage service is on (switchStatus "0"). */
    @GET("/v3/cloud/service/switch")
    fun getCloudServiceSwitch(): ApiCall2<CloudServiceSwitch>

    /** The account's cameras with cloud storage. */
    @GET("/v3/cloud/devices")
    fun getAllCloudDeviceInfo(@Query("userAccount") userAccount: String): ApiCall2<CloudDeviceListResp>

    /** The days of the current month on which the camera has cloud recordings. */
    @GET("/v3/cloud/video/days")
    fun hasVideoDays(
        @Query("deviceSerial") deviceSerial: String,
        @Query("channelNo") channelNo: Int
    ): ApiCall2<HasVideoDaysResp>

    /** The camera's cloud recordings of one day ("yyyy-MM-dd"); videoType -1 asks for every type. */
    @GET("/v3/clouds/files")
    fun getCloudFiles(
        @Query("deviceSerial") deviceSerial: String,
        @Query("channelNo") channelNo: Int,
        @Query("videoType") videoType: Int,
        @Query("day") day: String
    ): ApiCall2<CloudFilesResp>

    /**
     * Deletes the camera's cloud recordings with these file ids (comma separated); the answer lists
     * the named files that remain.
     */
    @FormUrlEncoded
    @POST("/v3/clouds/files/delete")
    fun deleteCloudFiles(
        @Field("deviceSerial") deviceSerial: String,
        @Field("channelNo") channelNo: Int,
        @Field("fileIds") fileIds: String
    ): ApiCall2<CloudFilesResp>

    /** Deletes every cloud recording of the camera. */
    @FormUrlEncoded
    @POST("/v3/clouds/files/delete/all")
    fun deleteAllCloudFiles(
        @Field("deviceSerial") deviceSerial: String,
        @Field("channelNo") channelNo: Int
    ): ApiCall2<CloudFilesResp>

    /** The files named by their key checksums, with their cover pictures. */
    @GET("/v3/clouds/files/covers")
    fun getCovers(
        @Query("deviceSerial") deviceSerial: String,
        @Query("channelNo") channelNo: Int,
        @Query("keys") keys: String
    ): ApiCall2<CloudFilesResp>
}
