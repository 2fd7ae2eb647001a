/*
 * Hosts the maintenance fragment under a title bar whose back button behaves like the system back
 * key. The fragment is added under the tag "mMaintainFragment" only when the fragment manager
 * holds none, so a recreated activity reuses the fragment it restored instead of building a new
 * one.
 */
package com.hikvision.hikconnect.axiom2.setting.projectmaintain

import android.os.Bundle
import android.view.View
import androidx.fragment.app.commit
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.setting.projectmaintain.fragment.MaintainFragment
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import unnamed.R
import unnamed.StringResourceIds

class DeviceMaintainActivity : BaseActivity() {

    private var maintainFragment: MaintainFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_maintain_axiom2_component)
        findViewById<TitleBar>(R.id.title_bar).setTitle(StringResourceIds.ax2_device_maintenance)
        findViewById<TitleBar>(R.id.title_bar).setBackListener { onBackClick(it) }
        // The field keeps the instance that is in the container, either restored or added here, so it
        // can be referenced after the transaction.
        maintainFragment = supportFragmentManager.findFragmentByTag("mMaintainFragment") as? MaintainFragment
        // Without this check, a recreated activity would add a second MaintainFragment into
        // phoneContainerFl on top of the restored one.
        if (maintainFragment == null) {
            maintainFragment = MaintainFragment()
            supportFragmentManager.commit {
                add(R.id.phoneContainerFl, maintainFragment!!, "mMaintainFragment")
            }
        }
    }

    private fun onBackClick(view: View?) {
        onBackPressed()
    }

}
