package com.hikvision.hikconnect.add.interrupt

import android.os.Bundle
import android.widget.TextView
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity

/**
 * Tells a visitor that the device can't be added by a visitor (key_device_searial: the device).
 */
class VisitorAddNotSupportActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hc_add_simple_page)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.add_visitor_not_support)
            addBackButton()
        }
        findViewById<TextView>(R.id.page_tip).text = intent.getStringExtra("key_device_searial")
    }
}
