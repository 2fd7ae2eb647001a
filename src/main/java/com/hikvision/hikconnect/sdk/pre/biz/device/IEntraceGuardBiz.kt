package com.hikvision.hikconnect.sdk.pre.biz.device

import io.reactivex.Observable

/** The cloud's entrance guard business calls. */
interface IEntraceGuardBiz {
    /** Sets how long the device's door stays open (seconds), kept by the cloud. */
    fun setDoorTime(deviceSerial: String, time: Int): Observable<Unit>
}
