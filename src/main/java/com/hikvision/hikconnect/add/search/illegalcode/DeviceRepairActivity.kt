package com.hikvision.hikconnect.add.search.illegalcode

import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity

/**
 * Repairs the record of a device whose serial the cloud holds as illegal (key_serial_no): the
 * button asks the cloud (DeviceRepairPresenter), and the page shows the number of the request.
 */
class DeviceRepairActivity : BaseActivity(), DeviceRepairPresenter.View {
    private val presenter = DeviceRepairPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hc_add_simple_page)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.add_device_repair)
            addBackButton()
        }
        val serial = intent.getStringExtra("key_serial_no").orEmpty()
        findViewById<TextView>(R.id.page_tip).text = serial
        val button = Button(this).apply {
            id = R.id.device_repair_btn
            setText(R.string.add_device_repair)
            setOnClickListener { presenter.repair(serial) }
        }
        findViewById<FrameLayout>(R.id.page_content).addView(button)
    }

    override fun showValue(value: String) {
        findViewById<TextView>(R.id.page_tip).text = getString(R.string.add_device_repair_sent, value)
        setResult(RESULT_OK)
    }
}
