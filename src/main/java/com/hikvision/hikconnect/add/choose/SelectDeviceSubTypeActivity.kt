/*
 * Names the device type whose id arrives in the KEY_DEVICE_ID extra, under a titled page with a
 * back button.
 */
package com.hikvision.hikconnect.add.choose

import android.os.Bundle
import android.widget.TextView
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.devicemgt.add.AddDeviceType

/**
 * Picks the sub-type of a device type (KEY_DEVICE_ID, an AddDeviceType id). It names the type.
 */
class SelectDeviceSubTypeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hc_add_simple_page)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.add_choose_device_type)
            addBackButton()
        }
        // A missing extra gives -1, and when no type matches the id, the null result leaves the
        // tip empty instead of failing.
        val type = AddDeviceType.getDeviceTypeById(intent.getIntExtra("KEY_DEVICE_ID", -1))
        findViewById<TextView>(R.id.page_tip).text = type?.let { getString(it.deviceTypeName) }
    }
}
