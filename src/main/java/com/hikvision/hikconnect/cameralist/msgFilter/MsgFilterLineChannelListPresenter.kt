/*
 * Sets up the shared channel-list presenter for the picker. Banner, favourites, memory channels
 * and camera filtering are off, and the My Device section shows only while filterEnabled is true.
 */
package com.hikvision.hikconnect.cameralist.msgFilter

import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListContract
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListPresenter
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel

import unnamed.DeviceInfo2

class MsgFilterLineChannelListPresenter(view: MsgFilterLineChannelListContract.Callback2) : BaseChannelListPresenter(view), BaseChannelListContract.Presenter {
    /**
     * This is a public mutable field, default 256, and getMaxChannelCount returns it.
     */
    @JvmField
    public var maxChannelCount: Int = 256

    @JvmField
    public var filterEnabled = true

    override fun isBannerEnabled(): Boolean {
        return false
    }

    override fun isFavoriteVisible(): Boolean {
        return false
    }

    override fun isMyDeviceVisible(): Boolean {
        return filterEnabled
    }

    override fun hasMemoryChannels(): Boolean {
        return false
    }

    override fun getMaxChannelCount(): Int {
        return maxChannelCount
    }

    /**
     * Local devices and PYRONIX-model devices are dropped before delegating. For example, a list
     * of one local, one PYRONIX and two other devices reaches the base section with only those
     * two.
     */
    override fun addMyDeviceSection(dataList: MutableList<Any>, currentDeviceList: List<DeviceInfo2>) {
        val compatibleDevices = ArrayList<DeviceInfo2>()
        currentDeviceList.forEach {
            if (!it.isLocal && it.enumModel != DeviceModel.PYRONIX) {
                compatibleDevices.add(it)
            }
        }
        super.addMyDeviceSection(dataList, compatibleDevices)
    }

    override fun isFilterByCamera(): Boolean {
        return false
    }
}
