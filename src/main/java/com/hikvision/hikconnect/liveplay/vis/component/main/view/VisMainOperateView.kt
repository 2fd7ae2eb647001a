/*
 * Drives a live-view control overlay: it shows and hides a set of buttons that subclasses supply,
 * sends their clicks to the VisMainController's capture, intercom, record, quality and fisheye
 * parts, and redraws them when callbacks report play, talk, record or fisheye changes. Visibility
 * lives in controlsShown and a single hideControlsTask. Each showControls call sets the flag and
 * reposts that task for 5000 ms, and the task hides the bar only while playback is PLAYING and no
 * intercom talk is active. onBind registers one tap listener and onUnbind removes it along with
 * any pending hide. The buttons get their listeners only in setupViews.
 */
package com.hikvision.hikconnect.liveplay.vis.component.main.view

import android.Manifest
import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import com.hikvision.hikconnect.library.view.extlayout.ExtConstraintLayout
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.common.PlayStatus
import com.hikvision.hikconnect.playui.common.source.LivePlaySource
import com.hikvision.hikconnect.routertemp.api.constant.Constant
import com.hikvision.hikconnect.sdk.main.RootActivity
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.hikvision.hikconnect.sdk.util.RotateViewUtil
import unnamed.DeviceCameraItem
import unnamed.PermissionCallback
import unnamed.PlayController3
import unnamed.R
import unnamed.TouchInterceptor
import unnamed.VisMainCallbacks
import unnamed.VisMainController

abstract class VisMainOperateView(playView: Context) :
        ComponentPlayView(playView), VisMainCallbacks {
    override fun getLayerLevel(): Int = 10
    /**
     * Kept as a Lazy so the private rotateViewUtil delegate below uses one RotateViewUtil, created
     * when a record animation first needs it.
     */
    val rotateViewUtilLazy = lazy { RotateViewUtil() }

    // 提供对 Controller 的访问
    override fun getController(): VisMainController? = super.getController() as VisMainController?

    /** The page's start and stop, not the player's (ButtonBarHost) of the same names. */
    override fun onStart() = super<ComponentPlayView>.onStart()

    override fun onStop() = super<ComponentPlayView>.onStop()

    /** The window's component controller, as the pad's landscape view reads it. */
    open fun getPlayController(): PlayController3? = baseController

    private val rotateViewUtil: RotateViewUtil by rotateViewUtilLazy

    /**
     * One stored instance, so onUnbind removes exactly the listener onBind added; a fresh lambda
     * there would match nothing.
     */
    private val viewClickListener =
        View.OnClickListener { handleContainerClick() }

    init {
        // Passes this instance, which implements VisMainCallbacks, to setCallback from the
        // constructor; the on* overrides below are its handlers.
        setCallback(this)
    }

    /**
     * Starts true because the bar is visible at creation; handleContainerClick toggles on it, and
     * hideControlsIfPlaying returns early when it is already false.
     */
    private var controlsShown = true
    /**
     * A single Runnable, so removeCallbacks can cancel the pending hide before each repost.
     */
    private val hideControlsTask = Runnable { hideControlsIfPlaying() }

    /**
     * Null when the play source is not a LivePlaySource, which hides the intercom and quality
     * buttons through their null checks.
     */
    val playDeviceCameraInfo: DeviceCameraItem?
        get() = (getPlaySource() as? LivePlaySource)?.cameraItem

    abstract val container: ExtConstraintLayout?
    abstract val playButton: ImageButton?
    abstract val recordButtonLayout: ViewGroup?
    abstract val recordButton: ImageView?
    abstract val recordingButton: ImageView?
    abstract val captureButton: ImageButton?
    abstract val intercomButton: ImageButton?
    abstract val qualityButton: ImageButton?
    abstract val fishEyeButton: ImageButton?
    abstract val backButton: ImageButton?
    abstract val fullscreenButton: ImageButton?

    // ==================== 控制条管理 ====================

    private fun hideControlsIfPlaying() {
        // The delayed task can fire after detach or after the user already hid the bar; either way
        // there is nothing to do.
        if (!isAttachedToWindow || !controlsShown) {
            return
        }
        // While loading, paused or talking the bar stays up, and no new hide is scheduled until
        // the next showControls.
        if (baseController?.playStatus != PlayStatus.PLAYING) {
            return
        }
        if (getController()?.isIntercomTalking() == true) {
            return
        }
        // The flag is cleared before hiding so the next tap in handleContainerClick takes the show
        // branch.
        controlsShown = false
        hideControls()
    }

    /**
     * Subclasses do the visual hide here; applyControlsShown is the matching show, called by
     * showControls after the flag is set.
     */
    abstract fun hideControls()
    abstract fun applyControlsShown()

    override fun onBind() {
        super.onBind()
        // Per-button visibility is set from the current state first, then showControls reveals the
        // bar and starts the 5 s timer.
        refreshControls()
        updatePlayButtonIcon()
        showControls()
        // Picks where taps are caught: the fragment's shared play layout in multi-play, otherwise
        // the player's view plus the container. onUnbind branches on the same flag, so it must not
        // change between bind and unbind or the listener stays registered.
        if (Constant.isMultiPlay) {
            getComponent().getFragment().getPlayLayout()?.addClickListener(viewClickListener)
        } else {
            baseController?.playController?.getPlayView()?.addOnClickListener(viewClickListener)
            container?.setOnClickListener(viewClickListener)
        }
        bindClickListeners()
    }

    /** Binds the clicks that need the page; runs each time the view is bound to a window. */
    open fun bindClickListeners() {
    }

    override fun onUnbind() {
        super.onUnbind()
        // Drops the pending hide so it cannot run against an unbound view.
        handler?.removeCallbacks(hideControlsTask)
        if (Constant.isMultiPlay) {
            getComponent().getFragment().getPlayLayout()?.removeClickListener(viewClickListener)
        } else {
            baseController?.playController?.getPlayView()?.removeOnClickListener(viewClickListener)
            container?.setOnClickListener(null)
        }
    }

    override fun onPlayStop() {
        // Re-checks each button against the stopped state, then cancels auto-hide so the bar stays
        // as it is.
        refreshControls()
        // 取消自动隐藏任务
        handler?.removeCallbacks(hideControlsTask)
    }

    // ==================== 视图初始化 ====================

    /**
     * 初始化视图组件
     */
    open fun setupViews(layoutResId: Int) {
        // The abstract button properties are read after the layout is set; listeners attach only
        // to the ones that are non-null.
        setContentView(layoutResId)

        // 设置容器触摸拦截
        container?.touchEventInterceptor = (object : TouchInterceptor {
            override fun consumeTouch(
                ev: MotionEvent,
                interception: () -> Boolean
            ): Boolean {
                // Any touch on the container shows the bar and restarts the timer. Returning true
                // reports the touch as consumed whatever super.consumeTouch returns.
                showControlsFromTouch()
                super.consumeTouch(ev, interception)
                return true
            }
        })

        // 设置 View 点击监听
        playButton?.setOnClickListener(::handlePlayClick)
        // The listener sits on the layout, so a tap anywhere in it toggles recording while
        // recordButton and recordingButton only swap visibility.
        recordButtonLayout?.setOnClickListener(::handleRecordClick)
        captureButton?.setOnClickListener(::handleCaptureClick)
        intercomButton?.setOnClickListener(::handleIntercomClick)
        qualityButton?.setOnClickListener(::handleQualityClick)
        // The lambda captures the button so updateFishEyeIcon redraws that same instance.
        fishEyeButton?.let { button ->
            button.setOnClickListener { view -> handleFishEyeClick(button, view) }
        }

        refreshControls()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // 横竖屏切换时处理
        super.onConfigurationChanged(newConfig)
        // After rotation the buttons are re-checked, then the bar is shown with a fresh 5 s timer.
        refreshControls()
        showControls()
    }

    // ==================== View 点击事件 ====================

    private fun handlePlayClick(view: View) {
        baseController?.let {
            // LOADING goes to stopPlay and PLAYING to pause; any other status, for example after a
            // pause or a failure, calls startPlay(true).
            when (it.playStatus) {
                PlayStatus.LOADING -> {
                    it.stopPlay()
                }

                PlayStatus.PLAYING -> {
                    it.pause()
                }

                else -> {
                    it.playController.startPlay(true)
                }
            }
        }
    }

    private fun handleCaptureClick(view: View) {
        // Only asks for storage permission here; the capture itself is left to the capture
        // component.
        getController()?.capture?.requestStoragePermission()
    }

    private fun handleIntercomClick(view: View) {
        (getComponent().getFragment().activity as? RootActivity)
            ?.checkAndRequestPermission(object : PermissionCallback {
                override fun onPermissionGranted(perms: List<String>) {
                    // 检查当前是否正在对讲
                    if (getController()?.isIntercomTalking() == true) {
                        // A second tap while talking stops the talk; onTalkStopped then shows the
                        // bar again.
                        getController()?.intercom?.stopTalk()
                    } else {
                        // 启动对讲
                        getController()?.intercom?.startTalk(0)
                        // 取消自动隐藏控制条任务，使控制条保持显示状态
                        handler.removeCallbacks(hideControlsTask)
                    }
                }

                override fun onPermissionDenied(perms: List<String>) {
                }

                override fun onPermissionDeniedPermanently() {
                }
            }, Manifest.permission.RECORD_AUDIO)
    }

    private fun handleQualityClick(view: View) {
        getController()?.switchQuality()
    }

    private fun handleFishEyeClick(button: ImageButton, view: View) {
        // The fisheye type is set to 1 before each toggle. The mode alternates -1 → 2 → -1, and
        // any other value, including null, goes to -1.
        getController()?.fisheye?.setFishEyeType(1)
        val currentMode = getController()?.fisheye?.displayMode
        // 切换显示模式：当前为 -1 时切到 2，否则切回 -1
        val newMode = if (currentMode == -1) 2 else -1
        getController()?.fisheye?.setDisplayMode(newMode)
        updateFishEyeIcon(button)
    }

    private fun handleContainerClick() {
        // A tap hides only while playing and not talking; showing is always allowed.
        if (controlsShown) {
            // 只有播放状态才需要单击隐藏
            if (baseController?.playStatus != PlayStatus.PLAYING) {
                return
            }
            if (getController()?.isIntercomTalking() == true) {
                return
            }
            controlsShown = false
            hideControls()
        } else {
            showControls()
        }
    }

    // ==================== 点击事件 ====================

    private fun handleRecordClick(view: View) {
        // A null record part counts as not recording, and the safe calls then do nothing.
        val isRecording = getController()?.record?.isRecording == true

        if (isRecording) {
            // 停止录制
            getController()?.record?.stopRecord(true)
        } else {
            // 开始录制
            getController()?.record?.startRecord()
        }
    }

    private fun showControlsFromTouch() {
        showControls()
    }

    // ==================== UI 更新 ====================

    override fun onTalkStarted() {
        updateIntercomButton()
        updatePlayButtonIcon()
    }

    /**
     * Talk start cancelled the auto-hide, so showControls here brings the bar back and restarts
     * the timer.
     */
    override fun onTalkStopped() {
        updateIntercomButton()
        updatePlayButtonIcon()
        showControls()
    }

    override fun onFishEyeChanged() {
        updateFishEyeVisibility()
    }

    override fun onRecordStateChanged() {
        updateRecordButtons()
    }

    override fun onShowControls() {
        showControls()
    }

    override fun onRecordStarted() {
        // 开始录制动画效果
        rotateViewUtil.rotate(recordButtonLayout, recordButton, recordingButton, 0f, 90f)
    }

    override fun onRecordStopped(name: String, isSuccess: Boolean) {
        // On failure there is no animation; updateRecordButtons sets the icons straight from
        // isRecording.
        if (!isSuccess) {
            updateRecordButtons()
        } else {
            // 录制结束，切换回录制按钮的动画
            rotateViewUtil.rotate(recordButtonLayout, recordingButton, recordButton, 0f, 90f)
        }
    }

    override fun onPlaySuccess() {
        playButton?.setImageResource(R.drawable.vis_live_pause_btn)
        refreshControls()
        // The timer restarts only if the bar is visible; a bar the user hid stays hidden.
        if (controlsShown) {
            handler?.removeCallbacks(hideControlsTask)
            handler?.postDelayed(hideControlsTask, 5000)
        }
    }

    override fun onPlayStart() {
        playButton?.setImageResource(R.drawable.vis_live_pause_btn)
    }

    override fun onPlayFail() {
        super.onPlayFail()
        // Cancels any pending hide after a failed start.
        handler?.removeCallbacks(hideControlsTask)
    }

    open fun refreshControls() {
        // 根据播放状态更新控制条
        if (getPlaySource() != null && baseController?.isPlaying() == true) {
            captureButton?.visibility = if (baseController?.isPlaying() == true) View.VISIBLE else View.GONE
        } else {
            captureButton?.visibility = View.GONE
        }

        updateRecordButtons()
        updateIntercomButton()
        updatePlayButtonIcon()
        updateQualityButton()
        updateFishEyeVisibility()
    }

    fun updateRecordButtons() {
        // 录制按钮（正常状态）
        if (getPlaySource() != null && baseController?.isPlaying() == true) {
            recordButtonLayout?.visibility = if (baseController?.isPlaying() == true) View.VISIBLE else View.GONE

            // 录制中按钮（录制状态）
            val isRecording = getController()?.record?.isRecording == true
            if (isRecording) {
                // 录制中：显示 recordingButton，隐藏 recordButton
                recordButton?.visibility = View.GONE
                recordingButton?.visibility = View.VISIBLE
            } else {
                // 未录制：显示 recordButton，隐藏 recordingButton，并停止所有动画
                recordButton?.visibility = View.VISIBLE
                recordButton?.clearAnimation()
                recordingButton?.visibility = View.GONE
                recordingButton?.clearAnimation()
            }
        } else {
            recordButtonLayout?.visibility = View.GONE
        }
    }

    /**
     * Visible only when the camera reports canTalk, a source exists and playback is active; the
     * icon then reflects whether talk is ongoing.
     */
    fun updateIntercomButton() {
        // 检查设备是否支持对讲(canTalk)
        val canTalk = playDeviceCameraInfo?.canTalk() == true

        if (!canTalk) {
            intercomButton?.visibility = View.GONE
            return
        }

        // 设备支持对讲，根据播放状态决定显示
        if (getPlaySource() != null && baseController?.isPlaying() == true) {
            intercomButton?.visibility = View.VISIBLE
            // 对讲状态切换图标
            val talking = getController()?.isIntercomTalking() == true
            intercomButton?.setImageResource(
                if (talking) R.drawable.entrance_intercoming
                else R.drawable.entrance_intercom
            )
        } else {
            intercomButton?.visibility = View.GONE
        }
    }

    fun updatePlayButtonIcon() {
        // Hidden with no source or during talk. The pause icon shows while playing and while
        // loading, matching handlePlayClick, which stops a load and pauses playback.
        if (getPlaySource() == null || getController()?.isIntercomTalking() == true) {
            playButton?.visibility = View.GONE
        } else {
            playButton?.visibility = View.VISIBLE
            if (baseController?.isPlaying() == true
                || baseController?.playStatus == PlayStatus.LOADING) {
                playButton?.setImageResource(R.drawable.vis_live_pause_btn)
            } else {
                playButton?.setImageResource(R.drawable.vis_live_play_btn)
            }
        }
    }

    open fun updateQualityButton() {
        val deviceCameraItem = playDeviceCameraInfo
        // Needs an online camera that supports quality adjustment. Video level 0, 1 and 3 pick the
        // basic, sd and super-hd selectors; anything else, including null, falls to the hd
        // selector.
        if (deviceCameraItem == null
            || !deviceCameraItem.supportsQualityAdjust()
            || !deviceCameraItem.isOnline) {
            qualityButton?.visibility = View.GONE
        } else {
            qualityButton?.visibility = View.VISIBLE
            when (deviceCameraItem.cameraInfoEx?.getVideoLevel()) {
                0 -> qualityButton?.setImageResource(R.drawable.vis_live_basic_selector)
                1 -> qualityButton?.setImageResource(R.drawable.vis_live_sd_selector)
                3 -> qualityButton?.setImageResource(R.drawable.vis_live_super_hd_selector)
                else -> qualityButton?.setImageResource(R.drawable.vis_live_hd_selector)
            }
        }
    }

    fun updateFishEyeVisibility() {
        // Shown only when playing with a source, when the current camera supports fisheye and when
        // the device matches one of the two model and sub-category pairs checked below.
        if (getPlaySource() == null || baseController?.isPlaying() != true) {
            fishEyeButton?.visibility = View.GONE
            return
        }
        val cameraInfo = getController()?.getCurrentCamera()
        if (cameraInfo == null || !cameraInfo.supportsFishEye()) {
            fishEyeButton?.visibility = View.GONE
            return
        }

        // 检查是否为特定机型
        var isExtAvailable = false
        val deviceInfoEx = cameraInfo.deviceInfo as? DeviceInfoEx

        if (deviceInfoEx?.getEnumModel() == DeviceModel.DB1) {
            val subCategory = deviceInfoEx?.getDeviceInfoExt()?.getDeviceInfo()?.getDeviceSubCategory()
            if (subCategory == "DB1C") {
                isExtAvailable = true
            }
        }

        // The two model checks are independent; either one setting the flag is enough.
        if (deviceInfoEx?.getEnumModel() == DeviceModel.WIRELESS_DOORBELL) {
            val subCategory = deviceInfoEx?.getDeviceInfoExt()?.getDeviceInfo()?.getDeviceSubCategory()
            if (subCategory == "NDB322-W") {
                isExtAvailable = true
            }
        }

        if (isExtAvailable) {
            fishEyeButton?.visibility = View.VISIBLE
            // 延迟 20ms 更新鱼眼图标
            Handler(Looper.getMainLooper()).postDelayed({
                updateFishEyeIcon(fishEyeButton)
            }, 20)
        } else {
            fishEyeButton?.visibility = View.GONE
        }
    }

    fun showControls() {
        // Every call restarts the 5000 ms hide. For example, touches at 0 s and 3 s lead to a
        // single hide attempt at 8 s.
        controlsShown = true
        applyControlsShown()
        // 重置自动隐藏任务
        handler?.removeCallbacks(hideControlsTask)
        handler?.postDelayed(hideControlsTask, 5000)
    }

    fun updateFishEyeIcon(button: ImageButton?) {
        // 更新鱼眼图标状态
        button?.let {
            // 获取当前鱼眼状态
            val currentFishEyeMode = getController()?.fisheye?.displayMode
            it.setImageResource(
                if (currentFishEyeMode == 2) {
                    R.drawable.vis_fisheye_sel
                } else {
                    R.drawable.vis_fisheye
                }
            )
        }
    }
}
