package com.hikvision.hikconnect.playback.main

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.playback.timebar.page.TimeBarPlaybackFragment
import com.hikvision.hikconnect.playui.base.page.PlayActivity
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import unnamed.LayoutIds5
import unnamed.ViewIds8

/**
 * Playback of the channels that the live page's title hands on (EXTRA_CAMERA_LIST; none when no
 * camera is chosen) on the time-bar page, which takes the page's extras as its arguments.
 */
@Route(path = "/playback/main")
class MainPlaybackActivity : PlayActivity() {

    lateinit var timeBarPlaybackFragment: TimeBarPlaybackFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds5.activity_panic_alarm_live_play)
        intent.setExtrasClassLoader(SimpleDeviceCameraPair::class.java.classLoader)
        timeBarPlaybackFragment = supportFragmentManager.findFragmentByTag(TAG) as TimeBarPlaybackFragment?
            ?: TimeBarPlaybackFragment().also {
                it.arguments = intent.extras
                supportFragmentManager.beginTransaction().add(ViewIds8.root_layout, it, TAG).commit()
            }
    }

    companion object {
        private const val TAG = "timeBarPlayback"
    }
}
