package com.hikvision.hikconnect.axiom2.setting.system

import android.os.Bundle
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.setting.system.fragment.RegisterModeFragment
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import unnamed.R

/**
 * The panel's system options (the settings' System options row). Of its parts the tree holds the
 * register-mode part (RegisterModeFragment), which this page shows.
 */
class SystemOptionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_system_option_axiom2_component)
        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.ax2_setting_system_option)
        findViewById<TitleBar>(R.id.title_bar).addBackButton()
        findViewById<android.view.View>(R.id.rly_arm_fault).setOnClickListener {
            startActivity(android.content.Intent(this, ArmFaultActivity::class.java))
        }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_container, RegisterModeFragment()).commitNow()
        }
    }
}
