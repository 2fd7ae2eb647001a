package com.hikvision.hikconnect.liveplay.vis.component.capture.view

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.hikvision.hikconnect.playui.base.component.capture.view.CapturePlayView
import unnamed.R

/**
 * The door station's capture on its window (VisCaptureComponentFactory): the saved picture's thumbnail, which opens
 * the album. It lays out as the station's record view (VisRecordPlayView) does.
 */
class VisCapturePlayView(context: Context) : CapturePlayView(context) {
    init {
        initLayout(R.layout.vis_record_play_view)
    }

    override val captureImage: ImageView? get() = findViewById(R.id.capture_image)

    override val captureImageLayout: ViewGroup? get() = findViewById(R.id.capture_image_layout)

    override val captureLayout: ViewGroup? get() = findViewById(R.id.capture_layout)

    override val captureTip: TextView? get() = findViewById(R.id.capture_tip)

    override val recordIcon: ImageView? get() = findViewById(R.id.record_icon)

    override val captureWaterMark: ImageView? get() = findViewById(R.id.capture_water_mark)

    override fun getLayerLevel(): Int = 11
}
