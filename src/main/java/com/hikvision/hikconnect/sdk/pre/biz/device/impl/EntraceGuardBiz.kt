package com.hikvision.hikconnect.sdk.pre.biz.device.impl

import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.biz.device.IEntraceGuardBiz
import io.reactivex.Observable
import unnamed.DeviceConfigApi

/** The door open time as one of the device's named configuration values (AcsOpenTime, channel 1). */
class EntraceGuardBiz : IEntraceGuardBiz {
    override fun setDoorTime(deviceSerial: String, time: Int): Observable<Unit> = Observable.fromCallable {
        RetrofitFactory.getRetrofit().create(DeviceConfigApi::class.java)
            .setDeviceConfig(deviceSerial, 1, "AcsOpenTime", time.toString()).execute()
        Unit
    }
}
