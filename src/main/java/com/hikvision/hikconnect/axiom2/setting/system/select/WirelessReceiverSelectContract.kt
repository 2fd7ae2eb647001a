/*
 * Declares the callbacks a wireless receiver selection screen gets: one for receiver addresses and
 * one for receiver modules. Each callback takes a selected list and a disabled list, and the
 * module callback also takes the full module catalogue.
 */
package com.hikvision.hikconnect.axiom2.setting.system.select

import com.hikvision.hikconnect.axiom2.setting.system.model.WirelessRecvInfo
import com.hikvision.hikconnect.axiom2.setting.system.model.WirelessRecvModuleInfo
import com.hikvision.hikconnect.axiom2.setting.system.model.WirelessRecvModuleItemInfo
import unnamed.CardReaderSettingView as BaseView

class WirelessReceiverSelectContract {
    interface WirelessReceiverSelectView : BaseView {
        /**
         * Both lists may be null and are passed through as the presenter received them.
         */
        fun onRecvInfoLoaded(selectedList: List<WirelessRecvInfo>?, disableList: List<WirelessRecvInfo>?)

        fun onRecvModuleLoaded(
            selectedList: List<WirelessRecvModuleItemInfo>?,
            disableList: List<WirelessRecvModuleItemInfo>?,
            modules: List<WirelessRecvModuleInfo>?
        )

    }
}
