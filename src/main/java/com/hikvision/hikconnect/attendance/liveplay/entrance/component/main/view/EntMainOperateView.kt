/*
 * Drives the on-screen controls of a live entrance player: play/pause, record, capture, quality,
 * back/fullscreen and a door status label fed from the shared DoorStatusRegistry. Subclasses
 * supply the concrete views through the abstract getters, and setupViews must run after they exist
 * so it can attach click handlers and the touch interceptor. Controls auto-hide: restartHideTimer
 * shows the layer and posts hideRunnable after 5000 ms, and any touch restarts it. The hideEnabled
 * flag records whether the layer is shown, and lifecycle callbacks cancel pending hides. The
 * listener added in init stays in the registry until onDestroy removes it.
 */
package com.hikvision.hikconnect.attendance.liveplay.entrance.component.main.view

import android.content.Context
import android.content.res.Configuration
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.hikvision.hikconnect.attendance.R
import com.hikvision.hikconnect.attendance.liveplay.entrance.page.EntLivePlayFragment
import com.hikvision.hikconnect.library.view.extlayout.ExtConstraintLayout
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.common.PlayStatus
import com.hikvision.hikconnect.sdk.util.RotateViewUtil
import unnamed.DoorStatusListener
import unnamed.DoorStatusRegistry
import unnamed.EntController
import unnamed.EntOperateCallback
import unnamed.Logger2
import unnamed.TouchInterceptor

abstract class EntMainOperateView(playView: Context) : ComponentPlayView(playView), EntOperateCallback {

    /**
     * Every getter may return null, so each use below is null-safe and a missing view is skipped.
     */
    abstract fun getContainer(): ExtConstraintLayout?
    abstract fun getPlayButton(): ImageButton?
    abstract fun getCaptureButton(): ImageButton?
    abstract fun getQualityButton(): ImageButton?
    abstract fun getRecordButton(): ImageView?
    abstract fun getRecordingButton(): ImageView?
    abstract fun getRecordButtonLayout(): ViewGroup?
    abstract fun getBackButton(): ImageButton?
    abstract fun getFullscreenButton(): ImageButton?
    abstract fun getDoorStatusText(): TextView?
    abstract fun showControlsLayer()
    abstract fun hideControlsLayer()

    /**
     * Created lazily on the first record or recording icon rotation.
     */
    private val rotateViewUtil: RotateViewUtil by lazy { RotateViewUtil() }

    // Tapping the container hides the controls while playing, or shows them again when hidden.
    private var containerClickListener: View.OnClickListener = View.OnClickListener {
        // While the layer is shown but playback is not PLAYING, a tap does nothing.
        if (hideEnabled) {
            if (baseController?.playStatus == PlayStatus.PLAYING) {
                hideEnabled = false
                hideControlsLayer()
            }
        } else {
            restartHideTimer()
        }
    }

    private val doorListener = object : DoorStatusListener {
        override fun onStatusChanged(code: Int, content: String) {
            getDoorStatusText()?.setText(content)
        }
    }

    init {
        setCallback(this)
        // After registering, the current registry code and text are pushed at once, so the label
        // is filled before the next status change.
        DoorStatusRegistry.listeners.add(doorListener)
        doorListener.onStatusChanged(DoorStatusRegistry.code, DoorStatusRegistry.text)
    }

    override fun onStart() {
        super<ComponentPlayView>.onStart()
        updatePlayButton()
        restartHideTimer()
        getContainer()?.setOnClickListener(containerClickListener)
    }

    override fun onResume() {
        refreshControls()
        // Cancels any pending hide, so the controls stay visible until onPlaying, a touch or a tap
        // arms the timer again.
        getHandler()?.removeCallbacks(hideRunnable)
    }

    override fun onStop() {
        // The qualifier selects the EntOperateCallback implementation of onStop, not the
        // ComponentPlayView one.
        super<EntOperateCallback>.onStop()
        getHandler()?.removeCallbacks(hideRunnable)
    }

    override fun onUnbind() {
        super.onUnbind()
        getHandler()?.removeCallbacks(hideRunnable)
        // Detaches the tap listener that onStart attached, so taps after unbinding no longer
        // toggle the layer.
        getContainer()?.setOnClickListener(null)
    }

    override fun showPauseIcon() {
        getPlayButton()?.setImageResource(R.drawable.ent_live_pause_btn)
    }

    override fun onPlaying() {
        getPlayButton()?.setImageResource(R.drawable.ent_live_pause_btn)
        refreshControls()
        if (hideEnabled) {
            getHandler()?.removeCallbacks(hideRunnable)
            // Removing before posting keeps at most one pending hide for this runnable.
            getHandler()?.postDelayed(hideRunnable, 5000L)
        }
    }

    override fun onIdle() {
    }

    override fun onToggle(isRecording: Boolean) {
    }

    override fun startRotate() {
        // Passes the record image before the recording image; onRecordState passes them in the
        // opposite order.
        rotateViewUtil.rotate(getRecordButtonLayout(), getRecordButton(), getRecordingButton(), 0f, 90f)
    }

    override fun onDestroy() {
        super.onDestroy()
        DoorStatusRegistry.listeners.remove(doorListener)
    }

    override fun onRecordState(deviceKey: String, isRecording: Boolean) {
        if (!isRecording) {
            refreshRecordButtons()
        } else {
            rotateViewUtil.rotate(getRecordButtonLayout(), getRecordingButton(), getRecordButton(), 0f, 90f)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            entController?.fullscreen?.let { comp ->
                Logger2.logDebug("EntMainOperateView", "fullscreen click videoWidth : ${comp.playController.videoWidth}  videoHeight : ${comp.playController.videoHeight}")
                // Enters fullscreen only when a video size is known; for example 0x0 stays
                // windowed, while 1920x0 still switches.
                if (comp.playController.videoWidth != 0 || comp.playController.videoHeight != 0) {
                    (comp.component?.fragment as? EntLivePlayFragment)?.let { fragment ->
                        fragment.setTopMargin(0)
                    }
                    comp.setFullscreen(true)
                }
            }
        } else {
            entController?.fullscreen?.let { comp ->
                (comp.component?.fragment as? EntLivePlayFragment)?.let { fragment ->
                    fragment.setTopMargin(44)
                }
                comp.setFullscreen(false)
            }
        }
        // Rebuilds visibility for the new orientation and shows the controls again with a fresh
        // 5000 ms timer.
        refreshControls()
        restartHideTimer()
    }

    override fun onRecordChanged() {
        refreshRecordButtons()
    }

    fun restartHideTimer() {
        hideEnabled = true
        showControlsLayer()
        getHandler()?.removeCallbacks(hideRunnable)
        getHandler()?.postDelayed(hideRunnable, 5000L)
    }

    fun setupViews(i: Int) {
        setContentView(i)
        // Every touch on the container restarts the hide timer, and the interceptor returns true
        // whatever the default handling yields.
        getContainer()?.touchEventInterceptor = (object : TouchInterceptor {
            override fun consumeTouch(ev: MotionEvent, interception: () -> Boolean): Boolean {
                restartHideTimer()
                super.consumeTouch(ev, interception)
                return true
            }
        })
        getPlayButton()?.setOnClickListener {
            // LOADING and PLAYING both stop playback; any other status, including a null
            // controller status, starts play with true.
            when (baseController?.playStatus) {
                PlayStatus.LOADING -> baseController?.stopPlay()
                PlayStatus.PLAYING -> baseController?.stopPlay()
                else -> baseController?.playController?.startPlay(true)
            }
        }
        getRecordButtonLayout()?.setOnClickListener {
            // Toggles recording from the current state; a null record component starts nothing,
            // because the else branch also calls through null.
            if (entController?.record?.isRecording == true) {
                entController?.record?.stopRecord(true)
            } else {
                entController?.record?.startRecord()
            }
        }
        // Capture starts with a storage permission request rather than a direct snapshot.
        getCaptureButton()?.setOnClickListener { entController?.capture?.requestStoragePermission() }
        getQualityButton()?.setOnClickListener { entController?.switchQuality() }
        refreshControls()
    }

    fun refreshControls() {
        // Capture shows only with a play source while playing.
        if (getPlaySource() != null && baseController?.isPlaying() == true) {
            getCaptureButton()?.setVisibility(
                if (baseController?.isPlaying() == true) View.VISIBLE else View.GONE
            )
        } else {
            getCaptureButton()?.setVisibility(View.GONE)
        }
        refreshRecordButtons()
        updatePlayButton()
        // Quality is hidden on every refresh, even though setupViews wires its click handler.
        getQualityButton()?.setVisibility(View.GONE)
    }

    fun refreshRecordButtons() {
        if (getPlaySource() != null && baseController?.isPlaying() == true) {
            getRecordButtonLayout()?.setVisibility(
                if (baseController?.isPlaying() == true) View.VISIBLE else View.GONE
            )
            // Exactly one of the two record images is made visible, chosen by the recorder's
            // current state.
            val isRecording = entController?.record?.isRecording == true
            if (!isRecording) {
                getRecordButton()?.setVisibility(View.VISIBLE)
                // Clears any leftover rotation animation so the idle image shows upright.
                getRecordButton()?.clearAnimation()
                getRecordingButton()?.setVisibility(View.GONE)
                getRecordingButton()?.clearAnimation()
            } else {
                getRecordButton()?.setVisibility(View.GONE)
                getRecordingButton()?.setVisibility(View.VISIBLE)
            }
        } else {
            getRecordButtonLayout()?.setVisibility(View.GONE)
        }
    }

    fun updatePlayButton() {
        // Without a play source the button is hidden and its icon is left as it was.
        if (getPlaySource() == null) {
            getPlayButton()?.setVisibility(View.GONE)
            return
        }
        getPlayButton()?.setVisibility(View.VISIBLE)
        val isPlaying = baseController?.isPlaying() == true
        val isLoading = baseController?.playStatus == PlayStatus.LOADING
        // Loading also shows the pause icon, matching the click handler that stops playback while
        // LOADING.
        if (isPlaying || isLoading) {
            getPlayButton()?.setImageResource(R.drawable.ent_live_pause_btn)
        } else {
            getPlayButton()?.setImageResource(R.drawable.ent_live_play_btn)
        }
    }

    /**
     * The same runnable instance is posted and removed everywhere, which lets removeCallbacks
     * cancel it.
     */
    private var hideRunnable = Runnable { hideIfPlaying() }
    /**
     * True while the controls are shown and a timed hide may run; false once they are hidden.
     */
    private var hideEnabled = true

    // Hides the controls only while playing and not recording.
    private fun hideIfPlaying() {
        // Skips the hide when the view is detached, or when the layer is already hidden.
        if (!isAttachedToWindow || !hideEnabled) return
        val playing = baseController?.playStatus == PlayStatus.PLAYING
        val recording = entController?.record?.isRecording == true
        if (!playing || recording) return
        hideEnabled = false
        hideControlsLayer()
    }

    /**
     * A non-null baseController that is not an EntController makes this cast throw
     * ClassCastException.
     */
    val entController: EntController?
        get() = baseController as EntController?

    override fun getLayerLevel(): Int = 10

}
