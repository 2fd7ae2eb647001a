package com.hikvision.hikconnect.alarmhost

import android.os.Bundle
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import unnamed.R

/**
 * The base of the older alarm panel's pages that AlarmHostService opens and that no job of this app reaches: their
 * openers run only from service entries or scan page modes that nothing opens. Each shows its title and keeps what its
 * opener passed. Some AX PRO settings pages (general options, event video, FTP, Wi-Fi change) show their title the
 * same way.
 */
open class OlderPanelPageActivity(private val titleRes: Int) : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(titledColumn(titleRes))
    }
}
