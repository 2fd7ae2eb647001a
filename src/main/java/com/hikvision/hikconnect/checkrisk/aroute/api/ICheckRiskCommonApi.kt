/*
 * Declares a provider contract that checks a device for risk and reports the outcome through a
 * boolean callback.
 */
package com.hikvision.hikconnect.checkrisk.aroute.api

import com.alibaba.android.arouter.facade.template.IProvider
import unnamed.DeviceInfo2

interface ICheckRiskCommonApi : IProvider {
    /**
     * deviceInfo 待检查危险性的设备信息
     * callback 检查结果回调
     */
    fun checkRisk(deviceInfo :DeviceInfo2,callback:(safe:Boolean)->Unit)
}
