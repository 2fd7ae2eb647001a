package com.hikvision.hikconnect.convergence.page.thirdpartauth

import android.os.Bundle
import android.widget.TextView
import com.hikvision.hikconnect.sdk.app.BaseActivity

/**
 * Opened by a third-party authorization link (ConvergenceServiceImpl.openDeepLink): shows which
 * application the link comes from (its host) so the user sees who asks.
 */
class AuthLoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent.data
        if (uri == null) {
            finish()
            return
        }
        setContentView(TextView(this).apply { text = uri.host ?: uri.toString() })
    }
}
