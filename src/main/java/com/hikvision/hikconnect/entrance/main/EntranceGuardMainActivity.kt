package com.hikvision.hikconnect.entrance.main

import com.hikvision.hikconnect.sdk.eventbus.UpdateEntranceStatusEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DoorStatusEvent

/**
 * The entrance guard's page: the entrance device's page, whose status is read again also once the device is
 * reloaded from the cloud (UpdateEntranceStatusEvent). Opened by its class name.
 */
class EntranceGuardMainActivity : EntranceMainActivity() {
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateDoorStatus(event: UpdateEntranceStatusEvent) = showDoorStatus()

    /** Declared here too, where the module's subscriber index looks for it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun updateDoorStatus(event: DoorStatusEvent) = super.updateDoorStatus(event)
}
