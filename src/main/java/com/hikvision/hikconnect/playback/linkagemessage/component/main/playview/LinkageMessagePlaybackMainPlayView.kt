/*
 * Abstract playback view for an alarm-linked recording. It keeps the play button, the centre start
 * button, the alarm picture, the auto-hiding bottom bar and the record and capture buttons in step
 * with the controller's play status. onViewShown wires the tap listener, calls onStart and
 * observes the source's playStatus LiveData, and onViewHidden undoes these in reverse. Status
 * changes reach the UI through updateViews and the show*State methods. PlayHandler runs a
 * one-second time-range refresh loop and the five-second hide timer for the bar. Subclasses supply
 * the views and onCalendarChanged, and must call initViews to inflate the layout and attach the
 * click handlers.
 */
package com.hikvision.hikconnect.playback.linkagemessage.component.main.playview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.Observer
import com.hikvision.hikconnect.library.view.extlayout.ExtLinearLayout
import com.hikvision.hikconnect.playback.linkagemessage.page.LinkageMessagePlaybackFragment
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.common.PlayStatus
import com.hikvision.hikconnect.sdk.util.RotateViewUtil
import com.ys.universalimageloader.core.DisplayImageOptions
import com.ys.universalimageloader.core.ImageLoader
import com.ys.universalimageloader.core.download.DecryptFileInfo
import java.lang.ref.WeakReference
import java.util.Calendar
import unnamed.AlarmPlaybackSource
import unnamed.ComponentController
import unnamed.LinkageMessageImageListener
import unnamed.R
import unnamed.pictureCaptureHandler
import unnamed.recordController
import unnamed.PlaybackViewListener
import unnamed.TouchInterceptor

/** 报警回放视频播放画面 */
abstract class LinkageMessagePlaybackMainPlayView(playView: Context) : ComponentPlayView(playView), PlaybackViewListener, SeekBar.OnSeekBarChangeListener {

    /**
     * The nullable cast yields null when there is no source, but a source of another type throws
     * ClassCastException.
     */
    val alarmPlaybackSource: AlarmPlaybackSource?
        get() = getPlaySource() as AlarmPlaybackSource?

    var userSeeking = false
    /**
     * Captured in onStop from the controller's status at that moment.
     */
    var lastPlayStatus: PlayStatus? = null
    /**
     * Starts at -1 so the first value the LiveData delivers always differs and is handled.
     */
    var currentState: Int = -1
    private val rotateViewUtil: RotateViewUtil by lazy {
        RotateViewUtil()
    }

    /**
     * Bound to the main looper, so its messages and the UI work they trigger run on the UI thread.
     */
    val playHandler: PlayHandler = PlayHandler(this@LinkageMessagePlaybackMainPlayView)

    /**
     * Holds the view only weakly, so pending delayed messages do not keep it alive. Once the view
     * is collected, messages are dropped and the progress loop ends because it is not re-posted.
     */
    class PlayHandler(linkageMessagePlaybackMainPlayView: LinkageMessagePlaybackMainPlayView) :
            Handler(Looper.getMainLooper()) {
        val playViewWeakRef: WeakReference<LinkageMessagePlaybackMainPlayView>

        init {
            playViewWeakRef = WeakReference<LinkageMessagePlaybackMainPlayView>(linkageMessagePlaybackMainPlayView)
        }

        override fun handleMessage(msg: Message) {
            val playView = playViewWeakRef.get()
            if (playView != null) {
                when (msg.what) {
                    MSG_PROGRESS -> {
                        playView.updateTimeRange()
                        // Re-posting from inside the handler makes the refresh repeat every second
                        // until someone calls removeMessages(MSG_PROGRESS).
                        this.sendEmptyMessageDelayed(MSG_PROGRESS, 1000L)
                        return
                    }
                    MSG_OPERATION -> {
                        // Fires five seconds after the bar was last shown, unless
                        // setOperationBarVisible restarted the timer in the meantime.
                        playView.setOperationBarVisible(false)
                        return
                    }
                }
            }
        }
    }

    val componentController: ComponentController?
        get() = super.controller

    override fun getLayerLevel(): Int = 10

    /**
     * The views below come from the subclass. They are read only after initViews has set the
     * content view.
     */
    abstract val container: ViewGroup?

    abstract val startPlayButton: ImageButton?

    abstract val messageImageProgress: ViewGroup?

    abstract val messageImageLayout: ViewGroup?

    abstract val messageImage: ImageView?

    abstract val cameraName: TextView?

    abstract val playButton: ImageButton

    /**
     * Must be non-null: the tap toggle, the hide timer and the touch interceptor all use it
     * directly.
     */
    abstract val bottomBar: ExtLinearLayout

    abstract val recordingButton: ImageView?

    abstract val recordButton: ImageView?

    abstract val recordButtonLayout: ViewGroup?

    abstract val captureButton: ImageButton?

    abstract fun onCalendarChanged(selected: Calendar?, startTime: Calendar?, endTime: Calendar?)

    /**
     * A tap on the picture area flips the bottom bar. It does nothing while stopped or when no
     * controller is attached.
     */
    val containerClickListener = View.OnClickListener {
        if (this@LinkageMessagePlaybackMainPlayView.componentController != null && this@LinkageMessagePlaybackMainPlayView.componentController?.playStatus != PlayStatus.STOP) {
            if (this@LinkageMessagePlaybackMainPlayView.bottomBar.visibility == View.VISIBLE) {
                this@LinkageMessagePlaybackMainPlayView.setOperationBarVisible(false)
            } else {
                this@LinkageMessagePlaybackMainPlayView.setOperationBarVisible(true)
            }
        }
    }
    /**
     * A null value counts as 0, and repeated equal values are ignored. For states 3, 4 and 5 it
     * refreshes the time range. If the bar is showing, it also calls setOperationBarVisible(true),
     * which restarts the five-second hide timer.
     */
    val liveDataObserver: Observer<Int> = Observer<Int> { t ->
        val playStates = t ?: 0
        if (this@LinkageMessagePlaybackMainPlayView.currentState != playStates) {
            this@LinkageMessagePlaybackMainPlayView.currentState = playStates
            if (currentState == 3
                    || currentState == 4
                    || currentState == 5) {
                this@LinkageMessagePlaybackMainPlayView.updateTimeRange()
                if (this@LinkageMessagePlaybackMainPlayView.bottomBar.visibility == View.VISIBLE) {
                    this@LinkageMessagePlaybackMainPlayView.setOperationBarVisible(true)
                }
            }
        }
    }

    init {
        initPlayView(this)
    }

    /**
     * observeForever is not tied to a lifecycle, so onViewHidden has to remove the observer.
     */
    override fun onViewShown() {
        super.onViewShown()
        this.container?.setOnClickListener(containerClickListener)
        this.onStart()
        this.alarmPlaybackSource?.playStatus?.observeForever(this.liveDataObserver)
    }

    /**
     * The UI enters the loading state as soon as a start is reported, before any frames arrive.
     */
    override fun onPlayStarted() {
        showLoadingState()
    }

    override fun onPlayWindowChanged(channelNumber: Int) {
        super.onPlayWindowChanged(channelNumber)
        if (componentController != null) {
            componentController?.playController?.getPlayView()?.setPlaying(true)
        }
    }

    /**
     * Device state and recording changes only affect the record buttons, so just those are
     * refreshed.
     */
    override fun onDeviceStateChanged(deviceSerial: String?, success: Boolean) {
        updateRecordButtons()
    }

    override fun onRecordChanged() {
        updateRecordButtons()
    }

    /**
     * Hides the alarm picture and cancels any pending image load, so a late load cannot bring the
     * still image back over the video. The bar is shown, which also starts its hide timer.
     */
    override fun showLoadingState() {
        this.playButton.setImageResource(R.drawable.linkage_message_playback_stop)
        this.startPlayButton?.visibility = View.GONE
        this.updateTimeRange()

        // Clearing the flag here ends the seek window opened in onStopTrackingTouch, once the new
        // stream starts loading.
        this.userSeeking = false

        this.componentController?.playController?.getPlayView()?.setPlaying(true)

        this.messageImage?.let {
            LinkageMessagePlaybackMainPlayView.imageLoader.value.cancelDisplayTask(it)
        }

        this.messageImageLayout?.visibility = View.GONE

        this.setOperationBarVisible(true)
    }

    override fun showPlayingState() {
        this.playButton.setImageResource(R.drawable.linkage_message_playback_stop)
        this.startPlayButton?.visibility = View.GONE

        this.updateTimeRange()
        this.updateCaptureButton()

        // Starts the 1 s time-range refresh loop, in place of one already running.
        this.playHandler.removeMessages(MSG_PROGRESS)
        this.playHandler.sendEmptyMessageDelayed(MSG_PROGRESS, 1000L)
    }

    /**
     * Pause uses the stopped layout. Since the status is then not STOP, it takes the second path
     * below and leaves the start button hidden.
     */
    override fun showPausedState() {
        this.showStoppedState()
    }

    /**
     * Has two outcomes, and both stop the progress loop. A genuine stop shows the full idle UI. A
     * pause, or the stop that a seek causes, only swaps the play icon and hides the start button.
     */
    override fun showStoppedState() {
        this.playButton.setImageResource(R.drawable.linkage_message_playback_play)

        if (this.componentController == null || this.componentController?.playStatus == PlayStatus.STOP) {
            // Seeking first calls stopPlay. This flag keeps that short STOP from hiding the bar
            // and flashing the start button.
            if (!userSeeking) {
                // The start button appears only when the source reports diskAvailable as true. A
                // null source or false keeps it hidden.
                this.startPlayButton?.visibility = if (this.alarmPlaybackSource?.diskAvailable == true) View.VISIBLE else View.GONE

                this.setOperationBarVisible(false)

                if (this.componentController != null) {
                    this.componentController?.playController?.getPlayView()?.setPlaying(false)
                }

                this.updateCaptureButton()
                this.playHandler.removeMessages(MSG_PROGRESS)
                return
            }
        }

        this.startPlayButton?.visibility = View.GONE

        this.updateCaptureButton()

        this.playHandler.removeMessages(MSG_PROGRESS)
    }

    /**
     * Tears down in reverse order of onViewShown: observer, then onStop, then the tap listener.
     */
    override fun onViewHidden() {
        this.alarmPlaybackSource?.playStatus?.removeObserver(this.liveDataObserver)
        this.onStop()
        this.container?.setOnClickListener(null)
        super.onViewHidden()
    }

    /**
     * Does nothing until the view is created. It then refreshes everything, restarts the progress
     * loop when playing, and decides whether the alarm picture should cover the player.
     */
    public override fun onStart() {
        super.onStart()
        if (this.isViewCreated) {
            this.updateViews()

            if (this.componentController?.playStatus == PlayStatus.PLAYING) {
                this.playHandler.removeMessages(MSG_PROGRESS)
                this.playHandler.sendEmptyMessageDelayed(MSG_PROGRESS, 1000L)
            }

            // The picture's tap handler opens the password error dialog only when this tag is
            // true, and each start resets it to false.
            messageImage?.setTag(R.id.tag_key_value, false)

            if (this.componentController != null && this.componentController!!.playStatus == PlayStatus.STOP) {
                // This assumes a controller is never attached without an alarm source. Otherwise
                // the !! throws.
                val info = this.alarmPlaybackSource!!.alarmInfo

                if (this.messageImage != null) {

                    // A null or empty picture URL falls through to the alarm type's built-in
                    // detail drawable.
                    if (!TextUtils.isEmpty(info.alarmPicUrl)) {
                        val decryptFileInfo = DecryptFileInfo(info.deviceSerial, info.checkSum)
                        // Uses memory and disk caching, and decrypts only when the alarm is
                        // encrypted, using the device serial and checksum. Empty URIs, load
                        // failures and decrypt failures each get their own placeholder.
                        val options = DisplayImageOptions.Builder()
                                .cacheInMemory(true)
                                .cacheOnDisk(true)
                                .needDecrypt(info.alarmEncryption)
                                .showImageForEmptyUri(R.drawable.message_detail_load_failed)
                                .showImageOnFail(R.drawable.message_detail_load_failed)
                                .showImageOnDecryptFail(R.drawable.message_detail_encrypted)
                                .extraForDownloader(decryptFileInfo)
                                .build()
                        val image = LinkageMessagePlaybackMainPlayView.imageLoader.value
                        image.displayImage(info.alarmPicUrl, messageImage, options, LinkageMessageImageListener(this))
                    } else {
                        this.messageImageProgress?.visibility = View.GONE
                        val image = LinkageMessagePlaybackMainPlayView.imageLoader.value

                        // Cancelling first stops an earlier load from finishing later and
                        // replacing the fallback drawable.
                        image.cancelDisplayTask(messageImage)

                        val detailResId = info.enumAlarmType.detailDrawableResId
                        this.messageImage?.setImageResource(detailResId)
                    }
                }
                // While stopped, the picture layout is shown whether or not an image was loaded.
                this.messageImageLayout?.visibility = View.VISIBLE
            } else {

                messageImage?.let {
                    LinkageMessagePlaybackMainPlayView.imageLoader.value.cancelDisplayTask(it)
                }

                this.messageImageLayout?.visibility = View.GONE
            }

            if (this.lastPlayStatus == PlayStatus.STOP) {
            }
        }
    }

    /**
     * Stops the loop so the handler does not refresh a hidden view, and keeps the status for the
     * next start.
     */
    override fun onStop() {
        super.onStop()
        if (this.isViewCreated) {
            this.playHandler.removeMessages(MSG_PROGRESS)
            this.lastPlayStatus = this.componentController?.playStatus
        }
    }

    /**
     * A new controller changes every status-derived part of the UI, so the whole view is refreshed
     * at once.
     */
    override fun setController(controller: ComponentController?) {
        super.setController(controller)
        this.updateViews()
    }

    /**
     * The play button maps LOADING to stopPlay and PLAYING to pause. Every other status, including
     * PAUSE and STOP, restarts play. With no controller the safe calls make it a no-op.
     */
    fun initViews(layoutResId: Int) {
        this.setContentView(layoutResId)

        this.playButton.setOnClickListener(View.OnClickListener {
            when (this@LinkageMessagePlaybackMainPlayView.componentController?.playStatus) {
                PlayStatus.LOADING -> this@LinkageMessagePlaybackMainPlayView.componentController?.stopPlay()
                PlayStatus.PLAYING -> this@LinkageMessagePlaybackMainPlayView.componentController?.pause()
                else -> this@LinkageMessagePlaybackMainPlayView.componentController?.playController?.startPlay(true)
            }
        })

        this.startPlayButton?.visibility = View.VISIBLE

        this.startPlayButton?.setOnClickListener {
            this@LinkageMessagePlaybackMainPlayView.componentController?.playController?.startPlay(true)
        }

        // Any touch on the bar keeps it visible and restarts the hide timer. Returning true always
        // consumes the event.
        this.bottomBar.touchEventInterceptor = (object : TouchInterceptor {
            override fun consumeTouch(event: MotionEvent, interception: () -> Boolean): Boolean {
                this@LinkageMessagePlaybackMainPlayView.setOperationBarVisible(true)
                super.consumeTouch(event, interception)
                return true
            }
        })

        // The rotation swaps the two icons: recording to idle when stopping, and idle to recording
        // when starting. The record call is issued after the animation begins.
        this.recordButtonLayout?.setOnClickListener {
            val isRecording = controller?.recordController?.isRecording == true

            if (isRecording) {
                // 开始旋转
                this@LinkageMessagePlaybackMainPlayView.rotateViewUtil.rotate(
                        this@LinkageMessagePlaybackMainPlayView.recordButtonLayout,
                        this@LinkageMessagePlaybackMainPlayView.recordingButton, this@LinkageMessagePlaybackMainPlayView.recordButton, 0f, 90f)
                controller?.recordController?.stopRecord()
            } else {
                this@LinkageMessagePlaybackMainPlayView.rotateViewUtil.rotate(
                        this@LinkageMessagePlaybackMainPlayView.recordButtonLayout,
                        this@LinkageMessagePlaybackMainPlayView.recordButton, this@LinkageMessagePlaybackMainPlayView.recordingButton, 0f, 90f)
                controller?.recordController?.startRecord(true)
            }
        }

        // Capturing goes through the storage permission request instead of taking the picture
        // directly.
        this.captureButton?.setOnClickListener { controller?.pictureCaptureHandler?.requestStoragePermission() }

        // The picture reacts to a tap only when its tag was set to true. The !! assumes the alarm
        // source is present at that time.
        this.messageImage?.setOnClickListener { v ->
            if (v.getTag(R.id.tag_key_value) == true) {
                val fragment = this@LinkageMessagePlaybackMainPlayView.getComponent().getFragment()
                if (fragment is LinkageMessagePlaybackFragment) {
                    fragment.showPasswordErrorDialog(this@LinkageMessagePlaybackMainPlayView.alarmPlaybackSource!!)
                }
            }
        }
    }

    /**
     * INVISIBLE keeps the bar's layout space. Removing before re-posting makes each call restart
     * the count: shown at 0 s and touched at 3 s, it hides at 8 s.
     */
    open fun setOperationBarVisible(visible: Boolean) {
        this.bottomBar.visibility = if (visible) View.VISIBLE else View.INVISIBLE

        this.playHandler.removeMessages(MSG_OPERATION)

        if (visible) {
            this.playHandler.sendEmptyMessageDelayed(MSG_OPERATION, 5000L)
        }
    }

    /**
     * The else branch also covers a null status, for example when no controller is attached, so
     * that case shows the stopped UI. The camera name prefers playInfo.playInfo and falls back to
     * the alarm's objectName.
     */
    fun updateViews() {
        when (this.componentController?.playStatus) {
            PlayStatus.LOADING -> showLoadingState()
            PlayStatus.PLAYING -> showPlayingState()
            PlayStatus.PAUSE -> showPausedState()
            else -> showStoppedState()
        }

        val playInfo = this.alarmPlaybackSource?.playInfo
        val alarmInfo = this.alarmPlaybackSource?.alarmInfo

        this.cameraName?.text = (playInfo?.playInfo ?: alarmInfo?.objectName)

        this.updateTimeRange()

        this.updateCaptureButton()
    }

    /**
     * The capture button needs both a play source and active play. It then cascades to the record
     * buttons, so callers need only this one method.
     */
    fun updateCaptureButton() {
        if (this.getPlaySource() == null) {
            this.captureButton?.visibility = View.GONE
        } else {
            this.captureButton?.visibility = if (this.componentController?.isPlaying() == true) View.VISIBLE else View.GONE
        }
        this.updateRecordButtons()
    }

    /**
     * Only one of the idle and recording icons is visible at a time. Idle clears both animations
     * so a stopped rotation does not leave either view turned.
     */
    fun updateRecordButtons() {
        if (this.getPlaySource() == null) {
            this.recordButtonLayout?.visibility = View.GONE
        } else {
            this.recordButtonLayout?.visibility = if (this.componentController?.isPlaying() == true) View.VISIBLE else View.GONE

            val isRecording = controller?.recordController?.isRecording == true

            if (isRecording) {
                this.recordButton?.visibility = View.GONE
                this.recordingButton?.visibility = View.VISIBLE
            } else {
                this.recordButton?.visibility = View.VISIBLE
                this.recordButton?.clearAnimation()
                this.recordingButton?.visibility = View.GONE
                this.recordingButton?.clearAnimation()
            }
        }
    }

    /**
     * When both times are known, the current OSD time is requested asynchronously and passed on
     * with the range. Otherwise the subclass gets a null selection right away. With no controller,
     * the first branch calls nothing.
     */
    fun updateTimeRange() {
        val last = this.alarmPlaybackSource?.lastPlayTime
        val playback = this.alarmPlaybackSource?.playbackTime

        if (last != null && playback != null) {
            this.componentController?.requestOsd { t ->
                onCalendarChanged(t, last, playback)
            }
        } else {
            onCalendarChanged(null, last, playback)
        }

    }

    /**
     * Called on progress changed
     *
     * @param seekBar  the seek bar
     * @param progress the progress
     * @param user     if progress changed by user
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, user: Boolean) {
    }

    /**
     * Stops the periodic refresh during the drag, so the time-range updates do not run while the
     * user is choosing a position.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        this.playHandler.removeMessages(MSG_PROGRESS)
    }

    /**
     * Progress is an offset in seconds from lastPlayTime. If lastPlayTime is 10:00:00 and progress
     * is 90, the seek target is 10:01:30. The clone leaves the source's calendar unchanged. With
     * no lastPlayTime it returns without seeking. userSeeking is set before stopPlay so the
     * stopped state that follows keeps the bar.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val progress = seekBar.progress
        val calendar = this.alarmPlaybackSource?.lastPlayTime?.clone() as Calendar? ?: return
        calendar.add(Calendar.SECOND, progress)
        this.userSeeking = true

        this.controller?.stopPlay()
        this.controller?.seekPlayback(true, calendar)
    }

    /**
     * The message codes are private to this class. The image loader singleton is shared by every
     * instance and fetched only on first use.
     */
    companion object {

        private const val MSG_PROGRESS = 1
        private const val MSG_OPERATION = 2

        val imageLoader: Lazy<ImageLoader> = lazy {
            ImageLoader.getInstance()
        }
    }

}
