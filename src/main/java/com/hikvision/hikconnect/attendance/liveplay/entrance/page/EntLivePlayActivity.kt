package com.hikvision.hikconnect.attendance.liveplay.entrance.page

import android.os.Bundle
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.attendance.datasource.dao.SaasDeviceInfo
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.opendevice.arouter.api.IOpenDeviceProvider
import com.hikvision.hikconnect.utils.Utils

import com.hikvision.hikconnect.sdk.app.BaseActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.DoorStatusRegistry
import unnamed.R
import unnamed.SaasDeviceInfoRequest
import unnamed.SettingRefreshEvent

/**
 * Hosts an attendance device's live view (EntLivePlayFragment) on the device (EXTRA_DEVICE_ID), its
 * attendance system (EXTRA_ATTENDANCE_ID) and channel (EXTRA_CHANNEL_NO), as the attendance device
 * list opens it; the page closes when its device is deleted.
 */
class EntLivePlayActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The door's last known contact, which the live view's operate bar shows.
        val serial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID")
        DoorStatusRegistry.code = serial?.let { SaasDeviceInfoRequest(it).local() as SaasDeviceInfo? }?.doorStatus ?: -1
        DoorStatusRegistry.text = when (DoorStatusRegistry.code) {
            0 -> getString(R.string.attendance_door_open)
            1 -> getString(R.string.attendance_door_closed)
            else -> ""
        }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, EntLivePlayFragment().apply { arguments = intent.extras })
                .commitNow()
        }
        // The live view leaves its top 44 dp (portrait) to the page's title: the device's name and a back button.
        addContentView(TitleBar(this).apply {
            setTitle(serial?.let { ARouter.getInstance().navigation(IOpenDeviceProvider::class.java).getDeviceInfo(it)?.deviceName })
            addBackButton()
        }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(this, 44f)))
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceDelete(event: SettingRefreshEvent) {
        finish()
    }

    /** Lets go of the window's player before the page closes. */
    override fun finish() {
        (supportFragmentManager.findFragmentById(android.R.id.content) as? EntLivePlayFragment)?.run {
            releaseAllPlayers()
            needsRelease = true
        }
        super.finish()
    }
}
