package com.hikvision.hikconnect.alarmhost.axiom.view

import com.hikvision.hikconnect.axiom2.base.BaseActivity

/**
 * The base of the older alarm panel's pages: the panel pages' base, with the waiting dialog and toasts their
 * presenters call (BaseAxiomContract.View).
 */
open class BaseAxiomActivity : BaseActivity(), BaseAxiomContract.View
