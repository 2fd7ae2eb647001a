package com.hikvision.hikconnect.axiom2.setting.system

import com.hikvision.hikconnect.alarmhost.OlderPanelPageActivity
import com.hikvision.hikconnect.axiom2.setting.model.SettingTypeEnum

/** The panel's general options (settings row 6); nothing in the tree says what the page holds, so it shows its title. */
class SystemConfigActivity : OlderPanelPageActivity(SettingTypeEnum.SystemConfig.nameResId)
