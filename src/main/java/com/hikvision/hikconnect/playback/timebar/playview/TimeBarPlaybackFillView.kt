package com.hikvision.hikconnect.playback.timebar.playview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.hikvision.hikconnect.base.frame.BaseLayout
import unnamed.R

/** An empty window of the time-bar page: its icon opens the channel list to fill it. */
class TimeBarPlaybackFillView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    BaseLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.live_fill_view, this)
    }
}
