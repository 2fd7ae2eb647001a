package com.hikvision.hikconnect.cameralist.base.page

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import com.hikvision.hikconnect.cameralist.base.multiadapter.expandlistview.BaseExpandMultiItemAdapter
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshExpandableListView
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.AppContext
import unnamed.ChannelDevice
import unnamed.DeviceCameraPair2
import unnamed.DeviceInfo2
import unnamed.HomeLineItemListener
import unnamed.IDeviceInfo
import unnamed.ViewIds2

/**
 * The device list pages shown as an expandable list: a device is a group and its channels are its
 * children. The page gives the adapter, the presenter and the item types; the list is rebuilt from
 * the presenter's data on every refresh.
 */
abstract class BaseChannelListExpandListViewFragment : BaseChannelListFragment() {

    lateinit var adapter: BaseExpandMultiItemAdapter
    private var listPresenter: BaseChannelListContract.Presenter? = null

    /** The header above the list, once the page has added one. */
    var channelHeader: View? = null

    /** True once the list has been filled from the presenter at least once. */
    var isDataReady = false

    abstract fun createAdapter(): BaseExpandMultiItemAdapter

    // A page gives its presenter here, or overrides getPresenter.
    open fun createPresenter(): BaseChannelListContract.Presenter = error("no presenter")

    /** Registers the managers that show each kind of item. */
    open fun registerItemTypes() {}

    open fun isLoadEnabled(): Boolean = true

    open fun isSwipeEnabled(): Boolean = true

    /** Called after the list has taken new data. */
    open fun onListDataChanged() {}

    /** Whether the page offers to tick every channel at once. */
    open fun isSelectAllEnabled(): Boolean = true

    /** Whether a device's channels fold under it. */
    open fun isExpandable(): Boolean = true

    /** Unticks every channel and device of a picking page. */
    open fun resetSelection() {}

    override fun getPresenter(): BaseChannelListContract.Presenter =
        listPresenter ?: createPresenter().also { listPresenter = it }

    val expandableListView: ExpandableListView?
        get() = (findPullToRefreshView() as? PullToRefreshExpandableListView)?.refreshableView

    override fun setupPresenter() {
        adapter = createAdapter()
        registerItemTypes()
        initAdapters()
        expandableListView?.setAdapter(adapter)
        context?.obtainStyledAttributes(null, intArrayOf(android.R.attr.groupIndicator), android.R.attr.expandableListViewStyle, 0)
            ?.run { getDrawable(0).also { recycle() } }?.let { expandableListView?.setGroupIndicator(GroupArrow(it)) }
        initListView()
        refreshList()
    }

    /**
     * The list's group arrow, drawn on a group with children alone (the adapter lists none under a one-channel
     * device): the list draws it on every folded group, as it counts none of their children.
     */
    private inner class GroupArrow(arrow: Drawable) : InsetDrawable(arrow, 0) {
        override fun draw(canvas: Canvas) {
            val list = expandableListView ?: return
            val position = list.getExpandableListPosition(list.pointToPosition(bounds.centerX(), bounds.centerY()))
            if (ExpandableListView.getPackedPositionType(position) == ExpandableListView.PACKED_POSITION_TYPE_GROUP &&
                adapter.getChildrenCount(ExpandableListView.getPackedPositionGroup(position)) > 0
            ) super.draw(canvas)
        }
    }

    override fun initListView() {
        expandableListView?.setOnGroupClickListener { _, _, groupPosition, _ ->
            val item = adapter.getGroup(groupPosition)
            if (item is DeviceInfo2 && this is HomeLineItemListener) {
                onDeviceClick(item)
                true
            } else {
                false
            }
        }
        expandableListView?.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
            val child = adapter.getChild(groupPosition, childPosition)
            if (child is DeviceCameraPair2 && this is HomeLineItemListener) {
                onCameraClick(child.deviceInfo, child.cameraInfo)
                true
            } else {
                false
            }
        }
    }

    /** Rebuilds the list from the presenter's data, off the main thread. */
    @SuppressLint("CheckResult")
    override fun refreshList() {
        if (!::adapter.isInitialized) return
        Observable.fromCallable { getPresenter().getDataList().filterNotNull() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                adapter.items.clear()
                adapter.items.addAll(data)
                adapter.notifyDataSetChanged()
                isDataReady = true
                onListDataChanged()
            }, {})
    }

    override fun requestRefresh() {
        refreshList()
    }

    override fun onBlankAction() {
        refreshList()
    }

    override fun onDevicesLoaded() {
        refreshList()
    }

    override fun onDataChanged() {
        refreshList()
    }

    override fun isCheckMode(): Boolean = false

    override fun isLoggedIn(): Boolean = AppContext.instance.isLogin()

    override fun findPullToRefreshView(): PullToRefreshBase<*>? = view?.findViewById(ViewIds2.cameralist_elv)

    override fun getCameraListLayout(): ViewGroup? = findPullToRefreshView()?.parent as? ViewGroup

    override fun addHeaderView(view: View?) {
        view ?: return
        expandableListView?.removeHeaderView(view)
        expandableListView?.addHeaderView(view)
        channelHeader = view
    }

    override fun removeHeaderView(view: View?) {
        view ?: return
        expandableListView?.removeHeaderView(view)
        if (channelHeader === view) channelHeader = null
    }

    /** Puts the view at the end of the list, once. */
    fun addListFooter(view: View) {
        expandableListView?.removeFooterView(view)
        expandableListView?.addFooterView(view)
    }

    override fun showLayout(view: View?) {
        view?.let { addListFooter(it) }
    }

    override fun hideLayout(view: View) {
        expandableListView?.removeFooterView(view)
    }

    override fun onDeviceSelected(iDeviceInfo: IDeviceInfo, position: Int, selected: Boolean) {
    }

    /** Live play needs the live play service. */
    open fun isCloudHostAvailable(): Boolean = livePlayService != null

    /** Runs [process] once the device passes the risk check. */
    fun checkDeviceThen(device: DeviceInfo2, process: () -> Unit) = checkRiskThen(device, process)

    /** The first item of a device row's menu: share. */
    fun editDevice(iDeviceInfo: DeviceInfo2) = shareDevice(iDeviceInfo)

    /** The second item of a device row's menu: the device's settings. */
    fun deleteDevice(iDeviceInfo: DeviceInfo2) = onDeviceSettings(iDeviceInfo)

    // The entrance rows of the home line list: the door button opens the entrance page, a swipe
    // unlocks the first door, and a disabled device's retry loads the devices again.
    open fun onDoorClick(iDeviceInfo: DeviceInfo2) = openEntranceGuard(iDeviceInfo)

    open fun onSwipeUnlock(iDeviceInfo: DeviceInfo2) {
        val camera = iDeviceInfo.cameraListObj.firstOrNull() as? CameraInfoEx ?: return
        if (iDeviceInfo is DeviceInfoEx) openDoor(0, iDeviceInfo, camera)
    }

    open fun onRetryClick() = getPresenter().loadDevices()

    // The multi-select layer of the channel pickers. The picked channels are the page's checked
    // camera list; mSelectDeviceMap keeps, per device, whether its row last picked (true) or
    // dropped (false) all its channels.
    val selectedList: MutableList<ChannelDevice>
        get() = getCheckCameraList()

    val mSelectDeviceMap = HashMap<DeviceInfo2, Boolean>()

    /** Registers the picker's managers on [getItemManager], after [registerItemTypes]. */
    open fun initAdapters() {}

    fun getItemManager(): BaseExpandMultiItemAdapter = adapter

    /** Shows the picked channels again. */
    open fun refreshSelection() = refreshListView()

    /** Redraws the rows, so a check box the page refused shows its state again. */
    fun refreshListView() {
        if (::adapter.isInitialized) adapter.notifyDataSetChanged()
    }

    fun selectChannel(camera: ChannelDevice) = replaceCheckedCamera(camera)

    fun unselectChannel(camera: ChannelDevice) = removeCheckedCamera(camera)

    fun resetSelectedChannels() {
        getCheckCameraList().clear()
        mSelectDeviceMap.clear()
        refreshSelection()
    }

    open fun supportsSearch(): Boolean = true

    open fun supportsRefresh(): Boolean = true

    /** A channel row of a picker was tapped. */
    open fun onAddChannel(deviceInfo: DeviceInfo2, cameraInfo: ChannelDevice) {}

    /** A device row of a picker was tapped. */
    open fun onDeviceChecked(deviceInfo: DeviceInfo2) {}

    override fun onDeviceSelect(iDeviceInfo: DeviceInfo2) = onDeviceChecked(iDeviceInfo)

    val checkedCameraList: MutableList<ChannelDevice>
        get() = getCheckCameraList()

    fun isChannelSelected(camera: ChannelDevice): Boolean = isCameraChecked(camera)

    override fun onOfflineRetry() {
        onRetryClick()
    }

    fun getStringEx(resId: Int, vararg formatArgs: Any): String = getString(resId, *formatArgs)
}
