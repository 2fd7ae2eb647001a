package com.hikvision.hikconnect.alarmhost.axiom.main

import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomContract

/** The base of the older alarm panel's presenters: the page they work for. */
open class BaseAxiomPresenter(view: BaseAxiomContract.View) {

    @JvmField
    protected val mView: BaseAxiomContract.View = view
}
