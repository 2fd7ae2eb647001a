package com.hikvision.hikconnect.alarmhost.axiom.setting.extdev

import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomContract

/** The older panel's module security page (its keypads' and card readers' locks) and what its presenter tells it. */
interface ModuleSecurityContract {
    interface View : BaseAxiomContract.View {
        /** The modules' locks, each as (id, module type, locked). */
        fun showModuleLocks(locks: List<Triple<Int, String, Boolean>>)

        fun onUnlockSuccess()

        /** The locks are read again. */
        fun refreshData()
    }
}
