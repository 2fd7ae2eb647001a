package com.hikvision.hikconnect.test.push

import android.os.Bundle
import android.widget.TextView
import com.hikvision.hikconnect.sdk.app.BaseActivity

/**
 * Test page opened from the debug page: the push channel the app receives on.
 */
class HikNewPushActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "Push type test" })
    }
}
