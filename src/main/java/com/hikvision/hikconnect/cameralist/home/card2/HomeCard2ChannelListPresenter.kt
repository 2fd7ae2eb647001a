/*
 * Turns the base presenter's item list into the flat row list of the device-cards home page.
 * getDataList takes buildDataList's output and expands each DeviceInfo2 into a run of rows chosen
 * by device model: a header item, optional camera or area rows, then a divider, a
 * CameraListItemData or a footer. Other items pass through unchanged and keep their place.
 * Expansion is read from expandStateMap through getDeviceKey, and AX PRO devices also consult
 * AxProDataCache. After the loop a banner may be added, and a logged-in user with nothing to show
 * gets a no-device placeholder.
 */
package com.hikvision.hikconnect.cameralist.home.card2

import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListContract
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListPresenter
import com.hikvision.hikconnect.cameralist.home.base.adapter.model.HomeNoDeviceLoginInfo
import com.hikvision.hikconnect.cameralist.home.card.adapter.model.CardDeviceDividerModel
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup
import java.util.ArrayList
import java.util.HashMap
import unnamed.AppContext
import unnamed.AxProDataCache
import unnamed.AxProListItem
import unnamed.BannerConfig
import unnamed.BaseDeviceItem
import unnamed.BannerItemModel
import unnamed.Card2ChannelState
import unnamed.CameraItemData
import unnamed.CameraListItemData
import unnamed.CameraRowModel
import unnamed.ChimeListItem
import unnamed.CloudHostItem
import unnamed.DeviceCameraPair2
import unnamed.DeviceCameraRowItem
import unnamed.DeviceFooterItem
import unnamed.DeviceInfo2
import unnamed.DeviceInfoBooleanItem
import unnamed.DeviceInfoCardItem
import unnamed.DeviceInfoFlagComponent
import unnamed.DeviceInfoHolder
import unnamed.DeviceInfoItem
import unnamed.DeviceInfoPresenter
import unnamed.DeviceInfoRequest
import unnamed.DeviceListItem3
import unnamed.DoorbellItem
import unnamed.MultiDeviceItemModel
import unnamed.OneAreaDeviceItem
import unnamed.OnlineDeviceItem
import unnamed.SaasOperationManager
import unnamed.SectionHeaderModel
import unnamed.Axiom2ControlItem
import unnamed.Axiom2StatusItem
import unnamed.AxiomDeviceItem

/**
 * 设备状态（Device Cards）页Presenter
 */
class HomeCard2ChannelListPresenter(mView: HomeCard2ChannelListContract.View2) :
    BaseChannelListPresenter(mView), BaseChannelListContract.Presenter {

    /**
     * Keeps the view as the card2 View2 type so Card2ChannelState can be built from it.
     */
    val cardView = mView

    /**
     * Returned by getMaxChannelCount as the channel limit the base presenter asks for; defaults to
     * 4.
     */
    var columnCount: Int = 4
    /**
     * Answers isMyDeviceVisible.
     */
    var showTitle: Boolean = true
    /**
     * Answers isFavoriteVisible, although addFavoriteSection adds nothing here.
     */
    var showAddButton: Boolean = true
    /**
     * Answers isBannerEnabled.
     */
    var showSearch: Boolean = true
    /**
     * Answers hasMemoryChannels.
     */
    var showMore: Boolean = true

    val selectedStateMap: HashMap<String, Boolean> = HashMap()

    /**
     * Card2ChannelState is created on first access only, bound to cardView.
     */
    val cardAdapterLazy = lazy {
        Card2ChannelState(cardView)
    }

    /**
     * Keys come from getDeviceKey; a missing key counts as collapsed, because isExpanded tests for
     * true.
     */
    val expandStateMap: HashMap<String, Boolean> = HashMap()

    override fun isFavoriteVisible(): Boolean {
        return showAddButton
    }

    override fun isBannerEnabled(): Boolean {
        return showSearch
    }

    override fun addSectionHeader(dataList: MutableList<Any>, name: String) {
        dataList.add(SectionHeaderModel(name))
    }

    override fun isMyDeviceVisible(): Boolean {
        return showTitle
    }

    /** Devices without channels (alarm hosts, routers, chimes) keep their cards. */
    override fun isFilterByCamera(): Boolean = false

    override fun hasMemoryChannels(): Boolean {
        return showMore
    }

    override fun getMaxChannelCount(): Int {
        return columnCount
    }

    /**
     * Card mode never adds a favorites section, whatever isFavoriteVisible returns.
     */
    override fun addFavoriteSection(dataList: MutableList<Any>, currentDeviceList: List<DeviceInfo2>) {
        // no-op
    }

    override fun addMyDeviceSection(dataList: MutableList<Any>, currentDeviceList: List<DeviceInfo2>) {
        // The raw DeviceInfo2 objects are added here; getDataList later expands each into its card
        // rows.
        if (currentDeviceList.isNotEmpty()) {
            dataList.addAll(currentDeviceList)
        }
    }

    fun isCardMode(): Boolean {
        return true
    }

    fun isLineMode(): Boolean {
        return false
    }

    fun isGridMode(): Boolean {
        return false
    }

    /**
     * 展开时每两个通道组成一行，收起时只添加一个设备项
     */
    fun addCameraRows(list: ArrayList<Any>, deviceInfo: DeviceInfo2, expanded: Boolean) {
        // Pairs channels two per row. For example, 5 cameras give rows (0,1), (2,3) and (4) alone.
        // Odd indices add nothing, and an empty camera list adds no row.
        if (expanded) {
            deviceInfo.cameraListObj.indices.forEach { index ->
                if (index % 2 == 0 && index + 1 < deviceInfo.cameraListObj.size) {
                    val camera1 = deviceInfo.cameraListObj[index]
                    val camera2 = deviceInfo.cameraListObj[index + 1]
                    list.add(CameraRowModel(camera1, camera2, deviceInfo))
                } else if (index % 2 == 0 && index + 1 >= deviceInfo.cameraListObj.size) {
                    list.add(CameraRowModel(deviceInfo.cameraListObj[index], deviceInfo))
                }
            }
        } else {
            // A collapsed device adds one BaseDeviceItem instead of any camera rows.
            list.add(BaseDeviceItem(deviceInfo))
        }
    }

    fun getDeviceKey(deviceInfo: DeviceInfo2): String {
        return if (deviceInfo.isLocal) {
            // Keeps a local entry and a cloud entry with the same serial apart, e.g. "ABC" and
            // "ABC_local".
            deviceInfo.deviceSerial + "_local"
        } else {
            deviceInfo.deviceSerial
        }
    }

    fun isExpanded(deviceInfo: DeviceInfo2): Boolean {
        return expandStateMap[getDeviceKey(deviceInfo)] == true
    }

    override fun getDataList(): MutableList<Any> {
        val dataList = ArrayList<Any>()
        // origin is also used after the loop, where its unexpanded size decides the banner.
        val origin = buildDataList()

        origin.forEach { item ->
            if (item is DeviceInfo2) {
                val bindDevice: DeviceInfo2 = item
                // Alarm host card: DeviceInfoRequest header, then camera rows or a single
                // collapsed item, then a CameraListItemData carrying the divider.
                if (bindDevice.enumModel == DeviceModel.ALARM_HOST) {
                    val expand = isExpanded(bindDevice)
                    dataList.add(DeviceInfoRequest(bindDevice, expand))
                    addCameraRows(dataList, bindDevice, expand)
                    dataList.add(CameraListItemData(bindDevice, showDivider = true))
                } else if (bindDevice.enumModel == DeviceModel.ALARM_BOX) {
                    val expand = isExpanded(bindDevice)
                    dataList.add(MultiDeviceItemModel(bindDevice, expand))
                    addCameraRows(dataList, bindDevice, expand)
                    dataList.add(CameraListItemData(bindDevice, showDivider = true))
                } else if (DeviceModelGroup.AXIOM2.isBelong(bindDevice.enumModel)) {
                    // AX PRO 操作项
                    val isExpand: Boolean = isExpanded(bindDevice) || AxProDataCache.expandAll
                    // When expandAll is on, every AX PRO is shown expanded and the third argument
                    // is false; otherwise it is true and the device's own state applies.
                    dataList.add(
                        Axiom2ControlItem(
                            bindDevice,
                            isExpand,
                            !AxProDataCache.expandAll
                        )
                    )

                    // AX PRO 二级UI
                    val cachedData = AxProDataCache.homeDeviceInfoMap[bindDevice.deviceID]
                    // With no cached entry for the device ID, no status or area rows are added;
                    // only the control item and the closing item appear.
                    if (cachedData != null) {
                        // Under expandAll an online device gets a status row, placed before its
                        // area rows.
                        if (AxProDataCache.expandAll && bindDevice.isOnline) {
                            dataList.add(Axiom2StatusItem(bindDevice))
                        }
                        if (isExpand && bindDevice.isOnline) {
                            // Areas are paired two per row, the same way addCameraRows pairs
                            // channels; 3 areas give (0,1) and (2).
                            cachedData.devices.indices.forEach { index ->
                                if (index % 2 == 0 && index + 1 < cachedData.devices.size) {
                                    dataList.add(
                                        OneAreaDeviceItem(
                                            bindDevice,
                                            cachedData.devices[index],
                                            cachedData.devices[index + 1]
                                        )
                                    )
                                } else if (index % 2 == 0 && index + 1 >= cachedData.devices.size) {
                                    dataList.add(
                                        OneAreaDeviceItem(
                                            bindDevice,
                                            cachedData.devices[index]
                                        )
                                    )
                                }
                            }
                        } else if (bindDevice.isOnline) {
                            // An online but collapsed device gets a single summary row; an offline
                            // device gets no rows from the cache.
                            dataList.add(OnlineDeviceItem(bindDevice))
                        }
                    }
                    // AX PRO 控制项和二级UI
                    if (!bindDevice.isNeedForceUpgradeDevice) {
                        // 设备处于可用状态才走ax pro卡片流程
                        dataList.add(AxProListItem(bindDevice))
                    } else {
                        // A device that needs a forced upgrade gets only a divider in place of
                        // AxProListItem.
                        dataList.add(CardDeviceDividerModel())
                    }
                } else if (DeviceModelGroup.AXIOM.isBelong(bindDevice.enumModel)) {
                    // AXIOM设备走简单的卡片流程
                    dataList.add(AxiomDeviceItem(bindDevice))
                    // AXIOM2 is tested first, so only models outside that group reach this simple
                    // card.
                    dataList.add(CardDeviceDividerModel())
                } else if (DeviceModelGroup.ENTRANCE_DOOR.isBelong(bindDevice.enumModel)) {
                    val isExpand = isExpanded(bindDevice)
                    // The expansion flag goes into the item itself; no child rows are added for
                    // door stations.
                    dataList.add(DeviceListItem3(bindDevice, isExpand))
                    dataList.add(CardDeviceDividerModel())
                } else if (DeviceModelGroup.VIS.isBelong(bindDevice.enumModel)) {
                    val isExpand = isExpanded(bindDevice)
                    // The VIS header carries the expansion flag. When expanded, camera rows wrap
                    // each channel in a DeviceCameraPair2, paired as in addCameraRows.
                    dataList.add(DeviceInfoFlagComponent(bindDevice, isExpand))
                    if (isExpand) {
                        bindDevice.cameraListObj.indices.forEach { index ->
                            if (index % 2 == 0 && index + 1 < bindDevice.cameraListObj.size) {
                                dataList.add(
                                    DeviceCameraRowItem(
                                        bindDevice,
                                        DeviceCameraPair2(bindDevice, bindDevice.cameraListObj[index]),
                                        DeviceCameraPair2(bindDevice, bindDevice.cameraListObj[index + 1])
                                    )
                                )
                            } else if (index % 2 == 0 && index + 1 >= bindDevice.cameraListObj.size) {
                                dataList.add(
                                    DeviceCameraRowItem(
                                        bindDevice,
                                        DeviceCameraPair2(bindDevice, bindDevice.cameraListObj[index])
                                    )
                                )
                            }
                        }
                    } else {
                        // When collapsed, a single info card replaces the camera rows.
                        dataList.add(DeviceInfoCardItem(bindDevice))
                    }
                    // The VIS card ends with a footer instead of a divider.
                    dataList.add(DeviceFooterItem(bindDevice))
                } else if (DeviceModelGroup.DOORBELL.isBelong(bindDevice.enumModel)) {
                    // Doorbells, and Pyronix below, each add one item and a divider.
                    dataList.add(DoorbellItem(bindDevice))
                    dataList.add(CardDeviceDividerModel())
                } else if (DeviceModel.PYRONIX == bindDevice.enumModel) {
                    dataList.add(DeviceInfoPresenter(bindDevice))
                    dataList.add(CardDeviceDividerModel())
                } else if ((DeviceModelGroup.IPC.isBelong(bindDevice.enumModel) ||
                            DeviceModel.YS_LC1 == bindDevice.enumModel) &&
                    (bindDevice.cameraListObj?.size ?: 0) <= 1 ||
                    (DeviceModel.DVR == bindDevice.enumModel ||
                            DeviceModel.NVR == bindDevice.enumModel ||
                            DeviceModel.ACUSENCE == bindDevice.enumModel) &&
                    (bindDevice.cameraListObj?.size ?: 0) <= 1
                ) {
                    // 单通道设备：不展开
                    dataList.add(CameraItemData(bindDevice))
                    // Single-channel rule: IPC or YS_LC1 models, and DVR, NVR or ACUSENCE models,
                    // with at most one camera, where a null list counts as 0. Because && binds
                    // before ||, each model test is paired with its own count check.
                    dataList.add(CardDeviceDividerModel())
                } else if (
                    DeviceModel.CLOUD_HOST == bindDevice.enumModel
                ) {
                    // Cloud host, router, chime and net switch each add one item and a divider,
                    // and none read the expansion state.
                    dataList.add(CloudHostItem(bindDevice))
                    dataList.add(CardDeviceDividerModel())
                } else if (DeviceModel.ROUTER == bindDevice.enumModel) {
                    dataList.add(DeviceInfoItem(bindDevice))
                    dataList.add(CardDeviceDividerModel())
                } else if (
                    DeviceModelGroup.CHIME.isBelong(bindDevice.enumModel)
                ) {
                    dataList.add(ChimeListItem(bindDevice))
                    dataList.add(CardDeviceDividerModel())
                } else if (
                    DeviceModel.CLOUD_NET_SWITCH == bindDevice.enumModel
                ) {
                    dataList.add(DeviceInfoHolder(bindDevice))
                    dataList.add(CardDeviceDividerModel())
                } else if ((DeviceModel.DVR == bindDevice.enumModel ||
                            DeviceModel.NVR == bindDevice.enumModel ||
                            DeviceModel.ACUSENCE == bindDevice.enumModel) &&
                    (bindDevice.cameraListObj?.size ?: 0) > 1 ||
                    (DeviceModelGroup.IPC.isBelong(bindDevice.enumModel) ||
                            DeviceModel.YS_LC1 == bindDevice.enumModel) &&
                    (bindDevice.cameraListObj?.size ?: 0) > 1
                ) {
                    // 多通道设备：可展开
                    val isExpand = isExpanded(bindDevice)
                    // Reached by the same models with more than one camera. For example, an NVR
                    // with 8 channels, when expanded, gives this header, 4 camera rows and a
                    // CameraListItemData.
                    dataList.add(DeviceInfoBooleanItem(bindDevice, isExpand))

                    addCameraRows(dataList, bindDevice, isExpand)
                    dataList.add(CameraListItemData(bindDevice, showDivider = true))
                } else {
                    // An unmatched device model adds only a divider, with no card.
                    dataList.add(CardDeviceDividerModel())
                }
            } else {
                // Items that are not devices, such as section headers, are copied in their
                // original order.
                dataList.add(item)
            }
        }

        val info = SaasOperationManager.operationData
        // A banner needs operation data of type "6" and isAppUpdated() to be true.
        if (info != null && info.type == "6" && isAppUpdated()) {
            val hasNewVersion = BannerConfig.instance.getShowType()
            // It also needs show type 2 and more than 5 entries in origin, counted before
            // expansion. Where the banner goes is left to addBannerItem.
            if (hasNewVersion != null && hasNewVersion == 2 && origin.isNotEmpty() && origin.size > 5) {
                val data = info.entry
                addBannerItem(
                    dataList,
                    BannerItemModel(
                        data.title,
                        data.content,
                        data.imgUrl,
                        data.url
                    )
                )
            }
        }

        // Tested after the banner step. A logged-out user with no items gets an empty list, not
        // the placeholder.
        if (AppContext.instance.isLogin() && dataList.isEmpty()) {
            dataList.add(HomeNoDeviceLoginInfo())
        }

        return dataList
    }
}
