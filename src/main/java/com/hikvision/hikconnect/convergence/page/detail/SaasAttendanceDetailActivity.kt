/*
 * Builds its view in code: a vertical LinearLayout with one TextView per non-empty extra, the
 * system name first and the inviter's name second.
 */
package com.hikvision.hikconnect.convergence.page.detail

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.sdk.app.BaseActivity

/**
 * An invitation into an installer's attendance system: the system's name and who invited the user.
 */
class SaasAttendanceDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // A missing or empty extra is dropped rather than shown as a blank row, so the page can
        // show two lines, one or none.
        listOf(
            intent.getStringExtra("com.hikvision.hikconnect.EXTRA_MSG_INFO_SYSTEM_NAME"),
            intent.getStringExtra("com.hikvision.hikconnect.EXTRA_MSG_INFO_INVITE_NAME")
        ).filter { !it.isNullOrEmpty() }.forEach { text ->
            layout.addView(TextView(this).apply { this.text = text })
        }
        setContentView(layout)
    }
}
