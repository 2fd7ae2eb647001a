/*
 * Shows one video window and keeps its overlays in step with a PlayController: cover image,
 * loading percentage, failure message, play or lock button and play info. Assigning playController
 * replays the controller's current status into the overlays and then registers this view as its
 * callback. After that, onLoading, onPlaySuccess, onPlayStop, onPlayFailure and onPasswordError
 * calls decide what is visible. Taps inside the play area reach the listeners in clickListeners,
 * and the video size, orientation and the parent PlayLayout's window count set the inner aspect
 * ratio. onAttached and onDetached are meant to be called in pairs: the first registers the
 * selection observer, and the second releases the controller, resets the overlays and removes the
 * observer.
 */
package com.hikvision.hikconnect.playui.base.playview

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.text.InputFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.MutableLiveData

import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.app.api.arouter.ApplicationService
import com.hikvision.hikconnect.gateway.box.api.arouter.api.IGatewayBoxCommonApi
import com.hikvision.hikconnect.library.view.ExtTextureView
import com.hikvision.hikconnect.playui.base.page.PlayLayout
import com.hikvision.hikconnect.playui.base.view.RatioFrameLayout
import com.hikvision.hikconnect.playui.base.view.ReferenceLayout
import com.hikvision.hikconnect.playui.common.PlayStatus
import com.hikvision.hikconnect.playui.common.source.LivePlaySource
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.playui.common.source.PlaybackSource
import com.hikvision.hikconnect.base.frame.BaseLayout
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.util.UtilTemp

import java.security.SecureRandom

import unnamed.AlarmPlaybackSource
import unnamed.AppUtils
import unnamed.ButtonBarHost
import unnamed.CommonHelpers
import unnamed.DeviceCameraItem
import unnamed.GestureHelper
import unnamed.Logger2
import unnamed.MaxLengthFilter
import unnamed.PlayController
import unnamed.PlaybackController2
import unnamed.R

open class PlayView : BaseLayout, ButtonBarHost, View.OnLongClickListener {

    companion object {
        val TAG = PlayView::class.simpleName
    }

    /**
     * Source bound to this window. onPlayFailure stores the last error code and message on it,
     * onPlayStart clears them, and setSelectedItem compares it with the adapter's selection.
     */
    open var playSource: PlaySource? = null

    /**
     * Whether this window is the selected one. onPasswordError opens the dialog only when it holds
     * true, and while attached each new value resets the controller through
     * selectedWindowObserver.
     */
    val selectedWindow = MutableLiveData<Boolean>()

    /**
     * Receivers of taps inside the play area. setOnClickListener is refused, so listeners must be
     * added here; each is called with this PlayView as the view.
     */
    var clickListeners = arrayListOf<View.OnClickListener>()

    /**
     * Child that is given, after each changed layout, the play view's bounds relative to this
     * PlayView.
     */
    var referenceLayout: ReferenceLayout

    /**
     * True only when the ApplicationService exists and reports privacy mode at construction; only
     * then does onLoading append the loading text below the percentage.
     */
    private val hasServiceSupport: Boolean

    /**
     * Image restored on the play button by onPlayStop and resetPlayView; subclasses may override
     * it, while onPasswordError swaps in a lock image instead.
     */
    open val playIconResId = R.drawable.play_selector

    private val gestureHelper: GestureHelper

    /**
     * Stroked background used only while borderWidth is non-zero and null otherwise, so a
     * borderColor change made then takes effect only on the next non-zero width.
     */
    private var borderDrawable: GradientDrawable? = null

    /**
     * Zero width drops the stroke and falls back to a plain c11 background, while a positive width
     * builds a c11 drawable with a stroke of that width in borderColor. Padding equals the width
     * so the video sits inside the stroke; for example, width 4 pads each side by 4 pixels.
     */
    open var borderWidth = 0
        set(value) {
            if (field == value) return
            field = value
            if (value == 0) {
                borderDrawable = null
                findViewById<RatioFrameLayout>(R.id.play_view_layout)
                    .setBackgroundColor(context.resources.getColor(R.color.c11))
            } else {
                borderDrawable = GradientDrawable().apply {
                    setColor(context.resources.getColor(R.color.c11))
                    setStroke(value, borderColor)
                }
                findViewById<RatioFrameLayout>(R.id.play_view_layout).background = borderDrawable
            }
            findViewById<RatioFrameLayout>(R.id.play_view_layout).setPadding(value, value, value, value)

        }

    /**
     * Recolors the existing stroke in place; with no drawable the value is only stored, and the
     * borderWidth setter reads it when the width next becomes non-zero.
     */
    open var borderColor = 0
        set(value) {
            if (field == value) return
            field = value
            borderDrawable?.setStroke(borderWidth, value)
            findViewById<RatioFrameLayout>(R.id.play_view_layout).invalidate()
        }

    /**
     * Walks from the play view up through its parents, adding each top and left offset until it
     * reaches this view, so the result is in this view's coordinates. For example, a play view at
     * top 10 inside a layout at top 40 gives top 50. With no play view the rect stays empty.
     */
    private val playViewRect: Rect
        get() {
            val rect = Rect()
            var view: View? = playView
            while (view != null && view != this) {
                rect.top += view.top
                rect.left += view.left
                view = view.parent as View?
            }
            rect.right = rect.left + (playView?.width ?: 0)
            rect.bottom = rect.top + (playView?.height ?: 0)
            return rect
        }

    /**
     * Swapping controllers first unregisters this view from the old one, so its callbacks stop
     * arriving. The new controller's status is replayed before registering: buffering or playing
     * controllers are reset and shown as loading at 25 or as playing, an encrypted one shows the
     * lock without the dialog, and a failed one replays its last error. Assigning the same
     * controller again does nothing.
     */
    var playController: PlayController? = null
        set(value) {
            if (field != value) {
                field?.removeCallback(this)
                field = value
                if (value != null) {
                    @Suppress("NON_EXHAUSTIVE_WHEN")
                    when (value.playStatus) {
                        PlayStatus.STOP    -> onPlayStop()
                        PlayStatus.BUFFER  -> {
                            value.reset()
                            onLoading(25, "重制Controller")
                        }
                        PlayStatus.PLAYING -> {
                            value.reset()
                            onPlaySuccess()
                        }
                        PlayStatus.PAUSE   -> onPlayStop()
                        PlayStatus.ENCRYPT -> onPasswordError(false)
                        PlayStatus.FAILURE -> onPlayFailure(value.lastError)
                        else -> {}
                    }
                    value.addCallback(this)
                }
            }
        }

    /**
     * These lookups search the inflated base_play_view layout each time they are read; subclasses
     * may override them to point at other views.
     */
    open val playView: TextureView?
        get() = findViewById<ExtTextureView>(R.id.play_view)

    open val coverView: ImageView?
        get() = findViewById<ImageView>(R.id.cover)

    open val loadingLayout: ViewGroup?
        get() = findViewById<LinearLayout>(R.id.loading_layout)

    open val loadingText: TextView?
        get() = findViewById<TextView>(R.id.loading_text)

    open val failureLayout: ViewGroup?
        get() = findViewById<LinearLayout>(R.id.play_failure_layout)

    open val failureIcon: ImageView?
        get() = findViewById<ImageView>(R.id.play_failure_icon)

    open val failureText: TextView?
        get() = findViewById<TextView>(R.id.play_failure_text)

    /**
     * Created in code rather than inflated. The same button shows the play image or, after a
     * password error, the lock image, and clicking it starts playback.
     */
    val playIcon: ImageButton?

    open val playViewLayout: ViewGroup?
        get() = findViewById<RatioFrameLayout>(R.id.play_view_layout)

    /**
     * Counts come from the parent PlayLayout; outside one, the view counts as a single window with
     * no sources and nothing playing.
     */
    val windowCount
        get() = playLayout?.windowCount ?: 1

    val hasSourceWindowCount
        get() = playLayout?.hasSourceWindowCount ?: 0

    val playingWindowCount
        get() = playLayout?.playingWindowCount ?: 0

    /**
     * Resets the controller on every value change of selectedWindow; it is registered in
     * onAttached and removed in onDetached.
     */
    val selectedWindowObserver = Observer<Boolean>() {
        this@PlayView.playController?.reset()
    }

    val isLandscape
        get() = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * Null when the parent is not a PlayLayout, which makes setSelectedItem do nothing and the
     * counts above fall back to their defaults.
     */
    val playLayout
        get() = parent as? PlayLayout

    /**
     * Play info of a playback or live source. It is null for other source types or for no source,
     * and the device checks that read it then yield null or false.
     */
    val deviceCameraInfo: DeviceCameraItem?
        get() = (playSource as? PlaybackSource)?.playInfo ?: (playSource as? LivePlaySource)?.playInfo

    /**
     * Reapplies the ratio from the controller's current video size; a missing controller gives 0 x
     * 0, which setRatioFromVideoSize ignores.
     */
    fun updateRatioFromVideo() {
        setRatioFromVideoSize(playController?.videoWidth ?: 0, playController?.videoHeight ?: 0)
    }

    fun setRatioFromVideoSize(width: Int, height: Int) {
        // Non-positive sizes leave the current ratio untouched.
        if (width > 0 && height > 0) {
            val ratio = height.toFloat() / width.toFloat()
            // A ratio counts as valid when it is within 0.1 of either reference value. For
            // example, 1920 x 864 gives 0.45 and is valid, while 1920 x 1080 gives 0.5625, which
            // is 0.1125 and 0.28125 away from them, so it is not.
            val is_valid_ratio = Math.abs(.45f - ratio) <= .1f || Math.abs(.28125f - ratio) <= .1f

            // Only a single window in landscape with a valid ratio gets the video's ratio; every
            // other case sets 0.
            if (!isLandscape || !is_valid_ratio || windowCount != 1) {
                ratio.also { setInnerRatio(0f) }
            } else {
                ratio.also { setInnerRatio(it) }
            }
        }

    }

    /**
     * Delegates with a default style of 0, and the one-argument constructor delegates through this
     * one.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null)

    /**
     * Inflates the base layout, hides the play info text, then adds the reference layout and the
     * play button as direct children. The button is added last, so it draws above the others.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.base_play_view, this)
        findViewById<TextView>(R.id.play_info)?.visibility = View.GONE

        referenceLayout = ReferenceLayout(context, null).apply {
            referenceId = R.id.play_view_ref
        }

        super@PlayView.addView(referenceLayout)

        hasServiceSupport = ARouter.getInstance().navigation(ApplicationService::class.java)?.isPrivacyMode() == true

        // 添加播放按钮
        playIcon = ImageButton(context).apply {
            id = R.id.play_icon
            setBackgroundResource(0)
            setImageResource(R.drawable.play_selector)
        }
        val playLayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        playLayoutParams.gravity = Gravity.CENTER
        super@PlayView.addView(playIcon, playLayoutParams)
        playIcon?.setOnClickListener {
            try {
                playController?.startPlay(true)
            } catch (ex: Exception) {
                playController?.startPlay(true)
            }
        }

        // onDown records the play area's hit rect in this view's coordinates and accepts the
        // gesture only when the press lands inside it. onSingleTapUp then checks the same rect and
        // notifies every click listener.
        val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
            private val rect = Rect()

            override fun onDown(e: MotionEvent): Boolean {
                playViewLayout?.getHitRect(rect) ?: rect.setEmpty()
                return rect.contains(e.x.toInt(), e.y.toInt())
            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                if (rect.contains(e.x.toInt(), e.y.toInt())) {
                    clickListeners.forEach { it.onClick(this@PlayView) }
                    return true
                }
                return false
            }
        }

        gestureHelper = GestureHelper(context, gestureListener)
    }

    /**
     * Every event goes to the gesture detector first and then through normal dispatch. It counts
     * as handled if either consumed it, so taps are detected even when a child takes the touch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val handledByGesture = gestureHelper.gestureDetector.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev) or handledByGesture
    }

    /**
     * Shows the failure layout with the given text and hides the play button. When retryable, the
     * failed icon is shown and a click runs action, or restarts playback if action is null;
     * otherwise the icon is cleared and the layout stops taking clicks.
     */
    fun showFailure(error: CharSequence, retryable: Boolean = true, action: (() -> Unit)? = null) {
        failureText?.text = error
        failureIcon?.setImageResource(if (retryable) R.drawable.play_failed_selector else 0)
        if (retryable) failureLayout?.setOnClickListener {
            action?.invoke() ?: playController?.startPlay(true)
        } else {
            failureLayout?.setOnClickListener(null)
        }
        failureLayout?.setClickable(retryable)
        playIcon?.visibility = View.GONE
        failureLayout?.visibility = View.VISIBLE
    }

    /**
     * Stop notifications share onPlayStop's handling.
     */
    override fun onStopNotified() = onPlayStop()

    override fun onStart() = super<BaseLayout>.onStart()

    override fun onStop() = super<BaseLayout>.onStop()

    override fun onPlayViewAttachedNotice() {}

    override fun onPlayReadyNotice() {}

    override fun onPlayPausedNotice() {}

    /**
     * Refreshes the info text from the controller; with no controller the text is set to null.
     */
    override fun onPlayInfoChanged(infoType: Int) {
        var info = playController?.playInfoText
        // devices added through a proxy get a marker behind the play info
        if (info != null && deviceCameraInfo?.deviceInfoEx?.deviceAddType == 2) {
            info += "(代理)"
        }
        findViewById<TextView>(R.id.play_info).text = info
    }

    /**
     * Stops playback, then maps the error code to a message and to whether a click retries. Codes
     * without their own branch get a tip from UtilTemp.getErrorTip, built on play_failed for code
     * 0 and on realplay_play_fail otherwise.
     */
    override fun onPlayFailure(errorCode: Int) {
        Logger2.logDebug(TAG, "onPlayFailure ${deviceCameraInfo?.playInfo} err=$errorCode")
        playController?.stopPlay()

        var retryable = true
        var retryAction: (() -> Unit)? = null
        val message = when (errorCode) {
            // These codes open the help page and leave the failure text empty.
            99997, 380146 -> {
                ARouter.getInstance().navigation(ActivityUtilsService::class.java)
                        .openHelpPage(context as Activity)
                ""
            }
            // When the device info is a DeviceInfoEx, its status is set to 2 and saved. The
            // deviceNotOnline flag set below keeps cover bitmaps off until the next play start,
            // and no retry is offered.
            102003, 245404, 380121, 400003 -> {
                if (deviceCameraInfo?.deviceInfo is DeviceInfoEx) {
                    deviceCameraInfo?.deviceInfoEx?.setDeviceStatus(2)
                    deviceCameraInfo?.deviceInfoEx?.deviceInfoExt?.deviceInfo?.status = 2
                    deviceCameraInfo?.deviceInfoEx?.deviceInfoExt?.deviceInfo?.save()
                }

                context.getString(R.string.the_device_not_online).also {
                    deviceNotOnline = true
                    retryable = false
                }
            }
            102004 ->
                context.getString(R.string.realplay_fail_connect_device)
            // Saves state through ActivityUtilsService and leaves the failure text empty.
            106002, 380128 -> {
                ARouter.getInstance().navigation(ActivityUtilsService::class.java)
                        .saveState(context, null)
                ""
            }
            240001, 245454, 260001, 400012 ->
                context.getString(R.string.realplay_play_fail_becauseof_network)
            245405 ->
                context.getString(R.string.pyro_loading_fail)
            245409, 330409 ->
                context.getString(R.string.realplay_set_fail_status)
            245410, 245416, 330005, 330426, 380045 ->
                context.getString(R.string.remoteplayback_over_link)
            // Shared devices get the sharing-specific permission text.
            245411 -> {
                Logger2.logInfo(TAG, NoPermissionMessage)
                if (deviceCameraInfo?.isShared == true)
                    context.getString(R.string.realplay_share_no_permission)
                else context.getString(R.string.no_permission)
            }
            245545 ->
                context.getString(R.string.realplay_share_time_over)
            246520 ->
                context.getString(R.string.tip_device_net_on_error)
            // Gives the same message and flags as the offline group above, without changing the
            // stored device status.
            400042 ->
                context.getString(R.string.the_device_not_online).also {
                    deviceNotOnline = true
                    retryable = false
                }
            // Worked cases: a non-alarm source on a remote device whose SD card check passes can
            // refresh, and an alarm 30 minutes old on such a device shows
            // duration_no_record_refresh and can refresh. An alarm two hours old cannot refresh;
            // it shows history_record_fail when the SD check fails and the plain alarm text
            // otherwise.
            400043 -> {
                val isAlarmSource = playSource is AlarmPlaybackSource
                var noFileMsg = if (isAlarmSource)
                    context.getString(R.string.remoteplayback_norecordfile_alarm)
                else context.getString(R.string.remoteplayback_norecordfile)

                val currentTimeMillis = System.currentTimeMillis()
                // alarm records can only be refreshed within an hour of the alarm
                val inOneHour = if (isAlarmSource) {
                    currentTimeMillis - (playSource as AlarmPlaybackSource).alarmTime.timeInMillis < 3600000
                } else false

                val canRefresh = deviceCameraInfo?.deviceInfoEx?.isLocal == false &&
                        deviceCameraInfo?.deviceInfoEx?.checkDeviceSDCard() == true &&
                        (!isAlarmSource || inOneHour)
                if (canRefresh) {
                    if (isAlarmSource && inOneHour) {
                        noFileMsg = context.getString(R.string.duration_no_record_refresh)
                    }
                    // Retry clears the playback source's searching flag before restarting
                    // playback.
                    retryAction = {
                        (playSource as? PlaybackSource)?.remoteFileSearch?.searching = false
                        playController?.startPlay(true)
                    }
                } else if (isAlarmSource && deviceCameraInfo?.deviceInfoEx?.checkDeviceSDCard() == false) {
                    noFileMsg = context.getString(R.string.history_record_fail)
                }
                // Retry is offered only when a refresh is possible.
                retryable = canRefresh
                noFileMsg
            }
            // Shows the same permission text as 245411 does for non-shared devices, but is never
            // retryable.
            1000002 -> {
                Logger2.logInfo(TAG, NoPermissionMessage)
                context.getString(R.string.no_permission)
                        .also { retryable = false }
            }
            1000004 ->
                context.getString(R.string.local_device_add_prohibit_tip)
            else ->
                UtilTemp.getErrorTip(context,
                        if (errorCode == 0) R.string.play_failed else R.string.realplay_play_fail, errorCode)
        }.also {
            // The code goes into the source's windowIndex and the chosen text into its tag;
            // onPlayStart resets them to 0 and empty.
            playSource?.windowIndex = errorCode
            playSource?.tag = it
        }

        showFailure(message, retryable, retryAction)
    }

    /**
     * Hides every overlay, including the play button, refreshes the info text and closes any open
     * password dialog, whose dismiss listener then clears the reference.
     */
    override fun onPlaySuccess() {
        Logger2.logDebug(TAG, "onPlaySuccess ${deviceCameraInfo?.playInfo}")
        loadingLayout?.visibility = View.GONE
        coverView?.visibility = View.GONE
        failureLayout?.visibility = View.GONE
        playIcon?.visibility = View.GONE
        var info = playController?.playInfoText
        if (info != null && deviceCameraInfo?.deviceInfoEx?.deviceAddType == 2) {
            info += "(代理)"
        }
        findViewById<TextView>(R.id.play_info).text = info
        passwordDialog?.dismiss()
    }

    /**
     * Clears the info and loading overlays. The cover is not forced visible while paused, and the
     * play button is left unchanged in ENCRYPT or FAILURE, where the lock image or the failure
     * layout already holds that state.
     */
    override fun onPlayStop() {
        Logger2.logDebug(TAG, "onPlayStop ${deviceCameraInfo?.playInfo}")
        findViewById<TextView>(R.id.play_info)?.text = ""
        loadingLayout?.visibility = View.GONE
        if (playController?.playStatus != PlayStatus.PAUSE) coverView?.visibility = View.VISIBLE
        if (playController?.playStatus != PlayStatus.ENCRYPT && playController?.playStatus != PlayStatus.FAILURE) {
            playIcon?.setImageResource(playIconResId)
            playIcon?.visibility = View.VISIBLE
        }
    }

    /** A component over the window that shows its own play controls marks it playing: its play button then stays hidden. */
    fun setPlaying(playing: Boolean) {
        // Passing false changes nothing.
        if (playing) playIcon?.visibility = View.GONE
    }

    /**
     * Returns to the idle look: cover filled with c22 and shown, loading and failure hidden, play
     * button restored, and setUrl(null) passed to the controller.
     */
    open fun resetPlayView() {
        Logger2.logDebug(TAG, "onPlayReset ${deviceCameraInfo?.playInfo}")
        findViewById<TextView>(R.id.play_info)?.text = ""
        loadingLayout?.visibility = View.GONE
        coverView?.setImageResource(R.color.c22)
        coverView?.visibility = View.VISIBLE
        failureLayout?.visibility = View.GONE
        playIcon?.setImageResource(playIconResId)
        playIcon?.visibility = View.VISIBLE
        playController?.setUrl(null)
    }

    /**
     * Marks the view attached so setPlayCover takes effect, then applies the current orientation.
     * It observes selectedWindow without a lifecycle owner, so onDetached must follow to remove
     * the observer.
     */
    open fun onAttached() {
        attached = true
        onOrientationChanged(context.resources.configuration.orientation)
        selectedWindow.observeForever(selectedWindowObserver)
    }

    /**
     * Releases the controller with true, resets the overlays and stops observing selection; the
     * playController field itself stays set.
     */
    open fun onDetached() {
        attached = false
        playController?.release(true)
        resetPlayView()
        selectedWindow.removeObserver(selectedWindowObserver)
    }

    private var longClickListener: OnLongClickListener? = null

    /**
     * Single click listeners are refused; taps reach the entries in clickListeners through the
     * gesture detector instead.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        throw IllegalAccessException("please use addOnClickListener")
    }

    /**
     * The listener is kept so onLongClick can forward to it with this view as the source.
     */
    override fun setOnLongClickListener(l: OnLongClickListener?) {
        super.setOnLongClickListener(l)
        longClickListener = l
    }

    override fun onLongClick(v: View?): Boolean {
        return longClickListener?.onLongClick(this) ?: false
    }

    open fun onOrientationChanged(orientation: Int) {}

    /**
     * Does nothing when the play layout is not a RatioFrameLayout; setRatioFromVideoSize passes 0
     * in every case except a valid landscape single window.
     */
    fun setInnerRatio(ratio: Float) {
        (playViewLayout as? RatioFrameLayout)?.setRatio(ratio)
    }

    /**
     * Final, so the orientation hook and the ratio update always run in this order after a
     * configuration change; subclasses react through onOrientationChanged.
     */
    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        onOrientationChanged(newConfig.orientation)
        updateRatioFromVideo()
    }

    /**
     * Ignored until attached. A bitmap is shown unless the device was flagged offline; in that
     * case, or when the bitmap is null, the cover is filled with c22. The cover is made visible
     * unless the controller is playing.
     */
    open fun setPlayCover(bitmap: Bitmap?) {
        if (!attached) return
        if (bitmap != null && !deviceNotOnline) {
            findViewById<ImageView>(R.id.cover).setImageBitmap(bitmap)
        } else {
            findViewById<ImageView>(R.id.cover).setImageResource(R.color.c22)
        }
        if (playController?.playStatus != PlayStatus.PLAYING)
            findViewById<ImageView>(R.id.cover).visibility = View.VISIBLE
    }

    /**
     * Posted so the rect is computed after the layout pass, once child positions are final; it
     * runs only when this view's bounds changed.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) post {
            referenceLayout.referenceRect = playViewRect
        }
    }

    /**
     * Video size reports go straight to the ratio logic.
     */
    override fun onPlaySizeChanged(width: Int, height: Int) {
        setRatioFromVideoSize(width, height)
    }

    /**
     * Showing selects this view's source in the parent adapter. Hiding clears the selection only
     * if it still points at this source, so another window's selection is kept.
     */
    fun setSelectedItem(show: Boolean) {
        if (show) {
            playLayout?.adapter?.selectedPlaySource = playSource
        } else if (playLayout?.adapter?.selectedPlaySource == playSource) {
            playLayout?.adapter?.selectedPlaySource = null
        }
    }

    private var passwordDialog: Dialog? = null

    /**
     * Builds and shows a non-cancelable dialog asking for a new password. Resource ids of 0 or
     * less give empty text, and empty messages hide their views.
     */
    open fun showPasswordDialog(titleResId: Int, msg1ResId: Int, msg2ResId: Int) {
        var title = if (titleResId > 0) context.getText(titleResId) else ""
        val msg1 = if (msg1ResId > 0) context.getText(msg1ResId) else ""
        val msg2 = if (msg2ResId > 0) context.getText(msg2ResId) else ""

        var pDeviceSerial: String? = ""
        // deviceAddType 2 marks a share device here. Its title is replaced with a formatted text
        // naming the gateway serial found through IGatewayBoxCommonApi; that serial is empty when
        // the device serial is empty.
        val isShareDevice = playSource?.playInfo?.deviceInfo?.deviceAddType == 2
        if (isShareDevice) {
            playSource?.playInfo?.deviceInfo?.deviceSerial?.let {
                pDeviceSerial = if (it.isEmpty()) "" else ARouter.getInstance()
                        .navigation(IGatewayBoxCommonApi::class.java)?.findGateway(it)?.deviceSerial
            }
            title = resources.getString(R.string.playback_cloud_box_password_error_detail_title,
                    pDeviceSerial,
                    resources.getString(R.string.installer_app_name))
        }

        // Only one dialog is open at a time; passwordDialog is cleared on dismiss and after
        // submit.
        if (passwordDialog != null) return

        val view = LayoutInflater.from(context).inflate(R.layout.password_error_layout, null)
        val newPassword: EditText = view.findViewById<View>(R.id.new_password) as EditText
        newPassword.filters = arrayOf<InputFilter>(MaxLengthFilter(16))
        val tvMessage1 = view.findViewById<View>(R.id.message1) as TextView
        val tvMessage2 = view.findViewById<View>(R.id.message2) as TextView

        val forgetPwd = view.findViewById<View>(R.id.forget_pwd) as TextView

        deviceCameraInfo?.let {info ->
            if (info.isLocal ||
                    (info.deviceInfo as DeviceInfoEx).deviceSupport.supportRemoteAuthRandcode != 1) {
                forgetPwd.setVisibility(View.GONE)
            } else {
                forgetPwd.setVisibility(View.GONE)
            }
        } ?: forgetPwd.setVisibility(View.GONE)

        if (!TextUtils.isEmpty(msg1)) {
            tvMessage1.text = msg1
        } else {
            tvMessage1.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(msg2)) {
            tvMessage2.text = msg2
        } else {
            tvMessage2.visibility = View.GONE
        }

        val builder = AlertDialog.Builder(context).setCancelable(false)
        // Share devices get a custom title view and others a plain title; an empty title adds
        // none.
        title?.let {t ->
            if (!TextUtils.isEmpty(t)) {
                if (isShareDevice) {
                    val titleView = LayoutInflater.from(context)
                        .inflate(R.layout.password_error_title_layout, null)
                    val tvTitle = titleView.findViewById<TextView>(R.id.tv_title)
                    if (!TextUtils.isEmpty(title)) {
                        tvTitle.text = title
                    }
                    builder.setCustomTitle(titleView)
                } else {
                    builder.setTitle(t)
                }
            }
        }

        // The positive button is labelled cancel and only closes the dialog. The negative button,
        // labelled OK, passes the entered text to setUrl and restarts playback.
        var dialog = builder.setView(view)
                .setPositiveButton(R.string.hc_public_cancel) { _, _ -> }
                .setNegativeButton(R.string.hc_public_ok) { _, _ ->
                    playController?.setUrl(newPassword.text.toString())
                    if (playSource is PlaybackSource && playController is PlaybackController2) {
                        playController?.startPlay(true)
                    } else {
                        playController!!.startPlay(true)
                    }
                    passwordDialog = null
                }
                .create()

        passwordDialog = dialog
        // Shows the soft keyboard as soon as the dialog window appears, with focus already in the
        // password field.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        newPassword.requestFocus()
        passwordDialog!!.setOnDismissListener { passwordDialog = null }
        passwordDialog!!.setOnShowListener {

        }

        passwordDialog!!.show()
    }

    /**
     * Stops playback and shows the lock image on the play button. The dialog opens only when this
     * window is selected and canShow is true; the controller setter passes false, so a replayed
     * encrypted state shows just the lock. Shared devices get an extra message line.
     */
    override fun onPasswordError(canShow: Boolean) {
        Logger2.logDebug(TAG, "onPasswordError ${deviceCameraInfo?.playInfo}")
        playController?.stopPlay()
        playIcon?.setImageResource(R.drawable.lock_big)
        playIcon?.visibility = View.VISIBLE

        if (selectedWindow.value == true && canShow) {
            if (deviceCameraInfo?.isShared == true) {
                showPasswordDialog(
                        R.string.realplay_encrypt_password_error_title,
                        R.string.realplay_password_error_message4, 0)
            } else {
                showPasswordDialog(R.string.realplay_encrypt_password_error_title,
                        0, 0)
            }
            AppUtils.logAppBtnEvent(110053)
        }
    }

    /**
     * Ignored while the controller is stopped or encrypted, so late loading reports cannot hide
     * the play or lock button. A missing controller does not block it.
     */
    override fun onLoading(progress: Int, text: String?) {
        Logger2.logDebug(TAG, "onLoading $progress ${deviceCameraInfo?.playInfo}")
        if (playController?.playStatus != PlayStatus.STOP
                && playController?.playStatus != PlayStatus.ENCRYPT) {
            loadingLayout?.visibility = View.VISIBLE
            failureLayout?.visibility = View.GONE
            playIcon?.visibility = View.GONE
            loadingText?.text = if (hasServiceSupport && !text.isNullOrEmpty())"$progress%\n$text" else "$progress%"
            // The tag records which progress is on screen. After 300 ms the text becomes progress
            // plus 0 to 9, but only if no newer onLoading has changed the tag; for example, 25 may
            // become 31%, while a call with 50 in between cancels that update.
            loadingText?.tag = progress
            postDelayed({
                if (loadingText?.tag as Int == progress) {
                    val fakeProgress = progress + SecureRandom().nextInt(10)
                    loadingText?.text = if (hasServiceSupport && !text.isNullOrEmpty())"$fakeProgress%\n$text" else "$fakeProgress%"
                    loadingText?.tag = progress
                }
            }, 300)
        }
    }

    override fun onPlayResumed() = onPlayStart()

    /**
     * Clears the info text, shows loading at 0, clears the offline flag and resets the failure
     * code and text that onPlayFailure stored on the source.
     */
    override fun onPlayStart() {
        Logger2.logDebug(TAG, "onPlayStart ${deviceCameraInfo?.playInfo}")
        findViewById<TextView>(R.id.play_info)?.text = ""
        onLoading(0, "播放状态检查完成")
        deviceNotOnline = false
        playSource?.windowIndex = 0
        playSource?.tag = ""
    }

    /**
     * Set by onAttached and cleared by onDetached; setPlayCover does nothing while it is false.
     */
    internal var attached = false

    /**
     * Set by the offline error branches and cleared by onPlayStart; while it is true, setPlayCover
     * shows the c22 fill instead of bitmaps.
     */
    private var deviceNotOnline = false
}
