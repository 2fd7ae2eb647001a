package com.hikvision.hikconnect.axiom2.setting.eventvideo

import com.hikvision.hikconnect.alarmhost.OlderPanelPageActivity
import com.hikvision.hikconnect.axiom2.setting.model.SettingTypeEnum

/** The event video parameters (settings row 30); nothing in the tree says what the page holds, so it shows its title. */
class EventVideoSettingActivity : OlderPanelPageActivity(SettingTypeEnum.VideoParameter.nameResId)
