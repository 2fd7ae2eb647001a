package com.hikvision.hikconnect.sdk.pre.biz.device

import io.reactivex.Observable

/** The cloud's device business calls. */
interface IDeviceBiz {
    /** The add type id (AddDeviceType.id) of a model name. */
    fun queryDeviceType(deviceType: String?): Observable<Number>
}
