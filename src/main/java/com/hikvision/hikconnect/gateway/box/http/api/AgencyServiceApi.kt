package com.hikvision.hikconnect.gateway.box.http.api

import com.hikvision.hikconnect.gateway.box.data.dao.AgencyDeviceInfo
import com.hikvision.hikconnect.network.bean.saas.BaseSaasResponse
import io.reactivex.Observable
import retrofit2.http.GET

/** The cloud's list of the devices behind the account's gateway boxes. */
interface AgencyServiceApi {
    @GET("/v3/gateway/box/agency/devices")
    fun getAgencyDevices(): Observable<BaseSaasResponse<List<AgencyDeviceInfo>>>
}
