package com.hikvision.hikconnect.liveplay.vis.page

import android.os.Bundle
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import unnamed.R

/**
 * Hosts a door station's live page (VisLivePlayFragment) on the channels of EXTRA_CAMERA_LIST, as
 * the live view service opens it for a door station.
 */
class VisLivePlayActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vis_pritotal_fullscreen_live_play_activity)
        intent.setExtrasClassLoader(SimpleDeviceCameraPair::class.java.classLoader)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.root_layout, VisLivePlayFragment().apply {
                    arguments = Bundle().apply {
                        putParcelableArrayList("com.hikvision.hikconnect.EXTRA_CAMERA_LIST",
                            intent.getParcelableArrayListExtra<SimpleDeviceCameraPair>("com.hikvision.hikconnect.EXTRA_CAMERA_LIST"))
                    }
                })
                .commit()
        }
    }

    /** Lets go of the windows' players before the page closes. */
    override fun finish() {
        (supportFragmentManager.findFragmentById(R.id.root_layout) as? VisLivePlayFragment)?.run {
            releaseAllPlayers()
            needsRelease = true
        }
        super.finish()
    }
}
