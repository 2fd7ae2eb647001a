/*
 * Declares the cloud's share endpoints as Retrofit methods. The two count queries return
 * Observables directly, while the group device list returns an ApiCall2 and sends qrCode, password
 * and encryptType as form fields.
 */
package com.hikvision.hikconnect.sdk.pre.http.api

import com.hikvision.hikconnect.sdk.pre.http.bean.share.GroupDeviceShareResp
import com.hikvision.hikconnect.sdk.pre.http.bean.share.ShareCountResp

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import unnamed.ApiCall2

/**
 * Device shares: counts of unread shares, and the devices a share QR code offers.
 */
interface ShareApi {
    @GET("/v3/share/count")
    fun getShareCount(): Observable<ShareCountResp>

    /**
     * bizType, subType and status are sent as query parameters unchanged.
     */
    @GET("/v3/share/group/unread/count")
    fun getUnReadGroupShareMsgCount(
        @Query("bizType") bizType: String,
        @Query("subType") subType: String,
        @Query("status") status: String
    ): Observable<ShareCountResp>

    @FormUrlEncoded
    @POST("/v3/share/group/devices")
    fun requestShareGroupDeviceList(
        @Field("qrCode") qrCode: String,
        @Field("password") password: String,
        @Field("encryptType") encryptType: Int
    ): ApiCall2<GroupDeviceShareResp>
}
