package com.hikvision.hikconnect.axiom2.setting.communication.wifichange

import com.hikvision.hikconnect.alarmhost.OlderPanelPageActivity
import com.hikvision.hikconnect.axiom2.setting.model.SettingTypeEnum

/** The panel's Wi-Fi change (settings row 12); nothing in the tree says what the page holds, so it shows its title. */
class WifiChangeActivity : OlderPanelPageActivity(SettingTypeEnum.WifiChange.nameResId)
