/*
 * Switches a camera channel's active defence through one form-encoded POST. enable carries the new
 * state as an int, and the answer is parsed as the plain BaseResp.
 */
package com.hikvision.hikconnect.sdk.pre.http.api

import com.hikvision.hikconnect.network.bean.BaseResp

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import unnamed.ApiCall2

/**
 * A camera's active defence (light and sound deterrence) switch.
 */
interface ActiveDefense {
    @FormUrlEncoded
    @POST("/api/device/activeDefense/switch")
    fun toggleActiveDefines(
        @Field("deviceSerial") deviceSerial: String,
        @Field("channelNo") channelNo: Int,
        @Field("enable") enable: Int
    ): ApiCall2<BaseResp>
}
