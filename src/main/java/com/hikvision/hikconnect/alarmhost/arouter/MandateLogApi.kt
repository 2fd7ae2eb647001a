package com.hikvision.hikconnect.alarmhost.arouter

import com.hikvision.hikconnect.axiom2.setting.remotelog.AuthorizationDetail
import com.hikvision.hikconnect.network.bean.BaseRespV3
import io.reactivex.Observable
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The cloud's remote log collection of a panel (the log the panel uploads for a while, to be
 * looked into): its state, starting it for some minutes, and ending it.
 */
interface MandateLogApi {
    @GET("/v3/devconfig/v1/remoteLog/{deviceSerial}")
    fun getMandateLog(@Path("deviceSerial") deviceSerial: String): Observable<MandateLogResp>

    @PUT("/v3/devconfig/v1/remoteLog/{deviceSerial}")
    fun saveMandateLog(@Path("deviceSerial") deviceSerial: String, @Query("duration") minutes: Int): Observable<BaseRespV3>

    @DELETE("/v3/devconfig/v1/remoteLog/{deviceSerial}")
    fun invalidMandateLog(@Path("deviceSerial") deviceSerial: String): Observable<BaseRespV3>

    class MandateLogResp : BaseRespV3() {
        var authorization: AuthorizationDetail? = null
    }
}
