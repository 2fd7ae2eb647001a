/*
 * Declares the callback through which a device's no-disturb state reaches the view.
 */
package com.hikvision.hikconnect.msg.page.setting

import unnamed.BaseView


class EventNotificationDeviceListContract {
    interface View2 : BaseView {
        fun updateNoDisturb(deviceSerial: String, noDisturb: Boolean)
    }
}
