/*
 * Lists a device's alarm outputs passed in the intent and lets each row's switch change its
 * output. onCreate builds one row per DeviceAlarmOutputInfo, its switch showing status and enabled
 * only by enable. A toggle calls setOutput, which sends the request through DeviceSettingService;
 * on success the output object keeps the new status, and on failure the switch is set back.
 */
package com.hikvision.hikconnect.playui.base.component.alarm.page

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import com.hikvision.hikconnect.base.frame.BaseActivity
import com.hikvision.hikconnect.sdk.arouter.DeviceSettingService
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceAlarmOutputInfo
import unnamed.R

/**
 * The alarm outputs of the live view's device, as the live page's alarm output button loaded them
 * ("OutputAlarmConfigs"): a row each, whose switch turns the output on or off on the device.
 */
class AlarmOutputActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alarm_output_page)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.kAlarmOutput)
            addBackButton()
        }
        // Without a device serial or output list, the page shows only its title bar.
        val deviceSerial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID") ?: return
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val outputs = intent.getSerializableExtra("OutputAlarmConfigs") as ArrayList<DeviceAlarmOutputInfo>? ?: return
        val list = findViewById<LinearLayout>(R.id.alarm_output_list)
        for (output in outputs) {
            val row = LayoutInflater.from(this).inflate(R.layout.alarm_output_item, list, false)
            row.findViewById<TextView>(R.id.alarm_output_name_tv).text = output.name
            val switch = row.findViewById<CompoundButton>(R.id.alarm_output_switch)
            switch.isChecked = output.status
            switch.isEnabled = output.enable
            // The listener is attached after isChecked is set, so the initial state sends no
            // request.
            switch.setOnCheckedChangeListener { button, open -> setOutput(deviceSerial, output, button, open) }
            list.addView(row)
        }
    }

    /** Switches the output on the device; on failure the switch goes back and the user is told. */
    private fun setOutput(deviceSerial: String, output: DeviceAlarmOutputInfo, button: CompoundButton, open: Boolean) {
        // The failure path sets isChecked back to output.status, which fires this listener again;
        // this check stops that from sending a second request.
        if (open == output.status) return
        showWaitingDialog()
        ARouter.getInstance().navigation(DeviceSettingService::class.java)
            .queryDeviceCapability(deviceSerial, open, output.alarmNumber) { success ->
                dismissWaitingDialog()
                if (success) {
                    // The row's listener holds this same object, so later toggles compare against
                    // the new status.
                    output.status = open
                } else {
                    button.isChecked = output.status
                    showToast(R.string.hc_public_operational_fail)
                }
            }
    }
}
