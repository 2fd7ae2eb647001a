/*
 * Runs the live view for an incoming video intercom call. onViewCreated reads the device serial,
 * channel and caller from the arguments and builds at most one calling camera for the base
 * live-play list. Unless the call was answered from a notification, it also rings and vibrates
 * according to the ringer mode. layoutPortraitControls sizes the portrait controls from the screen
 * height left below the video, and runs again on window mode, ratio and configuration changes.
 * EventBus events end the page when the call ends, is taken elsewhere or the device is disabled;
 * onDestroyView unregisters, clears the speaker callback and stops ringing.
 */
package com.hikvision.hikconnect.liveplay.ring.page

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Vibrator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.view.ViewGroup.MarginLayoutParams
import android.widget.LinearLayout
import com.hikvision.hikconnect.liveplay.base.page.LivePlayFragment
import com.hikvision.hikconnect.liveplay.base.page.WindowMode
import com.hikvision.hikconnect.liveplay.base.page.WindowModeLayoutManager
import com.hikvision.hikconnect.liveplay.base.page.ratio
import com.hikvision.hikconnect.liveplay.ring.component.speakerswitch.model.SpeakerModeEnum
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.doorbell.CallerInfo
import com.hikvision.hikconnect.utils.Utils
import com.ys.devicemgr.DeviceManager
import java.io.IOException
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AlertDialogBuilder
import unnamed.AppPreferences
import unnamed.AudioRouteManager
import unnamed.BatchDeviceRequest
import unnamed.CommonHelpers
import unnamed.DeviceCameraInfo
import unnamed.Logger2
import unnamed.PortraitLayoutComponent
import unnamed.R
import unnamed.VideoIntercomEvent
import unnamed.WindowRatioComponent

/**
 * 可视对讲直播 Fragment
 */
class RingLivePlayFragment : LivePlayFragment() {

    /**
     * Filled from the arguments in onViewCreated and matched against the serials carried by both
     * EventBus events.
     */
    protected var deviceSerial: String? = null

    /**
     * Defaults to 1 until the arguments override it; it becomes the camera channel only for caller
     * device types 10, 11, 13 and 14.
     */
    protected var channelNo: Int = 1

    /**
     * calling device no
     */
    protected var callingDeviceNo = 1

    /**
     * Read from the arguments; its devType picks the camera channel in onViewCreated.
     */
    var callerInfo: CallerInfo? = null

    /** The calling channel, as its live window plays it. */
    var callingCamera: DeviceCameraInfo? = null

    /**
     * Null when no local device matches the serial; onResume restarts play only when this is set.
     */
    private var deviceInfo: DeviceInfoEx? = null

    /**
     * When false, a type 3 intercom event shows the already-accepted toast and closes the page.
     */
    var isAccepted = false

    /**
     * True when the NOTIFICATION_CALL_IS_ANSWER argument is 1; it suppresses the ringtone and
     * makes the next resume click answerButton once.
     */
    protected var isAnsweredFromNotification = false

    /**
     * Video height to width; layoutPortraitControls subtracts screenWidth * ratio from the screen
     * height, and isNotStandardRatio compares it with 3/4.
     */
    protected var ratio = WindowMode.ONE.ratio
    /**
     * Matched against 2 (callEndedValue) and 3 (talkEndedValue) to choose the toast when a
     * call-ended event arrives.
     */
    var hangupReason = callEndedValue


    /**
     * Resolved on first use and shared, so the callback set in onViewCreated must be cleared in
     * onDestroyView.
     */
    private val speakerController: AudioRouteManager by lazy {
        AudioRouteManager.instance
    }
    /**
     * An empty value means no disable event is waiting for onResume.
     */
    private var pendingDeviceSerial: String = ""
    /**
     * Created only while null; stopRingtone releases it and nulls it, so a later ring builds a new
     * player.
     */
    internal var ringPlayer: MediaPlayer? = null

    internal var vibrator: Vibrator? = null

    /**
     * 操作按钮
     */
    internal var answerButton: View? = null

    override fun getWindowMode(): WindowMode {
        return currentWindowMode
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.ring_live_play_fragment, container, false)
    }

    override fun getContentTopOffset(): Int {
        return super.getContentTopOffset()
    }

    /**
     * With Gravity.TOP, as onViewCreated passes, the container gets a top padding of
     * portraitTopOffset and children can't be dragged; any other value removes the padding and
     * enables dragging.
     */
    override fun applyTopInset(insetTop: Int) {
        super.applyTopInset(insetTop)
        if (insetTop == Gravity.TOP) {
            getWindowContainer().setPadding(0, portraitTopOffset, 0, 0)
            getWindowContainer().setCanDragChild(false)
        } else {
            getWindowContainer().setPadding(0, 0, 0, 0)
            getWindowContainer().setCanDragChild(true)
        }
    }

    /**
     * The portrait control heights depend on the window layout, so they are recomputed after the
     * base class applies the new mode.
     */
    override fun onWindowModeChanged(value: WindowMode) {
        super.onWindowModeChanged(value)
        getWindowContainer().requestLayout()
        layoutPortraitControls()
    }

    /**
     * 显示设备能力禁用
     */
    private fun showDisabledDialog() {
        // The only button finishes the hosting activity, and activity!! throws if the fragment is
        // already detached.
        val builder = AlertDialogBuilder.Builder(context)
        builder.setTitle(R.string.disable_capabilitie_info)
        builder.setMessage(R.string.tmt_device_disable)
        builder.setPositiveButton(R.string.i_know) { dialog,which ->
            activity!!.finish()
            dialog.dismiss()
        }

        builder.create().show()
    }

    internal fun startVibration() {
        // vibrator!! below throws when there is no activity to supply the service.
        vibrator = activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        val pattern = longArrayOf(1000L, 1000L, 1000L, 1000L)   // 停止 开启 停止 开启
        val audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build()
        // A repeat index of 0 loops the whole 1 s pattern until stopRingtone cancels it.
        vibrator!!.vibrate(pattern, 0, audioAttributes)
    }

    /**
     * Exact float comparison, so any ratio other than 0.75f counts as non-standard.
     */
    fun isNotStandardRatio(): Boolean = ratio != 3f / 4f

    /**
     * Used both as the container's top padding and as a term subtracted in layoutPortraitControls.
     */
    protected val portraitTopOffset: Int
        get() {
            val act = activity
            // 仅在竖屏且为标准比例时偏移
            val defaultOffset = if (act != null && act.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && !isNotStandardRatio()) {
                (Utils.dp2px(act, 50f))
            } else {
                0
            }
            return defaultOffset
        }


    /**
     * Example: a 1080x2340 screen at ratio 0.75 with a 150 px offset leaves remainHeight = 2340 -
     * 810 - 150 = 1380. If the status bar measures 300, 1380 is at least 600, so the last branch
     * gives a height of 1380, margin = (1380 - 600) / 4 = 195, and top margins of 97.
     */
    fun layoutPortraitControls() {
        val isPortrait =
            context?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT
        if (isPortrait) {
            var statusBarHeight = 0
            // Reads the system status bar dimension by name; it stays 0 when the resource can't be
            // found.
            val id =
                context?.resources?.getIdentifier("status_bar_height", "dimen", "android")
            if (id != null && id > 0) {
                statusBarHeight = context?.resources?.getDimensionPixelSize(id) ?: 0
            }

            // measuredHeight is 0 before the first measure pass; then no middle range can match
            // and the last branch runs.
            val bottomBarMinHeight =
                requireView().findViewById<LinearLayout>(R.id.calling_status_layout).measuredHeight

            val toolBarHeight = Utils.dp2px(requireContext(), 50f)
            val operateLayoutParams =
                requireView().findViewById<LinearLayout>(R.id.portrait_operate_layout)
                    .layoutParams as MarginLayoutParams
            val alarmStatusParams =
                requireView().findViewById<LinearLayout>(R.id.calling_status_layout)
                    .layoutParams
                        as MarginLayoutParams

            val playStatusParams =
                requireView().findViewById<LinearLayout>(R.id.play_operate_layout)
                    .layoutParams
                        as MarginLayoutParams

            val alarmOperateParams =
                requireView().findViewById<LinearLayout>(R.id.alarm_operate_layout)
                    .layoutParams
                        as MarginLayoutParams

            val screenHeight = requireContext().resources.displayMetrics.heightPixels
            val screenWidth = requireContext().resources.displayMetrics.widthPixels
            // This is a Float because ratio is, so the branches convert it with toInt.
            val remainHeight = screenHeight - screenWidth * ratio - portraitTopOffset
            // The bottom margins and the status block's top margin are reset so the branch below
            // starts from zero for them.
            operateLayoutParams.bottomMargin = 0
            // 清空高度约束,之后根据屏幕大小判断
            alarmStatusParams.height = LayoutParams.WRAP_CONTENT
            alarmStatusParams.topMargin = Utils.dp2px(requireContext(), 0f)
            playStatusParams.bottomMargin = Utils.dp2px(requireContext(), 0f)
            alarmOperateParams.bottomMargin = Utils.dp2px(requireContext(), 0f)
            // When the video is as tall as the screen or taller, the height is worked out from a fixed 0.75
            // ratio minus the toolbar and the status bar, not from the current ratio.
            if (remainHeight <= 0) {
                // A fixed 0.75 ratio is used here rather than the current one.
                operateLayoutParams.height =
                    (screenHeight - screenWidth * 0.75 - toolBarHeight - statusBarHeight).toInt()
                alarmStatusParams.topMargin = Utils.dp2px(requireContext(), 40f)
            } else if (remainHeight > 0 && remainHeight < bottomBarMinHeight) {
                operateLayoutParams.bottomMargin = remainHeight.toInt()
                operateLayoutParams.height =
                    Utils.dp2px(requireContext(), 80f) + bottomBarMinHeight * 2
                alarmStatusParams.topMargin = Utils.dp2px(requireContext(), 10f)
                alarmOperateParams.topMargin = Utils.dp2px(requireContext(), 10f)
            } else if (remainHeight >= bottomBarMinHeight && remainHeight < bottomBarMinHeight * 2) {
                operateLayoutParams.height = LayoutParams.WRAP_CONTENT
                playStatusParams.bottomMargin = Utils.dp2px(requireContext(), 10f)
                alarmStatusParams.height = remainHeight.toInt()
            } else {
                operateLayoutParams.height = remainHeight.toInt()
                val margin = ((remainHeight - bottomBarMinHeight * 2) / 4).toInt()
                alarmOperateParams.topMargin =
                    margin / 2
                alarmStatusParams.topMargin = margin / 2
            }
            // The margin and height changes take effect only after this layout request.
            requireView().findViewById<LinearLayout>(R.id.portrait_operate_layout).requestLayout()
            Logger2.logDebug(
                "RingLivePlayFragment", ("initPortraitOperateView" +
                        " screenHeight " + screenHeight
                        ) +
                        " screenWidth " + screenWidth +
                        " remainHeight " + remainHeight +
                        " bottomBarMinHeight " + bottomBarMinHeight +
                        " windowMode " + currentWindowMode.name
            )
            val mgr = componentManager as RingComponentManager
            val iterator: MutableIterator<*> = mgr.components.iterator()

            while (iterator.hasNext()) {
                if (iterator.next() is PortraitLayoutComponent) {

                }
            }
        }
    }

    companion object {

        /**
         * The companion values 2 and 3 are what hangupReason is compared with in the intercom
         * event handler.
         */
        protected val callEndedValue: Int
            get() = 2

        val talkEndedValue: Int
            get() = 3
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Posted 50 ms later rather than run at once, so the heights it reads come from a later
        // layout pass.
        mainHandler.postDelayed({ layoutPortraitControls() }, 50)
    }

    override fun onDestroyView() {
        // Unregistering comes first, so no event handler runs against a view being torn down;
        // ringing stops after the base cleanup.
        EventBus.getDefault().unregister(this)
        speakerController.speakerModeCallback = null
        super.onDestroyView()
        stopRingtone()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: BatchDeviceRequest) {
        // Acts only when the batch disables devices and includes the serial being previewed.
        if (!event.isEnabled && event.deviceSerials.contains(deviceSerial)) {
            Logger2.logDebug("RingLivePlayActivity", "正在预览的通道序列号：" + deviceSerial);
            stopAllPlay()
            // get()!! throws if the preference holds null.
            val ringLiveplayIntoBackground = AppPreferences.ringLiveplayIntoBackground.get()!! as Boolean
            if (ringLiveplayIntoBackground) {
                showDisabledDialog()
            } else {
                // Kept so that onResume repeats the disable handling.
                pendingDeviceSerial = deviceSerial!!
            }
        }
    }


    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume();
        // The disable branch runs only when the pending serial is set and still matches the
        // current device.
        if (pendingDeviceSerial.isNotEmpty() && pendingDeviceSerial == deviceSerial) {
            stopAllPlay()
            val ringLiveplayIntoBackground = AppPreferences.ringLiveplayIntoBackground.get()!! as Boolean
            if (ringLiveplayIntoBackground) {
                showDisabledDialog()
            } else {
                pendingDeviceSerial = deviceSerial!!
            }
        } else {
            /**
             * Fragment后台恢复前台更新自动接听
             */
            if (deviceInfo != null) {
                // After 150 ms play restarts; a notification answer clicks the answer button once,
                // and clearing the flag keeps later resumes from answering again.
                mainHandler.postDelayed({
                    startAllPlay(true)
                    if (isAnsweredFromNotification) {
                        answerButton?.performClick()
                        isAnsweredFromNotification = false
                    }
                }, 150)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        deviceSerial = arguments?.getString("com.hikvision.hikconnect.EXTRA_DEVICE_ID")

        callerInfo = arguments?.getSerializable("com.hikvision.hikconnect.EXTRA_CALLER_INFO") as CallerInfo?
        arguments?.let {
            channelNo = it.getInt("com.hikvision.hikconnect.EXTRA_CHANNEL_NO", 1)
            // Falls back to Int.MIN_VALUE when absent, unlike the field's default of 1.
            callingDeviceNo = it.getInt("com.hikvision.hikconnect.EXTRA_CALLING_DEVICE_NO", Int.MIN_VALUE)
        }

        isAnsweredFromNotification =
            arguments?.getInt("NOTIFICATION_CALL_IS_ANSWER", 0) == 1

        val serial = deviceSerial ?: ""
        deviceInfo = (CommonHelpers.getLocalDevice(serial, serial) as DeviceInfoExt?)?.deviceInfoEx
        Logger2.logWarn("RingLivePlayFragment","deviceSerial : $deviceSerial")
        // A missing device shows a toast and finishes, but setup below still runs with an empty
        // camera list.
        if (deviceInfo == null) {
            // 设备不存在
            showToast(R.string.load_fail)
            activity?.finish()
        }
        initComponentManager(RingComponentManager(this))
        // 布局管理器
        val windowModeLayoutManager =
            WindowModeLayoutManager(requireContext())
        initWindowLayout(windowModeLayoutManager, RingLivePlayAdapter(requireContext()))
        val cameraList = ArrayList<DeviceCameraInfo>()
        val example: DeviceCameraInfo? = if (deviceInfo == null){
            null
        } else {
            // The camera from DeviceManager is used first, and the local device's own camera info
            // is the fallback.
            var cameraInfo = DeviceManager.getCamera(deviceSerial!!, channelNo).local()?.cameraInfoEx
            if (cameraInfo == null) {
                cameraInfo = (CommonHelpers.getLocalDevice(serial, serial) as DeviceInfoExt).cameraInfoExt?.cameraInfoEx
            }
            val target = CameraInfoEx()
            // Fields are copied only when the source has cameraInfoExt; otherwise target keeps its
            // defaults, and the ID, status and channel are set either way.
            if (cameraInfo != null && cameraInfo.cameraInfoExt != null) {
                target.copy(cameraInfo)
                target.cameraInfoExt = cameraInfo.cameraInfoExt
            }
            target.deviceID = deviceInfo!!.deviceID
            // Status is 1 for an online device and 2 otherwise.
            target.status = if (deviceInfo!!.isOnline) {
                1
            } else {
                2
            }
            target.channelNo = if(callerInfo?.devType == 10
                || callerInfo?.devType == 11
                || callerInfo?.devType == 13
                || callerInfo?.devType == 14) {
                channelNo
            } else{
                65535
            }

            DeviceCameraInfo.of(deviceInfo!!, target)
        }
        callingCamera = example
        example?.let { cameraList.add(it) }
        // The list holds one camera when the device was found and none otherwise.
        super.setCameraInfoList(cameraList)
        applyTopInset(Gravity.TOP)
        setWindowSwitchEnabled(false)
        // Posted on the operate layout so the status bar has usually been measured before heights
        // are computed.
        requireView().findViewById<LinearLayout>(R.id.portrait_operate_layout).postDelayed({ layoutPortraitControls() }, 50)

        if (!isAnsweredFromNotification) {
            Logger2.logInfo(
                "startRingtone",
                "startRingtone"
            )
            // Normal mode rings and vibrates, vibrate mode only vibrates, and any other mode does
            // neither; the non-null cast throws when there is no activity.
            if ((activity?.getSystemService(Context.AUDIO_SERVICE) as AudioManager).ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                // 普通模式播放铃声
                if (ringPlayer == null) {
                    ringPlayer = MediaPlayer()
                    try {
                        val fd =
                            resources.openRawResourceFd(R.raw.video_intercom_ring)
                        with(ringPlayer!!) {
                            setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
                            // The descriptor can be closed once setDataSource has taken it.
                            fd.close()
                            isLooping = true
                            // With a Bluetooth or wired headset the ring goes to the headset as
                            // music; otherwise it goes to the speaker on the system stream.
                            if (speakerController.isBluetoothHeadsetConnected() || speakerController.hasWiredHeadset()) {
                                speakerController.switchToHeadset()
                                setAudioAttributes(AudioAttributes.Builder().setContentType(
                                    AudioAttributes.CONTENT_TYPE_MUSIC).build())
                            } else {
                                speakerController.switchToSpeaker()
                                setAudioStreamType(AudioManager.STREAM_SYSTEM)
                            }
                            // Playback starts once asynchronous preparation finishes; an
                            // IOException is only printed, and vibration still starts.
                            setOnPreparedListener { it.start() }
                            prepareAsync()
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                startVibration()
            }
            else if ((activity?.getSystemService(Context.AUDIO_SERVICE) as AudioManager).ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
                // 震动
                startVibration()
            }
        }
        // Headset and reconnect modes route audio to the headset, and every other mode to the
        // speaker.
        speakerController.speakerModeCallback = AudioRouteManager.SpeakerModeCallback {
            when (it) {
                SpeakerModeEnum.Headset.mode, SpeakerModeEnum.ReConnect.mode -> {
                    speakerController.switchToHeadset()
                }
                else -> {
                    speakerController.switchToSpeaker()
                }
            }
        }
    }

    /**
     * Stores the new ratio, applies it to the layout manager, relays the controls, then passes the
     * old and new ratios to each WindowRatioComponent.
     */
    fun setWindowRatio(ratio: Float) {
        val oldRatio = this.ratio
        this.ratio = ratio
        val manager = getWindowContainer().layoutManager as WindowModeLayoutManager
        manager.ratio = (ratio)

        layoutPortraitControls()

        val mgr = componentManager as RingComponentManager
        for (component in mgr.components) {
            if (component is WindowRatioComponent) {
                component.onWindowRatioChanged(oldRatio, ratio)
            }
        }
    }

    /**
     * 停止响铃
     */
    fun stopRingtone() {

        // The player is stopped only while playing, then released and nulled, so a repeat call
        // leaves it alone and only cancels vibration again.
        ringPlayer?.let {
            if (it.isPlaying) {
                it.stop()
            }
            it.release()
            ringPlayer = null
        }

        vibrator?.cancel()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: VideoIntercomEvent) {
        Logger2.logDebug("RingLivePlayFragment", "EventBus VideoIntercomEvent")
        // Events for other devices are ignored.
        if (event.deviceSerial != this.deviceSerial) {
            return
        }
        when (event.eventType) {
            // Type 2: hangupReason 2 or 3 picks the call-ended or talk-ended toast, any other
            // value shows none, and the page always closes.
            2 -> {
                if (hangupReason == 2) {
                    showToast(getString(R.string.video_intercom_call_ended))
                } else if (hangupReason == 3) {
                    showToast(getString(R.string.video_intercom_talk_ended))
                }
                activity?.finish()
            }
            // Type 3 closes the page only when the call wasn't accepted here.
            3 -> {
                if (!isAccepted) {
                    showToast(getString(R.string.video_intercom_call_accepted_already))
                    activity?.finish()
                }
            }
            else -> {
            }
        }
    }
}
