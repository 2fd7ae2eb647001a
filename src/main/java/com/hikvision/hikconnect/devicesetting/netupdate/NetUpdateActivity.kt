package com.hikvision.hikconnect.devicesetting.netupdate

import android.os.Bundle
import android.widget.TextView
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.ys.devicemgr.DeviceManager

/**
 * The device's upgrade over the network: shows the device it is given (EXTRA_DEVICE_ID, its name
 * when the account holds it). While it is on top, alarm pushes show no pop-up.
 */
class NetUpdateActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val serial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID")
        val device = DeviceManager.getDevice(serial).local()
        setContentView(TextView(this).apply { text = device?.deviceInfo?.getName() ?: serial })
    }
}
