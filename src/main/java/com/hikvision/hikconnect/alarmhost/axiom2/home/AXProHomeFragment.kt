package com.hikvision.hikconnect.alarmhost.axiom2.home

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.hikvision.hikconnect.axiom2.main.AXProMainPresenter
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import unnamed.HomePagerAdapter

/**
 * The AX PRO panel's home as a tab of another page (AlarmHostService.getAlarmFragment), with the panel it shows
 * handed in by openAlarmFragment and openAlarmConfig. Nothing in the app asks for it: the panel's home is
 * Axiom2MainActivity, which the verify dialog opens. It holds the panel the service hands it and shows no pages of
 * its own ([presenter] and [pagerAdapter] stay unset).
 */
class AXProHomeFragment : Fragment() {

    val mainHandler = Handler(Looper.getMainLooper())

    var deviceId: String = ""
    var isOnline = false
    var isShared = false
    var supportLightWeight = 0

    /** The verify dialog is due, and whether it may be shown now. */
    var needShowVerify = false
    var canShowDialog = false

    var presenter: AXProMainPresenter? = null
    var pagerAdapter: HomePagerAdapter? = null

    companion object {
        /** Takes in the panel's latest state from the device list. */
        @JvmStatic
        fun updateDeviceInfo(deviceInfoEx: DeviceInfoEx, fragment: AXProHomeFragment) {
            if (deviceInfoEx.deviceID != fragment.deviceId) return
            fragment.isOnline = deviceInfoEx.isOnline
            fragment.isShared = deviceInfoEx.isShared
            fragment.supportLightWeight = deviceInfoEx.deviceSupport.supportLightWeightProtocol
        }
    }
}
