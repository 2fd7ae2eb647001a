/*
 * Hands the base play view its portrait views by id and drives its own seek bar and time label
 * from the clip's start, end and selected times. The layout must be inflated in init before any
 * getter is read. Every getter repeats the findViewById lookup on each read instead of caching a
 * view. Because the class is open, the landscape and pad windows take all of this unchanged.
 */
package com.hikvision.hikconnect.playback.linkagemessage.component.main.playview

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.hikvision.hikconnect.library.view.extlayout.ExtLinearLayout
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import unnamed.R

/**
 * A linked alarm's window in portrait: the alarm's picture with a start button until its clip
 * plays, then a bar with play/pause, the clip's progress and time, capture and record.
 */
open class LinkageMessagePlaybackMainPortraitPlayView(context: Context) : LinkageMessagePlaybackMainPlayView(context) {

    override val container: ViewGroup? get() = findViewById(R.id.linkage_play_container)
    override val startPlayButton: ImageButton? get() = findViewById(R.id.linkage_start_play_btn)
    override val messageImageProgress: ViewGroup? get() = findViewById(R.id.linkage_message_image_progress)
    override val messageImageLayout: ViewGroup? get() = findViewById(R.id.linkage_message_image_layout)
    override val messageImage: ImageView? get() = findViewById(R.id.linkage_message_image)
    override val cameraName: TextView? get() = findViewById(R.id.linkage_camera_name)
    override val playButton: ImageButton get() = findViewById(R.id.linkage_play_btn)
    override val bottomBar: ExtLinearLayout get() = findViewById(R.id.linkage_bottom_bar)
    override val recordingButton: ImageView? get() = findViewById(R.id.linkage_recording_btn)
    override val recordButton: ImageView? get() = findViewById(R.id.linkage_record_btn)
    override val recordButtonLayout: ViewGroup? get() = findViewById(R.id.linkage_record_layout)
    override val captureButton: ImageButton? get() = findViewById(R.id.linkage_capture_btn)
    private val seekBar: SeekBar get() = findViewById(R.id.linkage_seek_bar)
    private val timeText: TextView get() = findViewById(R.id.linkage_play_time)

    init {
        // This has to come first: the seekBar getter finds nothing until the layout is inflated.
        // The listener passed next is this view itself, which implements the seek-bar callbacks
        // through its base.
        initViews(R.layout.linkage_message_playback_main_play_view)
        seekBar.setOnSeekBarChangeListener(this)
    }

    /** The clip runs from startTime to endTime; the bar and the time show where selected is in it. */
    override fun onCalendarChanged(selected: Calendar?, startTime: Calendar?, endTime: Calendar?) {
        // Without a clip range, the bar goes back to zero and the time label is cleared.
        if (startTime == null || endTime == null) {
            seekBar.progress = 0
            timeText.text = ""
            return
        }
        // The bar counts whole seconds of the clip. For example, 10:00:00 to 10:05:30 gives a max
        // of 330.
        seekBar.max = ((endTime.timeInMillis - startTime.timeInMillis) / 1000).toInt()
        // While the user drags (userSeeking), the thumb and label are left alone so they don't
        // jump under the finger, but max still follows the range.
        if (selected != null && !userSeeking) {
            // Continuing the example, a selected time of 10:02:15 gives progress 135 and the label
            // "10:02:15".
            seekBar.progress = ((selected.timeInMillis - startTime.timeInMillis) / 1000).toInt()
            timeText.text = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(selected.time)
        }
    }

    override fun onDisplay() {
        super.onDisplay()
        // The view's own shown step runs after the base's display step.
        onViewShown()
    }

    override fun onHide() {
        // Its hidden step runs before the base's hide step, so this view's show and hide work
        // nests inside the base's.
        onViewHidden()
        super.onHide()
    }
}
