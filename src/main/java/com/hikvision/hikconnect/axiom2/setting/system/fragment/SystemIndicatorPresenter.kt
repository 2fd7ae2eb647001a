/*
 * Presenter that holds only state for the current device: its ID, a loaded flag, and the advanced
 * configuration and capability, both null until assigned.
 */
package com.hikvision.hikconnect.axiom2.setting.system.fragment

import android.content.Context
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.bean.AdvanceConfigInfo
import com.hikvision.hikconnect.axiom2.http.bean.AdvancedParameterCap
import unnamed.AXProViewContract
import unnamed.DeviceManager2

class SystemIndicatorPresenter(context: Context, val view: SystemIndicatorContract.View2):BasePresenter(view), AXProViewContract {
    /**
     * Taken once at construction and may be null if DeviceManager2 has no device ID.
     */
    val deviceId: String? = DeviceManager2.getInstance().deviceId
    var dataLoaded: Boolean = false
    var advanceConfigInfo: AdvanceConfigInfo? = null
    var advancedParameterCap: AdvancedParameterCap? = null

}
