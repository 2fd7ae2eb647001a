package com.hikvision.hikconnect.add.reset

import android.os.Bundle
import android.widget.TextView
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity

/**
 * Tells how to reset a device (SerialNo) before it is set up again; it names the device.
 */
class ResetIntroduceActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hc_add_simple_page)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.reset_introduce_ax2)
            addBackButton()
        }
        findViewById<TextView>(R.id.page_tip).text = intent.getStringExtra("SerialNo")
    }
}
