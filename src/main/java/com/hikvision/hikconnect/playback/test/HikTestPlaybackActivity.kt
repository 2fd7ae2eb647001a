package com.hikvision.hikconnect.playback.test

import android.os.Bundle
import android.widget.TextView
import com.hikvision.hikconnect.sdk.app.BaseActivity

/**
 * Test page opened from the debug page: the playback's debug state.
 */
class HikTestPlaybackActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "Playback debug" })
    }
}
