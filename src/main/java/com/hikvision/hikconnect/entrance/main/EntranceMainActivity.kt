package com.hikvision.hikconnect.entrance.main

import android.os.Bundle
import android.widget.TextView
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.ys.devicemgr.DeviceManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.hikvision.hikconnect.utils.Utils
import unnamed.DoorStatusEvent
import unnamed.InterfaceCameraUseCase
import unnamed.LocalDeviceInfoPresenter
import unnamed.R
import unnamed.SettingRefreshEvent

/**
 * An entrance device's page (extra EXTRA_DEVICE_SERIAL): its door's status, as last told, and the door dialog
 * (LocalDeviceInfoPresenter); the status is read again after a door command (DoorStatusEvent), and the page closes
 * once the device is deleted. It is opened by its class name.
 */
open class EntranceMainActivity : BaseActivity() {
    private val deviceSerial by lazy { intent.getStringExtra(EXTRA_DEVICE_SERIAL) ?: "" }

    private var deviceInfo: DeviceInfoEx? = null

    /** The device from the device cache, or, when the list isn't loaded yet, from the cloud. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.entrance_main_page)
        findViewById<TitleBar>(R.id.title_bar).addBackButton()
        val cached = DeviceManager.getDevice(deviceSerial).local()
        if (cached != null) {
            showDevice(cached.deviceInfoEx)
        } else {
            addDisposable(InterfaceCameraUseCase(deviceSerial, false).rxGet().compose(Utils::applySchedulers)
                .subscribe({ showDevice(it.deviceInfoEx) }, { showToast(R.string.hc_public_operational_fail) }))
        }
        EventBus.getDefault().register(this)
    }

    private fun showDevice(device: DeviceInfoEx) {
        deviceInfo = device
        findViewById<TitleBar>(R.id.title_bar).setTitle(device.deviceName)
        findViewById<TextView>(R.id.door_operate_btn).setOnClickListener { LocalDeviceInfoPresenter(this, device).openDoor(true) }
        showDoorStatus()
    }

    fun showDoorStatus() {
        val status = deviceInfo?.statusInfo?.optionals?.acsDoorStatus
        findViewById<TextView>(R.id.door_status_tv).setText(when (status) {
            1 -> R.string.attendance_door_open
            0 -> R.string.attendance_door_closed
            else -> R.string.entrance_door_unknown
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun updateDoorStatus(event: DoorStatusEvent) = showDoorStatus()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceDelete(event: SettingRefreshEvent) {
        if (event.deviceSerial == deviceSerial) finish()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        const val EXTRA_DEVICE_SERIAL = "deviceSerial"
    }
}
