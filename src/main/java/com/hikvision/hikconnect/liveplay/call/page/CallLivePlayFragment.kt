/*
 * Shows the live preview of a device that is calling in, rings or vibrates according to the ringer
 * mode, and closes the activity when the call ends, is taken elsewhere, or the device is disabled.
 * onViewCreated reads serial, channel, caller info and the answered flag from the arguments,
 * resolves the local device and camera into at most one LivePlaySource, and passes it to the
 * PlayFragment base. EventBus is registered there and unregistered in onDestroyView, which also
 * stops the ring. previewSerial carries a disable event from the BatchDeviceRequest handler over
 * to onResume, which repeats the disable check. The controls below the video are sized by
 * adjustOperateLayout from screen size and ratio, posted after view creation and after each
 * configuration change.
 */
package com.hikvision.hikconnect.liveplay.call.page

import android.content.Context
import android.content.DialogInterface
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
import android.widget.LinearLayout
import com.hikvision.hikconnect.liveplay.base.page.ratio
import com.hikvision.hikconnect.liveplay.call.CallComponentManager
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.base.page.PlayLayout
import com.hikvision.hikconnect.playui.base.page.WindowMode
import com.hikvision.hikconnect.playui.base.page.layoutmanager.WindowModeLayoutManager
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.common.PlayStatus
import com.hikvision.hikconnect.playui.common.source.LivePlaySource
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.doorbell.CallerInfo
import com.hikvision.hikconnect.utils.Utils
import com.ys.devicemgr.DeviceManager
import java.io.IOException
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.ThreadMode
import unnamed.AlertDialogBuilder
import unnamed.AppPreferences
import unnamed.BatchDeviceRequest
import unnamed.CommonHelpers
import unnamed.DeviceCameraItem
import unnamed.Logger2
import unnamed.LivePlayViewAdapter
import unnamed.R
import unnamed.ViewIds
import unnamed.VideoIntercomEvent
import org.greenrobot.eventbus.Subscribe

/**
 * 门铃呼叫直播预览
 */
internal class CallLivePlayFragment : PlayFragment() {
    /**
     * Stays null when the local device lookup fails; onResume only restarts play windows when it
     * is set.
     */
    private var deviceInfoEx: DeviceInfoEx? = null

    /**
     * Created only in normal ringer mode; stopRingtone releases it and sets it back to null.
     */
    private var ringPlayer: MediaPlayer? = null
    /**
     * Set by startVibration and cancelled by stopRingtone.
     */
    private var vibrator: Vibrator? = null

    //是否接听,用于点击通知栏接听按钮标志
    private var isAnswered: Boolean = false
    //接听按钮
    private var answerButton: View? = null

    //呼叫的设备序列号
    private var deviceSerial: String? = null
    //呼叫的通道号
    private var channelNo: Int = 1
    //播放窗口比例
    private var ratio: Float = WindowMode.ONE.ratio
    //呼叫者的设备信息
    private var callerInfo: CallerInfo? = null

    //正在被呼叫
    private var callState: Int = 2
    //正在预览的对讲
    private var previewSerial: String = ""


    override fun getPlayLayout(): PlayLayout? {
        return this.view?.findViewById<PlayLayout>(ViewIds.play_layout)
    }

    /**
     * With TOP gravity the play layout is padded down by getTopOffset and child dragging is turned
     * off; any other gravity removes the padding and allows dragging.
     */
    override fun setLayoutGravity(gravity: Int) {
        super.setLayoutGravity(gravity)
        if (gravity == Gravity.TOP) {
            this.getPlayLayout()?.setPadding(0, this.getTopOffset(), 0, 0)
            this.getPlayLayout()?.canDragChild = false
        } else {
            this.getPlayLayout()?.setPadding(0, 0, 0, 0)
            this.getPlayLayout()?.canDragChild = true
        }
    }

    /**
     * 对讲设备被删除或者能力集被关闭
     * 提示设备已被禁用，退出预览
     */
    private fun showDisabledDialog() {
        // Confirming the dialog finishes the host activity through finishOnConfirm.
        val builder = AlertDialogBuilder.Builder(this.context)
        builder.setTitle(R.string.disable_capabilitie_info)
        builder.setMessage(R.string.tmt_device_disable)
        builder.setPositiveButton(R.string.i_know) { dialog, _ -> finishOnConfirm(this, dialog) }
        builder.create().show()
    }

    /**
     * 开始震动
     */
    private fun startVibration() {
        val activity = this.activity
        vibrator = activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?

        val pattern = longArrayOf(1000, 1000, 1000, 1000)
        //从pattern下标0开始循环震动
        var repeat = 0

        val attributes = AudioAttributes.Builder()
            .setContentType(4)
            .setUsage(6)
            .build();

        // The first pattern value is the delay before vibrating, and later values alternate on and
        // off, so this waits 1 s, vibrates 1 s, pauses 1 s and vibrates 1 s, then repeats from
        // index 0 until cancel. The !! throws if the fragment has no activity.
        vibrator!!.vibrate(pattern, repeat, attributes)
    }

    /**
     * 播放比例是否不是0.75
     *
     * true：不是0.75
     * false：是0.75
     */
    private fun isNotDefaultRatio(): Boolean {
        // Exact float comparison: 0.75f gives false and any other value, such as 0.5625f, gives
        // true.
        return ratio != 0.75f
    }

    override fun getLayoutManager(): WindowModeLayoutManager? {
        return this.getPlayLayout()?.layoutManager as? WindowModeLayoutManager
    }

    override fun getGravity(): Int {
        return super.getGravity()
    }

    private fun getTopOffset(): Int {
        // Adds a 50 dp offset only when the activity requested portrait and the ratio is exactly
        // 0.75; otherwise the offset is 0.
        val isPortrait = activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        return if (isPortrait && !isNotDefaultRatio()) {
            Utils.dp2px(activity, 50f)
        } else {
            0
        }
    }

    private fun adjustOperateLayout() {
        // The whole adjustment runs only while the current configuration is portrait; in landscape
        // the layout params are left as they are.
        val callingPortrait =
            context?.resources != null
                    && context?.resources?.configuration != null
                    && context?.resources?.configuration!!.orientation == Configuration.ORIENTATION_PORTRAIT
        if (callingPortrait) {
            val statusHeight: Int
            // The status bar height is read from the platform dimen resource; if the id is missing
            // or 0, the height counts as 0.
            val resourceId: Int? =
                if (context?.resources != null) context?.resources?.getIdentifier(
                    "status_bar_height",
                    "dimen",
                    "android"
                ) else null
            statusHeight = if (resourceId != null && resourceId > 0) {
                context?.resources?.getDimensionPixelSize(resourceId) ?: 0
            } else {
                0
            }

            val statusLayout =
                view?.findViewById<LinearLayout>(ViewIds.calling_status_layout)!!
            // measuredHeight is 0 until a layout pass has run, which is why both callers post this
            // method with a delay instead of calling it at once.
            val statusLayoutHeight = statusLayout.measuredHeight
            val bottomHeight = Utils.dp2px(context!!, 50f)

            val operateLayout =
                view?.findViewById<LinearLayout>(ViewIds.portrait_operate_layout)!!
            val operateParams = operateLayout.layoutParams as ViewGroup.MarginLayoutParams

            val statusParams = statusLayout.layoutParams as ViewGroup.MarginLayoutParams
            val playParams = view?.findViewById<LinearLayout>(ViewIds.play_operate_layout)!!
                .layoutParams as ViewGroup.MarginLayoutParams
            val alarmParams = view?.findViewById<LinearLayout>(ViewIds.alarm_operate_layout)!!
                .layoutParams as ViewGroup.MarginLayoutParams

            // Height left under a full-width video. Example: 1920 px tall, 1080 px wide, ratio
            // 0.75 gives 1920 - 810 = 1110 px, before the top offset is taken off.
            val belowVideoHeight = context!!.resources.displayMetrics.heightPixels - context!!.resources.displayMetrics.widthPixels * ratio
            val freeHeight = belowVideoHeight - this.getTopOffset()


            // Resets margins and heights before branching, because the method runs again on every
            // configuration change and values from an earlier run would otherwise remain.
            operateParams.bottomMargin = 0
            statusParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            statusParams.topMargin = Utils.dp2px(context!!, 0f)
            playParams.bottomMargin = Utils.dp2px(context!!, 0f)
            alarmParams.bottomMargin = Utils.dp2px(context!!, 0f)
            // 根据播放窗口下方的剩余高度调整操作区布局
            if (freeHeight < 0) {
                // Uses the fixed 0.75 ratio here, not the ratio field, and also subtracts the 50
                // dp bottom area and the status bar height.
                operateParams.height = (context!!.resources.displayMetrics.heightPixels - context!!.resources.displayMetrics.widthPixels * 0.75 - bottomHeight - statusHeight).toInt()
                statusParams.topMargin = Utils.dp2px(context!!, 40f)
            } else if (freeHeight > 0f && freeHeight < 1 * statusLayoutHeight) {

                operateParams.bottomMargin = freeHeight.toInt()
                operateParams.height = statusLayoutHeight * 2 + Utils.dp2px(context!!, 80f)
                statusParams.topMargin = Utils.dp2px(context!!, 10f)
                alarmParams.topMargin = Utils.dp2px(context!!, 10f)

            } else if (freeHeight >= 1 * statusLayoutHeight && freeHeight < 2 * statusLayoutHeight) {
                operateParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                playParams.bottomMargin = Utils.dp2px(context!!, 10f)
                statusParams.height = freeHeight.toInt()

            } else {
                operateParams.height = freeHeight.toInt()
                // Splits the spare space around the two status-sized blocks. Example: free 600 px,
                // status 200 px gives (600 - 400) / 4 = 50, then 50 / 2 = 25 px.
                statusParams.topMargin = ((freeHeight - 2 * statusLayoutHeight) / 4).toInt() / 2
                alarmParams.topMargin = statusParams.topMargin

            }
            // Re-applies the changed layout params, which were edited in place without a layout
            // request.
            view?.findViewById<LinearLayout>(ViewIds.portrait_operate_layout)!!.requestLayout()
        }
    }

    /**
     * 停止铃声
     */
    fun stopRingtone() {
        // Stops only while playing but always releases, and clears the field so a second call does
        // nothing to the player; vibration is cancelled either way.
        if (null != ringPlayer) {
            if (ringPlayer!!.isPlaying) {
                ringPlayer!!.stop()
            }
            ringPlayer!!.release()
            ringPlayer = null
        }
        this.vibrator?.cancel()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Waits 50 ms so the new configuration's sizes are in place before the layout is
        // recomputed.
        mainHandler.postDelayed({
            adjustOperateLayout()
        }, 50)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.call_live_play_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated so no events reach a fragment without a
        // view.
        EventBus.getDefault().unregister(this)
        stopRingtone()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: BatchDeviceRequest) {
        // Only disable events that list this fragment's serial are handled; all players are
        // stopped first in either branch.
        if (!event.isEnabled && event.deviceSerials.contains(this.deviceSerial)) {
            Logger2.logDebug("RingLivePlayFragment", "正在预览的通道序列号：$deviceSerial")
            stopAllPlayers()
            // If the preference reads true, the disabled dialog is shown at once; otherwise the
            // serial is remembered so onResume runs the same check again.
            val disable = AppPreferences.ringLiveplayIntoBackground.get()

            if (disable!!) {
                this.showDisabledDialog()
            } else {
                previewSerial = deviceSerial!!
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // previewSerial matches only after a disable event was stored, so a stored event takes
        // precedence over restarting playback.
        if (!previewSerial.isNullOrEmpty() && previewSerial == deviceSerial) {
            stopAllPlayers()
            val disable = AppPreferences.ringLiveplayIntoBackground.get()

            if (disable!!) {
                this.showDisabledDialog()
            } else {
                previewSerial = deviceSerial!!
            }
        } else if (this.deviceInfoEx != null) {
            // After 150 ms, windows on the current page that are stopped or encrypted are
            // restarted, and the answer action may be replayed.
            mainHandler.postDelayed({
                refreshPlayingWindows(this)
            }, 150)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)

        // The device serial and caller info come from the fragment arguments; both may be null
        // when the keys are absent.
        this.deviceSerial = arguments?.getString("com.hikvision.hikconnect.EXTRA_DEVICE_ID")
        this.callerInfo = arguments?.getSerializable("com.hikvision.hikconnect.EXTRA_CALLER_INFO") as CallerInfo?
        if (arguments != null) {
            channelNo = arguments!!.getInt("com.hikvision.hikconnect.EXTRA_CHANNEL_NO", 1)
            arguments!!.getInt("com.hikvision.hikconnect.EXTRA_CALLING_DEVICE_NO", Int.MIN_VALUE)
        }


        // Answered only when the notification flag equals 1; missing arguments or a missing key
        // give false.
        isAnswered = arguments != null && arguments!!.getInt("NOTIFICATION_CALL_IS_ANSWER", 0) == 1


        val serial = deviceSerial ?: ""
        // A missing serial is looked up as an empty string.
        val localDevice = CommonHelpers.getLocalDevice(serial, serial) as DeviceInfoExt?
        this.deviceInfoEx = localDevice?.deviceInfoEx

        Logger2.logWarn("RingLivePlayFragment", "deviceSerial : $deviceSerial")
        // On lookup failure the activity is asked to finish, but the method continues; with
        // deviceInfoEx null no play source is built and the list stays empty.
        if (this.deviceInfoEx == null) {
            this.showToast(R.string.load_fail)
            this.activity?.finish()
        }

        bindComponentManager(CallComponentManager(this))

        bindAdapter(
            WindowModeLayoutManager(this.context!!),
            LivePlayViewAdapter(this.context!!)
        )

        val findDevCameraList = ArrayList<PlaySource>()
        var deviceCameraItem: DeviceCameraItem? = null
        if (this.deviceInfoEx != null) {
            // The !! throws if DeviceManager returns no camera for this serial and channel.
            val cameraInfoExt =
                DeviceManager.getCamera(
                    this.deviceSerial!!,
                    channelNo
                )!!.local() as CameraInfoExt?

            var cameraInfoEx = cameraInfoExt?.cameraInfoEx
            // Falls back to the camera info attached to the local device when the per-channel
            // lookup gives none.
            if (cameraInfoEx == null) {
                val cameraInfoExt = (CommonHelpers.getLocalDevice(
                    serial,
                    serial
                ) as DeviceInfoExt).cameraInfoExt as CameraInfoExt?
                cameraInfoEx = cameraInfoExt?.cameraInfoEx
            }

            // Copies the found camera only when it has extended info; otherwise the new object
            // carries just the device ID, status and channel set below.
            val callerCameraInfoEx = CameraInfoEx()
            if (cameraInfoEx != null && cameraInfoEx.cameraInfoExt != null) {
                callerCameraInfoEx.copy(cameraInfoEx)
                callerCameraInfoEx.cameraInfoExt = cameraInfoEx.cameraInfoExt
            }
            callerCameraInfoEx.deviceID = deviceInfoEx!!.deviceID
            // Status is 1 for an online device and 2 otherwise.
            callerCameraInfoEx.status = if (deviceInfoEx!!.isOnline) 1 else 2

            // Caller device types 10, 11, 13 and 14 keep the requested channel number.
            if (callerInfo?.devType == 10
                || callerInfo?.devType == 11
                || callerInfo?.devType == 13
                || callerInfo?.devType == 14
            ) {
                callerCameraInfoEx.channelNo = channelNo
            } else {
                //其他呼叫者类型使用通道号0xFFFF
                callerCameraInfoEx.channelNo = 0xFFFF
            }

            deviceCameraItem = DeviceCameraItem.create(deviceInfoEx!!, callerCameraInfoEx)
        }
        if (deviceCameraItem != null) {
            val source: PlaySource = LivePlaySource()
            source.playInfo = deviceCameraItem
            findDevCameraList.add(source)
        }

        // Hands the base class zero or one source, depending on whether a camera item was built.
        super.setPlaySources(findDevCameraList)


        // TOP gravity applies the top offset and stops the video window from being dragged.
        this.setLayoutGravity(Gravity.TOP)
        this.setPlayLayoutFocusable(false)

        view.findViewById<LinearLayout>(ViewIds.portrait_operate_layout)
            .postDelayed({ adjustOperateLayout() }, 50L)

        Logger2.logInfo("startRingtone", "startRingtone")
        val audioManager =
            this.activity?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // As the variable names read, mode 2 plays the looping ring and vibrates, mode 1 only
        // vibrates, and any other mode gives neither.
        val isNormalMode = audioManager!!.ringerMode == 2
        val vibrateMode = audioManager.ringerMode == 1

        if (!isNormalMode) {
            if (vibrateMode) {
                startVibration()
            }
        } else {
            if (ringPlayer == null) {
                ringPlayer = MediaPlayer()
                try {
                    val resources = this.resources
                    // The raw resource descriptor is closed once the data source is set;
                    // prepareAsync then calls startPlayback through the prepared listener, and the
                    // ring loops on the ring stream.
                    val fileDescriptor =
                        resources.openRawResourceFd(R.raw.video_intercom_ring)
                    ringPlayer!!.setDataSource(
                        fileDescriptor.fileDescriptor, fileDescriptor.startOffset, fileDescriptor!!.length
                    )
                    fileDescriptor.close()
                    ringPlayer!!.isLooping = true
                    ringPlayer!!.setAudioStreamType(AudioManager.STREAM_RING)
                    ringPlayer!!.setOnPreparedListener {
                        startPlayback(it)
                    }
                    ringPlayer!!.prepareAsync()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            startVibration()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: VideoIntercomEvent) {
        Logger2.logDebug("RingLivePlayFragment", "EventBus VideoIntercomEvent")

        // Events for other devices are ignored.
        if (event.deviceSerial != deviceSerial) {
            return
        }

        val action = event.type
        // Type 2 finishes with a call-ended or talk-ended toast chosen by callState; type 3
        // finishes because the call was accepted elsewhere; other types are ignored.
        when (action) {
            2 -> {
                when (callState) {
                    2 -> showToast(getString(R.string.video_intercom_call_ended))
                    3 -> showToast(getString(R.string.video_intercom_talk_ended))
                }
                this.activity?.finish()
            }
            3 -> {
                showToast(getString(R.string.video_intercom_call_accepted_already))
                this.activity?.finish()
            }
        }
    }

    companion object {
        /**
         * getActivity()!! throws if the fragment is no longer attached when the dialog is
         * confirmed.
         */
        private fun finishOnConfirm(self: CallLivePlayFragment, dialog: DialogInterface) {
            val activity = self.getActivity()!!
            activity.finish()
            dialog.dismiss()
        }

        /**
         * Restarts only PlayViews in STOP or ENCRYPT state whose position lies on the current
         * page, from pageIndex * windowCount up to but excluding the next page start. Example:
         * page 1 with 4 windows covers positions 4 to 7.
         */
        private fun refreshPlayingWindows(self: CallLivePlayFragment) {
            val playLayout = self.getPlayLayout()
            if (playLayout != null && self.isAdded()) {
                for (i in 0 until playLayout.getChildCount()) {
                    val view = playLayout.getChildAt(i)
                    if (view is PlayView
                        && (view.playController?.playStatus === PlayStatus.STOP || view.playController?.playStatus === PlayStatus.ENCRYPT)
                        && playLayout.getChildLayoutPosition(view) >= playLayout.pageIndex * playLayout.windowCount
                        && playLayout.getChildLayoutPosition(view) < (playLayout.pageIndex + 1) * playLayout.windowCount
                    ) {
                        view.playController?.startPlay(true)
                    }
                }
            }

            // Replays the answer action after the restart; the safe call means nothing happens
            // while answerButton is null.
            if (self.isAnswered) {
                self.answerButton?.performClick()
            }
        }

        /**
         * Called from the prepared listener, so playback starts only after asynchronous
         * preparation completes.
         */
        private fun startPlayback(player: MediaPlayer) {
            player.start()
        }
    }
}
