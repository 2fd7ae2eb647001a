package com.hikvision.hikconnect.reactnative.activity

import android.os.Bundle
import android.widget.TextView
import com.hikvision.hikconnect.sdk.app.BaseActivity

/**
 * Test page opened from the debug page: the React Native bundles the app holds.
 */
class ReactNativeBundleActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "React native bundle info" })
    }
}
