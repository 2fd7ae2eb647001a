/*
 * Supplies the record and capture view for the full-screen page: it sets its own layout once at
 * construction, and each getter hands the base RecordPlayView one control from that layout by its
 * id.
 */
package com.hikvision.hikconnect.liveplay.visfullscreen.component.record.view

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.playui.base.component.record.view.RecordPlayView
import unnamed.R

class VisFullRecordView(playView: Context) : RecordPlayView(playView) {
    init {
        // The layout must be set here, before any getter runs, because every getter looks its view
        // up in this layout and returns a non-null type.
        setContentView(R.layout.vis_record_play_view)
    }

    override fun getRecordIcon(): ImageView = findViewById(R.id.record_icon)
    override fun getCaptureTip(): TextView = findViewById(R.id.capture_tip)
    override fun getCaptureLayout(): ViewGroup = findViewById<LinearLayout>(R.id.capture_layout)
    override fun getCaptureWaterMark(): ImageView = findViewById(R.id.capture_water_mark)
    override fun getCaptureImageLayout(): ViewGroup = findViewById<FrameLayout>(R.id.capture_image_layout)
    override fun getCaptureImage(): ImageView = findViewById(R.id.capture_image)

    /**
     * Reports a fixed layer level of 11 to the base class.
     */
    override fun getLayerLevel() = 11
}
