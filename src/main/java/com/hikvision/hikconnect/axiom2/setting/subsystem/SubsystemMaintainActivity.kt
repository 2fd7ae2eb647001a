/*
 * Shows the areas cached in DeviceManager2 in a RecyclerView added next to the title bar, and
 * makes no request of its own. A tap on an area opens SubsystemSettingActivity with that area's
 * id.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.alarmhost.OlderPanelPageActivity
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem
import com.hikvision.hikconnect.axiom2.setting.model.SettingTypeEnum
import unnamed.DeviceManager2
import unnamed.R
import unnamed.SubsysListAdapter

/** The panel's areas (settings row 8), each with its state, as the settings page loaded them. */
class SubsystemMaintainActivity : OlderPanelPageActivity(SettingTypeEnum.Subsystem.nameResId), SubsysListAdapter.SubsysClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (findViewById<ViewGroup>(R.id.title_bar).parent as ViewGroup).addView(RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(context)
            // The adapter gets this activity as its click listener, which is how onSubsysClick is
            // reached.
            adapter = SubsysListAdapter(context, DeviceManager2.getInstance().subsysConfigList, this@SubsystemMaintainActivity)
        })
    }

    /** A tap opens the area's own page. */
    override fun onSubsysClick(position: Int, subsysConfigInfo: SubsysConfigItem.SubsysConfigInfo) {
        // An area with no id opens as area 1, the same default the setting page uses when the
        // extra is absent.
        startActivity(android.content.Intent(this, SubsystemSettingActivity::class.java)
            .putExtra(SubsystemSettingActivity.EXTRA_SUBSYS_ID, subsysConfigInfo.id ?: 1))
    }
}
