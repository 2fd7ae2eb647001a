package com.hikvision.hikconnect.alarmhost.scp.activity

import com.hikvision.hikconnect.alarmhost.OlderPanelPageActivity
import unnamed.R

/**
 * The older alarm panel's page that links a detector to a camera (AlarmHostService.openAlarmForResult, for a
 * result); it gives none.
 */
class DetectorBindCameraActivity : OlderPanelPageActivity(R.string.setting)
