package com.hikvision.hikconnect.alarmhost.axiom.view

import com.hikvision.hikconnect.alarmhost.axiom.setting.subsystem.SubsystemSettingContract

/** An older panel's subsystem page: its late warning time, and its zones. */
interface SubsysSettingContract {
    interface View : SubsystemSettingContract.View {
        fun showLateWarningTime(time: String?)
    }
}
