package com.hikvision.hikconnect.alarmhost.scp.activity

import android.os.Bundle
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import unnamed.R

/**
 * The older alarm panel's time setting page (AlarmHostService.openChannelPage).
 * No job of this app reaches it: its opener runs only from service entries or scan page modes that nothing opens. The older
 * panel's requests for this page are not in the tree, so it shows its title and keeps what its opener passed.
 */
class AlarmTimeSettingActivity : BaseActivity() {
    /** Which time is set, and its value when the page opened. */
    val descType: Int get() = intent.getIntExtra("key_des_type", 0)
    val originValue: Int get() = intent.getIntExtra("key_origin_value", 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.older_panel_page)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.ax2_detector_am_delay_time)
            addBackButton()
        }
    }
}
