/*
 * Drives channel selection for adding cameras to the collection list: cameras already in the
 * view's default list are removed from each device's choices, and checked plus default cameras may
 * not exceed maxSelectCount. addMyDeviceSection lists only devices that still have a selectable
 * camera. The two intercept methods answer whether a device-level or camera-level check should be
 * blocked. The view owns the checked and default lists, and every count here is read back from it.
 */
package com.hikvision.hikconnect.cameralist.collection.line.page

import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListContract
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListPresenter
import com.hikvision.hikconnect.others.CameraListUtils
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import unnamed.ChannelDevice
import unnamed.IDeviceInfo
import unnamed.Logger2
import unnamed.R

/**
 * <pre>
 * ClassName:   CollectionLineChannelListPresenter
 * Description: 收藏列表Presenter 逻辑与首页的不同
 * </pre>
 */
internal class CollectionLineChannelListPresenter(
        private val view: CollectionLineChannelListContract.View
) : BaseChannelListPresenter(view), BaseChannelListContract.Presenter {

    /**
     * 显示选择框
     */
    var checkable: Boolean = true

    /**
     * 全选按钮
     */
    var showSelectAll: Boolean = true

    /**
     * 最大选择数量
     */
    var maxSelectCount: Int = 128

    /**
     * The collection list never shows a memory-channel section.
     */
    override fun hasMemoryChannels(): Boolean {
        return false
    }

    override fun getMaxChannelCount() = maxSelectCount

    /**
     * The base presenter's my-device visibility flag follows checkable, and the camera-filter flag
     * below follows showSelectAll.
     */
    override fun isMyDeviceVisible() = checkable

    override fun isFilterByCamera() = showSelectAll

    override fun isFavoriteVisible() = false

    override fun isBannerEnabled() = false

    override fun addMyDeviceSection(dataList: MutableList<Any>, currentDeviceList: List<IDeviceInfo>) {
        // Requires the view to have a context; the !! throws if it is null. Devices come from
        // CameraListUtils.getDeviceList(), and currentDeviceList is not read.
        addSectionHeader(dataList, view.getContext()!!.getString(R.string.my_device))
        // 过滤掉 CLOUD_HOST 设备,只保留还有可选通道的设备
        with(CameraListUtils.getDeviceList()) {
            filter { it.enumModel !== DeviceModel.CLOUD_HOST }
                    .filter { getSelectableCameraList(it).isNotEmpty() }.forEach { dataList.add(it) }
        }
    }

    /**
     * 校验传入设备的可选数量,已经选满时返回true
     * 如果加上该设备会超出上限,则只勾选到填满所有可选位置为止并返回true
     */
    override fun interceptAddChannel(iDeviceInfo: IDeviceInfo): Boolean {
        Logger2.logDebug("CollectionLineChannelListPresenter", "checkSize : ${view.getCheckCameraList().size} defaultSelectSize : ${view.getDefaultCameraList().size}")
        // 已经有选中的,此时不要做任何操作
        if (hasSelectedCamera(iDeviceInfo)) {
            return false
        }
        // The limit counts both checked and default cameras.
        if (view.getCheckCameraList().size + view.getDefaultCameraList().size >= maxSelectCount) {
            return true
        }
        val selectableCameraList = getSelectableCameraList(iDeviceInfo).size
        // Only a partial fill is handled here. Example: max 128, 100 checked, 20 default and 15
        // selectable gives 135 > 128, so checkCount is 8. The first 8 cameras are checked, the
        // view is notified once, and true is returned. If everything fits, false lets the caller
        // check all of them.
        if (selectableCameraList + view.getCheckCameraList().size + view.getDefaultCameraList().size > maxSelectCount) {
            // 计算有多少未选中可以加上
            val checkCount = maxSelectCount - view.getCheckCameraList().size - view.getDefaultCameraList().size
            var count = 0
            for (camera in getSelectableCameraList(iDeviceInfo)) {
                if (count == checkCount) {
                    break
                }
                // 开始加操作
                view.replaceCheckedCamera(camera)
                count++
            }
            // 加完后就可以提交了
            view.notifyCameraListChanged()
            return true
        }
        return false
    }


    /**
     * 判断是否有选中的
     */
    override fun hasSelectedCamera(iDeviceInfo: IDeviceInfo): Boolean {
        // Only selectable cameras are tested, so a default camera never counts as selected.
        for (iCameraInfo in getSelectableCameraList(iDeviceInfo)) {
            if (view.isCameraChecked(iCameraInfo)) {
                return true
            }
        }
        return false
    }

    fun interceptAddChannelChild(iCameraInfo: ChannelDevice): Boolean {
        // 判断大小
        Logger2.logDebug("HomeLineChannelListPresenter", "interceptAddChannelChild getCheckedCameraList : ${view.getCheckCameraList().size}")
        // Blocks only a new check that would overflow. Example: 100 checked plus 28 default plus 1
        // is 129 > 128, so true. An already-checked camera is never blocked, so it can be
        // unchecked.
        if (!view.isCameraChecked(iCameraInfo) && view.getCheckCameraList().size + view.getDefaultCameraList().size + 1 > maxSelectCount) {
            return true
        }
        return false
    }

    /**
     * 已经收藏的摄像头无法再选择
     */
    fun getSelectableCameraList(iDeviceInfo: IDeviceInfo): List<ChannelDevice> {
        // 去掉已经收藏的
        val defaultSelectList: List<ChannelDevice> = view.getDefaultCameraList()
        var selectableCameraList: List<ChannelDevice> =
                if (defaultSelectList.isEmpty()) {
                    // With no default cameras, the device's own camera list is returned directly,
                    // not a copy.
                    iDeviceInfo.cameraListObj
                } else {
                    val tempSelectableCameraList: MutableList<ChannelDevice> = arrayListOf()
                    iDeviceInfo.cameraListObj.forEach {
                        // Membership uses contains, so matching depends on ChannelDevice equality.
                        if (!defaultSelectList.contains(it)) {
                            tempSelectableCameraList.add(it)
                        }
                    }
                    tempSelectableCameraList
                }
        return selectableCameraList
    }
}
