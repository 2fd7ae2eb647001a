package com.hikvision.hikconnect.devicesetting.transfer

import android.os.Bundle
import com.hikvision.hikconnect.devicesetting.DevicePageActivity
import unnamed.R

/** Hands a device over to another account (key_device_id): the device's name, then the transfer form. */
class DeviceTransferActivity : DevicePageActivity("key_device_id") {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.page_content, TransferExcuteFragment()).commitNow()
        }
    }
}
