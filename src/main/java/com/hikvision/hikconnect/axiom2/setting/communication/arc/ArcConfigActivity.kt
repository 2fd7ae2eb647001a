package com.hikvision.hikconnect.axiom2.setting.communication.arc

import com.hikvision.hikconnect.alarmhost.OlderPanelPageActivity
import com.hikvision.hikconnect.axiom2.setting.model.SettingTypeEnum

/**
 * The alarm receiving centre of a panel without web configuration (settings row 14); its contract and presenter,
 * named by the out-of-build ARC subscribers, stand nowhere, so the page shows its title.
 */
class ArcConfigActivity : OlderPanelPageActivity(SettingTypeEnum.ReceiveAlarmCenter.nameResId)
