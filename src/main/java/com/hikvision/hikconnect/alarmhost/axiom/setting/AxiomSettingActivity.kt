package com.hikvision.hikconnect.alarmhost.axiom.setting

import com.hikvision.hikconnect.alarmhost.OlderPanelPageActivity
import unnamed.R

/**
 * The older alarm panel's settings page (AlarmHostService.stopAlarm).
 */
class AxiomSettingActivity : OlderPanelPageActivity(R.string.setting)
