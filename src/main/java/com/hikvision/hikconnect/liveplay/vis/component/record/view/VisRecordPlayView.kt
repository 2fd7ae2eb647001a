/*
 * Supplies a VIS layout to the base record/capture view. init inflates vis_record_play_view, and
 * each getter looks up one view in it by id, so the layout must contain all six ids. getLayerLevel
 * fixes this view's layer at 11.
 */
package com.hikvision.hikconnect.liveplay.vis.component.record.view

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.playui.base.component.record.view.RecordPlayView
import unnamed.R

class VisRecordPlayView(playView: Context) : RecordPlayView(playView) {
    /**
     * The content must be set before the base class calls any getter, because each lookup searches
     * this layout.
     */
    init {
        setContentView(R.layout.vis_record_play_view)
    }

    override fun getCaptureLayout(): ViewGroup = findViewById<LinearLayout>(R.id.capture_layout)

    override fun getCaptureImageLayout(): ViewGroup = findViewById<FrameLayout>(R.id.capture_image_layout)

    override fun getCaptureTip(): TextView = findViewById(R.id.capture_tip)

    override fun getCaptureImage(): ImageView = findViewById(R.id.capture_image)

    override fun getCaptureWaterMark(): ImageView = findViewById(R.id.capture_water_mark)

    override fun getRecordIcon(): ImageView = findViewById(R.id.record_icon)

    override fun getLayerLevel(): Int = 11
}
