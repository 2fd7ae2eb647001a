package com.hikvision.hikconnect.alarmhost.axiom2.home

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.hikvision.hikconnect.axiom2.main.AXProMainPresenter
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.axiom2.eventbus.DeviceOfflineEvent
import com.hikvision.hikconnect.axiom2.eventbus.RefreshAXProHomeEvent
import com.hikvision.hikconnect.axiom2.eventbus.RefreshAlarmHostStatusEvent
import com.hikvision.hikconnect.axiom2.eventbus.RefreshAreaPictureEvent
import com.hikvision.hikconnect.axiom2.eventbus.RefreshExtDevAllEvent
import com.hikvision.hikconnect.axiom2.eventbus.RefreshExtStatusEvent
import com.hikvision.hikconnect.axiom2.eventbus.RetryLoginEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DeviceIdChangedEvent
import unnamed.DeviceNameChangedEvent
import unnamed.HomePagerAdapter
import unnamed.IntEvent

/**
 * The AX PRO panel's home as a tab of another page (AlarmHostService.getAlarmFragment), with the panel it shows
 * handed in by openAlarmFragment and openAlarmConfig. Nothing in the app asks for it: the panel's home is
 * Axiom2MainActivity, which the verify dialog opens. It holds the panel the service hands it and shows no pages of
 * its own ([presenter] and [pagerAdapter] stay unset); while started it hears the panel's events.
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

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    // The panel's events (the alarm host EventBus index names these), handed to the panel's presenter when it has one.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshAXProHome(event: RefreshAXProHomeEvent) = presenter?.loadData(true, 0)

    /** Type 2004 is another area's picture; any other type is what to read again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: IntEvent) =
        if (event.type == 2004) presenter?.refreshAnotherArea(event.areaId, event.value) else presenter?.loadData(false, event.type)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshDevName(event: DeviceNameChangedEvent) = presenter?.updateDevName(event)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshDetector(event: RefreshExtDevAllEvent) = event.extDevType?.let { presenter?.loadData(false, it.number) }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshExtDevStatus(event: RefreshExtStatusEvent) = presenter?.updateExtDevStatus(event)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshAreaPicture(event: RefreshAreaPictureEvent) = presenter?.loadAreaPicture()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshAlarmHostStatus(event: RefreshAlarmHostStatusEvent) {
        if (event.deviceId == deviceId) event.status?.let { presenter?.updateAlarmHostStatus(it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshExtDevId(event: DeviceIdChangedEvent) = presenter?.updateExtDevId(event)

    /** The panel refused the session: the home signs in again (the verify dialog is due). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginDevice(event: RetryLoginEvent) {
        needShowVerify = true
        presenter?.start()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showDeviceOffline(event: DeviceOfflineEvent) {
        if (event.deviceSerial == null || event.deviceSerial == deviceId) isOnline = false
    }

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
