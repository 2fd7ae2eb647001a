package com.hikvision.hikconnect.add.devices.doorbell.ys

import android.os.Bundle
import android.widget.TextView
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity

/**
 * Chooses the kind of chime a doorbell (key_device_id) rings, opened from key_page_from; it names the doorbell.
 */
class ChimeTypeSelectActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hc_add_simple_page)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.add_chime_type_select)
            addBackButton()
        }
        findViewById<TextView>(R.id.page_tip).text = intent.getStringExtra("key_device_id")
    }
}
