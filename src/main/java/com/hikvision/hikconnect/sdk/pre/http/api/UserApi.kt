package com.hikvision.hikconnect.sdk.pre.http.api

import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.bean.RefreshRespV3
import com.hikvision.hikconnect.sdk.pre.http.bean.user.GrayConfigResp
import com.hikvision.hikconnect.sdk.pre.http.bean.user.LoginRespV3
import com.hikvision.hikconnect.sdk.pre.http.bean.user.ServerInfoResp

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

import unnamed.ApiCall2

/**
 * The account's session: sign-in, session refresh, sign-out, the user's language and the check of a
 * code sent to the account.
 */
interface UserApi {
    /**
     * The password is sent as its MD5. redirect is "1" on the retry after the server named
     * another area (code 101100).
     */
    @FormUrlEncoded
    @POST("/v3/users/login/v2")
    fun login(
        @Field("account") account: String?,
        @Field("password") password: String?,
        @Field("pushToken") pushToken: String?,
        @Field("featureCode") appUuid: String?,
        @Field("serialNumber") serialNumber: String?,
        @Field("timestamp") timestamp: String?,
        @Field("smsCode") smsCode: String?,
        @Field("imageCode") imageCode: String?,
        @Field("appName") appName: String?,
        @Field("clientInfo") clientInfo: String?,
        @Field("redirect") redirect: String?,
        @Field("pushRegToken") pushRegToken: String?,
        @Field("langConfig") langConfig: String?
    ): ApiCall2<LoginRespV3>

    @FormUrlEncoded
    @POST("/v3/users/refresh")
    fun refreshSession(
        @Field("refreshSessionId") refreshSessionId: String?,
        @Field("featureCode") appUuid: String?,
        @Field("timestamp") timestamp: String?,
        @Field("pushToken") pushToken: String?,
        @Field("langConfig") langConfig: String?
    ): ApiCall2<RefreshRespV3>

    @POST("/v3/users/logout")
    fun logout(): ApiCall2<BaseRespV3>

    @PUT("/v3/users/lang")
    fun modifyLangType(@Query("langType") langType: String): ApiCall2<BaseRespV3>

    /** Checks the code sent to the account (its telephone code first) for the purpose bizType. */
    @FormUrlEncoded
    @POST("/v3/users/vercode/check")
    fun validatePhoneCodeV3(
        @Field("checkCode") checkCode: String,
        @Field("smsToken") smsToken: String,
        @Field("account") account: String,
        @Field("bizType") bizType: String
    ): ApiCall2<BaseRespV3>

    /** The account's gray configs among keys (comma-separated GrayConfigType keys). */
    @GET("/v3/configs/gray")
    fun getGrayConfigs(@Query("keys") keys: String): ApiCall2<GrayConfigResp>

    /** The cloud's settings for the signed-in account: the push server, the log server, stream limits. */
    @GET("/v3/configs/serverInfo")
    fun getServerInfo(): ApiCall2<ServerInfoResp>
}
