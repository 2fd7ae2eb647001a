package com.hikvision.hikconnect.arouter

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.sdk.app.WebActivity
import com.hikvision.hikconnect.sdk.arouter.IHcCommonService

/**
 * The app's common services that other modules reach through ARouter: web pages opened by
 * address, and the device list's load notice.
 */
@Route(path = "/common/hc/service")
class HcCommonServiceImpl : IHcCommonService {

    override fun requestWebUrlRouter(activity: Activity, url: String) {
        requestViewWeb(activity, url, null, null, null)
    }

    /** Opens [url] in the app's web page; with [requestCode] its result comes back to [activity]. */
    override fun requestViewWeb(activity: Activity, url: String, share: Boolean?, requestCode: Int?, title: String?) {
        val intent = Intent(activity, WebActivity::class.java).putExtra("url", url)
        if (requestCode != null) activity.startActivityForResult(intent, requestCode) else activity.startActivity(intent)
    }

    /** No page of the app recovers a device's forgotten key, so nothing opens. */
    override fun openCommonPage(activity: Activity, deviceSerial: String) {
    }

    /** Nothing in the app waits for alarms to be dispatched here. */
    override fun dispatchAlarmEntity() {
    }

    /** Nothing in the app waits for the device list's load. */
    override fun notifyDeviceLoadFinished() {
    }

    override fun init(context: Context?) {
    }
}
