/*
 * Runs the shared logic of a playback page that follows one play window. When the component view
 * is created, the page builds operation buttons from each OperationComponent factory, subscribes
 * to the window mode, the play source and the playback mode, and picks a starting cloud or SD card
 * mode. A once-a-second handler tick asks the controller for the OSD time while a source is shown;
 * source changes, index changes and playback stop events start or cancel it. Seek requests go to
 * the controller unless this page raised them. onDestroyView undoes the subscriptions and stops
 * the tick.
 */
package com.hikvision.hikconnect.playback.timebar.component.main_v2.page

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.Observer
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.library.view.extlayout.ExtHorizontalScrollView
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentFragment
import com.hikvision.hikconnect.playui.base.guide.GuideProcessor
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.base.page.WindowMode
import com.hikvision.hikconnect.playui.base.view.OperationLayout
import com.hikvision.hikconnect.playui.common.PlayStatus
import com.hikvision.hikconnect.playui.common.PlaybackMode
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.playui.common.source.PlaybackSource

import java.lang.ref.WeakReference
import java.util.Calendar

import unnamed.CloudServiceHelper
import unnamed.ComponentListener
import unnamed.Logger2
import unnamed.OperationComponent
import unnamed.OsdTimeCallback
import unnamed.PageHolder
import unnamed.PlayCallback
import unnamed.PlayComponent
import unnamed.PlayController3
import unnamed.PlaybackComponent
import unnamed.PlaybackDateRangeSource
import unnamed.ScrollArrowLayoutListener
import unnamed.ScrollArrowScrollListener
import unnamed.WindowModeProvider

/**
 * Subclasses supply the title bar, operation layout, scroll view and scroll arrow; any of these
 * may be null, which skips the button setup or the back button.
 */
abstract class TabPlaybackMainBaseFragment : ComponentFragment(), Observer<WindowMode>, PlayComponent.SourceChangeListener, PlaybackComponent, PlayCallback {
    lateinit var guideProcessor: GuideProcessor
    private var pageHolder: PageHolder? = null
    /**
     * Elapsed-realtime stamp of the last operation button click that was acted on, used to drop
     * clicks that come too close together.
     */
    private var lastClickTime: Long = 0
    private val logTag = "PlaybackMain"
    /**
     * Starts at -1 so the first index a new source reports always passes the equality check below;
     * onSourceChanged resets it for the same reason.
     */
    private var lastPosition: Int = -1
    /**
     * Observes the playStatus of the current PlaybackDateRangeSource and treats a null index as 0.
     * A repeated index does nothing, so onIndexChanged runs only when the value really changes,
     * for example 3 then 3 then 0 gives two calls.
     */
    private val positionObserver = Observer<Int> { index ->
        val position = index ?: 0
        if (lastPosition != position) {
            lastPosition = position
            onIndexChanged(position)
        }
    }
    /**
     * Drives the one-second OSD tick and holds the fragment only weakly.
     */
    private val tickHandler = FragmentHandler(this)
    /**
     * Forwards every new playback mode from the play fragment's live data to
     * onPlaybackModeChanged.
     */
    private val playbackModeObserver = Observer<PlaybackMode> { newMode ->
        Logger2.logDebug(logTag, "supportCloudPlayback newMode: " + newMode)
        onPlaybackModeChanged(newMode)
    }

    interface PlaybackCallback {
        fun onPlaybackStopped()

        fun onPlaybackTimeChanged(time: Calendar)

        fun onPlaybackStarted()
    }

    /** Whether the landscape page offers the calendar and the SD card / cloud tabs, in place of the time label. */
    open val isCalendarEnabled: Boolean = true

    /** The controller of the window this page follows. */
    val playController: PlayController3?
        get() = controller

    /** The play source of the window this page follows. */
    fun getPlaySource(): PlaySource? = currentSource

    // Message 1 requests the OSD time and re-posts itself every second while the fragment is alive.
    class FragmentHandler(fragment: TabPlaybackMainBaseFragment) : Handler(Looper.getMainLooper()) {
        var fragmentRef: WeakReference<TabPlaybackMainBaseFragment> = WeakReference(fragment)

        override fun handleMessage(msg: Message) {
            val fragment = fragmentRef.get()
            // The tick stops for good once the fragment is collected, because the message is not
            // re-posted.
            if (fragment != null && msg.what == 1) {
                fragment.tick()
                // Re-posts from inside the handler, so a single message keeps the tick going until
                // removeMessages(1) is called.
                sendEmptyMessageDelayed(1, 1000L)
            }
        }
    }

    private fun tick() {
        playController?.requestOsd(OsdTimeCallback(this))
    }

    abstract fun getOperationLayout(): OperationLayout?

    abstract fun getScrollArrow(): ImageView?

    abstract fun getScrollView(): ExtHorizontalScrollView?

    abstract fun getTitleBar(): TitleBar?

    fun getPlaybackSource(): PlaybackDateRangeSource? {
        // Returns null when there is no source or the source has no date range, which disables the
        // playback-only paths below.
        val playSource = getPlaySource()
        return if (playSource is PlaybackDateRangeSource) playSource else null
    }

    fun getCurrentPlaybackMode(): PlaybackMode? {
        // Playback mode lives on the play fragment; if it does not implement ComponentListener,
        // this returns null.
        val componentListener = getPlayFragment() as? ComponentListener
        return componentListener?.playbackMode?.value
    }

    override fun onPlaybackStarted() {
        // Asks for the OSD time right away; scheduleTick(0) then asks once more at once and keeps
        // ticking every second.
        playController?.requestOsd(OsdTimeCallback(this))
        scheduleTick(0L)
    }

    override fun onPlaybackStopped() {
        cancelTick()
    }

    override fun onChanged(mode: WindowMode?) {
        refreshOperationButtons()
    }

    fun onWindowDetached() {
    }

    fun onPageReleased() {
    }

    open fun goBack() {
        val activity = activity
        activity?.onBackPressed()
    }

    open fun refreshOperationButtons() {
        clearOperationButtons()
    }

    open fun onIndexChanged(index: Int) {
        // Any index other than 3 stops the OSD tick; index 3 leaves it as it is.
        if (index != 3) {
            tickHandler.removeMessages(1)
        }
    }

    open fun onPlaybackModeChanged(playbackMode: PlaybackMode) {
    }

    override fun getPlayFragment(): PlayFragment? {
        return super.getPlayFragment()
    }

    /**
     * Writing the live data makes playbackModeObserver call onPlaybackModeChanged, so subclasses
     * react the same way as to an outside change.
     */
    fun setPlaybackMode(mode: PlaybackMode?) {
        val componentListener = getPlayFragment() as? ComponentListener
        val playbackMode = componentListener?.playbackMode
        playbackMode?.value = mode
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = activity
        if (activity != null) {
            // guideProcessor stays unset if the fragment has no activity here, and onDestroy reads
            // it.
            guideProcessor = GuideProcessor.getProcessor(activity)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val processor = guideProcessor
        Logger2.logInfo(processor.TAG, "recycle.")
        // Drops every pending message and callback on the guide processor's handler.
        processor.handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Teardown mirrors onComponentViewCreated: the tick stops, the factories are destroyed,
        // and the position, source, window mode and playback mode observers are removed.
        pageHolder = null
        tickHandler.removeMessages(1)
        val components = component?.components
        if (components != null) {
            for (component in components) {
                if (component is OperationComponent && component.getFactory() != null) {
                    val factory = component.getFactory()!!
                    factory.onDestroy()
                }
            }
        }
        getPlaybackSource()?.playStatus?.removeObserver(positionObserver)
        component?.removeSourceChangeListener(this)
        val windowModeProvider = getPlayFragment() as? WindowModeProvider
        windowModeProvider?.getWindowModeLiveData()?.removeObserver(this)
        val componentListener = getPlayFragment() as? ComponentListener
        componentListener?.playbackMode?.removeObserver(playbackModeObserver)
    }

    fun notifyPlayTimeChanged() {
        val playbackSource = getPlaybackSource()
        // Returns without doing anything when there is no date range source or it has no current
        // play time.
        val currentPlayTime = playbackSource?.getCurrentPlayTime() ?: return
        Logger2.logDebug(logTag, "getPlayTimeAndNotifyChange " + currentPlayTime.time)
        // This page is the trigger, so the base onSeekRequested does not seek; only an override
        // can act on it.
        onSeekRequested(currentPlayTime, this)
    }

    override fun onSeekRequested(startTime: Calendar, trigger: Any) {
        // Seeks only for times raised by other parts; a time this page reports itself, such as the
        // OSD time, would otherwise seek the stream to where it already is.
        if (trigger != this) {
            playController?.seek(true, startTime)
        }
    }

    /**
     * A time reported by one of the page's parts, or read from the picture (trigger this page):
     * only the former seeks.
     */
    override fun onTimeChanged(time: Calendar, trigger: Any) {
        onSeekRequested(time, trigger)
    }

    override fun onPlayTimeChanged(time: Calendar, trigger: Any) {
        onTimeChanged(time, trigger)
    }

    override fun onComponentViewCreated(view: View, bundle: Bundle?) {
        val windowModeProvider = getPlayFragment() as? WindowModeProvider
        // Every window mode change rebuilds the state of the operation buttons through
        // refreshOperationButtons.
        windowModeProvider?.getWindowModeLiveData()?.observe(this, this)
        component?.addSourceChangeListener(this)
        // Registers this page for play callbacks, so onPlaybackStarted and onPlaybackStopped start
        // and cancel the tick.
        addCallback(this)
        val scrollView = getScrollView()
        if (scrollView != null) {
            val scrollArrow = getScrollArrow()
            if (scrollArrow != null) {
                val operationLayout = getOperationLayout()
                if (operationLayout != null) {
                    // Buttons are built only when all three views exist. Each factory inflates
                    // getItemCount buttons, and each button keeps its own index for onButtonClick.
                    scrollView.visibility = View.VISIBLE
                    scrollArrow.visibility = View.VISIBLE
                    operationLayout.visibility = View.VISIBLE
                    val components = component?.components
                    if (components != null) {
                        for (component in components) {
                            if (component is OperationComponent && component.getFactory() != null) {
                                val factory = component.getFactory()!!
                                val itemCount = factory.getItemCount()
                                for (index in 0 until itemCount) {
                                    val button = factory.inflate(requireContext(), index)
                                    button.setOnClickListener {
                                        // Ignore clicks that come faster than 150 ms after the previous one.
                                        if (SystemClock.elapsedRealtime() - lastClickTime < 150L) {
                                            return@setOnClickListener
                                        }
                                        val playSource = getPlaySource()
                                        factory.onButtonClick(index, button, if (playSource is PlaybackDateRangeSource) playSource else null)
                                        // The stamp moves only after a handled click. With clicks
                                        // at 1000, 1100 and 1200 ms, only the first and third run:
                                        // 100 ms is under the limit, and 200 ms measured from 1000
                                        // is not.
                                        lastClickTime = SystemClock.elapsedRealtime()
                                    }
                                    operationLayout.addView(button)
                                }
                                // Lets each factory set its new buttons to the current state once
                                // they are all added.
                                factory.refresh()
                            }
                        }
                    }
                    // The arrow follows both scrolling and layout changes of the scroll view.
                    scrollView.setScrollListener(ScrollArrowScrollListener(scrollArrow, scrollView))
                    scrollView.setLayoutListener(ScrollArrowLayoutListener(scrollArrow, scrollView))
                }
            }
        }
        // Runs the source setup for the current source with no old one. This attaches the position
        // observer, sets the scroll view and arrow visibility, and starts the tick if a source
        // exists.
        onSourceChanged(null, getPlaybackSource())
        // Restarts the tick at once if the window was already playing before this view existed.
        if (playController?.playStatus == PlayStatus.PLAYING) {
            scheduleTick(0L)
        }
        val titleBar = getTitleBar()
        if (titleBar != null) {
            // The back button runs goBack, which subclasses may override; the base version passes
            // the press to the activity.
            titleBar.setButton(titleBar.backButton, 0, View.OnClickListener { goBack() })
        }
        val playbackSource = getPlaySource() as? PlaybackSource
        val deviceInfo = playbackSource?.playInfo?.deviceInfoEx
        val playbackSource2 = getPlaySource() as? PlaybackSource
        val channelNo = playbackSource2?.playInfo?.cameraInfo?.channelNo ?: -1
        // Picks cloud mode when CloudServiceHelper allows cloud playback for this device and
        // channel, and the SD card mode otherwise. The channel is -1 when the camera info is
        // missing.
        val playbackMode = if (CloudServiceHelper.canStartCloudPlayback(deviceInfo, channelNo)) {
            PlaybackMode.PLAY_BACK_FROM_CLOUD
        } else {
            PlaybackMode.PLAY_BACK_FROM_SDCARD
        }
        Logger2.logDebug(logTag, "supportCloudPlayback tempMode: " + playbackMode)
        onPlaybackModeChanged(playbackMode)
        val componentListener = getPlayFragment() as? ComponentListener
        // The initial mode above was applied before this observer exists, so any later value from
        // the play fragment takes over from it.
        componentListener?.playbackMode?.observe(this, playbackModeObserver)
    }

    fun hasCloudPlaySource(): Boolean {
        // The result is true if at least one source of the play fragment can start cloud playback.
        // It is false when there are no sources, and the loop checks every source.
        val playSources = getPlayFragment()?.playSources
        var hasCloudSource = false
        if (playSources != null) {
            for (playSource in playSources) {
                val playbackSource = playSource as? PlaybackSource
                val deviceInfo = playbackSource?.playInfo?.deviceInfoEx
                val playbackSource2 = playSource as? PlaybackSource
                val channelNo = playbackSource2?.playInfo?.cameraInfo?.channelNo ?: -1
                if (CloudServiceHelper.canStartCloudPlayback(deviceInfo, channelNo)) {
                    hasCloudSource = true
                }
            }
        }
        Logger2.logDebug(logTag, "supportCloudPlayback hasSupportCloudPlaySource: " + hasCloudSource)
        return hasCloudSource
    }

    fun scheduleTick(delayMillis: Long) {
        // Clears any pending tick first, so at most one message 1 stays queued.
        tickHandler.removeMessages(1)
        tickHandler.sendEmptyMessageDelayed(1, delayMillis)
    }

    override fun onSourceChanged(oldSource: PlaySource?, newSource: PlaySource?) {
        // Resets the dedup, so the first index from the new source reaches onIndexChanged even if
        // it equals the last one.
        lastPosition = -1
        // Posted rather than called directly, so the factory refresh runs after this callback
        // returns on the fragment's handler.
        getHandler().post { clearOperationButtons() }
        val oldPlaybackSource = oldSource as? PlaybackDateRangeSource
        oldPlaybackSource?.playStatus?.removeObserver(positionObserver)
        val newPlaybackSource = newSource as? PlaybackDateRangeSource
        // Moves the position observer from the old source to the new one, so only one source
        // drives onIndexChanged.
        newPlaybackSource?.playStatus?.observe(this, positionObserver)
        // With no source, the scroll view and its arrow are hidden; the operation layout keeps its
        // visibility.
        if (newSource == null) {
            getScrollView()?.visibility = View.GONE
            getScrollArrow()?.visibility = View.GONE
        } else {
            getScrollView()?.visibility = View.VISIBLE
            getScrollArrow()?.visibility = View.VISIBLE
        }
        tickHandler.removeMessages(1)
        // A new source starts the tick at once; a null source leaves it stopped.
        if (newSource != null) {
            tickHandler.sendEmptyMessage(1)
        }
    }

    fun clearOperationButtons() {
        val components = component?.components
        if (components != null) {
            for (component in components) {
                if (component is OperationComponent && component.getFactory() != null) {
                    val factory = component.getFactory()!!
                    // Clearing here means asking each factory to refresh its buttons; nothing is
                    // removed from the layout.
                    factory.refresh()
                }
            }
        }
    }

    fun cancelTick() {
        tickHandler.removeMessages(1)
    }

    override fun stopTick() {
        cancelTick()
    }
}
