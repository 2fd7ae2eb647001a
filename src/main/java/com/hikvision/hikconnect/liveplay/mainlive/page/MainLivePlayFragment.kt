/*
 * Hosts the main live-view page: a paged grid of play windows fed from a device-camera list, a
 * scrollable operation bar with orientation-aware components, and a camera list shown as a child
 * fragment. Fragment arguments set the list, flags and an optional window mode. The window mode
 * flows through windowModeLiveData into applyWindowMode, which sets the layout manager, scrolls to
 * the selected window, tells the component manager and restarts stopped windows. EventBus events
 * about disabled capabilities and deleted devices stop players or remove sources. The state shared
 * between the lifecycle callbacks, the event handlers and the uiHandler auto-hide timer is paused,
 * lastPreviewSerial and the pending mode.
 */
package com.hikvision.hikconnect.liveplay.mainlive.page

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import com.hikvision.hikconnect.library.view.extlayout.ExtFrameLayout
import com.hikvision.hikconnect.library.view.extlayout.ExtHorizontalScrollView
import com.hikvision.hikconnect.liveplay.mainlive.MainLiveComponentManager
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import androidx.fragment.app.Fragment
import com.hikvision.hikconnect.playui.base.page.ScrollMainPlayLayout
import com.hikvision.hikconnect.playui.base.page.WindowMode
import com.hikvision.hikconnect.play.mainplay.MainWindowModeLayoutManager as MainLiveWindowModeLayoutManager
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.base.view.OperationLayout
import com.hikvision.hikconnect.playui.base.view.ReferenceLayout
import com.hikvision.hikconnect.playui.common.PlayStatus
import com.hikvision.hikconnect.playui.common.source.LivePlaySource
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.hikvision.hikconnect.utils.Utils
import com.elvoro.iVMS.entity.MemoryChannel
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashSet
import kotlin.reflect.KClass
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdapterDataListener
import unnamed.AlertDialogBuilder
import unnamed.CameraController
import unnamed.CameraListEventInterceptor as CameraListTouchInterceptor
import unnamed.ContentTouchInterceptor
import unnamed.BatchDeviceRequest as DeviceCapabilityEvent
import unnamed.SettingRefreshEvent as DeviceDeleteEvent
import unnamed.LogUtil
import unnamed.OperationBarLayoutListener
import unnamed.OperationBarScrollListener
import unnamed.OperationBarTouchInterceptor
import unnamed.OrientationAwareComponent
import unnamed.MainLivePageChangeListener as PageChangeListener
import unnamed.PlayComponent
import unnamed.AppPreferences
import unnamed.R
import unnamed.ChannelCacheManager as RecentLiveChannelManager
import unnamed.ViewComponent
import unnamed.CameraListToggleLambda
import unnamed.WindowDragListener
import unnamed.WindowSelectListener

class MainLivePlayFragment : PlayFragment() {

    companion object {
        /**
         * The message that hides the operation bar; refreshOperationBar sends it after
         * DELAY_HIDE_OPERATION ms, and only in landscape.
         */
        private const val MSG_HIDE_OPERATION = 1
        private const val DELAY_HIDE_OPERATION = 5000L

        /**
         * Lets code outside the class set the child fragment that hideCameraList and onBackPressed
         * check.
         */
        @JvmStatic
        fun setCameraListFragment(fragment: MainLivePlayFragment, list: Fragment?) {
            fragment.childFragment = list
        }

        @JvmStatic
        fun dismissCameraList(fragment: MainLivePlayFragment) = fragment.hideCameraList()
    }

    /** The camera list opened beside the windows, the page's child fragment. */
    val cameraListFragment: Fragment? get() = childFragment

    var cameraList: List<SimpleDeviceCameraPair>? = null
    var supportFavorite = true
    /**
     * Has an effect only together with the stored preference, as shouldRecoverRecentLive requires
     * both.
     */
    var recoverRecentLive = false
    var windowModeArg = 0
    /**
     * Null when the argument is not 1, 4, 9, 12 or 16, so updateCameraList sizes the mode from the
     * camera count instead.
     */
    var initialWindowMode: WindowMode? = null
    var componentClasses: Array<KClass<out PlayComponent>>? = null

    var operationBarContainer: ConstraintLayout? = null

    val livePlaySources = ArrayList<LivePlaySource>()
    var pendingRefresh = false

    /**
     * Horizontal scroll of the operation bar that restoreOperationBarScroll applies once and then
     * resets to 0.
     */
    var scrollOffsetX = 0

    @JvmField var deleteAreaSelected = false

    /**
     * Lazy because it needs the attached activity; it is 44 dp in pixels, for example 132 px at
     * density 3.
     */
    val operationBarHeight by lazy {
        Utils.dp2px(activity, 44f)
    }

    /**
     * Posts to the main looper and holds this fragment weakly, for the delayed auto-hide of the
     * operation bar.
     */
    val uiHandler = MainLiveHandler(this)

    /**
     * Start time in milliseconds from the arguments; PlayStateListener times the first successful
     * play against it and sets it back to -1, which turns timing off.
     */
    var playStartTime = -1L

    /** Channels ("serial-channelNo") whose play was already reported, so their first-play time is not measured. */
    val playedChannelKeys = HashSet<String>()

    /**
     * When set, onBackPressed does not restore pendingWindowMode; applyWindowMode clears it.
     */
    var windowModeLocked = false
    /**
     * The mode that was active before updateCameraList switched to ONE, which onBackPressed
     * restores.
     */
    var pendingWindowMode: WindowMode? = null

    /**
     * Every setValue reaches applyWindowMode through the observer registered in onCreate.
     */
    val windowModeLiveData = MutableLiveData<WindowMode>()

    val pendingViews = ArrayList<View>()

    var paused = false

    /**
     * Starts empty, which matches no camera in onResume.
     */
    var lastPreviewSerial: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is tied to this fragment's lifecycle, so applyWindowMode runs only while
        // the fragment is at least started, and it gets the latest value set before then.
        windowModeLiveData.observe(this) { mode ->
            applyWindowMode(mode)
        }

        arguments?.let { args ->
            cameraList = args.getParcelableArrayList("com.hikvision.hikconnect.EXTRA_CAMERA_LIST")
            supportFavorite = args.getBoolean("com.hikvision.hikconnect.EXTRA_SUPPORT_FAVORITE", true)
            recoverRecentLive  = args.getBoolean("com.hikvision.hikconnect.EXTRA_RECOVERY_RECENT_LIVE", false)
            windowModeArg = args.getInt("com.hikvision.hikconnect.EXTRA_WINDOW_MODE", 0)
            playStartTime = args.getLong("com.hikvision.hikconnect.EXTRA_START_TIME", -1L)
            // Only these five counts name a mode; any other value, including the default 0, leaves
            // the choice to updateCameraList.
            initialWindowMode = when (windowModeArg) {
                1 -> WindowMode.ONE
                4 -> WindowMode.FOUR
                9 -> WindowMode.NINE
                12 -> WindowMode.TWELVE
                16 -> WindowMode.SIXTEEN
                else -> null
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_panic_alarm_live_play, container, false)
    }

    override fun setDeviceCameraPairs(list: List<SimpleDeviceCameraPair>?) {
        updateCameraList(list, true)
    }

    override fun getLayoutManager(): MainLiveWindowModeLayoutManager? {
        return getPlayLayout()?.layoutManager as? MainLiveWindowModeLayoutManager
    }

    fun shouldRecoverRecentLive(): Boolean {
        // Both the argument flag and the stored preference must be true.
        return recoverRecentLive && AppPreferences.recoveryRecentLive.get()!!
    }

    fun getOperationBar(): OperationLayout? {
        return view?.findViewById(R.id.operation_bar)
    }

    /**
     * Returns the non-empty play sources on the currently shown page.
     */
    fun getCurrentPageSources(): List<PlaySource> {
        val layout = getPlayLayout() ?: return emptyList()
        // A window belongs to the current page when its index is in [windowCount * pageIndex,
        // windowCount * (pageIndex + 1)); with 4 windows on page 1 that is indices 4 to 7, and
        // null slots are dropped.
        return playAdapter.playSources.mapIndexedNotNull { index, source ->
            source?.takeIf {
                index >= layout.windowCount * layout.pageIndex && index < layout.windowCount * (layout.pageIndex + 1)
            }
        }
    }

    override fun getPlayLayout(): ScrollMainPlayLayout? {
        return view?.findViewById(R.id.play_layout)
    }

    fun hideCameraList() {
        // Does nothing when no child fragment is set; otherwise it removes it, clears the
        // reference and hides its container.
        if (childFragment != null) {
            childFragmentManager.beginTransaction().apply {
                remove(childFragment!!)
                commit()
            }
            childFragment = null
            view?.findViewById<ExtFrameLayout>(R.id.camera_list_layout)!!.visibility = View.GONE
        }
    }

    fun hideOperationBarNow() {
        // Cancels a pending auto-hide before hiding at once, so a later message cannot act on a
        // bar that has been shown again.
        uiHandler.removeMessages(MSG_HIDE_OPERATION)
        setOperationBarVisible(View.GONE)
    }

    fun setDeleteAreaSelected(selected: Boolean) {
        // The icon is swapped only on a change, so repeated calls during a drag do not reload the
        // drawable.
        if (deleteAreaSelected != selected) {
            deleteAreaSelected = selected
            view?.findViewById<ImageView>(R.id.drag_delete_area)!!
                .setImageResource(if (selected) R.drawable.live_delete_p else R.drawable.live_delete)
        }
    }

    fun restoreOperationBarScroll() {
        view?.findViewById<ExtHorizontalScrollView>(R.id.operation_bar_layout)?.scrollTo(scrollOffsetX, 0)
        scrollOffsetX = 0
    }

    override fun onBackPressed(): Boolean {
        // Back first closes a visible camera list and returns false, without saving channels or
        // changing the mode.
        if (childFragment != null && view?.findViewById<ExtFrameLayout>(R.id.camera_list_layout)!!.visibility == View.VISIBLE) {
            hideCameraList()
            return false
        }
        // Builds recent-channel records for the current page only; local sources pass the device
        // id as a number and an empty string, and others pass -1 and the id as a string.
        val memoryChannels = getCurrentPageSources().mapNotNullTo(ArrayList<MemoryChannel>()) {
            it.playInfo?.cameraInfo?.let { deviceCamera ->
                val isSupportLanEncode = it.playInfo?.isLocal == true
                if (isSupportLanEncode) {
                    MemoryChannel(deviceCamera.getDeviceAddType(), deviceCamera.getDeviceId().toInt().toLong(), "", deviceCamera.getChannelType(), deviceCamera.getChannelNo(), -1)
                } else {
                    MemoryChannel(deviceCamera.getDeviceAddType(), -1L, deviceCamera.getDeviceId(), deviceCamera.getChannelType(), deviceCamera.getChannelNo(), -1)
                }
            }
        }

        (RecentLiveChannelManager.getInstance() as RecentLiveChannelManager).apply {
            // The saved list replaces the earlier one rather than adding to it.
            clearChannels()
            saveChannels(memoryChannels)
        }
        // Restore the window mode that was active before switching to a single window
        val mode = pendingWindowMode
        // Returns true when there is no earlier mode to go back to or the mode is locked;
        // otherwise it restores that mode, clears it and returns false.
        if (mode == null || windowModeLocked) {
            return true
        }
        windowModeLiveData.setValue(mode)
        pendingWindowMode = null
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered for each new view and unregistered in onDestroyView, so the two calls stay
        // paired.
        EventBus.getDefault().register(this)
        bindComponentManager(
            MainLiveComponentManager(
                this,
                getView()?.findViewById(R.id.play_component_layout)
            ))
        // The layout manager and adapter must be bound before updateCameraList and the listeners
        // below, which use playAdapter and the layout.
        bindAdapter(MainLiveWindowModeLayoutManager(context!!), MainLivePlayAdapter(context!!))
        // The 44 dp argument matches the operation bar height used in adjustOperationBarMargin.
        setWindowMode(Utils.dp2px(requireContext(), 44f))

        activity?.let { activity ->
            val container = LayoutInflater.from(activity).inflate(R.layout.operation_bar_extend_layout, null, false) as ConstraintLayout
            getView()?.findViewById<ReferenceLayout>(R.id.play_component_layout)!!.addView(container)
            operationBarContainer = container.findViewById(R.id.operation_bar_container)
        }

        // Chooses the starting window mode; because of the lifecycle-bound observer, it is applied
        // once the fragment starts.
        updateCameraList(cameraList, true)
        playAdapter.addPlaySourcesListener(AdapterDataListener(this))
        getPlayLayout()?.addOnPageChangeListener(PageChangeListener(this))
        playAdapter.selectionListeners.add(WindowSelectListener(this))
        playAdapter.addItemClickListener(CameraListToggleLambda(this))
        // Runs on every global layout pass, and adjustOperationBarMargin writes the margin only
        // when it changes, so the pass does not loop.
        getPlayLayout()?.viewTreeObserver?.addOnGlobalLayoutListener {
            adjustOperationBarMargin()
        }

        view.findViewById<ExtHorizontalScrollView>(R.id.operation_bar_layout).setScrollListener(OperationBarScrollListener(this))

        view.findViewById<ExtHorizontalScrollView>(R.id.operation_bar_layout).setLayoutListener(OperationBarLayoutListener(this))

        view.findViewById<ExtFrameLayout>(R.id.content_layout).touchEventInterceptor = ContentTouchInterceptor(this)

        view.findViewById<ExtFrameLayout>(R.id.camera_list_layout).touchEventInterceptor = CameraListTouchInterceptor(this)

        getOperationBar()!!.touchEventInterceptor = OperationBarTouchInterceptor(this)
        getPlayLayout()?.setOnDragListener(WindowDragListener(this))

        // Cleared first so that a recreated view does not add the same cameras twice; pairs that
        // CameraController cannot convert are skipped.
        livePlaySources.clear()
        cameraList?.forEach {
            CameraController.fromCameraPair(it)?.run {
                val playSource = LivePlaySource().also { source ->
                    source.playInfo = this
                }
                livePlaySources.add(playSource)
            }
        }
        playAdapter.setPlaySources(livePlaySources)

        updateOrientationLayout(resources.configuration.orientation)

        // Empty listener so the arrow consumes its clicks
        view.findViewById<ImageView>(R.id.operation_bar_arrow).setOnClickListener { }

        // When neither Google services nor recent-live recovery is in use, sensor rotation is
        // allowed after one second.
        if (!AppPreferences.isSupportGoogleService.get()!! && !shouldRecoverRecentLive()) {
            mainHandler.postDelayed({
                unlockOrientation()
            }, 1000)
        }
    }

    override fun onResume() {
        paused = false
        super.onResume()

        // Set once a camera from a capability event has been handled, so later cameras are skipped
        // and the delayed settings refresh is not posted.
        var needReturn = false
        cameraList?.forEach {
            // Cameras whose serial is not the one remembered from a capability event received
            // while paused are skipped, as are those after the first match. A null or empty
            // remembered serial matches no camera.
            if (needReturn || lastPreviewSerial.isNullOrEmpty() || it.getDeviceSerial() != lastPreviewSerial) {
                return@forEach
            }
            // Players are stopped both now and 150 ms later, so windows that start again in the
            // meantime are stopped as well.
            mainHandler.postDelayed({
                stopAllPlayers()
            }, 150)
            stopAllPlayers()
            if (!paused) {
                showDisableCapabilityDialog()
            } else {
                lastPreviewSerial = it.getDeviceSerial()
            }
            needReturn = true
        }
        if (!needReturn) {
            // Delayed 150 ms, like the stop path, before windows on the current page are
            // restarted.
            mainHandler.postDelayed({
                applyPlaySettingsOnResume()
            }, 150)
        }
    }

    override fun onPause() {
        paused = true
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Registered with each new view, so the next view can register again.
        EventBus.getDefault().unregister(this)
    }

    private fun unlockOrientation() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }

    private fun applyPlaySettingsOnResume() {
        applyPlayViewSettings()
    }

    private fun applyWindowMode(mode: WindowMode?) {
        // Clears the lock before the new mode is set on the layout manager.
        windowModeLocked = false
        getLayoutManager()?.setWindowMode(mode!!)
        // Scrolls to the selected window, or to position 0 when nothing is selected and
        // selectedIndex is negative.
        getPlayLayout()?.scrollToPosition(Math.max(playAdapter.selectedIndex, 0))
        componentManager?.dispatchWindowMode(windowModeLiveData.value!!)
        // The restart is delayed 100 ms so that the layout can create the play views for the new
        // mode first.
        mainHandler.postDelayed({
            applyPlayViewSettings()
        }, 100)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The camera list is closed on every configuration change before the operation bar is laid
        // out for the new orientation.
        hideCameraList()
        updateOrientationLayout(newConfig.orientation)
    }

    /**
     * Updates the camera list and, if [updateMode] is set, picks the window mode.
     */
    fun updateCameraList(cameraList: List<SimpleDeviceCameraPair>?, updateMode: Boolean) {
        // The field is set before the base call and before the mode is chosen, and sizing reads
        // it.
        this.cameraList = cameraList
        super.setDeviceCameraPairs(cameraList)
        if (updateMode) {
            val originWindowMode = windowModeLiveData.value
            // An explicit mode from the arguments wins. Otherwise the mode is sized from the
            // channels given: 5 cameras give NINE, 13 give SIXTEEN, and null or empty gives ONE.
            val windowMode = initialWindowMode ?: run {
                val size = this.cameraList?.size ?: 0
                when {
                    size > 12 -> WindowMode.SIXTEEN
                    size > 9 -> WindowMode.TWELVE
                    size > 4 -> WindowMode.NINE
                    size > 1 -> WindowMode.FOUR
                    else -> WindowMode.ONE
                }
            }
            windowModeLiveData.setValue(windowMode)
            // The earlier mode is kept only when the new mode is ONE; for example, a switch from
            // FOUR to ONE stores FOUR for the back button, and any other result clears it.
            pendingWindowMode = originWindowMode.takeIf { windowModeLiveData.value == WindowMode.ONE }
        }
    }

    fun updateOrientationLayout(orientation: Int) {
        // Runs first so that the bar's visibility and its auto-hide timer follow the new
        // orientation.
        refreshOperationBar()
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The extra container is hidden in landscape, but it stays INVISIBLE and keeps its
            // space, while portrait shows it.
            operationBarContainer?.visibility = View.INVISIBLE
        } else {
            operationBarContainer?.visibility = View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DeviceCapabilityEvent) {
        // Only events that disable a capability matter; enabled ones are ignored.
        if (event.isEnabled) {
            return
        }
        if (cameraList != null) {
            // Only the first camera whose serial is in the event is handled: all players stop, and
            // the dialog is shown now or, while paused, the serial is kept for onResume.
            for (cameraPair in cameraList!!) {
                if (!event.deviceSerials.contains(cameraPair.getDeviceSerial())) {
                    continue
                }
                LogUtil.d("VisLivePlayActivity", "\u6b63\u5728\u9884\u89c8\u7684\u901a\u9053\u5e8f\u5217\u53f7\uff1a" + cameraPair.getDeviceSerial())
                stopAllPlayers()
                if (paused) {
                    lastPreviewSerial = cameraPair.getDeviceSerial()
                } else {
                    showDisableCapabilityDialog()
                }
                break
            }
        }
    }

    fun showDisableCapabilityDialog() {
        val builder = AlertDialogBuilder.Builder(context)
        builder.setTitle(R.string.disable_capabilitie_info)
        builder.setMessage(R.string.tmt_device_disable)
        // Confirming closes the whole host activity, not only the dialog.
        builder.setPositiveButton(R.string.i_know) { dialog, which ->
            activity!!.finish()
            dialog.dismiss()
        }
        builder.create().show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceDelete(event: DeviceDeleteEvent) {
        // Removes every play source whose device serial equals the deleted one; sources with no
        // device info do not match a non-null serial.
        playAdapter.removePlaySources(playSources.filter { it.playInfo?.deviceInfo?.getDeviceSerial() == event.deviceSerial })
    }

    fun refreshOperationBar() {
        // Any pending auto-hide is cancelled first, so each refresh restarts the 5000 ms countdown
        // in landscape.
        uiHandler.removeMessages(MSG_HIDE_OPERATION)
        val playInfo = componentManager?.currentPlaySource?.playInfo
        // The bar is shown only while the component manager has a current source with play info;
        // otherwise it is hidden.
        if (playInfo != null) {
            setOperationBarVisible(View.VISIBLE)
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                uiHandler.sendEmptyMessageDelayed(MSG_HIDE_OPERATION, DELAY_HIDE_OPERATION)
            }
        } else {
            setOperationBarVisible(View.GONE)
        }
    }

    fun setOperationBarVisible(visibility: Int) {
        // Returns early when the bar already has this visibility, so the arrow and the components
        // are not changed again.
        if (view?.findViewById<ExtHorizontalScrollView>(R.id.operation_bar_layout)?.visibility == visibility) {
            return
        }
        view?.findViewById<ExtHorizontalScrollView>(R.id.operation_bar_layout)?.visibility = visibility
        getView()?.findViewById<ImageView>(R.id.operation_bar_arrow)?.visibility = visibility
        val manager: MainLiveComponentManager? = componentManager as MainLiveComponentManager?
        if (manager != null && manager.components.isNotEmpty()) {
            for (component in manager.components) {
                // Only components that are both orientation-aware and view components are shown or
                // hidden with the bar, and only when they are enabled for the current orientation.
                if (component is OrientationAwareComponent && component is ViewComponent) {
                    // Only components enabled for the current orientation follow the operation bar
                    val shownInOrientation = if (manager.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        component.showInLandscape()
                    } else {
                        component.showInPortrait()
                    }
                    if (shownInOrientation) {
                        if (visibility == View.VISIBLE) {
                            component.show()
                        } else {
                            component.hide()
                        }
                    }
                }
            }
        }
    }

    fun adjustOperationBarMargin() {
        // Works only when componentClasses is set; otherwise the margin is left as it is.
        if (componentClasses != null) {
            val actualHeight = getPlayLayout()?.actualRect?.height() ?: 0
            // The top margin is the visible play area height plus the bar height, for example 600
            // + 132 = 732 px; a missing layout or rect gives 0 + 132.
            val margin = actualHeight + operationBarHeight

            val lp = (view?.findViewById<ExtHorizontalScrollView>(R.id.operation_bar_layout)!!
                .layoutParams as ConstraintLayout.LayoutParams)

            if (margin != lp.topMargin) {
                lp.topMargin = margin
                view?.findViewById<ExtHorizontalScrollView>(R.id.operation_bar_layout)!!.requestLayout()
            }
        }
    }

    /**
     * Restarts stopped or encrypted windows on the current page and listens for their play results.
     */
    fun applyPlayViewSettings(refresh: Boolean = true) {
        // Returns when the fragment is detached, as happens with the delayed posts from
        // applyWindowMode and onResume.
        if (!isAdded) {
            return
        }
        val layout = getPlayLayout() ?: return
        val childCount = layout.childCount
        if (childCount <= 0) {
            return
        }
        for (i in 0 until childCount) {
            val view = layout.getChildAt(i)
            if (view is PlayView && (view.playController?.playStatus == PlayStatus.STOP || view.playController?.playStatus == PlayStatus.ENCRYPT)) {
                // Only stopped or encrypted windows on the current page are restarted; for
                // example, on page 2 with 4 windows that is layout positions 8 to 11.
                if (layout.getChildLayoutPosition(view) >= layout.pageIndex * layout.windowCount) {
                    if (layout.getChildLayoutPosition(view) < (layout.pageIndex + 1) * layout.windowCount) {
                        view.playController?.startPlay(refresh)
                        // A new PlayStateListener is added on each restart, and it records the
                        // play result and the first-play timing.
                        view.playController?.addCallback(PlayStateListener(view, this))
                    }
                }
            }
        }
    }

    class MainLiveHandler(fragment: MainLivePlayFragment) : Handler(Looper.getMainLooper()) {

        /**
         * A weak reference, so a queued message does not keep a destroyed fragment alive; messages
         * that arrive after it is collected do nothing.
         */
        var fragmentRef: WeakReference<MainLivePlayFragment> = WeakReference(fragment)

        override fun handleMessage(msg: Message) {
            val fragment = fragmentRef.get()
            if (msg.what == MSG_HIDE_OPERATION) {
                fragment?.setOperationBarVisible(View.GONE)
            }
        }
    }
}
