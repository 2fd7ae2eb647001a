package com.hikvision.hikconnect.acusence.http

import com.hikvision.hikconnect.network.bean.saas.BaseSaasResponse
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The cloud's AcuSense calls for a recorder: whether
 * the recorder is in the AcuSense service (status 3) and its scenes, the recorder added to the
 * service, and a channel renamed.
 */
interface AcuSenceApi {
    class Status {
        var status: Int = 0
    }

    class Scene {
        var name: String? = null
        var active: Boolean = false
    }

    @GET("/v3/acusence/{deviceSerial}/status")
    fun status(@Path("deviceSerial") deviceSerial: String): Observable<BaseSaasResponse<Status>>

    @GET("/v3/acusence/{deviceSerial}/scenes")
    fun scenes(@Path("deviceSerial") deviceSerial: String): Observable<BaseSaasResponse<List<Scene>>>

    @POST("/v3/acusence/{deviceSerial}/add")
    fun add(@Path("deviceSerial") deviceSerial: String): Observable<BaseSaasResponse<String>>

    @FormUrlEncoded
    @PUT("/v3/acusence/{deviceSerial}/{channelNo}/name")
    fun rename(@Path("deviceSerial") deviceSerial: String, @Path("channelNo") channelNo: Int,
               @Field("name") name: String): Observable<BaseSaasResponse<String>>
}
