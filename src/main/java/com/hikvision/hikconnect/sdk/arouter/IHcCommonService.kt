package com.hikvision.hikconnect.sdk.arouter

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider

interface IHcCommonService : IProvider {
    abstract fun requestWebUrlRouter(activity: Activity, url: String)

    /**
     * share, requestCode and title are all nullable, so each can be omitted by passing null.
     */
    abstract fun requestViewWeb(activity: Activity, url: String, share: Boolean?, requestCode: Int?, title: String?)

    abstract fun dispatchAlarmEntity()

    /** Opens the page that recovers a device's forgotten key; the key comes back as "encryptKey". */
    fun openCommonPage(activity: Activity, deviceSerial: String)

    companion object

    /** The device list has loaded (or failed); tells whoever waits on it. */
    fun notifyDeviceLoadFinished()
}
