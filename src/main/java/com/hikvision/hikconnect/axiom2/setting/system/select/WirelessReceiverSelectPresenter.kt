/*
 * Turns raw receiver addresses, module IDs and module responses into view models, then hands them
 * to the selection view in one callback per kind. The presenter holds no selection state, so each
 * dispatch call rebuilds its lists from the arguments and pushes them straight to the view.
 */
package com.hikvision.hikconnect.axiom2.setting.system.select

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.bean.TotalRecvModuleInfoResp
import com.hikvision.hikconnect.axiom2.setting.system.model.WirelessRecvInfo
import com.hikvision.hikconnect.axiom2.setting.system.model.WirelessRecvModuleInfo
import com.hikvision.hikconnect.axiom2.setting.system.model.WirelessRecvModuleItemInfo
import unnamed.AXProViewContract
import unnamed.CloudLoginManager

class WirelessReceiverSelectPresenter(val view: WirelessReceiverSelectContract.WirelessReceiverSelectView) : BasePresenter(view), AXProViewContract {
    private val deviceId = CloudLoginManager.getInstance().getDeviceId()
    val mView get() = view

    /**
     * @param selectedArray 已选列表
     * @param disableArray 不可再选列表
     */
    fun dispatchRecvInfo(selectedArray: List<Int>?, disableArray: List<Int>?) {
        // Selected entries are tagged with type 2 and disabled entries with type 1. For example,
        // selectedArray [3, 5] becomes two WirelessRecvInfo objects with addresses 3 and 5 and
        // type 2. A null input array stays null.
        val selectedList = selectedArray?.map { WirelessRecvInfo().apply { type = 2; address = it } }
        val disableList = disableArray?.map { WirelessRecvInfo().apply { type = 1; address = it } }
        view.onRecvInfoLoaded(selectedList, disableList)
    }

    /**
     * @param selectedModuleIdsArray 已选中模块
     * @param disableModuleIdsArray 不可再选模块
     * @param moduleInfoList 所有模块信息
     */
    fun dispatchModuleInfo(
        selectedModuleIdsArray: List<Int>?,
        disableModuleIdsArray: List<Int>?,
        moduleInfoList: List<TotalRecvModuleInfoResp>?
    ) {
        // Module IDs get the same tagging as receiver addresses: type 2 for selected, type 1 for
        // disabled. Each ID is stored in the address field, not in moduleID.
        val selectedModuleIdList =
            selectedModuleIdsArray?.map { WirelessRecvModuleItemInfo().apply { type = 2; address = it } }
        val disableModuleIdList =
            disableModuleIdsArray?.map { WirelessRecvModuleItemInfo().apply { type = 1; address = it } }
        // Each response becomes one WirelessRecvModuleInfo with its own new item list. Only
        // moduleID and moduleName are copied into each item, so the type and address fields of the
        // catalogue items are left at their defaults.
        val recvModuleInfo = moduleInfoList?.map { data ->
            WirelessRecvModuleInfo().apply {
                recvModuleType = data.recvModuleType
                deviceType = data.deviceType.opt
                val items = ArrayList<WirelessRecvModuleItemInfo>()
                for (item in data.recvModuleInfoList) {
                    items.add(WirelessRecvModuleItemInfo().apply {
                        moduleID = item.moduleID
                        moduleName = item.moduleName
                    })
                }
                recvModuleItemInfo = items
            }
        }
        // The view gets all three lists together, so it can check catalogue items against the
        // selected and disabled IDs.
        view.onRecvModuleLoaded(selectedModuleIdList, disableModuleIdList, recvModuleInfo)
    }
}
