package com.hikvision.hikconnect.entrance.main

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DoorStatusEvent
import unnamed.SettingRefreshEvent

/** The entrance device's page on a tablet; it is opened by its class name. */
class EntranceMainPadActivity : EntranceMainActivity() {
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deviceDeleted(event: SettingRefreshEvent) = onDeviceDelete(event)

    /** Declared here too, where the module's subscriber index looks for it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun updateDoorStatus(event: DoorStatusEvent) = super.updateDoorStatus(event)
}
