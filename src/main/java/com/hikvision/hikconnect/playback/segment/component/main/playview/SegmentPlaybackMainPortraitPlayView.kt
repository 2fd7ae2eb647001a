/*
 * Portrait layout of segment playback: it resolves the base class's child views by id from its own
 * layout, adds a seek bar, and a fullscreen button that asks the hosting Activity for sensor
 * landscape. The seek bar starts disabled with a transparent thumb and is enabled only while the
 * bar is shown and a lastPlayTime exists. onDisplay and onHide route to the base class's show and
 * hide handling.
 */
package com.hikvision.hikconnect.playback.segment.component.main.playview

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.hikvision.hikconnect.library.view.extlayout.ExtLinearLayout

import java.util.Calendar
import unnamed.R


/**
 * 分段回放场景下的竖屏播放界面视图
 *
 */

class SegmentPlaybackMainPortraitPlayView(context: Context) :
    SegmentPlaybackMainPlayView(context) {
    /**
     * Each getter looks the view up again on every access, so it is valid only after initViews has
     * inflated the layout.
     */
    override val container: ViewGroup
        get() = findViewById<ConstraintLayout>(R.id.cl_container)
    override val bottomBar: ExtLinearLayout
        get() = findViewById(R.id.bottom_bar)
    override val playButton: ImageButton
        get() = findViewById(R.id.play_button)
    override val recordButtonLayout: ViewGroup?
        get() = findViewById<FrameLayout>(R.id.record_button_layout)
    override val recordingButton: ImageView?
        get() = findViewById(R.id.recording_button)
    override val recordButton: ImageView?
        get() = findViewById(R.id.record_button)
    override val captureButton: ImageButton?
        get() = findViewById(R.id.capture_button)

    init {
        // Runs first because the seek bar and fullscreen button are looked up in the layout it
        // inflates; updateTimeProgress replaces the max of 130 once both times are known.
        initViews(R.layout.segment_playback_main_portrait_play_view)
        var seekBar: SeekBar = findViewById(R.id.seek_bar)
        seekBar.max = 130
        seekBar.isEnabled = false
        seekBar.thumb.mutate().alpha = 0
        seekBar.setOnSeekBarChangeListener(this)
        // 点击全屏
        this.findViewById<ImageButton>(R.id.fullscreen_button)
            .setOnClickListener(View.OnClickListener {
                (getContext() as? Activity)?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            })
    }

    /**
     * Cached so setOperationBarVisible touches the seek bar only on a real change; false matches
     * the disabled state set in init.
     */
    private var seekBarEnabled: Boolean = false
    private fun setSeekBarEnable(enableProgress: Boolean) {
        if (seekBarEnabled != enableProgress) {
            seekBarEnabled = enableProgress
            if (enableProgress) {
                var seekBar: SeekBar = findViewById(R.id.seek_bar)
                seekBar.isEnabled = true
                seekBar.thumb.mutate().alpha = 0xFF
            } else {
                var seekBar: SeekBar = findViewById(R.id.seek_bar)
                seekBar.isEnabled = false
                seekBar.thumb.mutate().alpha = 0
            }
        }
    }

    /** Put over its window, the bar starts; taken off, it stops. */
    override fun onDisplay() {
        super.onDisplay()
        onViewShown()
    }

    /**
     * Base hide handling runs before super.onHide, the reverse of onDisplay.
     */
    override fun onHide() {
        onViewHidden()
        super.onHide()
    }

    override fun setOperationBarVisible(visible: Boolean) {
        super.setOperationBarVisible(visible)
        // Dragging is allowed only while shown and with a lastPlayTime, which onStopTrackingTouch
        // needs to compute the seek time.
        val enableProgress = getSegmentPlaySource()?.lastPlayTime != null && visible
        setSeekBarEnable(enableProgress)
        // The progress views stay hidden in the initial state, whatever visible says.
        val progressVisibility = if (displayInitState) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
        this.findViewById<FrameLayout>(R.id.seek_bar_layout).visibility = progressVisibility
        val progressTextVisibility = if (displayInitState) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
        this.findViewById<TextView>(R.id.progress_text).visibility = progressTextVisibility
    }

    /**
     * Max and progress are whole seconds from startTime: start 10:00:00, end 10:02:00 and OSD
     * 10:01:00 give progress 60, max 120 and text 10:01:00/10:02:00. Without an OSD time progress
     * is 0 and the text shows the start time.
     */
    override fun updateTimeProgress(timePoint: Calendar?, startTime: Calendar?, endTime: Calendar?) {
        if (startTime == null || endTime == null) {
            this.findViewById<SeekBar>(R.id.seek_bar).progress = 0
            this.findViewById<TextView>(R.id.progress_text).text = ""
        } else {
            if (timePoint != null) {
                this.findViewById<SeekBar>(R.id.seek_bar).progress =
                    ((timePoint.timeInMillis - startTime.timeInMillis) / 1000).toInt()
            } else {
                this.findViewById<SeekBar>(R.id.seek_bar).progress = 0
            }
            this.findViewById<SeekBar>(R.id.seek_bar).max =
                ((endTime.timeInMillis - startTime.timeInMillis) / 1000).toInt()
            //设置下端时间轴进度文本
            this.findViewById<TextView>(R.id.progress_text).text =
                "${DateFormat.format("kk:mm:ss", timePoint ?: startTime)}/${
                    DateFormat.format(
                        "kk:mm:ss", endTime
                    )
                }"
        }
    }
}
