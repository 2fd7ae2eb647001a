package com.hikvision.hikconnect.alarmhost.axiom.setting.extdev

import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomContract

/** The older panel's card page and what its presenter tells it. */
interface CardSettingContract {
    interface View : BaseAxiomContract.View {
        /** The card's name and type as the panel holds them. */
        fun showCard(name: String?, cardType: String?)
    }
}
