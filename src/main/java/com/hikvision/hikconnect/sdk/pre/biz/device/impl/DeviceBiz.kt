package com.hikvision.hikconnect.sdk.pre.biz.device.impl

import com.hikvision.hikconnect.add.search.SerialNumSearchPresenter
import com.hikvision.hikconnect.sdk.pre.biz.device.IDeviceBiz
import io.reactivex.Observable

class DeviceBiz : IDeviceBiz {
    override fun queryDeviceType(deviceType: String?): Observable<Number> = Observable.fromCallable {
        SerialNumSearchPresenter.api().queryDeviceType(deviceType).execute().typeId
    }
}
