/*
 * Builds the phone landscape operate bar from the same landscape layout as the tablet version.
 * Back and quality clicks are bound straight after inflation in init, not in bindClickListeners.
 * Showing or hiding the bar switches the back button and the item container between VISIBLE and
 * INVISIBLE. This variant has no fullscreen button and no fisheye button, and every other view
 * getter calls findViewById on each access.
 */
package com.hikvision.hikconnect.liveplay.vis.component.main.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import com.hikvision.hikconnect.library.view.extlayout.ExtConstraintLayout
import unnamed.R

class VisMainOperatePhoneLandscapeView(playView: Context) : VisMainOperateView(playView) {


    init {
        setupViews(R.layout.vis_main_operate_land_view)
        // The listeners are bound after setupViews so that the getters can find the inflated
        // buttons.
        backButton?.setOnClickListener {
            getController()?.exitFullscreen()
        }
        qualityButton?.setOnClickListener {
            getController()?.switchQuality()
        }
    }

    override fun applyControlsShown() {
        // The back button is shown whenever the controls are shown, with no fullscreen check as
        // the tablet version has.
        findViewById<ImageButton>(R.id.back_btn).visibility = View.VISIBLE
        findViewById<ExtConstraintLayout>(R.id.lan_operate_items_container).visibility =
            View.VISIBLE
    }

    override fun hideControls() {
        findViewById<ImageButton>(R.id.back_btn).visibility = View.INVISIBLE
        findViewById<ExtConstraintLayout>(R.id.lan_operate_items_container).visibility =
            View.INVISIBLE
    }

    override val backButton: ImageButton? get() =
        findViewById(R.id.back_btn)


    override val fishEyeButton: ImageButton? get() =
        null


    override val container: ExtConstraintLayout? get() =
        findViewById(R.id.lan_operate_items_container)

    override val captureButton: ImageButton? get() =
        findViewById(R.id.capture_btn)

    override val recordButton: ImageView? get() =
        findViewById(R.id.record_btn)

    override val recordButtonLayout: ViewGroup? get() =
        findViewById<FrameLayout>(R.id.record_button_layout)

    override val qualityButton: ImageButton? get() =
        findViewById(R.id.quality_btn)

    override val recordingButton: ImageView? get() =
        findViewById(R.id.recording_btn)

    /**
     * This variant has no fullscreen button, so code that reads this getter gets null.
     */
    override val fullscreenButton: ImageButton? get() = null


    override val intercomButton: ImageButton? get() =
        findViewById(R.id.intercom_btn)

    override val playButton: ImageButton? get() =
        findViewById(R.id.play_btn)

}
