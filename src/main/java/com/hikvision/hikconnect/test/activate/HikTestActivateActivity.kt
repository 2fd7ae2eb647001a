package com.hikvision.hikconnect.test.activate

import android.os.Bundle
import android.widget.TextView
import com.hikvision.hikconnect.sdk.app.BaseActivity

/**
 * Test page opened from the debug page: a device's activation state.
 */
class HikTestActivateActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "Activate state" })
    }
}
