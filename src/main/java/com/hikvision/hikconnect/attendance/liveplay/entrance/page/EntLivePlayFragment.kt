/*
 * Shows live preview of one attendance device's channel on the shared play page. On view creation
 * it reads the device id, attendance id and channel from the arguments, looks up the device and
 * its SaaS record, and builds at most one play source for the adapter. It also listens on the
 * EventBus for batch disable requests; when this device is disabled it stops playback and shows a
 * dialog that finishes the activity, holding the dialog in pendingSerial until onResume if the
 * page is paused. Each resume without a pending disable restarts all play views after 100 ms, and
 * the top margin follows orientation (0 dp in landscape, 44 dp otherwise).
 */
package com.hikvision.hikconnect.attendance.liveplay.entrance.page

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.attendance.datasource.dao.SaasDeviceInfo
import com.hikvision.hikconnect.opendevice.arouter.api.IOpenDeviceProvider
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.base.page.ScrollPlayLayout
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.common.source.LivePlaySource
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.utils.Utils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.ThreadMode

import unnamed.Logger2
import unnamed.AlertDialogBuilder
import unnamed.DeviceCameraItem
import unnamed.DeviceInfo2
import unnamed.R
import unnamed.EntScrollCallback
import unnamed.SaasDeviceInfoRequest
import org.greenrobot.eventbus.Subscribe
import unnamed.BatchDeviceRequest

class EntLivePlayFragment : PlayFragment() {

    private val handler = Handler(Looper.getMainLooper())

    // 通道号，默认是1
    private var channelNo = 1

    /**
     * Top margin of the play container in dp, not pixels; setTopMargin converts it with
     * Utils.dip2px.
     */
    private var topMargin = 44

    var attendId: String? = null

    var isPaused = false

    /**
     * Serial recorded when a disable event for this device arrives while paused; empty means
     * nothing is pending, and onResume checks it.
     */
    var pendingSerial: String = ""

    /**
     * Record from the open-device provider for deviceId; stays null when no id is given, which
     * makes the disable handler ignore every event.
     */
    private var deviceInfo: DeviceInfo2? = null

    /** The windows' adapter, under the name the full-screen switch ([unnamed.LivePlayFullscreenController]) gives it. */
    val livePlayAdapter get() = playAdapter

    /** The page's size in its parent before its windows filled the screen; Int.MIN_VALUE until saved. */
    var originalWidth = Int.MIN_VALUE
    var originalHeight = Int.MIN_VALUE
    /**
     * Null before the view is created and after it is destroyed, so callers use safe calls.
     */
    override fun getPlayLayout(): ScrollPlayLayout? {
        return view?.findViewById(R.id.play_layout)
    }

    var deviceId: String? = null

    /**
     * Changes the layout only when the value differs; needs the view and context attached,
     * otherwise the !! calls throw. For example 44 becomes Utils.dip2px(context, 44f) pixels on
     * the container's top margin.
     */
    fun setTopMargin(margin: Int) {
        if (topMargin != margin) {
            topMargin = margin
            view!!.findViewById<ConstraintLayout>(R.id.live_play_container).layoutParams.run {
                (this as ViewGroup.MarginLayoutParams).topMargin =
                    Utils.dip2px(context!!, this@EntLivePlayFragment.topMargin.toFloat())
            }
        }
    }

    /**
     * Asks every PlayView child to start playing; the source's device info is only logged. The
     * isAdded check matters because this runs from a delayed post that may fire after the fragment
     * is detached.
     */
    private fun startAllPlay() {
        if (!isAdded) {
            return
        }
        Logger2.logDebug(logTag, "startAllPlay playLayout.childCount >>" + getPlayLayout()?.childCount)
        getPlayLayout()?.run {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child is PlayView) {
                    val source = child.playSource as? LivePlaySource
                    val curDeviceInfo = source?.playInfo?.deviceInfo
                    Logger2.logDebug(logTag, "startAllPlay curDeviceInfo >>$curDeviceInfo")
                    child.playController?.startPlay(true)
                }
            }
        }
    }

    /**
     * Landscape gets no top margin and every other orientation gets 44 dp; onViewCreated covers
     * the orientation the page starts in.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏
            if (topMargin != 0) {
                setTopMargin(0)
            }
        } else {
            if (topMargin != 44) {
                setTopMargin(44)
            }
        }
    }

    // 设置屏幕方向
    private var resetOrientationTask = {
        if (isAdded) {
            // Sets the sensor orientation so the user can rotate freely again; isAdded guards it
            // because it runs one second after posting.
            activity?.run {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            }
        }
    }

    // One Runnable instance so the posted task can be removed again
    private val resetOrientationRunnable = Runnable { resetOrientationTask() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ent_live_play_fragment, container, false)
    }

    /**
     * Unregisters the bus subscription made in onViewCreated and drops a pending orientation reset
     * so it cannot run against a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        handler.removeCallbacks(resetOrientationRunnable)
    }

    /**
     * When a batch disable includes this device, playback stops at once. While paused, the dialog
     * is deferred by storing the serial for onResume. Does nothing while deviceInfo is unset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(data: BatchDeviceRequest) {
        // Only disable events (isEnabled false) whose serial list contains this device's serial
        // are acted on.
        if (!data.isEnabled && deviceInfo != null && data.deviceSerials.contains(deviceInfo!!.deviceSerial)) {
            stopAllPlayers()
            if (isPaused) {
                pendingSerial = deviceInfo!!.deviceSerial!!
            } else {
                showDisabledDialog()
            }
        }
    }

    override fun onPause() {
        isPaused = true
        super.onPause()
    }

    override fun onResume() {
        // Cleared before super.onResume so that a disable event delivered from here on shows the
        // dialog at once.
        isPaused = false
        Logger2.logDebug(logTag, "onResume start >>$deviceInfo")
        super.onResume()
        // 防止正在预览的设备被禁用
        if (pendingSerial.isNotEmpty() && pendingSerial == deviceInfo?.deviceSerial) {
            Logger2.logDebug(logTag, "正在预览的通道序列号：" + deviceInfo!!.deviceSerial)
            stopAllPlayers()
            if (isPaused) {
                pendingSerial = deviceInfo!!.deviceSerial!!
                return
            }
            showDisabledDialog()
        } else {
            Logger2.logDebug(logTag, "onResume handler postDelayed startAllPlay.")
            // A new lambda is posted each time, so it relies on startAllPlay's own isAdded check
            // rather than removal.
            handler.postDelayed({ startAllPlay() }, 100)
        }
    }

    /**
     * The only button finishes the activity, so the page cannot be used after its device is
     * disabled; it needs an attached activity.
     */
    private fun showDisabledDialog() {
        val builder = AlertDialogBuilder.Builder(context)
        builder.setTitle(R.string.disable_capabilitie_info)
        builder.setMessage(R.string.tmt_device_disable)
        builder.setPositiveButton(R.string.i_know) { dialog, _ ->
            activity!!.finish()
            dialog.dismiss()
        }
        builder.create().show()
    }

    private val logTag = "EntLivePlay"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)

        deviceId = arguments?.getString("com.hikvision.hikconnect.EXTRA_DEVICE_ID")
        attendId = arguments?.getString("com.hikvision.hikconnect.EXTRA_ATTENDANCE_ID")
        // Defaults to 1 only when there are no arguments; a Bundle without the key yields 0 from
        // getInt.
        channelNo = arguments?.getInt("com.hikvision.hikconnect.EXTRA_CHANNEL_NO") ?: 1
        Logger2.logDebug(
            logTag,
            "mDeviceSerial = ${deviceId}mAttendId = ${attendId}selectChannel = $channelNo"
        )


        if (deviceId != null && deviceId!!.isNotEmpty()) {
            deviceInfo = ARouter.getInstance().navigation(IOpenDeviceProvider::class.java).getDeviceInfo(deviceId!!)
            Logger2.logDebug(logTag,"get device info from db=$deviceInfo")
        }
        // Applies the landscape margin for the starting orientation, since onConfigurationChanged
        // reports only later changes.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setTopMargin(0)
        }
        // Component manager and adapter are bound before setPlaySources runs further down.
        bindComponentManager(EntComponentManager(this))

        bindAdapter(
            layoutManager = EntWindowModeLayoutManager(context!!),
            playAdapter = EntLivePlayAdapter(context!!)
        )

        // No id gives an empty list and no SaaS record also gives an empty list. No preview
        // permission gives a placeholder built from the SaaS serial and name, marked disabled, on
        // channel 1. Permission with a missing device or camera gives a bare LivePlaySource.
        // Otherwise the source carries the device and its camera for channelNo.
        val hkPlaySources: List<PlaySource> = when {

            deviceId.isNullOrEmpty() -> emptyList()
            else -> {
                Logger2.logDebug(logTag, "SaasDeviceRepository.getDeviceInfo >> $deviceId")
                val saasDeviceInfo = SaasDeviceInfoRequest(deviceId).local() as SaasDeviceInfo?
                if (saasDeviceInfo == null) {
                    val playSources: List<PlaySource> = emptyList()
                    Logger2.logDebug(logTag, "saasDeviceInfo >> null")
                    playSources
                } else{
                    Logger2.logDebug(logTag, "createLivePlaySourceList start.$saasDeviceInfo")
                    if (!saasDeviceInfo.enablePreview()) { // 是否有预览权限
                        Logger2.logDebug(logTag, "无权限禁止预览")
                        val livePlaySource = LivePlaySource()
                        val deviceInfo = DeviceInfoEx()
                        deviceInfo.setDeviceSerial(saasDeviceInfo.deviceSerial)
                        deviceInfo.setDeviceName(saasDeviceInfo.deviceName)
                        deviceInfo.setEnable(false) // 禁止预览
                        val cameraInfoEx = CameraInfoEx()
                        cameraInfoEx.channelNo = 1
                        livePlaySource.playInfo = DeviceCameraItem.create(deviceInfo, cameraInfoEx)
                        listOf(livePlaySource)
                    }else{
                        val cur = deviceInfo
                        // An empty serial is passed when deviceInfo is null; that result is then
                        // dropped by the cur == null check.
                        val cameraInfoEx = ARouter.getInstance().navigation(IOpenDeviceProvider::class.java).getCameraInfo(cur?.deviceSerial ?:"",channelNo)
                        Logger2.logDebug(logTag,"cameraInfoEx==null >>" + (cameraInfoEx==null))
                        Logger2.logDebug(logTag,"curDeviceInfo==null >>" + (cur==null))
                        if(cur==null || cameraInfoEx==null){
                            listOf(LivePlaySource())
                        }else{
                            Logger2.logDebug(logTag,"curDeviceInfo >>$cur")
                            listOf(LivePlaySource().also { it.playInfo = DeviceCameraItem.create(cur,cameraInfoEx) })
                        }
                    }
                }
            }
        }
        playAdapter.setPlaySources(hkPlaySources)
        view?.findViewById<ScrollPlayLayout>(R.id.play_layout)!!.setCallback(EntScrollCallback(this@EntLivePlayFragment))

        getPlayLayout()?.canDragChild = false
        // Channels count from 1 and positions from 0, so channel 1 scrolls to position 0.
        view?.findViewById<ScrollPlayLayout>(R.id.play_layout)!!.scrollToPosition(channelNo -1)

        // The reset runs only when orientation is not locked, and onDestroyView removes it if it
        // has not run yet.
        if (!isOrientationLocked()) {
            // 1秒钟后再重置到自由切换屏幕方向
            handler.postDelayed(resetOrientationRunnable, 1000)
        }

    }
}
