package com.hikvision.hikconnect.devicesetting.line

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.hikvision.hikconnect.devicesetting.DevicePageActivity
import com.hikvision.hikconnect.sdk.widget.HikSwitchButton
import unnamed.R

/**
 * The LINE notifications of a device (line_switch_device, line_switch_status 1 on, 0 off): its
 * switch turns them on or off in the cloud (LineSwitchPresenter), and the page hands the state
 * back to its opener.
 */
class LineSwitchActivity : DevicePageActivity("line_switch_device") {

    private lateinit var presenter: LineSwitchPresenter
    private lateinit var switchButton: HikSwitchButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = LineSwitchPresenter(this)
        val row = LayoutInflater.from(this).inflate(R.layout.layout_line_switch, findViewById<FrameLayout>(R.id.page_content), true)
        switchButton = row.findViewById(R.id.line_switch_button)
        switchButton.setOn(intent.getIntExtra("line_switch_status", 0) == 1)
        switchButton.setOnClickListener {
            presenter.setLineNotify(intent.getStringExtra("line_switch_device") ?: return@setOnClickListener, !switchButton.isOn)
        }
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    fun updateSwitch(item: Int, on: Boolean) {
        switchButton.setOn(on)
        setResult(Activity.RESULT_OK, Intent().putExtra("line_switch_status", if (on) 1 else 0))
    }
}
