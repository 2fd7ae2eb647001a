package com.hikvision.hikconnect.playback.timebar.component.record.playview

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.hikvision.hikconnect.playui.base.component.record.view.RecordPlayView
import unnamed.LayoutIds
import unnamed.ViewIds3

/** The cover of a recording just made on a time-bar window (the linked-alarm window's view and layout). */
class TimeBarPlaybackRecordPlayView(playView: Context) : RecordPlayView(playView) {
    init {
        setContentView(LayoutIds.linkage_message_playback_record_play_view)
    }

    override fun getRecordIcon(): ImageView = findViewById(ViewIds3.record_icon)

    override fun getCaptureTip(): TextView = findViewById(ViewIds3.capture_tip)

    override fun getCaptureLayout(): ViewGroup = findViewById(ViewIds3.capture_layout)

    override fun getCaptureWaterMark(): ImageView = findViewById(ViewIds3.capture_water_mark)

    override fun getCaptureImageLayout(): ViewGroup = findViewById(ViewIds3.capture_image_layout)

    override fun getCaptureImage(): ImageView = findViewById(ViewIds3.capture_image)

    override fun getLayerLevel(): Int = 11
}
