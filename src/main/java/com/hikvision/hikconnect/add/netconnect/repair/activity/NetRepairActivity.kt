/*
 * Hosts the repair steps that NetRepairPresenter runs. The activity builds the presenter from its
 * intent extras and starts it. It then redraws a list of step messages and a final result line
 * each time the presenter calls back through its View interface. onDestroy passes the end of the
 * page on to the presenter.
 */
package com.hikvision.hikconnect.add.netconnect.repair.activity

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.add.netconnect.repair.operates.AbstractOperate
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.ys.pub.ap.ApDeviceInfo

/**
 * Repairs the cloud link of a device found on the local network (key_device_searialNo; in add mode,
 * key_add_mode, with its key_verify_code): each step's state as [NetRepairPresenter] runs it, then
 * the end. Opened by RepairFindDeviceActivity once it finds the device.
 */
class NetRepairActivity : BaseActivity(), NetRepairPresenter.View {
    private lateinit var presenter: NetRepairPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hc_add_simple_page)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.add_device_repair)
            addBackButton()
        }
        // Only the serial is filled into the ApDeviceInfo; the presenter looks up the locally held
        // device by that serial.
        val device = ApDeviceInfo().apply { deviceSerialNo = intent.getStringExtra("key_device_searialNo") }
        findViewById<TextView>(R.id.page_tip).text = device.deviceSerialNo
        // A missing verify code becomes an empty string, and a missing add-mode flag means false,
        // so the presenter then builds its steps without the add step.
        presenter = NetRepairPresenter(this, device, intent.getStringExtra("key_verify_code") ?: "", intent.getBooleanExtra("key_add_mode", false))
        presenter.start()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun showOperates(operates: List<AbstractOperate>) {
        findViewById<ListView>(R.id.page_list).adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1,
            operates.mapNotNull { operate -> operate.getMessageResId()?.let { getString(it) } })
    }

    override fun showRepairResult(success: Boolean, errorCode: Int) {
        // An error code of 0 means none and is not shown; a failure with code 1002, for example,
        // reads as the failed text followed by " (1002)".
        findViewById<TextView>(R.id.page_tip).text = if (success) getString(R.string.net_repair_done)
            else getString(R.string.net_repair_failed) + if (errorCode != 0) " ($errorCode)" else ""
    }
}
