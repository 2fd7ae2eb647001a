package com.hikvision.hikconnect.alarmhost.axiom.view

import unnamed.BaseView

/** What every page of the older alarm panel offers its presenter. */
interface BaseAxiomContract {
    interface View : BaseView {
        /** A page's data could not be read. */
        fun onLoadFailed() {}
    }
}
