package com.hikvision.hikconnect.test.saas

import android.os.Bundle
import android.widget.TextView
import com.hikvision.hikconnect.sdk.app.BaseActivity

/**
 * Test page opened from the debug page: the SaaS (installer service) calls.
 */
class SaaSTestActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "SaaS api test" })
    }
}
