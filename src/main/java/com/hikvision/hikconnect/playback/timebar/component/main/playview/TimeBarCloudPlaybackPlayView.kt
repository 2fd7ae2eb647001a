/*
 * A cloud playback variant of the main play view: after the parent's init has inflated the layout,
 * it replaces the camera name with the camera item's play info when the source is a
 * BasePlaybackSource.
 */
package com.hikvision.hikconnect.playback.timebar.component.main.playview

import android.content.Context
import android.view.View
import android.widget.TextView
import unnamed.BasePlaybackSource
import unnamed.ViewIds

class TimeBarCloudPlaybackPlayView(playView: Context) :
    TimeBarPlaybackMainPlayView(playView) {

    init {
        val playSource = getPlaySource()
        if (playSource is BasePlaybackSource) {
            findViewById<TextView>(ViewIds.camera_name).text = playSource.cameraItem.playInfo
            findViewById<TextView>(ViewIds.camera_name).visibility = View.VISIBLE
        }
    }

}
