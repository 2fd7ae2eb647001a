/*
 * Hosts one FullScreenLivePlayFragment in a portrait window with the status bar hidden. onCreate
 * reads the camera pair and ratio from the launching intent and passes both to the fragment as
 * arguments under the same extra keys. The immersive flags are set before super.onCreate and set
 * again whenever the window regains focus. finish looks up the fragment in root_layout, releases
 * its players and sets needsRelease before the activity closes.
 */
package com.hikvision.hikconnect.liveplay.mainlivefullscreen.page

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.hikvision.hikconnect.playui.base.page.PlayActivity
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import unnamed.R

class FullScreenLivePlayActivity : PlayActivity() {
    private var deviceCamera: SimpleDeviceCameraPair? = null
    private var ratio = 0F

    private var playFragment: PlayFragment? = null


    override fun finish() {
        // Looked up at finish time from whatever fragment occupies root_layout; when none is there
        // the cast yields null and both release steps are skipped.
        playFragment = supportFragmentManager.findFragmentById(R.id.root_layout) as PlayFragment?

        playFragment?.releaseAllPlayers()
        // 重置下状态
        playFragment?.needsRelease=true

        // 这两句是关闭界面时的动画，将其覆盖为null
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // 隐藏状态栏
        this.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_live_play_activity)
        deviceCamera =
            intent.getParcelableExtra<SimpleDeviceCameraPair>("com.hikvision.hikconnect.EXTRA_CAMERA_LIST")
        ratio = getIntent().getFloatExtra("com.hikvision.hikconnect.EXTRA_RATIO", 0F)

        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        // Throws if the intent has no camera extra, whereas a missing ratio falls back to 0.
        val camera = deviceCamera!!
        val fragment: Fragment = FullScreenLivePlayFragment()
        val bundle = Bundle()
        bundle.putParcelable("com.hikvision.hikconnect.EXTRA_CAMERA_LIST", camera)
        bundle.putFloat("com.hikvision.hikconnect.EXTRA_RATIO", ratio)
        fragment.arguments = bundle
        transaction.replace(R.id.root_layout, fragment)
        transaction.commit()

    }

    // 当从外部返回页面的时候，状态栏会重新显示，需要重新设置
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            this.window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
        super.onWindowFocusChanged(hasFocus)
    }

    override fun getNavBarColor(): Int {
        // Opaque black as ARGB; toInt wraps the unsigned literal into a negative Int.
        return 0xff000000.toInt()
    }
}
