/*
 * Fetches the panel's HTTP notification hosts for the page, handing the request to a subscriber.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.arc

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.HttpHostNotificationListResp
import unnamed.HttpHostNotificationSubscriber

class HttpHostNotificationPresenter(val view: HttpHostNotificationContract.View) : BasePresenter(view) {
    val notificationList = ArrayList<HttpHostNotificationListResp.HttpHostNotificationInfo>()

    fun load() {
        // Cleared before each request, so a reload keeps no old hosts.
        notificationList.clear()
        view.showWaitingDialog()
        subscribe(Axiom2HttpUtil.getHttpHostNotifications(mDeviceId), HttpHostNotificationSubscriber(this, view))
    }
}
