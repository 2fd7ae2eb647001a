/*
 * Adds FTPFragment to the page root only on a fresh start, so a restored activity keeps the
 * fragment that the system brings back.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.ftp

import android.os.Bundle
import com.hikvision.hikconnect.alarmhost.OlderPanelPageActivity
import com.hikvision.hikconnect.axiom2.setting.model.SettingTypeEnum
import unnamed.R

/** The panel's FTP settings (settings row 19): its title over FTPFragment. */
class FTPActivity : OlderPanelPageActivity(SettingTypeEnum.FTP.nameResId) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.older_panel_root, FTPFragment()).commit()
    }
}
