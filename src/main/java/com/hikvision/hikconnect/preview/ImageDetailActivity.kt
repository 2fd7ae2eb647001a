/*
 * onCreate makes a PlaybackControl with this page as its callback, gives it the surface and starts
 * the file from EXTRA_URL. The button toggles between pause and resume. showStatus writes the
 * status text and also sets the button's label from isPlaying. PlaybackControl reports failure,
 * end and picture size through onPlaybackMessage. onDestroy stops playback and releases the media
 * player.
 */
package com.hikvision.hikconnect.preview

import android.os.Bundle
import android.view.SurfaceView
import android.widget.Button
import android.widget.TextView
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.exception.InnerException
import unnamed.R

/**
 * An album video's page: plays the file of EXTRA_URL through PlaybackControl (the platform player) and hears its
 * messages in [onPlaybackMessage]. The album opens it for a video.
 */
class ImageDetailActivity : BaseActivity(), PlaybackControl.PlaybackCallback {

    /**
     * Set in onCreate right after the layout, before any click or message can reach this page.
     */
    private lateinit var control: PlaybackControl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.image_detail_page)
        control = PlaybackControl(this, this)
        control.playView = findViewById<SurfaceView>(R.id.play_surface)
        findViewById<Button>(R.id.play_pause).setOnClickListener { togglePause() }
        try {
            // A missing EXTRA_URL reaches startPlay as null. "Playing" shows once startPlay
            // returns, and a later START_PLAY_FAILED message can replace it.
            control.startPlay(intent.getStringExtra(EXTRA_URL), false)
            showStatus(R.string.image_detail_playing)
        } catch (e: InnerException) {
            showStatus(R.string.image_detail_failed)
        }
    }

    private fun togglePause() {
        try {
            if (control.isPlaying) control.pause() else control.resume()
        } catch (e: InnerException) {
            showStatus(R.string.image_detail_failed)
            // Returning here keeps the failed status from being overwritten below by playing or
            // paused.
            return
        }
        // isPlaying is read again after the call, so the status shows the state that pause or
        // resume left.
        showStatus(if (control.isPlaying) R.string.image_detail_playing else R.string.image_detail_paused)
    }

    private fun showStatus(text: Int) {
        findViewById<TextView>(R.id.play_status).setText(text)
        // The button's label comes from isPlaying, not from the text passed in: it reads pause
        // while playing and resume otherwise.
        findViewById<Button>(R.id.play_pause).setText(if (control.isPlaying) R.string.image_detail_pause else R.string.image_detail_resume)
    }

    /** PlaybackControl's messages: a failed start or the end shows so; a picture size fits the surface to it. */
    fun onPlaybackMessage(message: PlaybackControl.PlaybackMessage, data: Bundle?) {
        when (message) {
            PlaybackControl.PlaybackMessage.START_PLAY_FAILED -> showStatus(R.string.image_detail_failed)
            PlaybackControl.PlaybackMessage.PLAY_FINISHED -> {
                control.stopPlayback()
                showStatus(R.string.image_detail_finished)
            }
            PlaybackControl.PlaybackMessage.VIDEO_SIZE_CHANGED -> {
                val surface = findViewById<SurfaceView>(R.id.play_surface)
                surface.layoutParams = surface.layoutParams.apply {
                    // The height keeps the picture's shape at the surface's current width, e.g.
                    // width 1080 and a 1920x1080 picture give 1080*1080/1920 = 607; multiplying
                    // first keeps the integer division from cutting the ratio to 0.
                    height = surface.width * data!!.getInt("height") / data.getInt("width")
                }
            }
            else -> Unit
        }
    }

    override fun onDestroy() {
        // Playback is stopped before the media player is released, and both happen before
        // super.onDestroy.
        control.stopPlayback()
        control.mediaPlayer.release()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_URL = "com.hikvision.hikconnect.EXTRA_URL"
    }
}
