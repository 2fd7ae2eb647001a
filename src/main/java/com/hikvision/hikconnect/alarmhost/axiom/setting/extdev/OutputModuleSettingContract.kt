package com.hikvision.hikconnect.alarmhost.axiom.setting.extdev

import com.hikvision.hikconnect.alarmhost.axiom.model.OutputItemInfo
import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomContract

/** The older panel's output page and what its presenter tells it. */
interface OutputModuleSettingContract {
    interface Callback : BaseAxiomContract.View {
        /** The outputs, each with its state. */
        fun refreshOutputs(outputs: List<OutputItemInfo>)
    }
}
