package com.hikvision.hikconnect.liveplay.visfullscreen.component.record.view

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.playui.base.component.record.view.RecordPlayView
import unnamed.LayoutIds
import unnamed.ViewIds8

/**
 * Full-screen record view that inflates its own layout and hands each record and capture widget
 * from it to RecordPlayView.
 */
class VisFullRecordView(playView: Context) : RecordPlayView(playView) {
    init {
        setContentView(LayoutIds.vis_record_play_view)
    }

    override fun getRecordIcon(): ImageView = findViewById(ViewIds8.record_icon)
    override fun getCaptureTip(): TextView = findViewById(ViewIds8.capture_tip)
    override fun getCaptureLayout(): ViewGroup = findViewById<LinearLayout>(ViewIds8.capture_layout)
    override fun getCaptureWaterMark(): ImageView = findViewById(ViewIds8.capture_water_mark)
    override fun getCaptureImageLayout(): ViewGroup = findViewById<FrameLayout>(ViewIds8.capture_image_layout)
    override fun getCaptureImage(): ImageView = findViewById(ViewIds8.capture_image)

    /**
     * Fixed layer level reported to the base view.
     */
    override fun getLayerLevel() = 11
}
