package com.hikvision.hikconnect.alarmhost.axiom.setting.extdev

import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomContract

/** An older panel's peripheral setting page (the repeater's) and what its presenter tells it. */
interface ExtDeviceSettingContract {
    interface View : BaseAxiomContract.View {
        /** The peripheral's settings as read: its name. */
        fun showDeviceSetting(name: String?)
    }
}
