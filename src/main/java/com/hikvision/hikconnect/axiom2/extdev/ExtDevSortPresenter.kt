/*
 * Holds the device id read from DeviceManager2 at construction; the sort activity uses it with
 * this presenter's view and subscribeOnMainThread to send requests.
 */
package com.hikvision.hikconnect.axiom2.extdev

import android.content.Context
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import unnamed.AXProViewContract
import unnamed.DeviceManager2

class ExtDevSortPresenter(val view: ExtDevSortContract.ExtDevSortView, context: Context) : BasePresenter(
    view
),
    AXProViewContract {

    val deviceId = DeviceManager2.instance.deviceId

}
