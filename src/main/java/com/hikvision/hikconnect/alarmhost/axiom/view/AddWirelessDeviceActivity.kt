package com.hikvision.hikconnect.alarmhost.axiom.view

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import unnamed.DeviceDataCache
import unnamed.R
import unnamed.SubmitEnableWatcher

/**
 * The older alarm panel's page that adds a wireless peripheral by its serial (AlarmHostService.openAlarmPlan, the
 * scan page's edit button when opened from the older panel): an output module (the extra "device_type", an
 * ExtDevType number) with its serial, linked to the receiver picked on WirelessRecvListActivity, or a keypad (4, the
 * settings page's keypad row) with its serial, joining the areas picked; submit is enabled by SubmitEnableWatcher once
 * the serial and the receiver or the areas are given.
 */
class AddWirelessDeviceActivity : BaseAxiomActivity() {
    /** The serial typed or scanned, if any. */
    val deviceSerial: String? get() = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL")

    var deviceType = -1
    /** The receiver an output module or repeater is linked through (types 7 and 8). */
    var selectedItem: Int? = null
    val selectedItems = ArrayList<Int>()
    /** A keypad's areas picked: the index of the choice (all, one, none). */
    var selectedIndex = -1
    var needSelectItems = true
    var needSelectIndex = false

    private lateinit var presenter: AddWirelessDevicePresenter
    private lateinit var serialEdit: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(titledColumn(R.string.ax2_add_wireless))
        deviceType = intent.getIntExtra("device_type", ExtDevType.OutputModule.number)
        val keypad = deviceType == ExtDevType.KeyPad.number
        if (keypad) {
            needSelectItems = false
            needSelectIndex = true
        }
        val panelSerial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID") ?: DeviceDataCache.getInstance().deviceSerial
        presenter = AddWirelessDevicePresenter(this, panelSerial)
        serialEdit = EditText(this).apply { id = R.id.older_panel_serial_et }
        val clear = ImageView(this).apply {
            id = R.id.clear_iv
            setImageResource(R.drawable.icon_close)
            setOnClickListener { serialEdit.setText("") }
        }
        val receiver = Button(this).apply {
            id = R.id.older_panel_receiver_btn
            setText(R.string.ax2_choose_receiver_module)
            setOnClickListener { startActivityForResult(Intent(context, WirelessRecvListActivity::class.java), 1) }
        }
        val areas = Button(this).apply {
            id = R.id.older_panel_subsystem_btn
            setText(R.string.older_panel_keypad_areas)
            isEnabled = false
            setOnClickListener { pickAreas() }
        }
        val submit = Button(this).apply {
            id = R.id.submit_btn
            setText(R.string.ax2_add_wireless)
            isEnabled = false
            setOnClickListener {
                if (keypad) presenter.addKeypad(serialEdit.text.toString().trim())
                else presenter.addOutputModule(serialEdit.text.toString().trim(), selectedItem ?: -1)
            }
        }
        findViewById<LinearLayout>(R.id.older_panel_root).apply {
            addView(serialEdit)
            addView(clear)
            addView(if (keypad) areas else receiver)
            addView(submit)
        }
        serialEdit.addTextChangedListener(SubmitEnableWatcher(this))
        serialEdit.setText(deviceSerial.orEmpty())
        if (keypad) presenter.loadKeypadCap()
    }

    /** The keypads' capability is read: the areas can be picked. */
    fun onKeypadCapLoaded() {
        findViewById<Button>(R.id.older_panel_subsystem_btn).isEnabled = true
    }

    /** All the areas the capability offers, one of them, or none. */
    private fun pickAreas() {
        val range = presenter.keypadCap.getSubSystemNo().min..presenter.keypadCap.getSubSystemNo().max
        val names = listOf(getString(R.string.older_panel_all_areas)) +
            range.map { getString(R.string.subsystem_name_format, it.toString()) } + getString(R.string.older_panel_no_area)
        AlertDialog.Builder(this).setItems(names.toTypedArray()) { _, which ->
            selectedIndex = which
            presenter.selectedSubSystem = when (which) {
                0 -> -1
                names.size - 1 -> -2
                else -> range.first + which - 1
            }
            findViewById<Button>(R.id.older_panel_subsystem_btn).text = names[which]
            // The watcher decides again with the areas picked.
            serialEdit.text = serialEdit.text
        }.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            selectedItem = data.getIntExtra("recv_id", -1)
            findViewById<Button>(R.id.older_panel_receiver_btn).text = data.getStringExtra("recv_name")
            // The watcher decides again with the receiver picked.
            serialEdit.text = serialEdit.text
        }
    }

    /** The module is enrolled: the page closes. */
    fun onAddSuccess() {
        setResult(RESULT_OK)
        finish()
    }
}
