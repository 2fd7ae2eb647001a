package com.hikvision.hikconnect.alarmhost.scp.activity

import com.hikvision.hikconnect.alarmhost.OlderPanelPageActivity
import unnamed.R

/**
 * The older alarm panel's time setting page (AlarmHostService.openChannelPage).
 */
class AlarmTimeSettingActivity : OlderPanelPageActivity(R.string.ax2_detector_am_delay_time) {
    /** Which time is set, and its value when the page opened. */
    val descType: Int get() = intent.getIntExtra("key_des_type", 0)
    val originValue: Int get() = intent.getIntExtra("key_origin_value", 0)
}
