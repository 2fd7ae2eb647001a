/*
 * A container activity that sets the title and places ThermometryLivePlayFragment in a frame. It
 * hands the fragment the launching intent's extras as its arguments.
 */
package com.hikvision.hikconnect.thermometry.perview

import android.os.Bundle
import android.widget.FrameLayout
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.R

/** Hosts [ThermometryLivePlayFragment] for the channel the thermometry device list tapped (its extras). */
class ThermometryLivePlayActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.thermometry_live_title)
        setContentView(FrameLayout(this).apply { id = R.id.thermometry_live_container })
        // Only on first creation. After recreation the fragment manager restores the existing
        // fragment, and adding again would stack a second one.
        if (savedInstanceState == null) {
            // commitNow adds the fragment at once instead of posting the transaction.
            supportFragmentManager.beginTransaction()
                .add(R.id.thermometry_live_container, ThermometryLivePlayFragment().apply { arguments = intent.extras })
                .commitNow()
        }
    }
}
