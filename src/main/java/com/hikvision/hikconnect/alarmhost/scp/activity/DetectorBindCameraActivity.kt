package com.hikvision.hikconnect.alarmhost.scp.activity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import unnamed.DetectorEvent

/**
 * The older alarm panel's page that links a detector to a camera (AlarmHostService.openAlarmForResult, for a
 * result): the AX PRO zone's camera page under this name (the choice goes back as its result); it closes when the
 * panel's detectors change (DetectorEvent).
 */
class DetectorBindCameraActivity : com.hikvision.hikconnect.axiom2.setting.zone.DetectorBindCameraActivity() {

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: DetectorEvent) = finish()
}
