package com.hikvision.hikconnect.alarmhost.arouter

import com.hikvision.hikconnect.network.bean.BaseRespV3
import io.reactivex.Observable
import retrofit2.http.DELETE
import retrofit2.http.Path

/**
 * The cloud's side of taking a panel out of the account: for a panel shared to the account, the
 * share ends.
 */
interface PanelDeviceApi {
    @DELETE("/v3/userdevices/v1/devices/{deviceSerial}")
    fun deleteDevice(@Path("deviceSerial") deviceSerial: String): Observable<BaseRespV3>
}
