package com.hikvision.hikconnect.alarmhost.axiom.setting.subsystem

import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomContract

/** An older panel's subsystem page and what its zone search tells it. */
interface SubsystemSettingContract {
    interface View : BaseAxiomContract.View {
        /** The names of the subsystem's zones. */
        fun showZones(zones: List<String>)
    }
}
