/*
 * Shows the home camera list in its line layout as an expandable list, and sends taps on devices
 * and channels to the right screen. Taps can open chime detail, router detail, device preview,
 * playback or full live play, or they feed a floating live-play child fragment hosted in
 * float_dialog_layout. While that floating player exists, a transparent footer the height of the
 * player is kept at the end of the list, and a global-layout listener removes both once the child
 * fragment is gone. Camera-load callbacks refresh the list only when the affected device is on
 * screen, and onResume decides whether the co-branding view shows.
 */
package com.hikvision.hikconnect.cameralist.home.line.page

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.cameralist.base.multiadapter.expandlistview.BaseExpandMultiItemAdapter
import com.hikvision.hikconnect.cameralist.base.multiadapter.expandlistview.model.ProxyAgencyInfo
import com.hikvision.hikconnect.cameralist.base.multiadapter.expandlistview.model.ProxyRouterInfo
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListContract
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListExpandListViewFragment
import com.hikvision.hikconnect.cameralist.home.line.adapter.HomeLineChannelListAdapter
import com.hikvision.hikconnect.cameralist.home.line.adapter.manager.TitlePhoneLineExViewManager
import com.hikvision.hikconnect.cameralist.home.view.HomeCoBrandingView
import com.hikvision.hikconnect.hikrouter.api.arouter.IRouterDeviceBizApi
import com.hikvision.hikconnect.library.view.SwipeDragLayout
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshExpandableListView
import com.hikvision.hikconnect.others.CameraListUtils
import com.hikvision.hikconnect.routertemp.api.constant.Constant
import com.hikvision.hikconnect.sdk.arouter.LivePlayService
import com.hikvision.hikconnect.sdk.arouter.OldConvergencePageService
import com.hikvision.hikconnect.sdk.arouter.PlaybackService
import com.hikvision.hikconnect.sdk.device.ChimeMusicInfo
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup
import com.hikvision.hikconnect.utils.JsonUtils
import com.hikvision.hikconnect.utils.Utils
import com.hikvision.hikconnect.utils.times.DateTimeUtil
import com.elvoro.iVMS.entity.LocalDevice
import java.util.Calendar
import unnamed.AppContext
import unnamed.AppUtils
import unnamed.BannerConfig
import unnamed.ChannelDevice
import unnamed.ChannelListFragmentAction
import unnamed.ChimeDetailNavigator
import unnamed.CameraCollectionViewHolderManager
import unnamed.CloudItem
import unnamed.CommonHelpers
import unnamed.DeviceCameraPair2
import unnamed.DeviceCameraPairManager
import unnamed.DeviceDisabledOkListener
import unnamed.DeviceHomeListAdapter
import unnamed.DeviceInfo2
import unnamed.DeviceListData
import unnamed.DeviceListItem
import unnamed.DeviceOnlineItem
import unnamed.DeviceUpgradeWarningHelper
import unnamed.EmptyItem
import unnamed.HomeChannelViewManager
import unnamed.HomeEmptyData
import unnamed.HomeLineDelegate
import unnamed.HomeLineItemListener
import unnamed.HomePhoneData
import unnamed.ItemActionManager
import unnamed.ItemTypeProvider
import unnamed.ListScrollListener
import unnamed.MemoryChannelList
import unnamed.MemoryChannelViewManager
import unnamed.PhoneDataViewManager
import unnamed.PlayLiveCamera
import unnamed.ProxyItem
import unnamed.R
import unnamed.SpaceItem
import unnamed.TitlePhoneData
import unnamed.UpgradeThenPlayback
import unnamed.UpgradeThenSingleCamera
import unnamed.ViewIds2

/**
 * Acts as both the list view contract and the item listener; registerItemTypes passes this
 * instance to every item manager, so row clicks and long clicks come back to the overrides below.
 */
class HomeLineChannelListFragment : BaseChannelListExpandListViewFragment(), HomeLineChannelListContract.View,
    HomeLineItemListener {

    /**
     * Helpers that take the fragment as a parameter, exposed as static methods for Java callers;
     * this class also calls them from its own lambdas and branches.
     */
    companion object {
        @JvmStatic
        fun startPlaybackList(fragment: HomeLineChannelListFragment, channels: List<ChannelDevice>) {
            fragment.startPlayback(channels)
        }

        @JvmStatic
        fun getLivePlayService(fragment: HomeLineChannelListFragment): LivePlayService? {
            return fragment.livePlayService
        }

        @JvmStatic
        fun isCloudHostReady(fragment: HomeLineChannelListFragment): Boolean {
            return fragment.isCloudHostAvailable()
        }

        @JvmStatic
        fun showSingleCamera(
            fragment: HomeLineChannelListFragment,
            iDeviceInfo: DeviceInfo2,
            cameraInfo: ChannelDevice
        ) {
            val iCameraInfos = arrayListOf(cameraInfo)
            // A camera already chosen in the floating player only updates the selection; otherwise
            // the floating player is created, or the existing one is given this camera.
            if (fragment.isCameraPlaying(cameraInfo)) {
                fragment.updateCameras(iDeviceInfo, iCameraInfos)
            } else {
                fragment.showFloatDialog(iDeviceInfo, iCameraInfos)
            }
        }

        @JvmStatic
        fun refreshListView(fragment: HomeLineChannelListFragment) {
            fragment.refreshList()
        }

        // Pads the end of the list by the height of the floating player
        @JvmStatic
        fun adjustFooterHeight(fragment: HomeLineChannelListFragment) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the height is then overwritten with the
            // floating container's current measured height.
            val lp = AbsListView.LayoutParams(-1, -2)
            lp.height = fragment.requireView().findViewById<FrameLayout>(ViewIds2.float_dialog_layout).height
            // The footer is created and added to the list once; later calls only resize it, so
            // repeated calls never stack footers.
            if (fragment.footerView == null) {
                fragment.footerView = TextView(AppContext.instance.context).also {
                    // Colour 0 is fully transparent, so the footer only takes up space.
                    it.setBackgroundColor(0)
                }
                val expandableListView =
                    fragment.requireView().findViewById<PullToRefreshExpandableListView>(ViewIds2.cameralist_elv).refreshableView as ExpandableListView?
                expandableListView?.addFooterView(fragment.footerView)
            }
            // The non-null assertion holds because the footer was either just created or already
            // existed.
            fragment.footerView!!.layoutParams = lp
        }

        /**
         * Does nothing; pressing the positive button still closes the dialog.
         */
        @JvmStatic
        fun onDialogOkClick(dialog: DialogInterface, which: Int) {
        }

        @JvmStatic
        fun cleanupFloatDialog(fragment: HomeLineChannelListFragment) {
            // isAdded guards the use of childFragmentManager and requireView on a detached
            // fragment.
            if (fragment.floatFragment != null && fragment.isAdded) {
                // The player counts as gone once the child manager no longer finds a fragment with
                // its id; only then is it stopped, dropped and its footer removed. This runs on
                // every layout pass, so it returns early in all other cases.
                if (fragment.childFragmentManager.findFragmentById(fragment.floatFragment!!.id) == null) {
                    fragment.floatFragment!!.onStop()
                    fragment.floatFragment = null
                    if (fragment.footerView != null) {
                        val expandableListView =
                            fragment.requireView().findViewById<PullToRefreshExpandableListView>(ViewIds2.cameralist_elv).refreshableView as ExpandableListView?
                        expandableListView?.removeFooterView(fragment.footerView)
                        fragment.footerView = null
                    }
                }
            }
        }

        @JvmStatic
        fun dispatchDevicePlay(fragment: HomeLineChannelListFragment, iDeviceInfo: DeviceInfo2) {
            val list = iDeviceInfo.cameraListObj
            // The check is per device: if the player already holds this device, its cameras
            // replace the selection; otherwise they go through showFloatDialog. livePlayService
            // must be non-null here.
            if (fragment.livePlayService!!.isChoseDevice(fragment.floatFragment, iDeviceInfo)) {
                fragment.updateCameras(iDeviceInfo, list)
            } else {
                fragment.showFloatDialog(iDeviceInfo, list)
            }
        }
    }

    /**
     * Set in onResume from the convergence service and used there to decide whether the
     * co-branding view shows.
     */
    var coBrandingVisible: Boolean = false
    /**
     * The live-play child fragment in float_dialog_layout; null until the first showFloatDialog
     * and again after cleanupFloatDialog.
     */
    var floatFragment: Fragment? = null
    /**
     * Set by a long click and read by onContextItemSelected; it is never cleared, so a later menu
     * acts on the last long-clicked device.
     */
    var selectedDevice: DeviceInfo2? = null
    var coBrandingView: HomeCoBrandingView? = null
    /**
     * Transparent spacer that keeps the last rows above the floating player; non-null only while
     * the player exists.
     */
    var footerView: TextView? = null
    /**
     * Returned by isLoadEnabled; starts as true.
     */
    var loadable: Boolean = true

    /**
     * Lazy, so createPresenter always returns the same presenter, built on first use with this
     * view.
     */
    private val presenterLazy: Lazy<HomeLineChannelListPresenter> = lazy {
        HomeLineChannelListPresenter(this)
    }

    override fun createAdapter(): BaseExpandMultiItemAdapter {
        return HomeLineChannelListAdapter()
    }

    /**
     * Channels are converted to device-camera pairs. The first call creates the player, commits it
     * into the container and returns. Later calls hand the pairs to the existing player through
     * getChoseCameras and refresh at once.
     */
    fun showFloatDialog(iDeviceInfo: DeviceInfo2, cameraInfos: List<ChannelDevice>) {
        val devices = CameraListUtils.toDeviceCameraPairs(cameraInfos)
        if (floatFragment == null) {
            floatFragment = livePlayService!!.getLiveListFragment(devices)
            childFragmentManager.beginTransaction().apply {
                replace(ViewIds2.float_dialog_layout, floatFragment!!)
            }.commit()
            // The footer is sized 200 ms later, after the container has laid out and has a real
            // height; sizing it straight after commit would read an unmeasured height.
            Handler().postDelayed({
                adjustFooterHeight(this)
            }, 200)
            // This refresh, posted at 50 ms, runs before the footer resize so rows can show their
            // playing state early.
            Handler().postDelayed({
                refreshListView(this)
            }, 50)
            return
        }
        livePlayService!!.getChoseCameras(floatFragment, devices)
        refreshList()
    }

    /**
     * Does nothing when the fragment has no activity. The playback list starts at the current
     * time, taken in milliseconds through DateTimeUtil.toCalendar.
     */
    fun startPlayback(channels: List<ChannelDevice>) {
        if (activity != null) {
            val playbackService = CommonHelpers.navigateChecked(
                PlaybackService::class.java,
                "getInstance()\n          \u2026ybackService::class.java)"
            )
            playbackService as PlaybackService
            val activity = activity!!
            playbackService.openPlaybackList(
                activity,
                DateTimeUtil.toCalendar(Calendar.getInstance().time).timeInMillis,
                channels
            )
        }
    }

    override fun createPresenter(): BaseChannelListContract.Presenter {
        return presenterLazy.value
    }

    override fun isCameraPlaying(iCameraInfo: ChannelDevice): Boolean {
        // A channel that cannot be converted to a pair counts as not playing.
        val selectedCamera = CameraListUtils.toDeviceCameraPair(iCameraInfo) ?: return false
        return livePlayService!!.isChoseCamera(floatFragment, selectedCamera)
    }

    override fun isDeviceLive(device: DeviceInfo2): Boolean {
        return livePlayService!!.isChoseDevice(floatFragment, device)
    }

    override fun isLoadEnabled(): Boolean {
        return loadable
    }

    // Refreshes the list when the device with this serial lies in the visible range;
    // the position falls back to 0 when no device matches
    private fun refreshIfVisible(serial: String?) {
        // The index is the device's position in the adapter items, compared against the visible
        // rows from the first up to and including the last. For example, with rows 3 to 10 on
        // screen, a device at index 10 refreshes the list and one at index 11 does not.
        val lastSeenIndex = requireView().findViewById<PullToRefreshExpandableListView>(ViewIds2.cameralist_elv).refreshableView
        val topIndex = lastSeenIndex?.firstVisiblePosition
        val lastIndex = requireView().findViewById<PullToRefreshExpandableListView>(ViewIds2.cameralist_elv).refreshableView
        val bottomIndex = lastIndex?.lastVisiblePosition
        var i = 0
        var found = false
        val list = adapter!!
        if (serial != null) {
            // deviceSize is the last valid index; an empty item list gives -1 and skips the scan,
            // as a null serial does, so both end with position 0.
            val deviceSize = list.items.size - 1
            if (deviceSize >= 0) {
                // Linear scan that stops at the first match. LocalDevice matches on deviceSerial
                // and DeviceInfoEx on deviceID; any other item type never matches.
                while (true) {
                    val deviceInfo = list.items[i]
                    val targetSerial: String? = when (deviceInfo) {
                        is LocalDevice -> deviceInfo.deviceSerial
                        is DeviceInfoEx -> deviceInfo.deviceID
                        else -> null
                    }
                    val equals = android.text.TextUtils.equals(serial, targetSerial)
                    if (equals) {
                        found = true
                        break
                    }
                    if (i + 1 <= deviceSize) {
                        i++
                        continue
                    }
                    break
                }
            }
        }
        if (!found) {
            i = 0
        }
        // A missing list view leaves both positions null, so nothing is refreshed.
        if (topIndex != null && bottomIndex != null && topIndex <= i && i <= bottomIndex) {
            refreshList()
        }
    }

    fun updateCameras(iDeviceInfo: DeviceInfo2, cameraInfos: List<ChannelDevice>) {
        // The given channels replace the player's chosen cameras; the device argument is not read.
        livePlayService!!.setChoseCameras(floatFragment, CameraListUtils.toDeviceCameraPairs(cameraInfos))
        refreshList()
    }

    /**
     * Checks run in order, and the first that applies ends the method: a disabled tenant device
     * shows a notice, VIS devices open device preview, and a cloud host opens playback when cloud
     * is available. Every other case goes through checkDeviceThen.
     */
    override fun onCameraClick(iDeviceInfo: DeviceInfo2, iCameraInfo: ChannelDevice) {
        if (AppUtils.isNotNull(iDeviceInfo)) {
            if (iDeviceInfo.isTenant) {
                if (!iDeviceInfo.isEnable) {
                    AlertDialog.Builder(context)
                        .setMessage(R.string.tmt_device_disable)
                        .setPositiveButton(R.string.i_know) { dialog, which ->
                            onDialogOkClick(dialog, which)
                        }
                        .show()
                    return
                }
            }
        }
        // activity!! requires the fragment to be attached when a VIS channel is tapped.
        if (DeviceModelGroup.VIS.isBelong(iDeviceInfo.enumModel)) {
            livePlayService!!.gotoDevicePreview(
                activity!!,
                iCameraInfo.deviceId,
                iCameraInfo.channelNo
            )
            return
        }
        // A cloud host whose cloud is not available falls through to the general path below.
        if (iDeviceInfo.enumModel == DeviceModel.CLOUD_HOST) {
            if (isCloudHostAvailable()) {
                startPlayback(arrayListOf(iCameraInfo))
                return
            }
        }
        checkDeviceThen(iDeviceInfo) {
            // HOME_DIALOG picks the path: on, the channel goes to the floating player; off,
            // full-screen live play starts, but only when the cloud host is ready.
            if (BannerConfig.HOME_DIALOG.get()) {
                if (DeviceUpgradeWarningHelper.needsUpgradeWarning(iDeviceInfo)) {
                    // The continuation object runs the single-camera path once the upgrade dialog
                    // is dealt with.
                    DeviceUpgradeWarningHelper.showUpgradeDialog(
                        context, iDeviceInfo.deviceSerial, UpgradeThenSingleCamera(
                            this@HomeLineChannelListFragment,
                            iDeviceInfo,
                            iCameraInfo
                        )
                    )
                } else {
                    showSingleCamera(this, iDeviceInfo, iCameraInfo)
                }
            } else if (isCloudHostReady(this)) {
                if (AppUtils.isNotNull(iDeviceInfo)) {
                    // Repeats the disabled-tenant check for the full-screen path;
                    // return@checkDeviceThen leaves only the lambda.
                    if (iDeviceInfo.isTenant && !iDeviceInfo.isEnable) {
                        AlertDialog.Builder(context)
                            .setMessage(R.string.tmt_device_disable)
                            .setPositiveButton(
                                R.string.i_know,
                                DeviceDisabledOkListener.INSTANCE
                            ).show()
                        return@checkDeviceThen
                    }
                }
                if (DeviceUpgradeWarningHelper.needsUpgradeWarning(iDeviceInfo)) {
                    // On this path the upgrade dialog continues with live play of the tapped
                    // camera rather than the floating player.
                    DeviceUpgradeWarningHelper.showUpgradeDialog(
                        context, iDeviceInfo.deviceSerial, PlayLiveCamera(
                            this@HomeLineChannelListFragment,
                            iCameraInfo
                        )
                    )
                } else {
                    // A null live-play service skips the start without notice.
                    val playService = livePlayService
                    if (playService != null) {
                        playService.startLivePlay(
                            activity,
                            iCameraInfo
                        )
                    }
                }
            }
        }
    }

    override fun onDeviceLongClick(iDeviceInfo: DeviceInfo2) {
        // Only stores the device; the context menu that follows reads it.
        selectedDevice = iDeviceInfo
    }

    override fun onListDataChanged() {
        // After the base refresh, the footer is re-added when the list view is present, so it
        // stays at the end of the list while the player is open.
        super.onListDataChanged()
        if (view?.findViewById<View>(ViewIds2.cameralist_elv) != null) {
            footerView?.let {
                addListFooter(it)
            }
        }
    }

    override fun onDeviceClick(iDeviceInfo: DeviceInfo2) {
        // An online chime always ends here. It opens chime detail when a context exists, with the
        // volume taken from the chimeMusic JSON in its status optionals. An offline chime goes on
        // to the checks below.
        if (DeviceModelGroup.CHIME.isBelong(iDeviceInfo.enumModel)) {
            if (iDeviceInfo.isOnline) {
                val deviceInfoEx =
                    iDeviceInfo as? DeviceInfoEx
                val statusInfo =
                    deviceInfoEx?.statusInfo
                val optionals =
                    statusInfo?.optionals
                val chimeMusic =
                    optionals?.chimeMusic
                val chimeMusicInfo =
                    JsonUtils.fromJson(chimeMusic ?: "", ChimeMusicInfo::class.java) as ChimeMusicInfo?
                val attachedContext = context
                if (attachedContext != null) {
                    ChimeDetailNavigator.openChimeDetail(
                        attachedContext,
                        iDeviceInfo,
                        chimeMusicInfo?.volume ?: 0
                    )
                    return
                }
                return
            }
        }
        val applicationContext = context
        if (applicationContext != null) {
            val deviceApiService =
                ARouter.getInstance().navigation(IRouterDeviceBizApi::class.java)
            // Devices the router service supports open router detail and skip all channel
            // handling; the service is fetched a second time for the call.
            if (deviceApiService != null && deviceApiService.isSupportedDevice(iDeviceInfo)) {
                ARouter.getInstance().navigation(IRouterDeviceBizApi::class.java)
                    ?.jumpToRouterDetail(applicationContext, iDeviceInfo)
                return
            }
        }
        // A device with no linked channels only shows a toast and never reaches checkDeviceThen.
        if (iDeviceInfo.cameraListSize == 0) {
            Utils.showToast(context, R.string.channel_not_link)
        } else {
            checkDeviceThen(iDeviceInfo) {
                // The channel count is checked again inside the lambda, in case it changed before
                // the block ran.
                val list = iDeviceInfo.cameraListSize
                if (list > 0) {
                    // Same flag split as in onCameraClick. A cloud host skips the upgrade check on
                    // both branches and opens playback of all its channels; startPlaybackList only
                    // forwards to startPlayback.
                    if (BannerConfig.HOME_DIALOG.get()) {
                        if (iDeviceInfo.enumModel == DeviceModel.CLOUD_HOST) {
                            startPlaybackList(this, iDeviceInfo.cameraListObj)
                        } else if (DeviceUpgradeWarningHelper.needsUpgradeWarning(iDeviceInfo)) {
                            // After the upgrade dialog, ChannelListFragmentAction carries on the
                            // floating-player path for the whole device.
                            DeviceUpgradeWarningHelper.showUpgradeDialog(
                                context, iDeviceInfo.deviceSerial, ChannelListFragmentAction(
                                    this@HomeLineChannelListFragment,
                                    iDeviceInfo
                                )
                            )
                        } else {
                            dispatchDevicePlay(this, iDeviceInfo)
                        }
                    } else if (isCloudHostReady(this)) {
                        if (iDeviceInfo.enumModel == DeviceModel.CLOUD_HOST) {
                            startPlayback(iDeviceInfo.cameraListObj)
                        } else if (DeviceUpgradeWarningHelper.needsUpgradeWarning(iDeviceInfo)) {
                            // After the upgrade dialog, UpgradeThenPlayback carries on the
                            // full-screen path for the whole device.
                            DeviceUpgradeWarningHelper.showUpgradeDialog(
                                context,
                                iDeviceInfo.deviceSerial,
                                UpgradeThenPlayback(
                                    this@HomeLineChannelListFragment,
                                    iDeviceInfo
                                )
                            )
                        } else {
                            val playService = livePlayService
                            if (playService != null) {
                                // All of the device's channels go to full-screen live play; a null
                                // service skips it.
                                playService.startLivePlayList(
                                    activity, iDeviceInfo.cameraListObj
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        // Item id 0 edits the long-clicked device and any other id deletes it; with no stored
        // device neither runs, and the result always comes from super.
        val selectedItemId = item.itemId
        val selectedDevice = this.selectedDevice
        selectedDevice?.run {
            if (selectedItemId == 0) {
                editDevice(this)
            } else {
                deleteDevice(this)
            }
        }
        return super.onContextItemSelected(item)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base view is created and then replaced by this fragment's own layout, which is what
        // gets returned.
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(R.layout.camera_list_home_expand_list_view_fragment, container, false)
        // The co-branding view is looked up once here; it stays null if the layout has no such
        // view, and later updates then do nothing.
        coBrandingView = rootView?.findViewById(ViewIds2.line_co_branding_view)
        return rootView
    }

    override fun onLoadCamera(deviceSerial: String, cameraInfoExts: List<CameraInfoExt>) {
        // Each load callback, start, success or error, refreshes only when that device's row is
        // visible, so loads for off-screen devices do not redraw the list.
        super.onLoadCamera(deviceSerial, cameraInfoExts)
        refreshIfVisible(deviceSerial)
    }

    override fun onLoadCameraError(deviceSerial: String, exception: Exception) {
        super.onLoadCameraError(deviceSerial, exception)
        refreshIfVisible(deviceSerial)
    }

    override fun onLoadCameraStart(deviceSerial: String) {
        super.onLoadCameraStart(deviceSerial)
        refreshIfVisible(deviceSerial)
    }

    override fun onResume() {
        super.onResume()
        // When co-branding is disabled by the constant, the view is left as it is.
        if (!Constant.coBrandingDisabled) {
            val convergenceService =
                ARouter.getInstance().navigation(OldConvergencePageService::class.java)
            if (convergenceService != null) {
                // When the convergence service is not found, coBrandingVisible keeps its previous
                // value.
                coBrandingVisible = convergenceService.isConvergenceEnabled()
                if (convergenceService.isConvergenceEnabled()) {
                    coBrandingView?.update(
                        convergenceService.isConvergenceEnabled(),
                        convergenceService.getSiteName(),
                        convergenceService.getUserAccount()
                    )
                } else {
                    coBrandingView?.let {
                        it.visibility = View.GONE
                    }
                }
            }
            // Placement by position is decided only when a channel header exists. For example,
            // with count 20 and last visible position 19, the view shows; with last visible 18, it
            // is hidden.
            if (channelHeader != null) {
                val listView =
                    requireView().findViewById<PullToRefreshExpandableListView>(ViewIds2.cameralist_elv).refreshableView
                val lastVisibleIndex = listView?.lastVisiblePosition
                if (isDataReady && coBrandingVisible) {
                    val count =
                        requireView().findViewById<PullToRefreshExpandableListView>(ViewIds2.cameralist_elv)?.refreshableView?.count
                            ?: -1
                    // The co-branding view is shown only when data is ready, convergence is
                    // enabled and the last visible position is the final list position. A missing list
                    // gives a count of -1. In every other case the view is hidden.
                    if (lastVisibleIndex == count - 1) {
                        coBrandingView?.visibility = View.VISIBLE
                        return
                    }
                }
                coBrandingView?.visibility = View.GONE
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // A swipe row left open is closed and the shared static reference is cleared, so no row
        // stays open after the fragment returns.
        SwipeDragLayout.openedLayout?.run {
            close(false)
            SwipeDragLayout.openedLayout = null
        }
        // The floating player is stopped by a direct call, alongside this fragment's own stop.
        floatFragment?.onStop()
    }

    override fun isSwipeEnabled(): Boolean {
        // Row swiping is turned off for this list.
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each layout pass of the floating container checks whether the player has been removed
        // and, if so, drops it and its footer.
        requireView().findViewById<FrameLayout>(ViewIds2.float_dialog_layout).viewTreeObserver.addOnGlobalLayoutListener {
            cleanupFloatDialog(this)
        }
        val expandableListView =
            requireView().findViewById<PullToRefreshExpandableListView>(ViewIds2.cameralist_elv).refreshableView
        // Scroll events go to ListScrollListener, which is built with this fragment.
        expandableListView?.setOnScrollListener(ListScrollListener(this))
    }

    override fun registerItemTypes() {
        // Item classes other than DeviceInfoEx, the proxy types and LocalDevice each map to a
        // single view manager.
        adapter.register(DeviceCameraPair2::class.java, DeviceCameraPairManager(this, this))

        adapter.registerManager(TitlePhoneData::class.java, TitlePhoneLineExViewManager())
        adapter.registerManager(DeviceListData::class.java, HomeChannelViewManager(this))
        adapter.registerManager(
            MemoryChannelList::class.java, MemoryChannelViewManager(
                this
            )
        )

        adapter.registerManager(HomePhoneData::class.java, CameraCollectionViewHolderManager(this))
        adapter.registerManager(HomeEmptyData::class.java, PhoneDataViewManager(this))
        // One manager list is shared by the four providers below; each provider's getType returns
        // a type number for an item.
        val itemManagers: MutableList<Any> = mutableListOf(
            DeviceHomeListAdapter(this, this),
            DeviceOnlineItem(this, this),
            ItemActionManager(this, this),
            DeviceListItem(this, this),
            CloudItem(
                this,
                this
            ),
            ProxyItem(this, this),
            HomeLineDelegate(
                this,
                this
            ),
            SpaceItem(this, this),
            EmptyItem(this, this)
        )
        adapter.registerProvider(
            DeviceInfoEx::class.java, object : ItemTypeProvider(itemManagers) {
                override fun getType(data: Any): Int {
                    val deviceInfo = data as DeviceInfoEx
                    // Conditions are tested in order and the first match wins, so an exact
                    // ALARM_HOST or PYRONIX model is decided before any group check; models
                    // matching none of them get 0.
                    return when {
                        deviceInfo.enumModel == DeviceModel.ALARM_HOST -> 1
                        deviceInfo.enumModel == DeviceModel.PYRONIX -> 2
                        DeviceModelGroup.ENTRANCE_DOOR.isBelong(deviceInfo.enumModel) -> 3
                        DeviceModelGroup.AXIOM.isBelong(deviceInfo.enumModel) -> 4
                        DeviceModelGroup.VIS.isBelong(deviceInfo.enumModel) -> 5
                        DeviceModelGroup.DOORBELL.isBelong(deviceInfo.enumModel) -> 6
                        DeviceModel.CLOUD_NET_SWITCH == deviceInfo.enumModel -> 8
                        else -> 0
                    }
                }
            }
        )
        adapter.registerProvider(
            ProxyAgencyInfo::class.java, object : ItemTypeProvider(itemManagers) {
                override fun getType(data: Any): Int {
                    // Proxy agency, proxy router and local device items always get type 0; the
                    // cast only confirms the item type.
                    data as ProxyAgencyInfo
                    return 0
                }
            }
        )
        adapter.registerProvider(
            ProxyRouterInfo::class.java, object : ItemTypeProvider(itemManagers) {
                override fun getType(data: Any): Int {
                    data as ProxyRouterInfo
                    return 0
                }
            }
        )
        adapter.registerProvider(
            LocalDevice::class.java, object : ItemTypeProvider(itemManagers) {
                override fun getType(data: Any): Int {
                    data as LocalDevice
                    return 0
                }
            }
        )
    }
}
