/*
 * Shows recorded video for several cameras in a scrolling grid of play windows and keeps those
 * windows in step with the chosen source, window mode and playback mode. Device and camera pairs
 * become play sources through a chain of workers run by a WorkerProcessor: on view creation the
 * chain reads arguments, builds sources, picks SD card or cloud mode, may ask for privacy consent,
 * then fills the adapter; a camera list returned from another screen runs a shorter build, privacy
 * and fill chain. Drag callbacks let the user delete a window by dropping it on the delete area,
 * or swap two windows. The windowMode and playbackMode LiveData and the PlaybackState object are
 * read by refreshPlayViews, which is posted on the main handler after a short delay whenever
 * layout, visibility or mode changes.
 */
package com.hikvision.hikconnect.playback.timebar.page

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.hikvision.hikconnect.playui.base.page.PlayActivity
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.base.page.PlayLayout
import com.hikvision.hikconnect.playui.base.page.ScrollMainPlayLayout
import com.hikvision.hikconnect.playui.base.page.WindowMode
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.base.view.ReferenceLayout
import com.hikvision.hikconnect.playui.common.PlayStatus
import com.hikvision.hikconnect.playui.common.PlaybackMode
import com.hikvision.hikconnect.playui.common.source.PlaybackSource
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.hikvision.hikconnect.utils.Utils

import java.util.Calendar

import unnamed.AlertDialogBuilder
import unnamed.BasePlaybackSource
import unnamed.CameraController
import unnamed.CloudServiceHelper
import unnamed.ComponentListener
import unnamed.DeviceOrientationListener
import unnamed.Logger2
import unnamed.PlaySourceAdapter
import unnamed.PlaybackController
import unnamed.PlaybackCameraListLauncher
import unnamed.PlaybackDateRangeSource
import unnamed.PlaybackSourceListAdapter
import unnamed.PreferenceKeys
import unnamed.PrivacyDialogFragment
import unnamed.R
import unnamed.TimeBarScrollListener
import unnamed.WindowModeProvider

/**
 * Hosts the play layout and acts as its drag listener, its window mode provider and its component
 * listener.
 */
class TimeBarPlaybackFragment : PlayFragment(), PlayLayout.Listener, WindowModeProvider, ComponentListener {

    /**
     * Same singleton as PlaybackState: values written through this field in onActivityResult are
     * read back by refreshPlayViews through PlaybackState directly.
     */
    val state = PlaybackState

    /**
     * Main-looper handler for the delayed refreshPlayViews posts (100 or 150 ms), so refreshes run
     * after the layout has settled.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Sources added by fillPlaySourceWorker; onPlaybackModeChanged walks this list to push a new
     * mode to every window.
     */
    override var playSources = ArrayList<PlaybackSource>()

    /**
     * Written by buildPlaySourceWorker: the argument time, or local midnight of today when the
     * argument is missing or zero.
     */
    var startTime: Long = 0L

    /**
     * Starts at -1; passed as the insert position to addPlaySources and as the target window to
     * the camera list launcher.
     */
    var selectedIndex: Int = -1

    /**
     * Observed in onViewCreated; each change reconfigures the layout manager, scrolls to the
     * selected window and posts a refresh.
     */
    override var windowMode = MutableLiveData<WindowMode>()

    /**
     * Set by checkPlaybackModeWorker and applyPlaybackMode; its observer is only registered once
     * checkPlaybackModeWorker has run.
     */
    override val playbackMode = MutableLiveData<PlaybackMode>()

    /**
     * Assigned in onViewCreated, so onDestroyView, which disables it, depends on onViewCreated
     * having run first.
     */
    lateinit var orientationListener: OrientationEventListener

    /**
     * True while a dragged window is over the delete area; it is changed only through
     * setDeleteAreaActive and is read when the drag ends.
     */
    private var deleteAreaActive = false

    /**
     * Computed once on first use; for a 2000 px tall display this is 400, and it is 0 when there
     * is no context.
     */
    private val oneFifthScreenHeight by lazy {
        (context?.resources?.displayMetrics?.heightPixels ?: 0) / 5
    }

    /**
     * Null until the view exists or when the layout id is missing from the view.
     */
    override fun getPlayLayout(): ScrollMainPlayLayout? = view?.findViewById(R.id.play_layout)

    /**
     * The nullable cast yields null when there is no layout or layout manager, but still throws if
     * a layout manager of another type is set.
     */
    override fun getLayoutManager(): TimeBarPlaybackLayoutManager? =
        getPlayLayout()?.layoutManager as TimeBarPlaybackLayoutManager?

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?  =
        inflater.inflate(R.layout.time_bar_playback_fragment, container, false)


    /**
     * Removes the camera list child fragment and hides its container; does nothing when no list is
     * open. Needs the view to exist because of the non-null assertion.
     */
    fun hideCameraList() {
        // The child fragment is cleared after the remove so a second call, for example from a
        // blank-area tap, is a no-op.
        if (childFragment != null) {
            childFragmentManager.beginTransaction()
                .remove(childFragment!!)
                .commit()
            childFragment = null
            view!!.findViewById<FrameLayout>(R.id.camera_list_layout)!!.visibility = View.GONE
        }
    }

    /** Opens the channel list for the selected window, as a tap on an empty window does. */
    override fun showCameraListDefault() = PlaybackCameraListLauncher(this).invoke(null, selectedIndex)

    /**
     * Landscape with an unlocked orientation is handled here by rotating to portrait and returning
     * false; locked or portrait returns true.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onBackPressed(): Boolean {
        if (!isOrientationLocked() && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val activity = activity
            activity?.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            return false
        }
        return true
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The camera list is closed on every configuration change, so it is never carried over
        // into the new orientation.
        hideCameraList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops orientation events once the view is gone.
        orientationListener.disable()
    }

    /**
     * Drives the lifecycle callbacks by hand when the fragment is hidden or shown among sibling
     * fragments.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // onPause runs first so the selected window's OSD bitmap is captured before stopping.
            onPause()
            onStop()
        } else {
            onStart()
            // Calls the superclass onResume rather than this class's, so only the single delayed
            // refresh below is posted, not two.
            super.onResume()
            // Re-checked because the onStart and resume calls above could change visibility.
            if (!isHidden) {
                handler.postDelayed({
                    refreshPlayViews()
                }, 150)
            }
        }
    }

    /**
     * Before pausing, subscribes to the selected window's OSD bitmap observable; nothing happens
     * unless the view at the adapter's selected index is a PlayView whose controller is a
     * PlaybackController.
     */
    override fun onPause() {
        val layoutManager = getLayoutManager()
        val selectedView = layoutManager?.findViewByPosition(playAdapter.selectedIndex)
        if (selectedView is PlayView) {
            (selectedView.playController as? PlaybackController)?.createOsdBitmapObservable()?.subscribe()
        }
        super.onPause()
    }

    /**
     * Refreshes the windows 150 ms after resuming, unless hidden.
     */
    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            handler.postDelayed({
                refreshPlayViews()
            }, 150)
        }
    }

    /**
     * Enters drag mode: shows the delete area, tints the status bar with the delete colour and
     * hides the component controls until the drag ends.
     */
    override fun onDragStarted(viewHolder: PlaySourceAdapter.PlayViewHolder) {
        view!!.findViewById<ImageView>(R.id.drag_delete_area)!!.visibility = View.VISIBLE
        val activity: FragmentActivity? = activity
        if (activity is PlayActivity) {
            val deleteBackground = Color.parseColor("#E81123")
            Utils.setSystemBarColors(activity, deleteBackground, activity.getNavBarColor(), activity.isSystemUiLightStyle())
        }
        val activeComponentLayout = componentManager?.componentLayout
        if (activeComponentLayout != null) {
            activeComponentLayout.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * Any position above the layout's top edge arms deletion: newY = -5 turns it on, newY = 10
     * turns it off. The orientation value is not used.
     */
    override fun onDragMoved(viewHolder: PlaySourceAdapter.PlayViewHolder, newX: Int, newY: Int, startX: Int, startY: Int) {
        val orientation = resources.configuration.orientation
        setDeleteAreaActive(newY < 0)
    }

    /**
     * Restores the drag UI, then either asks to delete the dragged window or swaps it with the
     * window it was dropped on.
     */
    override fun onDragEnded(current: PlaySourceAdapter.PlayViewHolder, newPosition: PlaySourceAdapter.PlayViewHolder?) {
        val activeComponentLayout = componentManager?.componentLayout
        if (activeComponentLayout != null) {
            activeComponentLayout.setVisibility(View.VISIBLE)
        }
        view!!.findViewById<ImageView>(R.id.drag_delete_area)!!.visibility = View.GONE
        val activity: FragmentActivity? = activity
        if (activity is PlayActivity) {
            Utils.setSystemBarColors(activity, activity.getStatusBarColor(), activity.getNavBarColor(), activity.isSystemUiLightStyle())
        }
        // The flag still holds the value from the last move, since the restoring steps above do
        // not clear it.
        if (deleteAreaActive) {
            val builder: AlertDialogBuilder.Builder = AlertDialogBuilder.Builder(getContext())
            builder.setTitle(R.string.playback_delete_channel_tip)
            builder.setMessage(R.string.playback_delete_channel_des)
            // Confirming removes the window at the dragged holder's current position.
            builder.setPositiveButton(R.string.register_abort_dialog_sure) { dialog: DialogInterface?, which: Int ->
                this@TimeBarPlaybackFragment.setDeleteAreaActive(false)
                this@TimeBarPlaybackFragment.playAdapter.removePlaySourceAt(current.layoutPosition, true)
                dialog!!.dismiss()
            }
            builder.setNegativeButton(R.string.kCancel) { dialog: DialogInterface?, which: Int ->
                this@TimeBarPlaybackFragment.setDeleteAreaActive(false)
                dialog!!.dismiss()
            }
            val deleteDialog = builder.create()
            // Back or outside-tap cancellation also clears the flag, so every way the dialog
            // closes resets deletion.
            deleteDialog.setOnCancelListener { this@TimeBarPlaybackFragment.setDeleteAreaActive(false) }
            deleteDialog.show()
            // Deletion and swap are exclusive: once the dialog is shown no swap is made.
            return
        }
        // A swap happens only when the drop landed on another holder; both positions are rebound
        // so each shows its new source.
        if (newPosition != null) {
            playAdapter.swapPlaySources(current.layoutPosition, newPosition.layoutPosition)
            playAdapter.notifyItemChanged(current.layoutPosition)
            playAdapter.notifyItemChanged(newPosition.layoutPosition)
        }
    }

    /**
     * Swaps the delete icon only when the state actually changes, so repeated move events with the
     * same result do no view work.
     */
    fun setDeleteAreaActive(active: Boolean) {
        if (deleteAreaActive != active) {
            deleteAreaActive = active
            view!!.findViewById<ImageView>(R.id.drag_delete_area)!!.setImageResource(if (active) R.drawable.live_delete_p else R.drawable.live_delete)
        }
    }

    /**
     * Adds sources for a camera list picked elsewhere. Null or empty input does nothing; mode
     * falls back to SD card when none is set yet. Unlike the startup chain it neither reads
     * arguments nor re-registers the playback mode observer.
     */
    fun startWorkers(list: List<SimpleDeviceCameraPair>?, startTime: Long) {
        if (list == null || list.isEmpty()) return
        val playbackMode = playbackMode.value ?: PlaybackMode.PLAY_BACK_FROM_SDCARD
        val workerProcessor = WorkerProcessor(list)
        workerProcessor.workers.addAll(
            listOf<Worker>(
                BuildAddPlaySourceWorker(startTime, playbackMode),
                checkPrivacyWorker,
                fillPlaySourceWorker
            )
        )
        // Starts at worker 0 with the processor's own lists; deviceCameras already holds a copy of
        // the input list.
        workerProcessor.runCurrentWorker(workerProcessor.deviceCameras, workerProcessor.playSources)
    }

    /**
     * Sets up components, adapter and listeners, then runs the startup worker chain; the
     * windowMode observer is registered before its first value is set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val componentLayout = this.view?.findViewById<ReferenceLayout>(R.id.play_component_layout)
        bindComponentManager(TimeBarPlaybackComponentManager(this, componentLayout))
        val layoutManager = TimeBarPlaybackLayoutManager(requireContext())
        val adapter = PlaybackSourceListAdapter(requireContext())
        bindAdapter(layoutManager, adapter)
        setWindowMode(Utils.dip2px(requireContext(), 44.0f))
        val playLayout = getPlayLayout()
        playLayout?.setListener(this)
        playLayout?.setOnBlankClickListener { _: View ->
            hideCameraList()
        }
        // Scroll events on the play layout are handled by TimeBarScrollListener, which receives
        // this fragment.
        playLayout?.addScrollListener(TimeBarScrollListener(this))
        windowMode.observe(viewLifecycleOwner) { mode: WindowMode? ->
            this@TimeBarPlaybackFragment.getLayoutManager()?.setWindowMode(mode!!)
            this@TimeBarPlaybackFragment.getPlayLayout()?.scrollToPosition(Math.max(playAdapter.selectedIndex, 0))
            handler.postDelayed({
                refreshPlayViews()
            }, 100)
        }
        val size = playSources.size
        // Two or more sources start in four-window mode, zero or one in single mode; for example 3
        // gives FOUR, 1 gives ONE.
        windowMode.value = if (size != 0 && size != 1) WindowMode.FOUR else WindowMode.ONE
        playAdapter.addItemClickListener(PlaybackCameraListLauncher(this))
        orientationListener = DeviceOrientationListener(this, getContext())
        // The orientation listener runs only when orientation is not locked and the device can
        // report orientation.
        if (isOrientationLocked() || !orientationListener.canDetectOrientation()) {
            orientationListener.disable()
        } else {
            orientationListener.enable()
        }
        // Startup order matters: sources need the argument cameras, mode checking needs the
        // sources, the privacy step may pause the chain for the user, and filling comes last.
        WorkerProcessor().apply {
            workers.addAll(
                listOf<Worker>(
                    getArgumentsWorker,
                    buildPlaySourceWorker,
                    checkPlaybackModeWorker,
                    checkPrivacyWorker,
                    fillPlaySourceWorker
                )
            )
            runCurrentWorker(deviceCameras, playSources)
        }
    }

    /**
     * For every PlayView child, the selected window first consumes the pending reset and cloud
     * time from PlaybackState; then a window is restarted when a cloud time applies to it in cloud
     * mode, or when it is stopped.
     */
    fun refreshPlayViews() {
        // Posted refreshes run later: a page hidden meanwhile (under the segment page) starts no window.
        if (isHidden) return
        val playLayout = getPlayLayout() ?: return
        val playViewCount = playLayout.childCount
        // Without children there is nothing to update and pending PlaybackState values stay set
        // for a later refresh.
        if (playViewCount > 0) {
            for (i in 0 until playViewCount) {
                val view = playLayout.getChildAt(i)
                if (view is PlayView) {
                    val playController = view.playController
                    // Selection is decided by comparing each window's source with the adapter's
                    // selected source, not by child position.
                    val isSelected = playController?.getPlaySource() == playAdapter.selectedPlaySource
                    var lastCalendar: Calendar? = null
                    if (isSelected) {
                        // Clearing the search, times and status makes the selected window start
                        // over instead of resuming where it stopped.
                        if (PlaybackState.needsReset) {
                            val playSource = playController?.getPlaySource()
                            if (playSource is PlaybackSource) {
                                playSource.remoteFileSearch = null
                                playSource.lastPlayTime = null
                                playSource.playbackTime = null
                                playSource.playStatus.value = 0
                            }
                        }
                        // The default of -1 means no cloud file was picked; a positive millisecond
                        // time is turned into a Calendar.
                        if (PlaybackState.cloudFileSelectTime > 0L) {
                            lastCalendar = Calendar.getInstance()
                            lastCalendar.timeInMillis = PlaybackState.cloudFileSelectTime
                        }
                        // Both values are cleared once the selected window has seen them, so other
                        // windows and later refreshes do not apply them again.
                        PlaybackState.needsReset = false
                        PlaybackState.cloudFileSelectTime = -1L
                    }
                    // lastCalendar is only set for the selected window, so only it jumps to the
                    // picked cloud time; in SD card mode that time is dropped and only the stopped
                    // check below applies.
                    if (lastCalendar != null && this.playbackMode.value == PlaybackMode.PLAY_BACK_FROM_CLOUD) {
                        val playSource = playController?.getPlaySource()
                        // The date is set only when the source is a PlaybackDateRangeSource;
                        // updatePlayback still runs for other sources.
                        val timeController = if (playSource is PlaybackDateRangeSource) playSource else null
                        timeController?.setDate(lastCalendar)
                        playController?.updatePlayback(isSelected)
                    } else if (playController?.playStatus === PlayStatus.STOP) {
                        playController?.updatePlayback(isSelected)
                    }
                }
            }
        }
    }

    fun onAgreementChanged(agreed: Boolean) {
    }

    fun onPlaybackStopped() {
    }

    /**
     * A camera list result starts the add chain, with the start time defaulting to now when
     * absent; a cloud file result stores its time for the next refreshPlayViews, such as the one
     * posted on resume.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                startWorkers(
                    data.getParcelableArrayListExtra<SimpleDeviceCameraPair>("com.hikvision.hikconnect.EXTRA_CAMERA_LIST"),
                    data.getLongExtra("com.hikvision.hikconnect.EXTRA_START_TIME", System.currentTimeMillis())
                )
            }
        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK && data != null) {
            state.cloudFileSelectTime = data.getLongExtra("com.hikvision.hikconnect.EXTRA_CLOUDFILE_SELECT_TIME", -1L)
        }
    }

    /**
     * A step of the source-building chain; the chain continues only if process calls
     * processor.proceed, so a worker can stop it or defer it to a later callback.
     */
    interface Worker {

        fun process(
            processor: WorkerProcessor,
            processingDeviceCameras: ArrayList<SimpleDeviceCameraPair>,
            processingPlaySources: ArrayList<PlaybackSource>
        )

        fun name(): String
    }

    // Runs the workers one after another; each worker calls proceed() to hand over to the next one.
    class WorkerProcessor {

        /**
         * Run in list order; workers must be added before runCurrentWorker is first called.
         */
        val workers = ArrayList<Worker>()

        val deviceCameras = ArrayList<SimpleDeviceCameraPair>()

        val playSources = ArrayList<PlaybackSource>()

        /**
         * Not reset, so a processor runs its chain once; a new one is created for each run.
         */
        var currentWorkerIndex = 0

        constructor()

        /**
         * Copies the given pairs so the chain works on its own list.
         */
        constructor(_deviceCameras: List<SimpleDeviceCameraPair>) {
            deviceCameras.addAll(_deviceCameras)
        }

        /**
         * Called from inside a worker's process, so a synchronous chain nests calls: each worker's
         * "After" log, and its reported cost, includes every later worker.
         */
        fun proceed(
            deviceCameras: ArrayList<SimpleDeviceCameraPair>,
            playSources: ArrayList<PlaybackSource>
        ) {
            currentWorkerIndex++
            runCurrentWorker(deviceCameras, playSources)
        }

        fun runCurrentWorker(
            list: ArrayList<SimpleDeviceCameraPair>,
            list1: ArrayList<PlaybackSource>
        ) {
            // Past the last worker the chain ends quietly, so the final worker needs no proceed
            // call.
            if (currentWorkerIndex >= workers.size) {
                return
            }
            val currentWorker = workers[currentWorkerIndex]
            val start = System.currentTimeMillis()
            // Logs both lists before and after each worker.
            Logger2.logDebug("TimeBarPb", "Before ${currentWorker.name()}, deviceCameras >>> $list, playSource >>> $list1")
            workers[currentWorkerIndex].process(this, list, list1)
            val end = System.currentTimeMillis()
            Logger2.logDebug("TimeBarPb", "After ${currentWorker.name()}, deviceCameras >>> $list, playSource >>> $list1, cost >>> ${end - start}ms")
        }
    }

    /**
     * Copies the camera list from the fragment arguments when it is present and non-empty, and
     * always continues.
     */
    val getArgumentsWorker = object : Worker {
        override fun process(
            processor: WorkerProcessor,
            processingDeviceCameras: ArrayList<SimpleDeviceCameraPair>,
            processingPlaySources: ArrayList<PlaybackSource>
        ) {
            val extras = arguments
            val list =
                extras?.getParcelableArrayList<SimpleDeviceCameraPair>("com.hikvision.hikconnect.EXTRA_CAMERA_LIST")
            if (list?.isNotEmpty() == true) {
                processingDeviceCameras.addAll(list)
            }
            processor.proceed(processingDeviceCameras, processingPlaySources)
        }

        override fun name(): String = "GetArguments"
    }

    /**
     * Turns each device camera pair into an SD card play source that starts at the argument time.
     */
    val buildPlaySourceWorker = object : Worker {

        override fun process(
            processor: WorkerProcessor,
            processingDeviceCameras: ArrayList<SimpleDeviceCameraPair>,
            processingPlaySources: ArrayList<PlaybackSource>
        ) {
            val extras = arguments
            // A missing argument reads as 0, which selects the midnight branch below.
            startTime = extras?.getLong("com.hikvision.hikconnect.EXTRA_START_TIME") ?: 0L
            val lastPlayTime = Calendar.getInstance()
            // For example, with no start time the sources open today at 00:00:00.000 local time.
            if (startTime == 0L) {
                lastPlayTime.set(Calendar.HOUR_OF_DAY, 0)
                lastPlayTime.set(Calendar.MINUTE, 0)
                lastPlayTime.set(Calendar.SECOND, 0)
                lastPlayTime.set(Calendar.MILLISECOND, 0)
                startTime = lastPlayTime.timeInMillis
            } else {
                lastPlayTime.timeInMillis = startTime
            }
            for (deviceCamera in processingDeviceCameras) {
                // Pairs for which no controller can be made are skipped.
                val refCameraController = CameraController.fromPair(deviceCamera)
                if (refCameraController != null) {
                    // Every source gets the same Calendar instance as its start and last play
                    // time.
                    val timebarPlaySource = BasePlaybackSource(refCameraController, lastPlayTime)
                    timebarPlaySource.lastPlayTime = lastPlayTime
                    timebarPlaySource.playbackMode = PlaybackMode.PLAY_BACK_FROM_SDCARD
                    processingPlaySources.add(timebarPlaySource)
                }
            }
            processor.proceed(processingDeviceCameras, processingPlaySources)
        }

        override fun name(): String = "BuildPlaySource"
    }

    /**
     * Chooses cloud playback when at least one source can play cloud records and the stored last
     * mode is not SD card, then registers the mode observer.
     */
    val checkPlaybackModeWorker = object : Worker {
        override fun process(
            processor: WorkerProcessor,
            processingDeviceCameras: ArrayList<SimpleDeviceCameraPair>,
            processingPlaySources: ArrayList<PlaybackSource>
        ) {
            var isAllSupport = false
            for (source in processingPlaySources) {
                val deviceInfoEx = source.playInfo?.deviceInfoEx
                val channelNo = source.playInfo?.cameraInfoEx?.channelNo ?: -1
                if (CloudServiceHelper.canPlayCloudRecord(deviceInfoEx, channelNo)) {
                    // One supporting source is enough to make cloud playback possible.
                    isAllSupport = true
                }
            }
            val lastPlaybackMode = PreferenceKeys.LAST_PLAYBACK_MODE.get()
            val playbackMode = if (isAllSupport) {
                // A stored value of null or anything other than the SD card value gives cloud; the
                // SD card value keeps SD card.
                if (lastPlaybackMode == null || lastPlaybackMode != PlaybackMode.PLAY_BACK_FROM_SDCARD.value) PlaybackMode.PLAY_BACK_FROM_CLOUD else PlaybackMode.PLAY_BACK_FROM_SDCARD
            } else {
                PlaybackMode.PLAY_BACK_FROM_SDCARD
            }
            this@TimeBarPlaybackFragment.playbackMode.value = playbackMode
            val thisPlaybackMode = this@TimeBarPlaybackFragment.playbackMode
            // The value is set before observing, so the new observer also receives this initial
            // mode when active and stops, updates and refreshes all windows.
            thisPlaybackMode.observe(this@TimeBarPlaybackFragment.viewLifecycleOwner) { mode: PlaybackMode? -> onPlaybackModeChanged(this@TimeBarPlaybackFragment, mode) }
            processor.proceed(processingDeviceCameras, processingPlaySources)
        }

        override fun name(): String {
            return "CheckPlaybackMode"
        }
    }

    /**
     * Asks for the cloud privacy agreement when some source can play cloud records and agreement
     * is not stored as true; otherwise continues at once.
     */
    val checkPrivacyWorker = object : Worker {
        override fun process(
            processor: WorkerProcessor,
            processingDeviceCameras: ArrayList<SimpleDeviceCameraPair>,
            processingPlaySources: ArrayList<PlaybackSource>
        ) {
            val isAgreementAgreed: Boolean
            val isStoreTypeCloud =
                PreferenceKeys.CLOUD_PRIVACY_AGREED.get() == true
            var isAllSupport = false
            for (playSource in processingPlaySources) {
                val deviceInfoEx = playSource.playInfo?.deviceInfoEx
                val channelNo = playSource.playInfo?.cameraInfoEx?.channelNo ?: -1
                if (CloudServiceHelper.canPlayCloudRecord(deviceInfoEx, channelNo)) {
                    isAllSupport = true
                }
            }
            // True means the dialog must be shown: cloud is possible and agreement is not stored
            // yet.
            isAgreementAgreed =
                isAllSupport && !isStoreTypeCloud
            if (isAgreementAgreed) {
                showPrivacyDialog(this@TimeBarPlaybackFragment, object : PrivacyDialogFragment.PrivacyDialogListener {
                    // Stores agreement and applies the same mode rule as checkPlaybackModeWorker
                    // before resuming the chain.
                    override fun onAgree() {
                        PreferenceKeys.CLOUD_PRIVACY_AGREED.set(true)
                        val lastPlaybackMode = PreferenceKeys.LAST_PLAYBACK_MODE.get()
                        if (lastPlaybackMode == null || lastPlaybackMode != PlaybackMode.PLAY_BACK_FROM_SDCARD.value) {
                            applyPlaybackMode(
                                this@TimeBarPlaybackFragment,
                                PlaybackMode.PLAY_BACK_FROM_CLOUD,
                                processingPlaySources
                            )
                        } else {
                            applyPlaybackMode(
                                this@TimeBarPlaybackFragment,
                                PlaybackMode.PLAY_BACK_FROM_SDCARD,
                                processingPlaySources
                            )
                        }
                        processor.proceed(processingDeviceCameras, processingPlaySources)
                    }

                    // Stores refusal and forces SD card for the pending sources before resuming.
                    override fun onDisagree() {
                        PreferenceKeys.CLOUD_PRIVACY_AGREED.set(false)
                        applyPlaybackMode(
                            this@TimeBarPlaybackFragment,
                            PlaybackMode.PLAY_BACK_FROM_SDCARD,
                            processingPlaySources
                        )
                        processor.proceed(processingDeviceCameras, processingPlaySources)
                    }
                })
            } else {
                processor.proceed(processingDeviceCameras, processingPlaySources)
            }
        }

        override fun name(): String = "CheckPrivacyAgreement"
    }

    /**
     * Stops every player first so no window keeps playing in the old mode, then sets the new mode
     * (SD card for null), stops remote searches and refreshes.
     */
    private fun onPlaybackModeChanged(fragment: TimeBarPlaybackFragment, mode: PlaybackMode?) {
        fragment.stopAllPlayers()
        for (source in fragment.playSources) {
            source.playbackMode = mode ?: PlaybackMode.PLAY_BACK_FROM_SDCARD
            source.remoteFileSearch?.searching = false
        }
        fragment.refreshPlayViews()
    }

    /**
     * Sets the LiveData and the mode of the pending sources directly, because those sources are
     * not yet in playSources, which the observer updates.
     */
    private fun applyPlaybackMode(fragment: TimeBarPlaybackFragment, mode: PlaybackMode, list: ArrayList<PlaybackSource>) {
        fragment.playbackMode.value = mode
        for (source in list) {
            source.playbackMode = mode
            source.remoteFileSearch?.searching = false
        }
    }

    /**
     * Shows the privacy dialog through the given fragment's manager; the chain resumes from the
     * listener callbacks.
     */
    private fun showPrivacyDialog(fragment: TimeBarPlaybackFragment, listener: PrivacyDialogFragment.PrivacyDialogListener) {
        val privacyDialogFragment = PrivacyDialogFragment(listener)
        val fragmentManager = fragment.fragmentManager
        if (fragmentManager != null) {
            privacyDialogFragment.show(fragmentManager, "dialogFragment")
        }
    }

    /**
     * Last worker of both chains: fills the adapter, records the sources, widens the grid if
     * needed and posts a refresh. It does not call proceed.
     */
    val fillPlaySourceWorker = object : Worker {

        override fun process(
            processor: WorkerProcessor,
            processingDeviceCameras: ArrayList<SimpleDeviceCameraPair>,
            processingPlaySources: ArrayList<PlaybackSource>
        ) {
            val oldList = playAdapter.playSources
            val exitsSources = oldList.filterNotNull()
            // Only null slots in the adapter mean it is empty, so the list is replaced; otherwise
            // new sources are inserted at selectedIndex.
            if (exitsSources.isEmpty()) {
                playAdapter.setPlaySources(processingPlaySources)
            } else {
                playAdapter.addPlaySources(selectedIndex, processingPlaySources)
            }
            this@TimeBarPlaybackFragment.playSources.addAll(processingPlaySources)
            // For example, one source already shown plus one added gives two in single mode, which
            // switches to four windows.
            if (this@TimeBarPlaybackFragment.playSources.size > 1 && this@TimeBarPlaybackFragment.windowMode.value == WindowMode.ONE) {
                this@TimeBarPlaybackFragment.windowMode.value = WindowMode.FOUR
            }
            val fragment = this@TimeBarPlaybackFragment
            // Delayed so the adapter has laid out the new windows before they are started.
            fragment.handler.postDelayed({
                refreshPlayViews()
            }, 100)
        }

        override fun name(): String = "fillPlaySource"
    }

    /**
     * Builds sources from a picked camera list with a given start time and mode.
     */
    class BuildAddPlaySourceWorker(
        val startTime: Long,
        val playbackMode: PlaybackMode
    ) : Worker {

        override fun process(
            processor: WorkerProcessor,
            processingDeviceCameras: ArrayList<SimpleDeviceCameraPair>,
            processingPlaySources: ArrayList<PlaybackSource>
        ) {
            val lastPlayTime = Calendar.getInstance()
            lastPlayTime.timeInMillis = startTime
            val list = ArrayList<PlaybackSource>()
            for (deviceCamera in processingDeviceCameras) {
                val playController = CameraController.fromPair(deviceCamera)
                if (playController != null) {
                    // All sources share the one Calendar built from startTime.
                    val timebarPlaySource = BasePlaybackSource(playController, lastPlayTime)
                    timebarPlaySource.playbackMode = playbackMode
                    list.add(timebarPlaySource)
                }
            }
            // When no pair yields a controller, the chain stops here, so no privacy check or fill
            // happens.
            if (list.isNotEmpty()) {
                processingPlaySources.addAll(list)
                processor.proceed(processingDeviceCameras, processingPlaySources)
            }
        }

        override fun name(): String = "buildAddPlaySource"
    }

    // Pending reset of the selected play source and a cloud file time to jump to on the next refresh.
    object PlaybackState {
        /**
         * Read and cleared by refreshPlayViews for the selected window; when true that window's
         * source is reset before playing.
         */
        var needsReset = false
        /**
         * Epoch milliseconds of a picked cloud file, or -1 when none is pending.
         */
        var cloudFileSelectTime = -1L
    }
}
