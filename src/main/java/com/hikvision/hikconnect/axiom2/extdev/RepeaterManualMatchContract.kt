package com.hikvision.hikconnect.axiom2.extdev

import com.hikvision.hikconnect.axiom2.extdev.model.RepeaterMatchDeviceInfo
import unnamed.CardReaderSettingView

/** A repeater's manual match page: the zones it may relay, those it relays ticked. */
interface RepeaterManualMatchContract {
    interface View : CardReaderSettingView {
        fun showDeviceList(list: List<RepeaterMatchDeviceInfo>)
    }
}
