package com.hikvision.hikconnect.flow.control.connect.view

import android.os.Bundle
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.R

/** A passenger flow group's device page (extra FLOW_GROUP_ID): a title only, as nothing else of it stands. */
class FlowDeviceConnectActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.flow_device_connect_title)
    }
}
