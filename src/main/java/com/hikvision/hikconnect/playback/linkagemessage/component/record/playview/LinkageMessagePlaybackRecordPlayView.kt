/*
 * Inflates its own layout and hands the base record view the icon, tip, watermark and capture
 * views from it by id, along with a fixed layer level. The base decides what to do with them.
 */
package com.hikvision.hikconnect.playback.linkagemessage.component.record.playview

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.hikvision.hikconnect.playui.base.component.record.view.RecordPlayView
import unnamed.R

/** The cover of a recording just made on a linked alarm's window. */
class LinkageMessagePlaybackRecordPlayView(playView: Context) : RecordPlayView(playView) {
    init {
        // This runs in init so every getter below finds its view. Each getter repeats the lookup
        // on every call.
        setContentView(R.layout.linkage_message_playback_record_play_view)
    }

    override fun getRecordIcon(): ImageView = findViewById(R.id.record_icon)

    override fun getCaptureTip(): TextView = findViewById(R.id.capture_tip)

    override fun getCaptureLayout(): ViewGroup = findViewById(R.id.capture_layout)

    override fun getCaptureWaterMark(): ImageView = findViewById(R.id.capture_water_mark)

    override fun getCaptureImageLayout(): ViewGroup = findViewById(R.id.capture_image_layout)

    override fun getCaptureImage(): ImageView = findViewById(R.id.capture_image)

    override fun getLayerLevel(): Int = 11
}
