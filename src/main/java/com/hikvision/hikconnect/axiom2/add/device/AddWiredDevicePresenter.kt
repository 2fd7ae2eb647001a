/*
 * Presenter state for adding wired devices: the device serial and wireless-mode flag from
 * DeviceManager2, plus an empty list for extension-device capability responses.
 */
package com.hikvision.hikconnect.axiom2.add.device

import android.content.Context
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevCapResp
import unnamed.AXProViewContract
import unnamed.DeviceManager2

class AddWiredDevicePresenter(val view: AddWiredDeviceContract.View2, val context: Context) : BasePresenter(view), AXProViewContract {

    val contractView: AddWiredDeviceContract.View2 = view
    /**
     * Both values are read once when the presenter is built and are not re-read later.
     */
    val deviceId = DeviceManager2.instance().deviceSerial()
    val wirelessMode = DeviceManager2.instance().wirelessMode

    init {
        HashMap<Any, Any>()
    }

    val extDevCaps = ArrayList<AddWiredExtDevCapResp>()

}
