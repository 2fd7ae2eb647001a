package com.hikvision.hikconnect.liveplay.vis.component.main.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import com.hikvision.hikconnect.library.view.extlayout.ExtConstraintLayout
import unnamed.LayoutIds5
import unnamed.ViewIds8

class VisMainOperatePhoneLandscapeView(playView: Context) : VisMainOperateView(playView) {


    /**
     * Same layout as the pad view. Back and quality listeners are bound here, right after
     * setupViews.
     */
    init {
        setupViews(LayoutIds5.vis_main_operate_land_view)
        backButton?.setOnClickListener {
            getController()?.onBackClick()
        }
        qualityButton?.setOnClickListener {
            getController()?.onQualityClick()
        }
    }

    /**
     * Back is always shown here, unlike the pad view, where it depends on full screen.
     */
    override fun applyControlsShown() {
        findViewById<ImageButton>(ViewIds8.back_btn).visibility = View.VISIBLE
        findViewById<ExtConstraintLayout>(ViewIds8.lan_operate_items_container).visibility =
            View.VISIBLE
    }

    /**
     * INVISIBLE keeps the controls' space, so showing them again does not shift the layout.
     */
    override fun hideControls() {
        findViewById<ImageButton>(ViewIds8.back_btn).visibility = View.INVISIBLE
        findViewById<ExtConstraintLayout>(ViewIds8.lan_operate_items_container).visibility =
            View.INVISIBLE
    }

    override fun getBackButton(): ImageButton? =
        findViewById(ViewIds8.back_btn)


    override fun getFishEyeButton(): ImageButton? =
        null


    override fun getContainer(): ExtConstraintLayout? =
        findViewById(ViewIds8.lan_operate_items_container)

    override fun getCaptureButton(): ImageButton? =
        findViewById(ViewIds8.capture_btn)

    override fun getRecordButton(): ImageView? =
        findViewById(ViewIds8.record_btn)

    override fun getRecordButtonLayout(): ViewGroup? =
        findViewById<FrameLayout>(ViewIds8.record_button_layout)

    override fun getQualityButton(): ImageButton? =
        findViewById(ViewIds8.quality_btn)

    override fun getRecordingButton(): ImageView? =
        findViewById(ViewIds8.recording_btn)

    /**
     * No fullscreen button is exposed from this view.
     */
    override fun getFullscreenButton(): ImageButton? = null


    override fun getIntercomButton(): ImageButton? =
        findViewById(ViewIds8.intercom_btn)

    override fun getPlayButton(): ImageButton =
        findViewById(ViewIds8.play_btn)

}
