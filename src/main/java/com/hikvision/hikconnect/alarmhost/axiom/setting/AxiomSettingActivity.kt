/*
 * Builds the settings page in code: a rows column filled from the presenter's capability reads, a
 * fixed set of buttons that each open another page with the panel's serial, and a delete button.
 * onCreate sets deviceId and the presenter before any button exists, registers with EventBus, then
 * starts loadSettings. The presenter later calls refreshSettingView, which rebuilds the rows from
 * settingItems. A DeviceSettingInfoRefreshEvent posted anywhere reruns loadSettings, and the page
 * stays registered until onDestroy.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.alarmhost.axiom.setting.extdev.ModuleSecurityActivity
import com.hikvision.hikconnect.alarmhost.axiom.setting.extdev.OutputModuleSettingActivity
import com.hikvision.hikconnect.alarmhost.axiom.setting.extdev.RepeaterSettingActivity
import com.hikvision.hikconnect.alarmhost.axiom.setting.extdev.SirenSettingActivity
import com.hikvision.hikconnect.alarmhost.axiom.setting.ipc.ChannelListActivity
import com.hikvision.hikconnect.alarmhost.axiom.setting.ipc.IpcChannelSettingActivity
import com.hikvision.hikconnect.alarmhost.axiom.setting.systemmaintain.SystemMaintainActivity
import com.hikvision.hikconnect.alarmhost.axiom.view.AddWirelessDeviceActivity
import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomActivity
import com.hikvision.hikconnect.alarmhost.axiom.view.CardManagementActivity
import com.hikvision.hikconnect.sdk.eventbus.DeviceSettingInfoRefreshEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.hikvision.hikconnect.alarmhost.axiom.setting.extdev.KeyforbFunctionSettingActivity
import com.hikvision.hikconnect.alarmhost.axiom.view.ChangePwdActivity
import com.hikvision.hikconnect.alarmhost.common.AlarmDeviceSelectActivity
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import unnamed.DeviceDataCache
import unnamed.R

/**
 * The older alarm panel's settings page (AlarmHostService.stopAlarm, the route that openAlarmRecord opens, and the
 * main page's settings button): a row for each setting the panel offers, its device, card, camera, siren, maintenance,
 * keypad password, keyfob, relay and output pages, the adding of a wireless device or keypad, and the panel's removal
 * from the account.
 */
@Route(path = "/alarmHost/axiom/axiomSettingActivity")
open class AxiomSettingActivity : BaseAxiomActivity(), AxiomNewSettingContract.View {

    /**
     * Both are set in onCreate before any click listener can run, so the listeners read them
     * without checks.
     */
    lateinit var presenter: AxiomNewSettingPresenter
    lateinit var deviceId: String
    private lateinit var rowsLayout: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(titledColumn(R.string.setting))
        // The device id extra wins over the cached serial. The same value becomes the presenter's
        // serial, the deviceId used for removal and the extra passed to every page.
        val serial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID") ?: DeviceDataCache.getInstance().deviceSerial
        deviceId = serial
        presenter = AxiomNewSettingPresenter(this, this, serial)
        // Vertical and empty until refreshSettingView fills it. It is added above the fixed
        // buttons, so the capability rows come first.
        rowsLayout = LinearLayout(this).apply { id = R.id.older_panel_setting_rows; orientation = LinearLayout.VERTICAL }
        val deleteButton = Button(this).apply {
            id = R.id.older_panel_delete_btn
            setText(R.string.device_info_del)
            // The listener comes from an open method, so a subclass can give the delete button
            // another action.
            setOnClickListener(deleteClickListener())
        }
        findViewById<LinearLayout>(R.id.older_panel_root).apply {
            addView(rowsLayout)
            addView(pageButton(R.id.older_panel_password_btn, R.string.axiom_keyboard_pwd, ChangePwdActivity::class.java, serial))
            addView(pageButton(R.id.older_panel_keyfob_btn, R.string.ax2_dev_remote_ctrl, KeyforbFunctionSettingActivity::class.java, serial))
            addView(pageButton(R.id.older_panel_relays_btn, R.string.older_panel_relays, AlarmDeviceSelectActivity::class.java, serial))
            addView(pageButton(R.id.older_panel_device_btn, R.string.older_panel_device, AxiomDeviceSettingActivity::class.java, serial))
            addView(pageButton(R.id.older_panel_cards_btn, R.string.card, CardManagementActivity::class.java, serial))
            addView(pageButton(R.id.older_panel_channels_btn, R.string.older_panel_channels, ChannelListActivity::class.java, serial))
            addView(pageButton(R.id.older_panel_siren_row_btn, R.string.ax2_dev_siren, SirenSettingActivity::class.java, serial))
            addView(pageButton(R.id.older_panel_maintain_btn, R.string.older_panel_maintain, SystemMaintainActivity::class.java, serial))
            addView(pageButton(R.id.older_panel_add_wireless_btn, R.string.ax2_add_wireless, AddWirelessDeviceActivity::class.java, serial))
            // Same add page as the row above, but with ExtDevType.KeyPad.number passed as its
            // device_type extra.
            addView(pageButton(R.id.older_panel_add_keypad_btn, R.string.older_panel_add_keypad, AddWirelessDeviceActivity::class.java, serial,
                ExtDevType.KeyPad.number))
            addView(pageButton(R.id.older_panel_outputs_btn, R.string.ax2_dev_output, OutputModuleSettingActivity::class.java, serial))
            addView(pageButton(R.id.older_panel_repeater_btn, R.string.ax2_dev_repeater, RepeaterSettingActivity::class.java, serial))
            addView(pageButton(R.id.older_panel_module_security_btn, R.string.older_panel_module_security, ModuleSecurityActivity::class.java, serial))
            addView(pageButton(R.id.older_panel_ipc_channel_btn, R.string.older_panel_ipc_channel, IpcChannelSettingActivity::class.java, serial))
            addView(deleteButton)
        }
        EventBus.getDefault().register(this)
        // Registration comes before the first load, so a refresh event posted while the load runs
        // is not missed.
        presenter.loadSettings()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This matches the register in onCreate, so events stop reaching a destroyed page.
        EventBus.getDefault().unregister(this)
    }

    /** The delete button asks before the panel is removed. */
    protected open fun deleteClickListener() = View.OnClickListener {
        // Only the OK button calls deleteDevice; cancelling just closes the dialog.
        AlertDialog.Builder(this).setMessage(R.string.detail_del_device_btn_tip)
            .setNegativeButton(R.string.hc_public_cancel, null)
            .setPositiveButton(R.string.hc_public_ok) { _, _ -> presenter.deleteDevice(deviceId) }
            .show()
    }

    /** A row opening one of the panel's pages (the add page with the kind of device to add). */
    private fun pageButton(id: Int, textRes: Int, page: Class<*>, serial: String, deviceType: Int? = null) = Button(this).apply {
        this.id = id
        setText(textRes)
        setOnClickListener {
            // Every page opened here gets the serial under the same extra key this page reads.
            val intent = Intent(this@AxiomSettingActivity, page).putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", serial)
            // putExtra returns the same intent, so either branch starts it. device_type is added
            // only when a type was given, so the wireless row's add page gets none.
            startActivity(if (deviceType == null) intent else intent.putExtra("device_type", deviceType))
        }
    }

    override fun refreshSettingView() {
        // All old rows are removed first so that each refresh draws the list once. With an empty
        // settingItems the column is left empty.
        rowsLayout.removeAllViews()
        // Each item is a string resource id, drawn as a plain text row.
        presenter.settingItems.forEach { rowsLayout.addView(TextView(this).apply { setText(it) }) }
    }

    /** The panel's settings changed elsewhere: they are read again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshConverge(event: DeviceSettingInfoRefreshEvent) = presenter.loadSettings()
}
