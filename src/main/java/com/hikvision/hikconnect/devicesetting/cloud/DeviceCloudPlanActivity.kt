package com.hikvision.hikconnect.devicesetting.cloud

import android.os.Bundle
import android.widget.TextView
import com.hikvision.hikconnect.sdk.app.BaseActivity

/**
 * The cloud storage plans of one device, named by its serial in the intent's
 * "com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL".
 */
class DeviceCloudPlanActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL") })
    }
}
