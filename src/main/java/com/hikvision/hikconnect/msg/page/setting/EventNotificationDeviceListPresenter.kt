/*
 * Holds the no-disturb API and the I/O scheduler that the activity's requests use, each built
 * lazily from its provider, and forwards server replies to the view.
 */
package com.hikvision.hikconnect.msg.page.setting

import com.hikvision.hikconnect.base.frame.BasePresenter
import com.hikvision.hikconnect.msg.net.bean.DeviceNoDisturbStatusResp
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import unnamed.MessagePresenter

class EventNotificationDeviceListPresenter(val view: EventNotificationDeviceListContract.View2)
    : BasePresenter(view), MessagePresenter {

    val messageSettingApi by lazy(MessageSettingApiProvider.instance)
    val ioScheduler by lazy(IoSchedulerProvider.instance)

    /**
     * Only a non-null reply with httpCode 200 updates the view; nodisturbStatus 1 means on,
     * anything else off.
     */
    fun onNoDisturbFetched(deviceInfo: DeviceInfoExt, it: DeviceNoDisturbStatusResp?) {
        if (it !== null && it.httpCode == 200) {
            view.updateNoDisturb(deviceInfo.deviceSerial, it != null && it.nodisturbStatus == 1)
        }
    }
}
