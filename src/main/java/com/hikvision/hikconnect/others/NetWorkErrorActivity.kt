/*
 * Shows a screen telling the user that the network is unavailable, with a button that opens the
 * system's wireless settings.
 */
package com.hikvision.hikconnect.others

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.R

/**
 * Opened from the home page's network-error banner: says the network is unavailable and offers the
 * system's network settings.
 */
class NetWorkErrorActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.network_anomaly)
        // The views are made in code, stacked top to bottom: the message, then the button.
        val layout = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        layout.addView(TextView(this).apply { setText(R.string.cameralist_network_error_tv2) })
        layout.addView(Button(this).apply {
            setText(R.string.config_network)
            // The settings open above this page, so leaving them returns here.
            setOnClickListener { startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS)) }
        })
        setContentView(layout)
    }
}
