package com.hikvision.hikconnect.alarmhost.axiom.view

import com.hikvision.hikconnect.alarmhost.OlderPanelPageActivity
import unnamed.R

/**
 * The older alarm panel's page that adds a wireless peripheral by its serial (AlarmHostService.openAlarmPlan, the
 * scan page's edit button when opened from the older panel).
 */
class AddWirelessDeviceActivity : OlderPanelPageActivity(R.string.ax2_add_wireless) {
    /** The serial typed or scanned, if any. */
    val deviceSerial: String? get() = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL")
}
