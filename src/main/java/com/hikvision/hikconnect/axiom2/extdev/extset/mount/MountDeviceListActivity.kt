/*
 * Shows the external devices mounted on one access module. onCreate reads the module id and type
 * from the intent extras and filters AlarmHostStatusManager.extDeviceList down to that module's
 * non-output devices. It sorts them by id, then either shows an empty-state message or binds the
 * list to the RecyclerView through an ExtDeviceAdapter.
 */
package com.hikvision.hikconnect.axiom2.extdev.extset.mount

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import unnamed.AlarmHostStatusManager
import unnamed.ExtDeviceAdapter
import unnamed.R
import unnamed.StringResourceIds

class MountDeviceListActivity : BaseActivity() {

    var mountDevices: List<DeviceInfo>? = null

    var adapter: ExtDeviceAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_linked_ext_device_axiom2_component)
        // Without the extras the id is -1 and the type is empty, so only devices carrying exactly
        // those values would match.
        val accessModuleId = intent.getIntExtra("com.hikvision.hikconnect.EXTRA_ID", -1)
        val accessModuleType = intent.getStringExtra("com.hikvision.hikconnectEXTRA_WIRELESS_DEVICE_TYPE") ?: ""
        // Devices mounted on the given access module, output modules excluded
        val devices = ArrayList<DeviceInfo>()
        for (info in AlarmHostStatusManager.extDeviceList) {
            if (info.relatedAccessModuleID == accessModuleId
                && info.accessModuleType == accessModuleType
                && info.typeEnum != ExtDevType.Output
            ) {
                devices.add(info)
            }
        }
        // The sort is ascending by id and stable, so devices with equal ids keep their order from
        // the shared list.
        devices.sortBy { it.id }
        mountDevices = devices
        findViewById<TitleBar>(R.id.title_bar).setTitle(StringResourceIds.ax2_external_dev)
        findViewById<TitleBar>(R.id.title_bar).addBackButton()
        // mountDevices was just assigned a non-null list, so only emptiness decides the branch,
        // and the else branch runs for every non-empty list.
        if (mountDevices == null || mountDevices!!.isEmpty()) {
            findViewById<TextView>(R.id.tv_no_device).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.extDeviceRv).visibility = View.GONE
            findViewById<TextView>(R.id.tv_no_device).setText(StringResourceIds.no_device)
            // The no-data image is set as the top drawable, so it appears above the message text.
            findViewById<TextView>(R.id.tv_no_device)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.img_no_data, 0, 0)
        } else if (mountDevices != null) {
            findViewById<TextView>(R.id.tv_no_device).visibility = View.GONE
            findViewById<RecyclerView>(R.id.extDeviceRv).visibility = View.VISIBLE
            // The adapter is kept in a field so it stays reachable after binding; it wraps the
            // same filtered list.
            adapter = ExtDeviceAdapter(mountDevices!!)
            findViewById<RecyclerView>(R.id.extDeviceRv).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.extDeviceRv).adapter = adapter
        }
    }
}
