/*
 * Gives the base operate view its portrait layout and the buttons it works with, and sets how the
 * bar looks when controls are shown or hidden. The base class gets the layout in init and reads
 * each button through these getters, which search the view again on every call. Fish-eye and back
 * return null, so this bar has neither.
 */
package com.hikvision.hikconnect.liveplay.vis.component.main.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import com.hikvision.hikconnect.library.view.extlayout.ExtConstraintLayout
import unnamed.R

/**
 * The door station's operate bar in portrait, along the bottom of the window: play, record,
 * capture, talk and quality, and the full-screen button. The page's title has the back button.
 */
class VisMainOperatePortraitView(playView: Context) : VisMainOperateView(playView) {

    init {
        setupViews(R.layout.vis_main_operate_portrait_view)
        // The click reaches the controller only while one is set; with none, the safe call drops
        // it.
        fullscreenButton?.setOnClickListener {
            getController()?.onFullscreenClick()
        }
    }

    override fun applyControlsShown() {
        container?.visibility = View.VISIBLE
        fullscreenButton?.visibility = View.VISIBLE
    }

    /**
     * INVISIBLE rather than GONE keeps the bar's space, so the window's layout doesn't shift when
     * the controls hide.
     */
    override fun hideControls() {
        container?.visibility = View.INVISIBLE
        fullscreenButton?.visibility = View.INVISIBLE
    }

    /**
     * Shown and hidden together with the full-screen button by the two methods above.
     */
    override val container: ExtConstraintLayout? get() = findViewById(R.id.lan_operate_items_container)

    override val playButton: ImageButton? get() = findViewById(R.id.play_btn)

    override val recordButtonLayout: ViewGroup? get() = findViewById(R.id.record_button_layout)

    override val recordButton: ImageView? get() = findViewById(R.id.record_btn)

    override val recordingButton: ImageView? get() = findViewById(R.id.recording_btn)

    override val captureButton: ImageButton? get() = findViewById(R.id.capture_btn)

    override val intercomButton: ImageButton? get() = findViewById(R.id.intercom_btn)

    override val qualityButton: ImageButton? get() = findViewById(R.id.quality_btn)

    override val fishEyeButton: ImageButton? get() = null

    override val backButton: ImageButton? get() = null

    override val fullscreenButton: ImageButton? get() = findViewById(R.id.fullscreen_btn)
}
