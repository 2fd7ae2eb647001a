package com.hikvision.hikconnect.attendance.liveplay.entrance.component.main.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.hikvision.hikconnect.attendance.R
import com.hikvision.hikconnect.library.view.extlayout.ExtConstraintLayout
import unnamed.DoorStatusRegistry

/**
 * The entrance live view's operate bar along the bottom of the window: play, record, capture and
 * quality, and the door's status. It has no back or full-screen button: the page turns to
 * landscape with the phone.
 */
open class EntMainOperatePortraitView(playView: Context) : EntMainOperateView(playView) {

    init {
        setupViews(R.layout.ent_main_operate_view)
        // The door's status as the page found it: the bar's replay on registering came before its views.
        getDoorStatusText()?.text = DoorStatusRegistry.text
    }

    override fun getContainer(): ExtConstraintLayout? = findViewById(R.id.lan_operate_items_container)
    override fun getPlayButton(): ImageButton? = findViewById(R.id.play_btn)
    override fun getCaptureButton(): ImageButton? = findViewById(R.id.capture_btn)
    override fun getQualityButton(): ImageButton? = findViewById(R.id.quality_btn)
    override fun getRecordButton(): ImageView? = findViewById(R.id.record_btn)
    override fun getRecordingButton(): ImageView? = findViewById(R.id.recording_btn)
    override fun getRecordButtonLayout(): ViewGroup? = findViewById(R.id.record_button_layout)
    override fun getBackButton(): ImageButton? = null
    override fun getFullscreenButton(): ImageButton? = null
    override fun getDoorStatusText(): TextView? = findViewById(R.id.ent_door_status_text)

    override fun showControlsLayer() {
        getContainer()?.visibility = View.VISIBLE
    }

    override fun hideControlsLayer() {
        getContainer()?.visibility = View.INVISIBLE
    }
}
