/*
 * Hosts the full-screen live play page: it locks portrait, hides the system bars in immersive
 * sticky mode, and puts a FullscreenLivePlayFragment, built from the intent's camera pair and
 * ratio, into root_layout. The same bar flags are set again each time the window regains focus.
 * finish releases the players of whatever LivePlayFragment sits in root_layout before closing with
 * no transition animation.
 */
package com.hikvision.hikconnect.liveplay.fullscreen.page

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import com.hikvision.hikconnect.liveplay.base.page.LivePlayActivity
import com.hikvision.hikconnect.liveplay.base.page.LivePlayFragment
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import unnamed.R

@Deprecated("Please use {@link com.hikvision.hikconnect.liveplay.mainlivefullscreen.page.FullscreenLivePlayActivity}")
class FullscreenLivePlayActivity : LivePlayActivity() {

    private var deviceCamera: SimpleDeviceCameraPair? = null
    private var ratio = 0f

    private var livePlayFragment: LivePlayFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        val decorView: View = window.decorView
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.main_live_play_activity)

        deviceCamera = intent.getParcelableExtra("com.hikvision.hikconnect.EXTRA_CAMERA_LIST")
        // A missing ratio extra reads as 0f and is passed on to the fragment unchanged.
        ratio = intent.getFloatExtra("com.hikvision.hikconnect.EXTRA_RATIO", 0f)

        val transaction = supportFragmentManager.beginTransaction()
        val fragment = FullscreenLivePlayFragment()
        fragment.arguments = Bundle().apply {
            // The camera extra is required here: without it deviceCamera!! throws before the
            // fragment is created.
            putParcelable("com.hikvision.hikconnect.EXTRA_CAMERA_LIST", deviceCamera!!)
            putFloat("com.hikvision.hikconnect.EXTRA_RATIO", ratio)
        }
        transaction.replace(R.id.root_layout, fragment)
        transaction.commit()
    }

    override fun finish() {
        // The fragment is looked up at finish time rather than kept from onCreate; the nullable
        // cast gives null for an empty root_layout, which skips the release.
        livePlayFragment = supportFragmentManager.findFragmentById(R.id.root_layout) as LivePlayFragment?
        livePlayFragment?.releaseAllPlayers()
        livePlayFragment?.needsRelease = true
        super.finish()
        // Zero for both animations closes the page without an exit transition.
        overridePendingTransition(0, 0)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // Losing focus leaves the flags as they are; only regaining it sets them again.
        if (hasFocus) {
            val decorView: View = window.decorView
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
        super.onWindowFocusChanged(hasFocus)
    }
}
