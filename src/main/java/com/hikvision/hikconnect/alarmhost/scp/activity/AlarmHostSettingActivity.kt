package com.hikvision.hikconnect.alarmhost.scp.activity

import com.hikvision.hikconnect.alarmhost.axiom.setting.AxiomSettingActivity
import unnamed.DeleteDeviceClickListener

/**
 * The older (SCP) alarm panel's settings (its main page's settings button): the older panel's settings page under
 * this name, whose delete button offers the deletion as an option first (DeleteDeviceClickListener).
 */
class AlarmHostSettingActivity : AxiomSettingActivity() {
    override fun deleteClickListener() = DeleteDeviceClickListener(this)
}
