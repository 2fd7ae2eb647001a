/*
 * Shows the home card list of devices and channels in a pull-to-refresh RecyclerView, registering
 * one view manager per item model and handling the actions those cards send back. Channel-load
 * callbacks refresh the list only when the affected device is on screen, and a finished device
 * load sorts alarm-group devices and scene-switching devices into two card presenters kept across
 * loads. Every arm, stay, disarm and clear action goes through one lazily built
 * AXProOperatePresenter, and each action resets subSysId, armWay and subSysIds before calling
 * executeArmWay. The floating header container gets lambdas that find a card's top and bottom
 * rows. The guide helper and the co-branding footer respond to scrolling, to load end, to resume
 * and to hide/show changes. AxProDataCache and VisSceneCache are shared module-wide state, and
 * they are cleared when onAlarmStateChanged receives true.
 */
package com.hikvision.hikconnect.cameralist.home.card2

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.util.set
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.axiom2.http.bean.constant.ArmWay
import com.hikvision.hikconnect.axiom2.main.ArmProcessDialogFragment
import com.hikvision.hikconnect.axiom2.main.DelayArmDialogFragment
import com.hikvision.hikconnect.axiom2.main.onekeyalarm.OneKeyAlarmActivity
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListContract
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListRecyclerViewFragment
import com.hikvision.hikconnect.cameralist.home.base.adapter.model.HomeNoDeviceLoginInfo
import com.hikvision.hikconnect.cameralist.home.card.adapter.model.CardDeviceDividerModel
import com.hikvision.hikconnect.cameralist.home.card2.adapter.holder.CardLineViewManager
import com.hikvision.hikconnect.cameralist.home.card2.adapter.manager.CardDeviceDividerHolderManager
import com.hikvision.hikconnect.cameralist.home.card2.page.axpro.AXProOperateContract
import com.hikvision.hikconnect.cameralist.home.card2.page.axpro.AXProOperatePresenter
import com.hikvision.hikconnect.cameralist.home.card2.page.vis.VisScenePresenter
import com.hikvision.hikconnect.cameralist.home.card2.widget.CameraListLinearLayoutManager
import com.hikvision.hikconnect.cameralist.home.card2.widget.FloatRecyclerViewItemContainer
import com.hikvision.hikconnect.cameralist.home.view.HomeCoBrandingView
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshRecyclerView
import com.hikvision.hikconnect.others.CameraListUtils
import com.hikvision.hikconnect.sdk.arouter.LivePlayService
import com.hikvision.hikconnect.sdk.arouter.OldConvergencePageService
import com.hikvision.hikconnect.sdk.arouter.PlaybackService
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup
import com.hikvision.hikconnect.utils.SPManager
import com.hikvision.hikconnect.utils.Utils
import com.hikvision.hikconnect.utils.times.DateTimeUtil
import java.util.Calendar
import unnamed.AddDeviceDialogListener
import unnamed.AppContextHolder
import unnamed.AppPreferences
import unnamed.AxProBottomManager
import unnamed.AxProDataCache
import unnamed.AxProHomeCardPresenter
import unnamed.AxProListItem
import unnamed.BannerItem
import unnamed.BannerViewHolderManager
import unnamed.BaseDeviceInfoPresenter
import unnamed.DeviceInfoPresenter
import unnamed.BaseDeviceItem
import unnamed.BaseDeviceItemManager
import unnamed.PyronixItemManager
import unnamed.CameraItemData
import unnamed.CameraListAdapter2
import unnamed.CameraListItemData
import unnamed.CardBottomOperateManager
import unnamed.CardLineItem
import unnamed.ChimeItemBinder
import unnamed.ChimeListItem
import unnamed.CommonHelpers
import unnamed.DeviceCardViewItem
import unnamed.DeviceCardViewManager
import unnamed.DeviceInfo2
import unnamed.DeviceInfoBooleanItem
import unnamed.DeviceInfoBooleanManager
import unnamed.DeviceInfoCardItem
import unnamed.DeviceInfoCardManager
import unnamed.DeviceInfoComponent
import unnamed.DeviceInfoFlagComponent
import unnamed.DeviceInfoFlagManager
import unnamed.DeviceInfoHolder10
import unnamed.DeviceInfoHolderItem
import unnamed.NetSwitchItemAdapter
import unnamed.DeviceInfoItem
import unnamed.DeviceInfoItemManager
import unnamed.DeviceInfoRequest
import unnamed.DeviceInfoRequestManager
import unnamed.DeviceListItem
import unnamed.DeviceListItemManager
import unnamed.DeviceSceneModePresenter
import unnamed.DeviceStatusItem
import unnamed.DeviceStatusManager
import unnamed.DeviceTagItem
import unnamed.DeviceTagManager
import unnamed.DeviceUpgradeWarningHelper
import unnamed.DualDeviceItem
import unnamed.DualDeviceManager
import unnamed.DeviceListItem3
import unnamed.EntranceCardItem
import unnamed.ExtraCardItem
import unnamed.ExtraCardManager
import unnamed.FloatContainerScrollListener
import unnamed.HomeCard2ScrollListener
import unnamed.HomeGuideHelper
import unnamed.HomeGuideScrollListener
import unnamed.HomePhoneData
import unnamed.HomePhoneManager
import unnamed.ImageLoaderHolder
import unnamed.Logger2
import unnamed.MemoryChannelList
import unnamed.R
import unnamed.RecentCameraViewHolderManager
import unnamed.MultiDeviceItemManager
import unnamed.MultiDeviceItemModel
import unnamed.NoDeviceLoginManager
import unnamed.OneAreaDeviceItem
import unnamed.OneAreaManager
import unnamed.PageListener
import unnamed.SceneModeItem
import unnamed.SceneModeViewHolderManager
import unnamed.SceneSwitchRequest
import unnamed.SubsysCardItem
import unnamed.SubsysCardManager
import unnamed.SubsysItem
import unnamed.SubsysItemManager
import unnamed.SubsysStatusItem
import unnamed.SubsysStatusManager
import unnamed.TipCardItem
import unnamed.TipCardManager
import unnamed.ViewIds2
import unnamed.VisSceneCache
import unnamed.VisSceneSwitchObserver

/**
 * Acts both as the list view for HomeCard2ChannelListPresenter and as the operate view for the
 * alarm presenters, so arm results come back here as dialogs.
 */
class HomeCard2ChannelListFragment : BaseChannelListRecyclerViewFragment(),
    HomeCard2ChannelListContract.View2, AXProOperateContract.OperateView {

    /**
     * Built on first use and passed this fragment as its view; getPresenter and presenter both
     * return this same instance.
     */
    private val homePresenter by lazy {
        HomeCard2ChannelListPresenter(this)
    }

    /**
     * Set in onViewCreated; it stays null before that, and every use goes through ?. so an early
     * call is a no-op.
     */
    var coBrandingView: HomeCoBrandingView? = null

    /**
     * Assigned when the base class asks for the layout manager. It is null until then, so
     * refreshIfVisible and updateCoBrandingVisibility both treat a null value as "nothing
     * visible".
     */
    var layoutManager: CameraListLinearLayoutManager? = null

    /**
     * Returned by isAccountEnabled, so clearing it makes the base list report the account as
     * disabled.
     */
    var loadEnabled = true

    /** The pager's listener is this list's host. */
    var pageCallback: PageListener?
        get() = mChannelListHost as? PageListener
        set(value) { mChannelListHost = value }

    /**
     * Pixel distance used by the scroll listener. 150 is only the value before onViewCreated
     * converts 95 dp for the actual screen density.
     */
    var scrollThreshold = 150
    /**
     * 新手引导帮助类
     */
    var guideHelper: HomeGuideHelper? = null

    /**
     * Mirrors the last isConvergenceEnabled result from refreshLogo; the footer can only show when
     * this is true.
     */
    var logoShown = false

    /**
     * Kotlin lazy runs its initializer once and keeps the result. If this is first read while
     * context is null, the cached value stays null and every alarm action below silently does
     * nothing.
     */
    private val axProOperatePresenterLazy by lazy {
        context?.run {
            AXProOperatePresenter(
                this@HomeCard2ChannelListFragment, this
            )
        }
    }

    /**
     * Same one-time rule as the alarm presenter: first touched without a context, it stays null
     * for the fragment's life.
     */
    private val visScenePresenterLazy by lazy {
        context?.run {
            VisScenePresenter(
                this@HomeCard2ChannelListFragment, this
            )
        }
    }

    fun getAxProOperatePresenter(): AXProOperatePresenter? {
        return axProOperatePresenterLazy
    }

    /**
     * Toggles a device card between expanded and collapsed, stores the new state per device key so
     * it survives list rebuilds, logs the matching button events, and rebuilds the list.
     */
    override fun onModelEventIgnored(
        model: Any, iDeviceInfo: DeviceInfo2
    ) {
        (model as? BaseDeviceInfoPresenter)?.let {
            // A null or false state becomes true and true becomes false, so the first tap on a
            // card that never had a state expands it.
            it.expanded = it.expanded != true

            // 状态缓存
            if (it.expanded != null) {
                // Stored under the presenter's device key so the next adapter build restores this
                // card's state.
                presenter.expandStateMap.put(
                    presenter.getDeviceKey(iDeviceInfo), it.expanded!!
                )
            } else {
                presenter.expandStateMap.put(
                    presenter.getDeviceKey(iDeviceInfo),
                    !presenter.isExpanded(iDeviceInfo)
                )
            }
            // The collapse branch logs a general event and then model-group-specific events. An
            // NVR device and an AXIOM2 device each add one more event.
            if (it.expanded != true) {
                CommonHelpers.logAppBtnEvent(100072) // 分组收起
                if (DeviceModelGroup.NVR.isBelong(iDeviceInfo.enumModel)) {
                    CommonHelpers.logAppBtnEvent(100075) // nvr分组收起
                }
                if (DeviceModelGroup.AXIOM2.isBelong(iDeviceInfo.enumModel)) {
                    CommonHelpers.logAppBtnEvent(100055) // 报警主机收起
                }

                // 收起后，滚动到当前item可见
                val index = adapter.dataList.indexOf(model)
                // indexOf returns -1 when the model is no longer in the list, and in that case no
                // scroll is done.
                if (index >= 0) {
                    requireView().findViewById<PullToRefreshRecyclerView>(ViewIds2.cameralist_rv_card2).refreshableView?.scrollToPosition(
                        index
                    )
                }
            } else {
                CommonHelpers.logAppBtnEvent(100071) // 分组展开
                if (DeviceModelGroup.NVR.isBelong(iDeviceInfo.enumModel)) {
                    CommonHelpers.logAppBtnEvent(100074) // nvr分组展开
                }
                if (DeviceModelGroup.AXIOM2.isBelong(iDeviceInfo.enumModel)) {
                    CommonHelpers.logAppBtnEvent(100054) // 报警主机展开
                }
            }

            // Needed because the toggle only changes model state; the rows under the card appear
            // or vanish only after the list is rebuilt.
            refreshListView()
        }
    }

    val presenter: HomeCard2ChannelListPresenter
        get() = homePresenter

    override fun getPresenter(): BaseChannelListContract.Presenter = homePresenter

    override val layoutResId: Int
        get() = R.layout.card2_camera_list_recycler_view_fragment

    override fun isCheckMode(): Boolean {
        return false
    }

    /**
     * Each of the three channel-load callbacks runs the base handling first, then asks for a
     * refresh only if the device's row is currently on screen. This avoids rebuilding the list for
     * devices scrolled out of view.
     */
    override fun onLoadCameraStart(deviceSerial: String) {
        super.onLoadCameraStart(deviceSerial)
        refreshIfVisible(deviceSerial)
    }

    override fun onLoadCameraError(
        deviceSerial: String, exception: Exception
    ) {
        super.onLoadCameraError(deviceSerial, exception)
        refreshIfVisible(deviceSerial)
    }

    override fun onLoadCamera(
        deviceSerial: String, cameraInfoExts: List<CameraInfoExt>
    ) {
        super.onLoadCamera(deviceSerial, cameraInfoExts)
        refreshIfVisible(deviceSerial)
    }

    /**
     * Keeps a reference to the created manager so the visible-range checks can read its first and
     * last visible positions.
     */
    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return CameraListLinearLayoutManager(context).also {
            layoutManager = it
        }
    }

    /**
     * Selection toggling runs only inside checkRiskThen's callback, so nothing changes unless that
     * check lets it through.
     */
    override fun onDeviceSelectIgnored(iDeviceInfo: DeviceInfo2) {
        checkRiskThen(iDeviceInfo) {
            presenter.run {
                // A missing entry counts as selected (true), so the first toggle of an unseen
                // device stores false; a stored false becomes true.
                val selected = !(selectedStateMap.get(getDeviceKey(iDeviceInfo)) ?: true)
                selectedStateMap.put(getDeviceKey(iDeviceInfo), selected)
                // Lets the card view react to the changed selection once the new state is in the
                // map.
                cardView.onBlankAction()
            }
        }
    }

    override fun refreshFloatItem() {
        requireView().findViewById<FloatRecyclerViewItemContainer>(ViewIds2.base_camera_list_layout_card2)
            .updateFloatItem()
    }

    /** A card's channels added to the favourites (its more menu): the pager shows its favourites tab. */
    override fun onCollectionChanged() {
        pageCallback?.onRefreshRequested()
    }

    /**
     * Loads the device into the alarm presenter, then opens OneKeyAlarmActivity. The activity gets
     * a flag telling it whether sound control is supported.
     */
    override fun onDeviceInfoIgnored(iDeviceInfo: DeviceInfo2) {
        (getAxProOperatePresenter())?.apply {
            loadDevice(iDeviceInfo)

            val context = context
            // Capabilities are cached under deviceId + "_" + version. For example, device "X" at
            // version "2" is looked up as "X_2".
            val hc = AxProDataCache.alarmHostCaps.get(deviceId + "_" + version)
            val intent = Intent(context, OneKeyAlarmActivity::class.java)
            // Any missing link (no cached caps, no security cap, or a null flag) ends in false, so
            // the activity opens without sound control.
            intent.putExtra(
                "support_control",
                hc?.getSecurityCPCap()?.isSptOneKeyAlarmSoundCtrl?.or(false) ?: false
            )
            context.startActivity(intent)
        }
    }

    /**
     * Arms one subsystem in stay mode. The alarm presenter is shared by every action below, which
     * is why each action clears subSysIds first; otherwise ids from an earlier action would be
     * sent again.
     */
    override fun onDeviceUpdateIgnored(
        iDeviceInfo: DeviceInfo2, subSysId: Int
    ) {
        (getAxProOperatePresenter())?.apply {
            loadDevice(iDeviceInfo)
            this.subSysId = subSysId
            this.armWay = ArmWay.STAY
            this.subSysIds.clear()
            this.subSysIds.add(this.subSysId)
            executeArmWay()
        }
    }

    /**
     * Disarms only the given subsystem, using the same reset-then-execute steps as the other
     * single-subsystem actions.
     */
    override fun onDeviceRemoveIgnored(
        iDeviceInfo: DeviceInfo2, subSysId: Int
    ) {
        (getAxProOperatePresenter())?.apply {
            loadDevice(iDeviceInfo)
            this.subSysId = subSysId
            this.armWay = ArmWay.DISARM
            this.subSysIds.clear()
            this.subSysIds.add(this.subSysId)
            executeArmWay()
        }
    }

    /**
     * Runs CLEAR on every subsystem of the device. subSysId -1 marks "no single subsystem", and
     * the ids come from the cached home data for the device.
     */
    override fun onDeviceStateIgnored(iDeviceInfo: DeviceInfo2) {
        (getAxProOperatePresenter())?.apply {
            loadDevice(iDeviceInfo)
            subSysId = -1
            armWay = ArmWay.CLEAR
            subSysIds.clear()
            // If the device has no cached entry or no subsystem list, subSysIds stays empty and
            // executeArmWay is still called.
            val items = AxProDataCache.homeDeviceInfos[deviceId]
            items?.run {
                devices?.run {
                    for (subSysItem in this) {
                        subSysIds.add(subSysItem.id)
                    }
                }
            }
            executeArmWay()
        }
    }

    /**
     * Arms only the given subsystem in away mode.
     */
    override fun onDeviceShareIgnored(
        iDeviceInfo: DeviceInfo2, subSysId: Int
    ) {
        (getAxProOperatePresenter())?.apply {
            loadDevice(iDeviceInfo)
            this.subSysId = subSysId
            this.armWay = ArmWay.AWAY
            this.subSysIds.clear()
            this.subSysIds.add(this.subSysId)
            executeArmWay()
        }
    }

    /**
     * Runs CLEAR on only the given subsystem, unlike onDeviceStateIgnored which covers all of
     * them.
     */
    override fun onDeviceSwitchIgnored(
        iDeviceInfo: DeviceInfo2, subSysId: Int
    ) {
        (getAxProOperatePresenter())?.apply {
            loadDevice(iDeviceInfo)
            this.subSysId = subSysId
            this.armWay = ArmWay.CLEAR
            this.subSysIds.clear()
            this.subSysIds.add(this.subSysId)
            executeArmWay()
        }
    }

    /**
     * Shows DelayArmDialogFragment with the subsystem id, the password and the id list as
     * arguments; the device id argument is put as null.
     */
    override fun operateAxpro(
        subSysId: Int, operatePwd: String?, subSysIds: ArrayList<Int>?
    ) {
        val df = DelayArmDialogFragment()
        val bundle = Bundle()
        bundle.putInt("sub_sys_id_key", subSysId)
        bundle.putString("device_id_key", null)
        bundle.putString("PWD_KEY", operatePwd)
        bundle.putIntegerArrayList("sub_sys_id_list_key", subSysIds)
        df.arguments = bundle
        // Shown on the child fragment manager, so the dialog goes away when this fragment does.
        df.show(childFragmentManager, "delay_arm")
    }

    /**
     * Shows the arm-progress dialog, which receives the arm way string, the password and the full
     * subsystem list.
     */
    override fun operateChannels(
        subSysId: Int, armWay: String, operatePwd: String?, subsysIds: ArrayList<Int>
    ) {
        val alarmDialogFragment = ArmProcessDialogFragment.newInstance(
            subSysId, armWay, operatePwd = operatePwd, subSysIdList = subsysIds
        )
        alarmDialogFragment.show(childFragmentManager, "arm_process")
    }

    /**
     * Uses requireView, so calling this before the view exists or after it is destroyed throws.
     */
    override fun getCameraListLayout(): ViewGroup = requireView().findViewById(ViewIds2.base_camera_list_layout_card2)

    /**
     * Unlike getCameraListLayout, this reads view with ?. and returns null when there is no view.
     */
    override fun findPullToRefreshView(): PullToRefreshBase<*>? {
        return view?.findViewById(ViewIds2.cameralist_rv_card2)
    }

    override fun isAccountEnabled(): Boolean {
        return loadEnabled
    }

    /**
     * Forces a full rebind of every row, not an item-level update.
     */
    override fun refreshHomeCards() {
        adapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()

        // The presenter is read through the lazy getter, which builds it here if it was never
        // used; a null result is skipped.
        getAxProOperatePresenter()?.onDestroy()
    }

    /**
     * Runs when a load ends. It decides single-alarm-host mode, updates the logo, and schedules
     * the guide check.
     */
    override fun onFinish() {
        super.onFinish()
        val arrayList = CameraListUtils.getDeviceList()
        // Single mode applies only when the list holds exactly one device and that device is in
        // the AXIOM2 group; two devices, or one camera, clear it.
        if (arrayList.size == 1 && DeviceModelGroup.AXIOM2.isBelong(arrayList[0].enumModel)) {
            // The refresh is requested only when the flag flips. For example, the first finish
            // with one alarm host sets true and refreshes, and the next finish sees true and does
            // not refresh again, so loads do not loop.
            if (AxProDataCache.singleAxProMode.not()) {
                AxProDataCache.singleAxProMode = true
                requestRefresh()
            }
        } else {
            if (AxProDataCache.singleAxProMode) {
                AxProDataCache.singleAxProMode = false
                requestRefresh()
            }
        }

        refreshLogo()

        Logger2.logDebug("HomeGuideHelper", "after setupAdapterData show guide")
        guideHelper?.run {
            // Any pending check is cancelled first, so only one guide check is queued, 1.5 s after
            // the last finish.
            handler.removeCallbacks(filterRunnable)
            handler.postDelayed(filterRunnable, 1500L)
        }
    }

    /**
     * Opens a device's channels. Devices with no linked channel get a toast. First-generation
     * cloud boxes open playback. Other devices open live view, showing an upgrade dialog first
     * when one is needed.
     */
    override fun openDeviceLiveChannels(iDeviceInfo: DeviceInfo2) {
        if (iDeviceInfo.cameraListSize <= 0) {
            Utils.showToast(
                context, R.string.channel_not_link
            )
            return
        }

        // When checkThrottle returns false, repeated taps do nothing.
        if (checkThrottle()) {
            if (DeviceModel.isFirstGenerationCloudBox(iDeviceInfo)) {
                activity?.let {
                    val playbackService: PlaybackService = ARouter.getInstance()
                        .navigation(PlaybackService::class.java)
                    // Playback starts from the current time, converted through
                    // DateTimeUtil.toCalendar.
                    val startTime = DateTimeUtil.toCalendar(Calendar.getInstance().time).timeInMillis
                    playbackService.openPlaybackList(
                        it, startTime, iDeviceInfo.cameraListObj
                    )
                }
                return
            }

            if (DeviceUpgradeWarningHelper.needsUpgradeWarning(iDeviceInfo)) {
                // Live play here starts only from the dialog's callback, so it waits for the
                // user's choice in that dialog.
                DeviceUpgradeWarningHelper.showUpgradeDialog(
                    context, iDeviceInfo.deviceSerial
                ) {
                    livePlayService?.apply {
                        startLivePlay(
                            activity,
                            iDeviceInfo.cameraListObj
                        )
                    }
                }
            } else {
                livePlayService?.apply {
                    startLivePlay(
                        activity,
                        iDeviceInfo.cameraListObj
                    )
                }
            }
        }
    }

    /**
     * Arms every cached subsystem of the device in away mode. The id list is built the same way as
     * in onDeviceStateIgnored.
     */
    override fun openDeviceAlarmHost(iDeviceInfo: DeviceInfo2) {
        (getAxProOperatePresenter())?.apply {
            loadDevice(iDeviceInfo)
            subSysId = -1
            armWay = ArmWay.AWAY
            subSysIds.clear()
            val items = AxProDataCache.homeDeviceInfos[deviceId]
            items?.run {
                devices?.run {
                    for (subSysItem in this) {
                        subSysIds.add(subSysItem.id)
                    }
                }
            }

            executeArmWay()

        }
    }

    /**
     * Arms every cached subsystem in stay mode. Despite the method name, it runs executeArmWay and
     * opens no settings page.
     */
    override fun openRemoteSettings(iDeviceInfo: DeviceInfo2) {
        (getAxProOperatePresenter())?.apply {
            loadDevice(iDeviceInfo)
            subSysId = -1
            armWay = ArmWay.STAY
            subSysIds.clear()
            val items = AxProDataCache.homeDeviceInfos[deviceId]
            items?.run {
                devices?.run {
                    for (subSysItem in this) {
                        subSysIds.add(subSysItem.id)
                    }
                }
            }

            executeArmWay()
        }
    }

    /**
     * Disarms every cached subsystem of the device through the shared alarm presenter.
     */
    override fun openAlarmHostSettings(iDeviceInfo: DeviceInfo2) {
        (getAxProOperatePresenter())?.apply {
            loadDevice(iDeviceInfo)
            subSysId = -1
            armWay = ArmWay.DISARM
            subSysIds.clear()
            val items = AxProDataCache.homeDeviceInfos[deviceId]
            items?.run {
                devices?.run {
                    for (subSysItem in this) {
                        subSysIds.add(subSysItem.id)
                    }
                }
            }

            executeArmWay()
        }
    }

    /**
     * Only a true state does anything. It clears the expand states and every alarm, scene and
     * image cache, so the next load rebuilds them from scratch.
     */
    override fun onAlarmStateChanged(state: Boolean) {
        if (state.not()) {
            return
        }
        presenter.expandStateMap.clear()
        AxProDataCache.homeDeviceInfos.clear()
        AxProDataCache.armingStatusMap.clear()
        AxProDataCache.alarmHostCaps.clear()
        // Reset with the caches so onFinish recomputes single-host mode from the fresh list.
        AxProDataCache.singleAxProMode = false

        AxProDataCache.subsysCache.clear()

        VisSceneCache.scenes.clear()

        ImageLoaderHolder.imageCache.clear()

    }

    /**
     * Shows the add-device action sheet. The three entries (scan, manual add, online devices) and
     * the dialog itself are built once, kept on the presenter and reused on later taps.
     */
    override fun onEmptyAction() {
        activity?.let {
            presenter.run {

                // The items go in only while the list is empty, so repeated taps do not add them
                // again.
                if (actionItems.isEmpty()) {
                    actionItems.add(
                        ActionSheetListDialog.ItemInfo(
                            it.getString(R.string.kSweep),
                            it.getString(R.string.kSweep)
                        )
                    )
                    actionItems.add(
                        ActionSheetListDialog.ItemInfo(
                            it.getString(R.string.kManuallyAdd),
                            it.getString(R.string.kManuallyAdd)
                        )
                    )
                    actionItems.add(
                        ActionSheetListDialog.ItemInfo(
                            it.getString(R.string.kOnlineDevice),
                            it.getString(R.string.kOnlineDevice)
                        )
                    )
                }

                // A dialog created once keeps the activity and listener from that first call.
                if (actionSheetDialog == null) {
                    actionSheetDialog = ActionSheetListDialog(
                        it,
                        actionItems, AddDeviceDialogListener(it, this)
                    )
                }
                actionSheetDialog?.show()
            }
        }
    }

    /**
     * After the base setup, teaches the floating header container how to find a device card's
     * bounds, and then sets up the new-user guide unless both guide flags are already set.
     */
    override fun setupPresenter() {
        super.setupPresenter()

        requireView().findViewById<FloatRecyclerViewItemContainer>(ViewIds2.base_camera_list_layout_card2).run {
            // Two positions share one floating header only when both rows are DeviceInfoHolder10
            // items with the same deviceID; any other pair gets false.
            showFloat = { a, b ->
                val item1 = this@HomeCard2ChannelListFragment.adapter.getItem(a)
                val item2 = this@HomeCard2ChannelListFragment.adapter.getItem(b)

                if (item1 is DeviceInfoHolder10 && item2 is DeviceInfoHolder10) {
                    item1.deviceInfo.deviceID == item2.deviceInfo.deviceID
                } else {
                    false
                }
            }

            // Scans forward from the given position to the first DeviceInfoComponent. For example,
            // if that component sits at 7, starting at 4 returns 7; with none, the result equals
            // itemCount.
            findBottomPosition = { // 查找底部item的位置。
                var tmp = it
                while (tmp < this@HomeCard2ChannelListFragment.adapter.itemCount) {
                    val item = this@HomeCard2ChannelListFragment.adapter.getItem(tmp)
                    if (item is DeviceInfoComponent) {
                        break
                    }
                    tmp++
                }
                tmp
            }

            // Scans backward to the nearest BaseDeviceInfoPresenter, the card header. For example,
            // starting at 5 with a header at 2 returns 2; with no header it returns -1.
            findTopPosition = { // 查找顶部item的位置。
                var tmp = it
                while (tmp >= 0) {
                    val item = this@HomeCard2ChannelListFragment.adapter.getItem(tmp)
                    if (item is BaseDeviceInfoPresenter) {
                        CommonHelpers.logConcatInt(tmp, "find index==", "Home")
                        break
                    }
                    tmp--
                }
                tmp
            }

            // The container gets the RecyclerView's own adapter so it can bind its floating copy
            // of a row.
            @Suppress("UNCHECKED_CAST")
            recyclerView?.let { adapter = it.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>? }
            // 在悬浮调整之后，设置监听器
            recyclerView?.addOnScrollListener(FloatContainerScrollListener(this))
        }

        // Both flags count as done when true or unset (null), and only an explicit false on either
        // one builds the guide. Event 100066 is logged on both paths.
        if (AppPreferences.homeGuideCardPicSwitch.get() != false && AppPreferences.homeCardGuideMore.get() != false) {
            CommonHelpers.logAppBtnEvent(100066)
            return
        }

        activity?.let { fragmentActivity ->
            requireView().findViewById<PullToRefreshRecyclerView>(ViewIds2.cameralist_rv_card2).refreshableView?.let {
                // The guide gets the inner RecyclerView and its pull-to-refresh wrapper, and its
                // own scroll listener drives it as the list moves.
                guideHelper = HomeGuideHelper(
                    activity = fragmentActivity,
                    recyclerView = it,
                    pullToRefreshBase =
                    requireView().findViewById(ViewIds2.cameralist_rv_card2)
                )
                guideHelper?.run {
                    recyclerView.addOnScrollListener(
                        HomeGuideScrollListener(this)
                    )
                }
            }
        }

        CommonHelpers.logAppBtnEvent(100066)
    }

    /**
     * Only a finished load rebuilds the card adapter's device list and groups the devices for the
     * two special cards.
     */
    override fun onLoadDevice(deviceInfoExts: List<DeviceInfoExt>, finished: Boolean) {
        super.onLoadDevice(deviceInfoExts, finished)

        if (finished) {
            presenter.cardAdapterLazy.value.run {
                devices.clear()
                devices.addAll(deviceInfoExts)
                // Slot 1 holds the alarm-host card and slot 2 holds the scene card; both are
                // marked not expanded before this load's devices are bound.
                channelExpanded.put(1, false)
                channelExpanded.put(2, false)

                val axproDeviceList = ArrayList<DeviceInfoExt>()
                val visDeviceList = ArrayList<DeviceInfoExt>()

                // 遍历集合，查找符合条件的元素并存入新的集合
                devices.forEach { device ->
                    if (DeviceModelGroup.AXIOM2.isBelong(device.deviceModel)) {
                        axproDeviceList.add(device)
                    }
                    // A VIS device counts only when its support info reports supportSceneSwitch ==
                    // 1; a null support object excludes it.
                    if (DeviceModelGroup.VIS.isBelong(device.deviceModel)) {
                        device.deviceSupport?.run {
                            if (supportSceneSwitch == 1) {
                                visDeviceList.add(device)
                            }
                        }
                    }
                }

                if (axproDeviceList.isNotEmpty()) {
                    // The slot presenter is created on the first load that has such devices and
                    // kept in channelStates, so later loads reuse it.
                    val presenter = channelStates.get(1) ?: AxProHomeCardPresenter(
                        view
                    ).also { channelStates.put(1, it) }

                    // Slot 1 was just reset to false, so the flag passed to bindDevices here is
                    // true; the slot is then marked expanded.
                    presenter.bindDevices(axproDeviceList, !channelExpanded[1]!!)
                    channelExpanded[1] = true
                }

                // Same reuse-and-bind steps for scene-capable VIS devices in slot 2.
                if (visDeviceList.isNotEmpty()) {
                    val presenter = channelStates.get(2) ?: DeviceSceneModePresenter(
                        view
                    ).also { channelStates.put(2, it) }

                    presenter.bindDevices(visDeviceList, !channelExpanded[2]!!)
                    channelExpanded[2] = true
                }
            }
        }
    }

    /**
     * Asks the device to switch to the given scene: a waiting dialog shows, then the request's
     * observable is bound to an observer that gets the device id and scene id.
     */
    override fun onDeviceOptionIgnored(iDeviceInfo: DeviceInfo2, sceneId: Int) {
        visScenePresenterLazy?.run {
            val id = iDeviceInfo.deviceID
            view.showWaitingDialog()
            val observable = SceneSwitchRequest(id, sceneId).rxGet()
            bindObservable(
                observable, VisSceneSwitchObserver(this, id, sceneId)
            )
        }
    }

    override fun openLivePlayStream(iDeviceInfo: DeviceInfo2, channelNo: Int) {
        // context!! throws if the fragment is detached when this runs.
        ARouter.getInstance().navigation(LivePlayService::class.java)
            .openLivePreview(context!!, iDeviceInfo.deviceSerial, channelNo)
    }

    /**
     * Re-reads preferences on every resume. A read message tip forces a full rebind, and the
     * co-branding logo is refreshed.
     */
    override fun onResume() {
        super.onResume()
        val spStore = SPManager()
        spStore.init(AppContextHolder.application)

        if (spStore.isMessageTipReaded()) {
            adapter.notifyDataSetChanged()
        }
        refreshLogo()
    }

    /**
     * Tells the guide helper whether the tab is hidden; hiding closes any guide and cancels a
     * pending guide check.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Logger2.logDebug(
            "HomeGuideHelper", "onHiddenChanged::$hidden"
        )
        guideHelper?.hidden = hidden
        if (hidden) {
            guideHelper?.dismiss()
            guideHelper?.run {
                handler.removeCallbacks(filterRunnable)
            }
        } else guideHelper?.run {
            // A guide put off while the tab was hidden (a load ended then) is let go, and the guides are looked for
            // again, as after a load: else it stood as the current guide, and no later one showed.
            dismiss()
            handler.removeCallbacks(filterRunnable)
            handler.postDelayed(filterRunnable, 1500L)
        }
    }

    /**
     * Finds the footer view, converts the scroll threshold from 95 dp to pixels, and attaches the
     * list's scroll listener once per created view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coBrandingView = view.findViewById(ViewIds2.card2_co_branding_view)

        context?.let {
            scrollThreshold = Utils.dip2px(it, 95f)
        }

        requireView().findViewById<PullToRefreshRecyclerView>(ViewIds2.cameralist_rv_card2).refreshableView?.addOnScrollListener(
            HomeCard2ScrollListener(this)
        )
    }

    /**
     * Maps each item model class to the view manager that builds its rows. Nothing is registered
     * when context is null, so rows of these types then have no manager.
     */
    override fun registerViewManagers() {
        context?.let {
            adapter.register(CardLineItem::class.java, CardLineViewManager())
            adapter.register(CameraItemData::class.java, CameraListAdapter2(this, it))
            adapter.register(CameraListItemData::class.java, CardBottomOperateManager(this))
            adapter.register(DeviceListItem::class.java, DeviceListItemManager(it, this))
            adapter.register(CardDeviceDividerModel::class.java, CardDeviceDividerHolderManager())
            adapter.register(DeviceCardViewItem::class.java, DeviceCardViewManager(this, it))
            adapter.register(BaseDeviceItem::class.java, BaseDeviceItemManager(this, it))
            adapter.register(DeviceInfoItem::class.java, DeviceInfoItemManager(this, it))
            adapter.register(DeviceStatusItem::class.java, DeviceStatusManager(this, it))
            adapter.register(DeviceTagItem::class.java, DeviceTagManager(this, it))
            adapter.register(DualDeviceItem::class.java, DualDeviceManager(this, it))
            adapter.register(ExtraCardItem::class.java, ExtraCardManager(this, it))
            adapter.register(BannerItem::class.java, BannerViewHolderManager(this, it))
            adapter.register(MultiDeviceItemModel::class.java, MultiDeviceItemManager(this, it))
            adapter.register(SubsysItem::class.java, SubsysItemManager(this, it))
            adapter.register(SubsysStatusItem::class.java, SubsysStatusManager(this, it))
            adapter.register(SubsysCardItem::class.java, SubsysCardManager(this, it))
            adapter.register(OneAreaDeviceItem::class.java, OneAreaManager(this, it))
            adapter.register(SceneModeItem::class.java, SceneModeViewHolderManager(this, it))
            adapter.register(DeviceInfoHolderItem::class.java, NetSwitchItemAdapter(this, it))
            adapter.register(DeviceListItem3::class.java, EntranceCardItem(this, it))
            adapter.register(TipCardItem::class.java, TipCardManager(this, it))
            adapter.register(MemoryChannelList::class.java, RecentCameraViewHolderManager(this, it))
            adapter.register(AxProListItem::class.java, AxProBottomManager(this, it))
            adapter.register(DeviceInfoBooleanItem::class.java, DeviceInfoBooleanManager(this))
            adapter.register(DeviceInfoCardItem::class.java, DeviceInfoCardManager(this, it))
            adapter.register(ChimeListItem::class.java, ChimeItemBinder(this, it))
            adapter.register(HomePhoneData::class.java, HomePhoneManager(this, it))
            adapter.register(DeviceInfoRequest::class.java, DeviceInfoRequestManager(this, it))
            adapter.register(DeviceInfoFlagComponent::class.java, DeviceInfoFlagManager(this, it))
            adapter.register(HomeNoDeviceLoginInfo::class.java, NoDeviceLoginManager(this))
            adapter.register(DeviceInfoPresenter::class.java, PyronixItemManager(this, it))
        }
    }

    /**
     * The co-branding footer shows only when the device list is on screen, the logo is enabled,
     * and the last item is visible. For example, with 10 items the footer shows when the last
     * visible position is 9 and hides at 8.
     */
    fun updateCoBrandingVisibility() {
        coBrandingView ?: return

        val recyclerView = requireView().findViewById<PullToRefreshRecyclerView>(
            ViewIds2.cameralist_rv_card2
        ).refreshableView
        // Returns with the visibility unchanged when the inner list or its adapter is missing.
        val itemCount = recyclerView?.adapter?.itemCount ?: return
        val show =
            mDeviceListShowing && logoShown && layoutManager?.findLastVisibleItemPosition() == itemCount -1
        if (show) {
            coBrandingView?.visibility = View.VISIBLE
        } else {
            coBrandingView?.visibility = View.GONE
        }
    }

    /**
     * Refreshes only when the device's row lies in the visible range. For example, with rows 3 to
     * 8 on screen, a device at row 2 is skipped.
     */
    private fun refreshIfVisible(deviceSerial: String) {
        val firstItem = layoutManager?.findFirstVisibleItemPosition()
        val lastItem = layoutManager?.findLastVisibleItemPosition()

        val index = adapter.findPosition(deviceSerial)
        // The range is inclusive, so a device on the last visible row also triggers a refresh.
        // A null layout manager skips the refresh.
        if (firstItem != null && lastItem != null && firstItem <= index && index <= lastItem) {
            requestRefresh()
        }
    }

    /**
     * Reads the convergence state from the routed page service. When enabled, it fills the footer
     * with the site name and account; otherwise it hides the footer.
     */
    fun refreshLogo() {
        val oldPageService =
            ARouter.getInstance().navigation(OldConvergencePageService::class.java)
        // With no service, logoShown keeps its previous value; the visibility check below still
        // runs either way.
        oldPageService?.run {
            Logger2.logDebug(
                "--logo--", isConvergenceEnabled().toString()
            )
            logoShown = isConvergenceEnabled()
            if (isConvergenceEnabled()) {
                coBrandingView?.update(
                    isConvergenceEnabled(), getSiteName(), getUserAccount()
                )
            } else {
                coBrandingView?.visibility = View.GONE
            }
        }

        updateCoBrandingVisibility()
    }
}
