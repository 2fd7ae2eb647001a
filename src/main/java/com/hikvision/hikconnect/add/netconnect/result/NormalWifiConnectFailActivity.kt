package com.hikvision.hikconnect.add.netconnect.result

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.ResetGuideSpan

/**
 * The device set up on a Wi-Fi didn't come online: tells so, with a link to the reset guide
 * ([ResetGuideSpan]); opened when the add after the Wi-Fi set-up runs out of time
 * (SmartAddCameraActivity).
 */
class NormalWifiConnectFailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hc_add_simple_page)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.add_device_failed)
            addBackButton()
        }
        val link = getString(R.string.add_reset_device_hint)
        val text = SpannableStringBuilder(getString(R.string.add_device_failed)).append("\n")
        text.append(link, ResetGuideSpan(this), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.page_tip).apply {
            this.text = text
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
