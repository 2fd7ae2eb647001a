package com.hikvision.hikconnect.alarmhost.axiom.setting

import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomContract

/** The older panel's settings page and what its presenter tells it. */
interface AxiomNewSettingContract {
    interface View : BaseAxiomContract.View {
        /** The rows are to be drawn again from the presenter's [AxiomNewSettingPresenter.settingItems]. */
        fun refreshSettingView()
    }
}
