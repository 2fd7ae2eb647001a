package com.hikvision.hikconnect.axiom2.main

import com.hikvision.hikconnect.axiom2.base.BaseFragment

open class BaseMainFragment : BaseFragment() {


    /**
     * Null until assigned, so callers must check before use.
     */
    var mainView: Axiom2MainContract.Axiom2MainView? = null

    var autoRefresh = true

    /**
     * Does nothing by default, and subclasses override it to reload their data.
     */
    open fun refreshData() {
    }

    /**
     * Drops what the page shows of the panel, when another panel is opened; does nothing by default.
     */
    open fun resetData() {
    }
}
