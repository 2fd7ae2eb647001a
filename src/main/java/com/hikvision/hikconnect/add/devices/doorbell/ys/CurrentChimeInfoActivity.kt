/*
 * Shows the doorbell serial passed in the KEY_SERIAL extra on a titled page with a back button.
 */
package com.hikvision.hikconnect.add.devices.doorbell.ys

import android.os.Bundle
import android.widget.TextView
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity

/**
 * Shows the chime a doorbell (KEY_SERIAL) rings now; it names the doorbell.
 */
class CurrentChimeInfoActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the findViewById calls below, or they find no views.
        setContentView(R.layout.hc_add_simple_page)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.add_current_chime_info)
            addBackButton()
        }
        // A missing extra leaves the tip empty.
        findViewById<TextView>(R.id.page_tip).text = intent.getStringExtra("KEY_SERIAL")
    }
}
