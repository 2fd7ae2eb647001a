package com.hikvision.hikconnect.alarmhost.axiom.main

import com.hikvision.hikconnect.alarmhost.axiom.model.SubsysStatusInfo
import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomContract

/** The older panel's main page and what its presenter tells it. */
interface AxiomMainNewContract {
    interface View : BaseAxiomContract.View {
        /** The panel's battery charge, in percent. */
        fun setBatteryPercent(percent: Int)

        /** The subsystems with their arming and their zones. */
        fun showSubsystems(subsystems: List<SubsysStatusInfo>)

        /** The zones that are raising an alarm (the page's records). */
        fun showAlarmRecords(zoneNames: List<String>)
    }
}
