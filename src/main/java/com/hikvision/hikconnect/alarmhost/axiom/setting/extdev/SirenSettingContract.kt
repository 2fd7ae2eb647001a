package com.hikvision.hikconnect.alarmhost.axiom.setting.extdev

import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomContract

/** The older panel's siren page and what its presenter tells it. */
interface SirenSettingContract {
    interface View : BaseAxiomContract.View {
        /** The siren's name, once read. */
        fun showSirenName(name: String?)

        /** Whether the siren sounds, with its status text. */
        fun updateSirenStatus(on: Boolean, detail: String?)
    }
}
