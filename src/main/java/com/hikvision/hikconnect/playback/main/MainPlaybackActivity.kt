package com.hikvision.hikconnect.playback.main

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.playback.segment.page.SegmentPlaybackFragment
import com.hikvision.hikconnect.playback.timebar.page.TimeBarPlaybackFragment
import com.hikvision.hikconnect.playui.base.page.PlayActivity
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import unnamed.R

/**
 * Playback of the channels that the live page's title hands on (EXTRA_CAMERA_LIST; none when no
 * camera is chosen) on the time-bar page, which takes the page's extras as its arguments.
 */
@Route(path = "/playback/main")
class MainPlaybackActivity : PlayActivity() {

    lateinit var timeBarPlaybackFragment: TimeBarPlaybackFragment

    /** The segment page the SD segment strip opens over the time-bar page, while it is open. */
    var segmentPlaybackFragment: SegmentPlaybackFragment? = null

    /** The page on show: the time-bar page or the segment page. */
    var currentFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_panic_alarm_live_play)
        intent.setExtrasClassLoader(SimpleDeviceCameraPair::class.java.classLoader)
        timeBarPlaybackFragment = supportFragmentManager.findFragmentByTag(TAG) as TimeBarPlaybackFragment?
            ?: TimeBarPlaybackFragment().also {
                it.arguments = intent.extras
                supportFragmentManager.beginTransaction().add(R.id.root_layout, it, TAG).commit()
            }
    }

    /** Back on the segment page closes it and shows the time-bar page again. */
    override fun callSuperOnBackPressed() {
        val segment = segmentPlaybackFragment
        if (segment != null && currentFragment === segment) {
            supportFragmentManager.beginTransaction().remove(segment).show(timeBarPlaybackFragment).commitAllowingStateLoss()
            segmentPlaybackFragment = null
            currentFragment = timeBarPlaybackFragment
            return
        }
        super.callSuperOnBackPressed()
    }

    companion object {
        private const val TAG = "timeBarPlayback"
    }
}
