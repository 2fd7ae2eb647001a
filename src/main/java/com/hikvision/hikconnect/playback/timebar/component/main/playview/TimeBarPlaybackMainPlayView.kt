/*
 * A time-bar playback view that inflates its layout in init and fills the camera name label; its
 * start and stop hooks only call the ComponentPlayView versions.
 */
package com.hikvision.hikconnect.playback.timebar.component.main.playview

import android.content.Context
import android.view.View
import android.widget.TextView
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.common.source.PlaybackSource
import unnamed.R
import unnamed.ViewIds

open class TimeBarPlaybackMainPlayView(playView: Context) :
    ComponentPlayView(playView) {

    init {
        setContentView(R.layout.time_bar_playback_main_play_view)
        val playSource = getPlaySource()
        // The label text is null when the source isn't a PlaybackSource or has no play info, yet
        // the label is made visible either way.
        findViewById<TextView>(ViewIds.camera_name).text = (playSource as? PlaybackSource)?.playInfo?.playInfo
        findViewById<TextView>(ViewIds.camera_name).visibility = View.VISIBLE
    }

    override fun onPlayStart() {
        super.onPlayStart()
    }

    override fun onPlayStop() {
        super.onPlayStop()
    }

}
