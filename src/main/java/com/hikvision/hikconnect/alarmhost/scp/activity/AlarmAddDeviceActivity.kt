package com.hikvision.hikconnect.alarmhost.scp.activity

import com.hikvision.hikconnect.alarmhost.OlderPanelPageActivity
import unnamed.R

/**
 * The older alarm panel's page that adds a detector to a subsystem (AlarmHostService.openAlarmDetail, the scan
 * page's edit button in its detector mode).
 */
class AlarmAddDeviceActivity : OlderPanelPageActivity(R.string.add_device) {
    /** The subsystem the detector joins, and its serial if scanned. */
    val subSystemId: Int get() = intent.getIntExtra("key_sub_system_id", -1)
    val serialNumber: String? get() = intent.getStringExtra("key_serial_num")
}
