/*
 * Runs segment playback: a play/stop button, a record toggle, a capture button and a bottom bar
 * whose progress and visibility follow the controller's play state. A main-looper handler holds
 * the view weakly and runs two timed messages: a one-second progress refresh that reposts itself
 * while playing, and a five-second auto-hide of the bar that each show resets. onViewShown sets
 * the container tap toggle, runs onStart and starts observing the source's status LiveData;
 * onViewHidden undoes these. Subclasses supply the child views and draw time progress through
 * updateTimeProgress, which updateProgress feeds with an OSD time requested from the controller.
 */
package com.hikvision.hikconnect.playback.segment.component.main.playview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SeekBar

import androidx.lifecycle.Observer
import com.hikvision.hikconnect.library.view.extlayout.ExtLinearLayout
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.common.PlayStatus
import com.hikvision.hikconnect.sdk.util.RotateViewUtil

import java.lang.ref.WeakReference
import java.util.Calendar

import unnamed.LinkageMessagePlaybackController
import unnamed.PlayController3
import unnamed.PlaybackViewListener
import unnamed.R
import unnamed.pictureCaptureHandler
import unnamed.recordController
import unnamed.SegmentPlaybackSource
import unnamed.TouchInterceptor

/**
 * 分段回放主界面播放视图
 *
 */
abstract class SegmentPlaybackMainPlayView(
    context: Context
) : ComponentPlayView(context), PlaybackViewListener,
    SeekBar.OnSeekBarChangeListener {

    /**
     * The base class reads these getters each time it needs a view, so they must resolve after
     * initViews has set the content view.
     */
    abstract val container: ViewGroup
    abstract val bottomBar: ExtLinearLayout
    abstract val playButton: ImageButton
    /**
     * The record and capture views are nullable and every use goes through ?., so a layout without
     * them just skips those controls.
     */
    abstract val recordButtonLayout: ViewGroup?
    abstract val recordingButton: ImageView?
    abstract val recordButton: ImageView?
    abstract val captureButton: ImageButton?

    private val rotateViewUtilLazy: Lazy<RotateViewUtil> = lazy {
        RotateViewUtil()
    }

    /**
     * Created on the first record tap, since only the record layout's click handler uses it.
     */
    private val rotateViewUtil: RotateViewUtil
        get() = rotateViewUtilLazy.value


    /**
     * play状态缓存
     */
    private var playStatus: Int = -1

    /**
     * Stored as one instance so that removeObserver in onViewHidden detaches the same object that
     * observeForever attached in onViewShown.
     */
    private val playStatusObserver = Observer<Int?> { status ->
        onPlayStatusChanged(status)
    }


    /**
     * A null status is stored as 0, and the cached Int starts at -1, so any other first value
     * counts as a change. Only a change acts: for 3, 4 or 5 it refreshes progress and, if the bar
     * is meant to be shown, re-applies visibility, because setOperationBarVisible keeps the bar
     * INVISIBLE for 4 and 5.
     */
    private fun onPlayStatusChanged(status: Int?) {
        val changedStatus = if (status == null) {
            0
        } else {
            status
        }
        if (playStatus != changedStatus) {
            playStatus = changedStatus
            when (playStatus) {
                3, 4, 5 -> {
                    // 刷新进度
                    updateProgress()
                    // 如果操作栏在显示，刷新显示
                    if (this.operationBarVisibility) {
                        // This also restarts the five-second auto-hide timer.
                        setOperationBarVisible(true)
                    }
                }
            }
        }
    }


    /**
     * 播放界面点击事件消息
     */
    val containerClickListener: View.OnClickListener =
        View.OnClickListener {
            // A tap flips the stored bar state; showing also arms the auto-hide.
            if (this.operationBarVisibility) {
                this.setOperationBarVisible(false)
            } else {
                this.setOperationBarVisible(true)
            }
        }

    override fun getLayerLevel(): Int = 10

    /**
     * Holds the requested state even when setOperationBarVisible forces the view INVISIBLE for
     * status 4 or 5; the tap toggle and status changes read this, not bottomBar.visibility.
     */
    var operationBarVisibility: Boolean = true

    private val playHandler = PlayViewHandler(this)

    /**
     * The WeakReference keeps queued delayed messages from holding the view; once it is gone,
     * messages do nothing and the refresh loop stops.
     */
    class PlayViewHandler constructor(view: SegmentPlaybackMainPlayView) :
        Handler(Looper.getMainLooper()) {
        var viewRef: WeakReference<SegmentPlaybackMainPlayView> = WeakReference(view)
        override fun handleMessage(msg: Message) {
            viewRef.get()?.apply {
                when (msg.what) {
                    REFRESH_PROGRESS_FLAG -> {
                        refreshProgress(this)
                        // Reposts itself every second until REFRESH_PROGRESS_FLAG messages are
                        // removed (resetPlayUi, onStop, onStartTrackingTouch).
                        sendEmptyMessageDelayed(REFRESH_PROGRESS_FLAG, 1000)
                    }
                    HIDE_OPERATION_FLAG -> {
                        setOperationBarVisible(false)
                    }
                }
            }
        }
    }

    init {
        initPlayView(this)
    }


    fun getPlayViewHandler(): PlayViewHandler {
        return playHandler;
    }

    override fun getController(): LinkageMessagePlaybackController? {
        // Narrows the base controller; null passes through, while a controller of another type
        // throws ClassCastException.
        return super.getController() as LinkageMessagePlaybackController?;
    }

    fun getSegmentPlaySource(): SegmentPlaybackSource? {
        return super.getPlaySource() as SegmentPlaybackSource?;
    }

    /**
     * Must run before any view getter is used: it inflates layoutId, then wires the play button,
     * bottom bar touch interceptor, record toggle and capture button.
     */
    fun initViews(layoutId: Int) {
        setContentView(layoutId)
        //播放按钮处理
        playButton.setOnClickListener(View.OnClickListener {
            val controller = baseController
            // Loading stops, playing pauses, anything else starts play; with no controller the
            // status is null and the ?. calls do nothing.
            when (controller?.playStatus) {
                //加载状态
                PlayStatus.LOADING ->
                    controller?.stopPlay()
                //播放状态
                PlayStatus.PLAYING -> controller?.pause()
                //暂停或其他状态
                else ->
                    controller?.playController?.startPlay(true)
            }
        })

        // Any touch on the bar shows it again, restarting the hide timer, and returns true so the
        // touch counts as consumed whatever the default dispatch returned.
        bottomBar.touchEventInterceptor = (object : TouchInterceptor {
            override fun consumeTouch(ev: MotionEvent, callSuperDispatchTouch: () -> Boolean): Boolean {
                setOperationBarVisible(true)
                super.consumeTouch(ev, callSuperDispatchTouch)
                return true
            }
        })
        recordButtonLayout?.setOnClickListener {
            // Each branch passes the two icons in opposite order, the one visible before the tap
            // first, then flips the recording state.
            if (getController()?.recordController?.isRecording == true) {
                rotateViewUtil.rotate(recordButtonLayout, recordingButton, recordButton, 0.0f, 90.0f)
                getController()?.recordController?.stopRecording(true)
            } else {
                rotateViewUtil.rotate(recordButtonLayout, recordButton, recordingButton, 0.0f, 90.0f)
                getController()?.recordController?.startRecord()
            }
        }
        captureButton?.setOnClickListener {
            getController()?.pictureCaptureHandler?.requestStoragePermission()
        }
    }

    /**
     * The bar is forced visible only when a segment source exists; observeForever ignores
     * lifecycle, so onViewHidden has to remove the observer.
     */
    override fun onViewShown() {
        super.onViewShown()
        container.setOnClickListener(containerClickListener)
        //启动时执行播放逻辑
        onStart()
        getSegmentPlaySource()?.apply {
            setOperationBarVisible(true)
        }
        getSegmentPlaySource()?.playStatus?.observeForever(playStatusObserver)
    }

    /**
     * Maps the controller's status to a button state, then refreshes progress and the capture and
     * record buttons; STOP and a missing controller both end in resetPlayUi.
     */
    fun refreshControls() {
        val controller = baseController;
        when (controller?.playStatus) {
        //加载状态
            PlayStatus.LOADING ->
                showLoadingState()
            //播放状态
            PlayStatus.PLAYING -> showPlayingState()
            //暂停状态
            PlayStatus.PAUSE ->
                showPausedState()
            else ->
                //其他状态
                resetPlayUi()
        }
        updateProgress()
        updateCaptureButton()
    }

    override fun setController(controller: PlayController3?) {
        super.setController(controller)
        // Re-syncs the controls with the newly attached controller.
        refreshControls()
    }

    override fun showStoppedState() = resetPlayUi()

    /**
     * Used for both stop and pause: play icon, button visibility, and the one-second loop is
     * cancelled. Inside apply, playStatus is the controller's, not the cached Int, so the bar is
     * forced visible only when a source exists and the controller is STOP.
     */
    fun resetPlayUi() {
        playButton.setImageResource(
            R.drawable.linkage_message_playback_play
        )
        updateCaptureButton()
        playHandler.removeMessages(REFRESH_PROGRESS_FLAG)
        if (getSegmentPlaySource() != null) {
            getController()?.apply {
                if (playStatus == PlayStatus.STOP) {
                    setOperationBarVisible(true)
                }
            }
        }
    }

    override fun onPlayStarted() {
        showLoadingState()
    }

    /**
     * Shows the bar but does not start the one-second loop; showPlayingState does that.
     */
    override fun showLoadingState() {
        this.playButton.setImageResource(
            R.drawable.linkage_message_playback_stop
        )
        updateProgress()
        setOperationBarVisible(true)
    }

    override fun showPlayingState() {
        this.playButton.setImageResource(
            R.drawable.linkage_message_playback_stop
        )
        updateProgress()
        updateCaptureButton()
        playHandler.removeMessages(REFRESH_PROGRESS_FLAG)
        // Removing before posting keeps at most one refresh message queued.
        playHandler.sendEmptyMessageDelayed(REFRESH_PROGRESS_FLAG, 1000)
    }

    override fun showPausedState() {
        this.resetPlayUi()
    }

    /**
     * If either time is missing the subclass gets nulls straight away; otherwise the controller's
     * OSD time reaches updateTimeProgress through the requestOsd callback.
     */
    fun updateProgress() {
        val startTime = getSegmentPlaySource()?.lastPlayTime
        val endTime = getSegmentPlaySource()?.playbackTime
        if (startTime == null || endTime == null) {
            updateTimeProgress(null, startTime, endTime)
        } else {
            baseController?.requestOsd {
                updateTimeProgress(it, startTime, endTime)
            }
        }
    }

    /**
     * True when the controller is STOP or the cached status is 4 or 5; the portrait view hides its
     * progress views while this holds.
     */
    val displayInitState: Boolean
        get() = getController()?.playStatus == PlayStatus.STOP
                || playStatus == 5
                || playStatus == 4

    abstract fun updateTimeProgress(
        timePoint: Calendar?,
        startTime: Calendar?,
        endTime: Calendar?
    )

    /**
     * Status 4 or 5 keeps the bar INVISIBLE even when visible is true. Each call clears any
     * pending hide and showing re-arms it for 5000 ms, so repeated shows extend it: shown at 0 s
     * and touched at 3 s, the bar hides at 8 s.
     */
    open fun setOperationBarVisible(visible: Boolean) {
        operationBarVisibility = visible
        val barVisibility = if (visible) {
            if (playStatus == 5 || playStatus == 4) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        } else {
            View.INVISIBLE
        }
        this.bottomBar.visibility = barVisibility
        playHandler.removeMessages(HIDE_OPERATION_FLAG)
        if (visible) {
            playHandler.sendEmptyMessageDelayed(HIDE_OPERATION_FLAG, 5000)
        }
    }

    /**
     * Capture shows only with a play source and a playing controller; the record layout follows
     * the same rule in updateRecordButtons.
     */
    fun updateCaptureButton() {
        if (getPlaySource() == null) {
            captureButton?.visibility = View.GONE
        } else {
            captureButton?.visibility =
                if (baseController?.isPlaying() == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
        updateRecordButtons()
    }

    fun updateRecordButtons() {
        if (getPlaySource() == null) {
            recordButtonLayout?.visibility = View.GONE
        } else {
            recordButtonLayout?.visibility =
                if (baseController?.isPlaying() == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // While recording only the recording icon is visible; otherwise the idle icon returns
            // and any animation left on either icon by the record tap is cleared.
            if (getController()?.recordController?.isRecording == true) {
                recordButton?.visibility = View.GONE
                recordingButton?.visibility = View.VISIBLE
            } else {
                recordButton?.visibility = View.VISIBLE
                recordButton?.clearAnimation()
                recordingButton?.visibility = View.GONE
                recordingButton?.clearAnimation()
            }
        }
    }

    override fun onRecordChanged() {
        updateRecordButtons()
    }

    override fun onViewHidden() {
        // Reverses onViewShown: detaches the observer, stops the refresh loop and drops the tap
        // handler.
        getSegmentPlaySource()?.playStatus?.removeObserver(playStatusObserver)
        onStop()
        container.setOnClickListener(null);
        super.onViewHidden()
    }

    override fun onStart() {
        super.onStart()
        // refreshControls touches the child views, so nothing happens until the view exists.
        if (isViewCreated) {
            // 刷新按钮布局
            refreshControls()
            // Restarts the one-second loop that onStop cancelled.
            if (baseController?.playStatus == PlayStatus.PLAYING) {
                playHandler.removeMessages(REFRESH_PROGRESS_FLAG)
                playHandler.sendEmptyMessageDelayed(REFRESH_PROGRESS_FLAG, 1000)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (isViewCreated) {
            playHandler.removeMessages(REFRESH_PROGRESS_FLAG)
            val playController = baseController
            playController?.playStatus
        }
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    }

    /**
     * Both timers pause while dragging, so the bar neither hides nor has its progress overwritten
     * mid-drag.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        playHandler.removeMessages(REFRESH_PROGRESS_FLAG)
        playHandler.removeMessages(HIDE_OPERATION_FLAG)
    }

    /**
     * Progress is seconds after lastPlayTime, the scale updateTimeProgress sets, and the Calendar
     * is cloned so the source's lastPlayTime is not shifted. For example, 10:00:00 with progress
     * 95 seeks to 10:01:35. Without lastPlayTime the drag is dropped; otherwise play stops before
     * the seek.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val progress = seekBar.progress
        var startTime = getSegmentPlaySource()?.lastPlayTime
        startTime = startTime?.clone() as Calendar?
        startTime?.add(Calendar.SECOND, progress)
        val seekTime = startTime ?: return
        getController()?.stopPlay()
        getController()?.seekPlayback(true, seekTime);
    }

    companion object {
        /**
         * Message codes for playHandler; being private, only this class posts them.
         */
        private const val REFRESH_PROGRESS_FLAG = 1
        private const val HIDE_OPERATION_FLAG = 2
        private fun refreshProgress(layout: SegmentPlaybackMainPlayView) {
            layout.updateProgress()
        }
    }
}
