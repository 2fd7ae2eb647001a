/*
 * Runs the main live-view and playback screen. It reads launch arguments to choose a PlayMode, a
 * per-mode window layout and a start time, then wires the scrolling play layout, adapter,
 * component manager, listeners and touch interceptors. A play-mode change reaches playModeObserver
 * through playModeLiveData, which runs a PlaybackProcessor2 worker chain to build or check sources
 * and pass them to a callback. A window-mode change reaches handleWindowModeChange through
 * windowMode, which stores the outgoing layout per play mode and restarts the visible players.
 * EventBus events drop the sources of deleted devices and stop playback for a disabled device, a
 * camera-and-time picker child fragment rebuilds sources from its selection, and back navigation
 * saves the live sources to the channel cache.
 */
package com.hikvision.hikconnect.play.mainplay

import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.library.view.extlayout.ExtFrameLayout
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfo
import com.hikvision.hikconnect.play.mainplay.pageworker.BuildMessagePlaySourceWorker
import com.hikvision.hikconnect.play.mainplay.pageworker.BuildPlaySourceWorker
import com.hikvision.hikconnect.play.mainplay.pageworker.CheckCloudPrivacyWorker
import com.hikvision.hikconnect.play.mainplay.pageworker.GetPageArgumentsWorker
import com.hikvision.hikconnect.play.mainplay.pageworker.RecoveryPlayWorker
import com.hikvision.hikconnect.playui.base.PlayMode
import com.hikvision.hikconnect.playui.base.guide.GuideProcessor
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.base.page.ScrollMainPlayLayout
import com.hikvision.hikconnect.playui.base.page.WindowMode
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.base.view.ReferenceLayout
import com.hikvision.hikconnect.playui.common.PlayStatus
import com.hikvision.hikconnect.playui.common.PlaybackMode
import com.hikvision.hikconnect.playui.common.source.LivePlaySource
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.playui.common.source.PlaybackSource
import com.hikvision.hikconnect.sdk.arouter.CameraListService
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.hikvision.hikconnect.utils.Utils
import com.elvoro.iVMS.entity.MemoryChannel
import com.ys.yslog.YsLog
import java.lang.ref.WeakReference
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AlarmPlaybackSource
import unnamed.AlertDialogBuilder
import unnamed.AppPreferences
import unnamed.BatchDeviceRequest
import unnamed.BuildSourcesCallback
import unnamed.CallbackWorker
import unnamed.CameraListEventInterceptor
import unnamed.CameraSelectedCallback
import unnamed.ChannelCacheManager
import unnamed.CommonHelpers
import unnamed.ComponentListener
import unnamed.ExistingSourcesCallback
import unnamed.FlipHideEventInterceptor
import unnamed.FlipOverlayEventInterceptor
import unnamed.MainFlipPageScrollListener
import unnamed.MainPlayItemClickListener
import unnamed.MainPlaySourcesListener
import unnamed.PlayController
import unnamed.PlaybackModeHandler
import unnamed.PlaybackProcessor2
import unnamed.R
import unnamed.RecoveryPlayCallback
import unnamed.RuleDragSelectionListener
import unnamed.SettingRefreshEvent
import unnamed.StartPlayCallback
import unnamed.WindowModeProvider

/**
 * Serves as the window-mode provider and component listener for its own play layout; playbackMode
 * and windowMode are the LiveData members it overrides.
 */
open class MainPlayFragment : PlayFragment(), WindowModeProvider, ComponentListener {

    /**
     * Set in onViewCreated, so reading it earlier throws; the camera picker opens at this time and
     * falls back to it when no calendar is returned.
     */
    lateinit var mStartPlayTime: Calendar

    /**
     * Taken from the camera-list argument, and null when the argument is absent.
     */
    var cameraList: List<SimpleDeviceCameraPair>? = null
    /**
     * When true and the recovery preference is on, phones skip the delayed switch to sensor
     * orientation in onViewCreated.
     */
    var recoverRecentLive = false
    /**
     * True between onPause and onResume; checkDisabledDevices only shows its dialog while this is
     * false.
     */
    var paused = false
    /**
     * The play mode whose layout handleWindowModeChange records in windowModeByPlayMode before it
     * switches to a new window mode.
     */
    var previousPlayMode: PlayMode? = null

    /**
     * Holds a Lazy rather than delegating, so readers use .value, and the 44 dp conversion runs
     * against the activity on first access.
     */
    private val componentLayoutMarginHorizontal = lazy { Utils.dip2px(activity, 44f) }

    /**
     * Remembers the last state so updateDragDeleteArea swaps the icon only on a change.
     */
    var dragDeleteActive = false

    /**
     * LinkedHashSet keeps insertion order behind the HashSet type, so getCurrentPlaySources and
     * playModeObserver list sources in the order they were added.
     */
    var playSourcesBeforePlayback: HashSet<LivePlaySource> = LinkedHashSet()
    var playbackSources: HashSet<PlaybackSource> = LinkedHashSet()

    var sourceSet: HashSet<PlaybackSource> = LinkedHashSet()

    /**
     * Reads the same start-time key as mStartPlayTime but defaults to -1 when the key is missing.
     */
    var playbackStartTime: Long = -1L

    /**
     * Keys are deviceId and channelNo joined by a dash, so device "42" channel 3 gives "42-3", and
     * repeats collapse into one entry.
     */
    var playedCameraSet = HashSet<String>()

    val deviceCameraPairs = mutableListOf<SimpleDeviceCameraPair>()

    /**
     * The value set in onViewCreated is the one given to MainPlayAdapter at construction; later
     * mode changes travel through playModeLiveData.
     */
    var playMode = PlayMode.LIVE_PLAY_MAIN

    /**
     * Posts to the main looper and holds the fragment weakly; message 1 triggers onOverlayRefresh.
     */
    val handler = FragmentHandler(this)

    /**
     * checkDisabledDevices skips every source while this is empty and otherwise matches sources
     * whose device serial equals it.
     */
    var disabledDeviceSerial: String = ""

    /**
     * Starts as SD card playback.
     */
    override val playbackMode: MutableLiveData<PlaybackMode> = MutableLiveData(PlaybackMode.PLAY_BACK_FROM_SDCARD)

    /**
     * Has no value until updateWindowMode sets one; the observer in onViewCreated reacts to each
     * value.
     */
    override var windowMode: MutableLiveData<WindowMode> = MutableLiveData()

    /**
     * Returns null when the view or layout is missing, or when the layout uses a different manager
     * type.
     */
    override fun getLayoutManager(): MainWindowModeLayoutManager? {
        val playLayout = getPlayLayout()
        return playLayout?.layoutManager as? MainWindowModeLayoutManager
    }

    /**
     * Null before the view is created or after it is destroyed.
     */
    override fun getPlayLayout(): ScrollMainPlayLayout? = view?.findViewById(R.id.play_layout)

    /** The sources that the windows show now. */
    fun getDisplayPlaySources(): List<PlaySource> = playSources

    private fun isTablet(): Boolean = Utils.isPad(context)

    /**
     * Remembers a window mode per play mode; a null entry makes updateWindowMode pick a mode from
     * the source count.
     */
    val windowModeByPlayMode: HashMap<PlayMode, WindowMode?> = HashMap()

    /**
     * Snapshot of the live sources, refreshed only while a live mode is current; onBackPressed
     * saves it.
     */
    val livePlaySourceList = ArrayList<LivePlaySource>()

    /**
     * Null until playModeLiveData receives its first value.
     */
    val currentPlayMode: PlayMode?
        get() = playModeLiveData.value

    /**
     * The picker's width and gravity depend on orientation, so it is closed here, and the overlay
     * timer restarts because it only runs in landscape.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        hideCameraList()
        val orientation = newConfig.orientation
        scheduleOverlayHide()
        // Falls back to main live play when no mode has been set yet.
        val playMode = currentPlayMode ?: PlayMode.LIVE_PLAY_MAIN
        logOrientationEvent(playMode, resources.configuration)
        // Entering landscape dismisses any guide, and any exception from the guide processor is
        // swallowed so it cannot interrupt rotation.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            try {
                GuideProcessor.getProcessor(requireActivity()).dismissCurrentGuide()
            } catch (e: Exception) {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_main_play, container, false)
    }

    fun onOverlayRefresh() {
    }

    /**
     * Picks an event code from mode, orientation and device class; other modes and undefined
     * orientations log nothing. Main live play in landscape on a phone, for example, logs 120035.
     */
    fun logOrientationEvent(mode: PlayMode?, configuration: Configuration) {
        if (mode == PlayMode.PLAY_BACK_MAIN) {
            val orientation = configuration.orientation
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                CommonHelpers.logAppBtnEvent(110050)
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (isTablet()) {
                    CommonHelpers.logAppBtnEvent(110055)
                } else {
                    CommonHelpers.logAppBtnEvent(110051)
                }
            }
        } else if (mode == PlayMode.LIVE_PLAY_MAIN) {
            val orientation = configuration.orientation
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                CommonHelpers.logAppBtnEvent(120034)
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (isTablet()) {
                    CommonHelpers.logAppBtnEvent(120036)
                } else {
                    CommonHelpers.logAppBtnEvent(120035)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceDelete(event: SettingRefreshEvent) {
        // Matches are collected first and then removed in one adapter call, instead of removing
        // while iterating the displayed list.
        val toRemove = ArrayList<PlaySource>()
        for (playSource in getDisplayPlaySources()) {
            val deviceSerial = event.deviceSerial
            val deviceInfo = playSource.playInfo?.deviceInfo
            // When the event serial is null, sources without device info also match, because both
            // sides are null.
            if (deviceSerial == deviceInfo?.deviceSerial) {
                toRemove.add(playSource)
            }
        }
        playAdapter.removePlaySources(toRemove)
    }

    /**
     * 批量操作，主要用启用和禁用
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: BatchDeviceRequest) {
        // Only disable requests run the check; enable requests are ignored.
        if (!event.isEnabled) {
            checkDisabledDevices()
        }
    }

    /**
     * Returns true when any current source belongs to disabledDeviceSerial. Each match schedules a
     * stop of all players and, while visible, shows a dialog whose button finishes the activity;
     * onResume uses the result to leave the players stopped.
     */
    fun checkDisabledDevices(): Boolean {
        var hasDisabledDevice = false
        for (playSource in getCurrentPlaySources()) {
            val deviceSerial = playSource.playInfo?.deviceInfoEx?.deviceSerial
            if (deviceSerial != null) {
                if (disabledDeviceSerial.isEmpty() || deviceSerial != disabledDeviceSerial) {
                    continue
                }

                // The stop runs on the main handler after 150 ms rather than inline.
                mainHandler.postDelayed({ stopAllPlayers() }, 150L)
                if (!paused) {
                    val builder = AlertDialogBuilder.Builder(context)
                    builder.setTitle(R.string.disable_capabilitie_info)
                    builder.setMessage(R.string.tmt_device_disable)
                    val listener = DialogInterface.OnClickListener { dialog, _ ->
                        requireActivity().finish()
                        dialog.dismiss()
                    }
                    builder.setPositiveButton(R.string.i_know, listener)
                    val dialog = builder.create()
                    dialog.show()
                } else {
                    disabledDeviceSerial = deviceSerial
                }
                hasDisabledDevice = true
            }
        }
        return hasDisabledDevice
    }

    /**
     * Playback modes read playbackSources, and live modes or an unset mode read the live set; each
     * call returns a fresh list.
     */
    fun getCurrentPlaySources(): List<PlaySource> {
        val mode = currentPlayMode
        return if (mode?.isPlayback() == true) playbackSources.toList() else playSourcesBeforePlayback.toList()
    }

    /**
     * Null when no mode is set or no layout has been stored for it.
     */
    fun getWindowModeOfCurrentPlayMode(): WindowMode? {
        return currentPlayMode?.let { windowModeByPlayMode[it] }
    }

    /**
     * Needs a view, because the non-null cast throws when the view is gone.
     */
    fun updateDragDeleteArea(active: Boolean) {
        if (dragDeleteActive != active) {
            dragDeleteActive = active
            (view?.findViewById<ImageView>(R.id.drag_delete_area) as ImageView)
                .setImageResource(if (active) R.drawable.live_delete_p else R.drawable.live_delete)
        }
    }

    fun recordPlayedCamera(playController: PlayController?) {
        val cameraInfo = playController?.playSource?.playInfo?.cameraInfo
        if (cameraInfo != null) {
            playedCameraSet.add(cameraInfo.deviceId + "-" + cameraInfo.channelNo)
        }
    }

    /**
     * Outside live modes the call is ignored, so the saved snapshot keeps the last live set; null
     * entries are dropped.
     */
    fun updateLivePlaySourceList(list: List<LivePlaySource?>) {
        if (currentPlayMode?.isLivePlay() == true) {
            livePlaySourceList.clear()
            livePlaySourceList.addAll(list.filterNotNull())
        }
    }

    override fun onPause() {
        // Set before super so any work that runs during the base pause already sees the fragment
        // as paused.
        paused = true
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        paused = false

        // A disabled device keeps the players stopped; otherwise the visible players restart after
        // 150 ms.
        if (!checkDisabledDevices()) {
            mainHandler.postDelayed({ startVisiblePlayers() }, 150L)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers for the device delete and batch events handled below.
        EventBus.getDefault().register(this)
        windowMode.observe(viewLifecycleOwner) { handleWindowModeChange(it) }
        val arguments = this.arguments
        val startTime = arguments?.getLong("com.hikvision.hikconnect.EXTRA_START_TIME") ?: 0L
        val calendarInstance = Calendar.getInstance()
        // A missing or non-positive start time becomes today at 00:00:00.000, while a positive
        // value is used as exact epoch millis.
        if (startTime <= 0) {
            calendarInstance.set(Calendar.HOUR_OF_DAY, 0)
            calendarInstance.set(Calendar.MINUTE, 0)
            calendarInstance.set(Calendar.SECOND, 0)
            calendarInstance.set(Calendar.MILLISECOND, 0)
        } else {
            calendarInstance.timeInMillis = startTime
        }
        mStartPlayTime = calendarInstance
        val data = this.arguments
        if (data != null) {
            // Maps 1 to main live, 2 to main playback, 3 to event playback, and anything else to
            // main live. These mode values are shared instances, so clearing extra keeps an old
            // payload from reaching getAndClearExtraData in playModeObserver.
            val playMode = when (data.getInt("com.hikvision.hikconnect.EXTRA_PLAY_MODE", 1)) {
                1 -> {
                    PlayMode.LIVE_PLAY_MAIN.apply {
                        extra = null
                    }
                }

                2 -> {
                    PlayMode.PLAY_BACK_MAIN.apply {
                        extra = null
                    }
                }

                3 -> {
                    PlayMode.PLAY_BACK_EVENT.apply {
                        extra = null
                    }
                }

                else -> {
                    PlayMode.LIVE_PLAY_MAIN.apply {
                        extra = null
                    }
                }
            }
            this.playMode = playMode
            // The observer registered further down receives this value once the view lifecycle is
            // active, and that triggers the first source build.
            playModeLiveData.setValue(this.playMode)
            previousPlayMode = this.playMode
            cameraList = data.getParcelableArrayList("com.hikvision.hikconnect.EXTRA_CAMERA_LIST")
            data.getBoolean("com.hikvision.hikconnect.EXTRA_SUPPORT_FAVORITE", true)
            recoverRecentLive = data.getBoolean("com.hikvision.hikconnect.EXTRA_RECOVERY_RECENT_LIVE", false)
            val windowMode: Int = data.getInt("com.hikvision.hikconnect.EXTRA_WINDOW_MODE", 0)
            this.playbackStartTime = data.getLong("com.hikvision.hikconnect.EXTRA_START_TIME", -1)
            // In main playback, 1 maps to ONE and 4, 9, 12 or 16 all map to FOUR, so a saved 9
            // becomes FOUR here but NINE in live. Event playback always uses ONE, and an unknown
            // count stores null.
            if (this.playMode == PlayMode.PLAY_BACK_MAIN) {
                val mode: WindowMode? = when (windowMode) {
                    1 -> WindowMode.ONE
                    4, 9, 12, 16 -> WindowMode.FOUR
                    else -> null
                }

                windowModeByPlayMode[this.playMode] = mode
            } else if (this.playMode == PlayMode.PLAY_BACK_EVENT) {
                windowModeByPlayMode[this.playMode] = WindowMode.ONE
            } else {
                val mode: WindowMode? = when (windowMode) {
                    1 -> WindowMode.ONE
                    4 -> WindowMode.FOUR
                    9 -> WindowMode.NINE
                    12 -> WindowMode.TWELVE
                    16 -> WindowMode.SIXTEEN
                    else -> null
                }
                windowModeByPlayMode[this.playMode] = mode
            }
        }
        val referenceLayout = view.findViewById<ReferenceLayout>(R.id.play_component_layout)
        // The component manager is bound before the adapter, and the page-change listener below
        // receives the same instance.
        val componentManager =
            MainLiveAndPlaybackComponentManager(this, referenceLayout)
        bindComponentManager(componentManager)
        val layoutManager = MainWindowModeLayoutManager(requireContext())
        // The adapter is built with the play mode just read from the arguments.
        bindAdapter(layoutManager, MainPlayAdapter(this, playMode))
        setWindowMode(Utils.dip2px(requireContext(), 44f))
        playAdapter.addItemClickListener(MainPlayItemClickListener(this))
        playAdapter.addPlaySourcesListener(MainPlaySourcesListener(this))
        getPlayLayout()?.addOnPageChangeListener(
            MainFlipPageScrollListener(
                this,
                componentManager
            )
        )
        // Drag events on the play layout go to the rule drag-selection listener.
        getPlayLayout()?.setOnDragListener(RuleDragSelectionListener(this))
        val viewTreeObserver = getPlayLayout()?.viewTreeObserver
        viewTreeObserver?.addOnGlobalLayoutListener {
        }
        (view.findViewById<ExtFrameLayout>(R.id.content_layout)).touchEventInterceptor =
            FlipHideEventInterceptor(
                this
            )
        (view.findViewById<ExtFrameLayout>(R.id.camera_list_layout)).touchEventInterceptor =
            CameraListEventInterceptor(this)
        getPlayLayout()?.addTouchEventInterceptor(FlipOverlayEventInterceptor(this))
        val orientation2 = resources.configuration.orientation
        // Starts the overlay timer for the initial orientation.
        scheduleOverlayHide()
        playModeLiveData.observe(viewLifecycleOwner) { newPlayMode ->
            playModeObserver(newPlayMode)
        }
        // Phones switch to sensor orientation after one second, unless recent-live recovery was
        // requested and its preference is enabled.
        if (!isTablet()) {
            var shouldDelayUnlock = false
            if (recoverRecentLive) {
                val recoveryEnabled = AppPreferences.recoveryRecentLive.get() as Boolean
                if (recoveryEnabled) {
                    shouldDelayUnlock = true
                }
            }
            if (!shouldDelayUnlock) {
                mainHandler.postDelayed({
                    activity?.requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR
                }, 1000)
            }
        }
    }

    /**
     * First records the layout manager's outgoing mode under previousPlayMode, then moves
     * previousPlayMode to the current mode. Going from live in FOUR to playback, for example,
     * stores FOUR for live before applying the new mode. Both the mode argument and windowMode's
     * value must be non-null.
     */
    private fun handleWindowModeChange(mode: WindowMode?) {
        val lastWindowMode = getLayoutManager()?.windowMode
        val lastPlayMode = previousPlayMode
        if (lastPlayMode != null) {
            windowModeByPlayMode[lastPlayMode] = lastWindowMode
        }
        previousPlayMode = currentPlayMode
        getLayoutManager()?.setWindowMode(mode!!)
        // A selectedPosition of -1 is clamped to 0.
        getPlayLayout()?.scrollToPosition(Math.max(playAdapter.selectedPosition, 0))
        componentManager?.dispatchWindowMode(windowMode.value!!)
        // Starts players after 100 ms, once the new layout has been applied, and then refreshes
        // each PlayView's aspect ratio.
        mainHandler.postDelayed({ startVisiblePlayers() }, 100L)
        val playLayout = getPlayLayout()
        if (playLayout != null) {
            for (i in 0 until playLayout.childCount) {
                val child = playLayout.getChildAt(i)
                if (child is PlayView) {
                    child.updateRatioFromVideo()
                }
            }
        }
    }

    private fun playModeObserver(mode: PlayMode) {
        // The components over the windows follow the play mode.
        (componentManager as? MainLiveAndPlaybackComponentManager)?.updatePlayMode(mode)
        val configuration = resources.configuration
        logOrientationEvent(mode, configuration)
        // Event playback logs an extra event.
        if (mode == PlayMode.PLAY_BACK_EVENT) {
            CommonHelpers.logAppBtnEvent(230000)
        }

        val extraData = mode.getAndClearExtraData()
        // Event playback with an AlarmLogInfo payload plays that alarm alone; any other case
        // merges the playback sources and then the live sources.
        val sources = if (mode == PlayMode.PLAY_BACK_EVENT && extraData is AlarmLogInfo) {
            listOf(AlarmPlaybackSource(extraData))
        } else {
            ArrayList<PlaySource>().apply {
                addAll(playbackSources)
                addAll(playSourcesBeforePlayback)
            }
        }

        // With no sources, the processor receives none and runs the long worker list ending in
        // BuildSourcesCallback. Otherwise it receives the merged sources and runs only the privacy
        // check and ExistingSourcesCallback.
        if (sources.isEmpty()) {
            val processor = PlaybackProcessor2(this, null, null)
            processor.addWorker(GetPageArgumentsWorker())
            processor.addWorker(BuildMessagePlaySourceWorker())
            processor.addWorker(BuildPlaySourceWorker())
            processor.addWorker(RecoveryPlayWorker())
            processor.addWorker(PlaybackModeHandler(RecoveryPlayCallback(this)))
            processor.addWorker(CheckCloudPrivacyWorker())
            processor.addWorker(CallbackWorker(BuildSourcesCallback(this, mode)))
            processor.execute()
        } else {
            val processor = PlaybackProcessor2(this, null, sources)
            processor.addWorker(CheckCloudPrivacyWorker())
            processor.addWorker(CallbackWorker(ExistingSourcesCallback(this, mode)))
            processor.execute()
        }
    }

    override fun onBackPressed(): Boolean {
        // An open picker is closed and false is returned; otherwise the live snapshot is saved and
        // true is returned.
        if (childFragment != null && (view?.findViewById<ExtFrameLayout>(R.id.camera_list_layout))?.visibility == View.VISIBLE) {
            hideCameraList()
            return false
        } else {
            // Uses the last live snapshot even when a playback mode is current.
            val playSourcesList = livePlaySourceList
            val memoryChannelList = ArrayList<MemoryChannel>()
            for (source in playSourcesList) {
                val info = source.playInfo ?: continue
                val cameraInfo = info.cameraInfo ?: continue

                // A local source stores deviceId parsed as an Int in the numeric field with an
                // empty string id. A remote source stores -1 there and keeps deviceId as the
                // string id. Sources lacking playInfo or cameraInfo are skipped.
                val isLocal = source.playInfo?.isLocal ?: false
                val memInfo = if (isLocal) {
                    MemoryChannel(
                        cameraInfo.deviceAddType,
                        cameraInfo.deviceId.toInt().toLong(),
                        "",
                        cameraInfo.channelType,
                        cameraInfo.channelNo,
                        -1
                    )
                } else {
                    MemoryChannel(
                        cameraInfo.deviceAddType,
                        -1L,
                        cameraInfo.deviceId,
                        cameraInfo.channelType,
                        cameraInfo.channelNo,
                        -1
                    )
                }

                memoryChannelList.add(memInfo)
            }
            (ChannelCacheManager.getInstance() as ChannelCacheManager).clearChannels()
            (ChannelCacheManager.getInstance() as ChannelCacheManager).saveChannels(memoryChannelList)
            return true
        }
    }

    fun addCurrentCameraList(list: List<SimpleDeviceCameraPair>) {
    }

    fun setAdapterFlag(flag: Boolean) {

        val playAdapter = playAdapter
        // Only a MainPlayAdapter takes the flag; other adapters are left untouched.
        if (playAdapter is MainPlayAdapter) {
            playAdapter.selectionLocked = flag
        }
    }

    override fun showCameraListDefault() {
        // Opens the picker in multi-select without replacing, at position -1.
        showCameraList(false, true, -1)
    }

    /**
     * A saved mode wins when updateOnlyIfEmpty is true. Otherwise the mode follows the source
     * count: main playback gives ONE for up to 1 source and FOUR above that, event playback always
     * gives ONE, and live gives 13 sources SIXTEEN, 10 TWELVE, 5 NINE, 2 FOUR and 0 ONE.
     */
    fun updateWindowMode(updateOnlyIfEmpty: Boolean = true) {

        val savedWindowMode = getWindowModeOfCurrentPlayMode()
        val liveData = this.windowMode
        val resolveMode: () -> WindowMode = {
            if (updateOnlyIfEmpty && savedWindowMode != null) {
                savedWindowMode
            } else {
                val size = getCurrentPlaySources().size
                if (currentPlayMode == PlayMode.PLAY_BACK_MAIN) {
                    if (size <= 1) WindowMode.ONE else WindowMode.FOUR
                } else if (currentPlayMode == PlayMode.PLAY_BACK_EVENT) {
                    WindowMode.ONE
                } else if (size > 12) {
                    WindowMode.SIXTEEN
                } else {
                    when {
                        size > 9 -> WindowMode.TWELVE
                        size > 4 -> WindowMode.NINE
                        size > 1 -> WindowMode.FOUR
                        else -> WindowMode.ONE
                    }
                }
            }
        }
        // LiveData.setValue must run on the main thread, and it triggers handleWindowModeChange.
        liveData.setValue(resolveMode())
    }

    /**
     * Holds the fragment through a WeakReference, so pending delayed messages do not keep a
     * destroyed fragment reachable.
     */
    class FragmentHandler : Handler {

        var fragmentRef: WeakReference<MainPlayFragment> = WeakReference<MainPlayFragment>(null)

        constructor(mainPlayFragment: MainPlayFragment) : super(Looper.getMainLooper()) {
            fragmentRef = WeakReference(mainPlayFragment)
        }

        override fun handleMessage(msg: Message) {
            val mainPlayFragment = fragmentRef.get()
            // Ignores other message codes and any fragment that has been collected.
            if (msg.what == 1 && mainPlayFragment != null) {
                mainPlayFragment.onOverlayRefresh()
            }
        }
    }

    /**
     * Drops any pending message 1 and refreshes at once. In landscape with a current play source,
     * it schedules another refresh after 5 seconds, so each call restarts that countdown.
     */
    fun scheduleOverlayHide() {
        handler.removeMessages(1)
        val componentManager = componentManager
        val cameraInfo = componentManager?.currentPlaySource?.playInfo
        if (cameraInfo != null) {
            onOverlayRefresh()
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                handler.sendEmptyMessageDelayed(1, 5000L)
            }
        } else {
            onOverlayRefresh()
        }
    }


    /**
     * Does nothing when the fragment is detached or has no layout.
     */
    fun startVisiblePlayers(forceSound: Boolean = true) {
        if (!isAdded) {
            return
        }
        val playLayout = getPlayLayout() ?: return

        for (i in 0 until playLayout.childCount) {
            val itemAt: View = playLayout.getChildAt(i)
            val isPlayerView = itemAt is PlayView
            val index = playLayout.getChildLayoutPosition(itemAt)
            val pageIndex = playLayout.pageIndex
            val windowCount = playLayout.windowCount
            var isOnCurrentPage = false
            // A child is on the current page when its position lies in [pageIndex × windowCount,
            // (pageIndex + 1) × windowCount); page 1 with 4 windows covers positions 4 to 7.
            if (index >= pageIndex * windowCount) {
                if (index < windowCount * (pageIndex + 1)) {
                    isOnCurrentPage = true
                }
            }
            if (isPlayerView && isOnCurrentPage) {
                val playerView = itemAt as PlayView
                val playController = playerView.playController
                val playStatus = playController?.playStatus
                // Only stopped or encrypted controllers restart. Each restart sets sound to
                // forceSound and adds a fresh StartPlayCallback.
                if (playStatus == PlayStatus.STOP || playStatus == PlayStatus.ENCRYPT) {
                    playController?.isSoundOn = forceSound
                    playController?.addCallback(StartPlayCallback(playController, this))
                    playController?.startPlay(true)
                }
            }
        }
    }

    fun showCameraList(
        isReplace: Boolean,
        isMultiSelect: Boolean,
        channelPosition: Int
    ) {
        val frameLayout = view?.findViewById<ExtFrameLayout>(R.id.camera_list_layout)
        // Throws when there is no view, because the cast is non-null.
        val layoutParams = frameLayout?.layoutParams as FrameLayout.LayoutParams
        val isPortrait: Boolean
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            CommonHelpers.logAppBtnEvent(110042)
            val mode = this.windowMode.value!!
            // Chooses the side opposite the channel's column. Take row 2 and column 2 with window
            // count 4: position 3 gives 3 % 4 % 2 = 1, which is above 0, so the panel goes LEFT.
            // The default -1 gives -1, since Kotlin's % keeps the sign, so the panel goes RIGHT.
            val position = channelPosition % mode.windowCount % mode.row
            if (position > (mode.column / 2 - 1)) {
                layoutParams.gravity = Gravity.LEFT
            } else {
                layoutParams.gravity = Gravity.RIGHT
            }
            // Landscape uses half the play width, while portrait fills the content layout.
            layoutParams.width = getPlayLayout()?.width?.div(2) ?: 0
            layoutParams.height = view?.findViewById<ExtFrameLayout>(R.id.content_layout)!!.height
            isPortrait = false
        } else {
            YsLog.log(AppBtnEvent(110040))
            val width = view?.findViewById<ExtFrameLayout>(R.id.content_layout)!!.width
            layoutParams.width = width
            layoutParams.height =
                view?.findViewById<ExtFrameLayout>(R.id.content_layout)!!.height
            isPortrait = true
        }

        // Every displayed source must have playInfo and a device pair, or the !! throws.
        val cameraList = ArrayList(getDisplayPlaySources().map { it.playInfo?.getDevicePair()!! })
        // ARouter supplies the CameraListService implementation. The flags passed are
        // multi-select, live-mode and portrait.
        val builder =
            ARouter.getInstance().navigation(CameraListService::class.java).createCameraTimeFragment(
                cameraList, mStartPlayTime, object : CameraListService.TimeCallback {
                    override fun onCancel() {
                        hideCameraList()
                    }

                    override fun onTimeSelected(
                        list: List<SimpleDeviceCameraPair>,
                        calendar: Calendar?
                    ) {
                        hideCameraList()
                        val fragment = this@MainPlayFragment
                        val itemPosition = channelPosition

                        // A null calendar falls back to the screen's start time.
                        val time = calendar ?: fragment.mStartPlayTime

                        // Builds sources for the picked cameras at the chosen time, checks cloud
                        // privacy, then lets CameraSelectedCallback replace or add at
                        // channelPosition.
                        val playbackProcessor = PlaybackProcessor2(fragment, list, null)
                        playbackProcessor.addWorker(BuildPlaySourceWorker(time))
                        playbackProcessor.addWorker(CheckCloudPrivacyWorker())
                        playbackProcessor.addWorker(
                            CallbackWorker(
                                CameraSelectedCallback(
                                    isReplace,
                                    fragment,
                                    itemPosition
                                )
                            )
                        )
                        playbackProcessor.execute()
                    }
                }, isMultiSelect, currentPlayMode?.isLivePlay() == true, isPortrait
            )
        // Storing the fragment marks the picker as open for hideCameraList and onBackPressed.
        childFragment = builder
        val mChildFragmentManager = childFragmentManager
        val backStackTransaction: FragmentTransaction = mChildFragmentManager.beginTransaction()
        backStackTransaction.add(R.id.camera_list_layout, childFragment!!)
        // commitAllowingStateLoss does not throw after state is saved, but this add may be lost if
        // the state is restored.
        backStackTransaction.commitAllowingStateLoss()
        val mCameraListLayout =
            view?.findViewById<ExtFrameLayout>(R.id.camera_list_layout)
        mCameraListLayout?.visibility = View.VISIBLE
    }

    private fun hideCameraList() {
        // Does nothing when no picker is shown. Plain commit throws if called after state has been
        // saved.
        if (childFragment != null) {
            val mChildFragmentManager: FragmentManager = childFragmentManager
            val backStackTransaction: FragmentTransaction = mChildFragmentManager.beginTransaction()
            backStackTransaction.remove(childFragment!!)
            backStackTransaction.commit()
            // Clearing the reference lets onBackPressed and later calls treat the picker as
            // closed.
            childFragment = null
            view?.findViewById<ExtFrameLayout>(R.id.camera_list_layout)?.visibility = View.GONE
        }
    }

}
