package com.hikvision.hikconnect.alarmhost.axiom.view

/** The older panel's keypad password page and what its presenter tells it. */
interface ChangePwdContract {
    interface View : BaseAxiomContract.View {
        /** The password was changed on the panel. */
        fun onPasswordChanged()
    }
}
