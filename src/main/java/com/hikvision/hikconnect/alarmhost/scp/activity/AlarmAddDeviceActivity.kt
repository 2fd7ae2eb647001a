package com.hikvision.hikconnect.alarmhost.scp.activity

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.alarmhost.axiom.model.DetectorTypeInfo
import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomActivity
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import unnamed.DetectorTypeAdapter
import unnamed.DeviceDataCache
import unnamed.R

/**
 * The older alarm panel's page that adds a detector to a subsystem (AlarmHostService.openAlarmDetail, the scan
 * page's edit button in its detector mode): the detector's serial (scanned or typed) and its kind (the first
 * checked), added by AlarmAddDevicePresenter, or a wired detector on the panel's first free terminal; once added the
 * panel's main page opens again.
 */
class AlarmAddDeviceActivity : BaseAxiomActivity() {
    /** The subsystem the detector joins, and its serial if scanned. */
    val subSystemId: Int get() = intent.getIntExtra("key_sub_system_id", -1)
    val serialNumber: String? get() = intent.getStringExtra("key_serial_num")

    private val types = DetectorType.values().map { DetectorTypeInfo(it) }.also { it[0].checked = true }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(titledColumn(R.string.add_device))
        val deviceSerial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID") ?: DeviceDataCache.getInstance().deviceSerial
        // The panel's main page, opened again once the detector is added, reads the panel from here.
        DeviceDataCache.getInstance().deviceId = deviceSerial
        val presenter = AlarmAddDevicePresenter(this, deviceSerial)
        val serialField = EditText(this).apply {
            id = R.id.older_panel_detector_serial_et
            setText(serialNumber)
        }
        val addButton = Button(this).apply {
            id = R.id.older_panel_add_detector_btn
            setText(R.string.add_device)
            setOnClickListener {
                val type = types.first { it.checked }.detectorType ?: return@setOnClickListener
                presenter.addDetector(serialField.text.toString(), type.value, subSystemId)
            }
        }
        val wiredButton = Button(this).apply {
            id = R.id.older_panel_add_wired_btn
            setText(R.string.older_panel_add_wired)
            setOnClickListener { presenter.addWiredDevice(ExtDevType.Detector.number) }
        }
        val typeList = RecyclerView(this).apply {
            id = R.id.older_panel_detector_types
            layoutManager = LinearLayoutManager(this@AlarmAddDeviceActivity)
            adapter = DetectorTypeAdapter(types, this@AlarmAddDeviceActivity)
        }
        findViewById<LinearLayout>(R.id.older_panel_root).apply {
            addView(serialField)
            addView(addButton)
            addView(wiredButton)
            addView(typeList, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }
}
