package com.hikvision.hikconnect.axiom2.setting.communication.ftp

import com.hikvision.hikconnect.alarmhost.OlderPanelPageActivity
import com.hikvision.hikconnect.axiom2.setting.model.SettingTypeEnum

/** The panel's FTP settings (settings row 19); its requests stand nowhere in the tree, so it shows its title. */
class FTPActivity : OlderPanelPageActivity(SettingTypeEnum.FTP.nameResId)
