package com.hikvision.hikconnect.alarmhost.axiom.main

import io.reactivex.observers.DefaultObserver
import unnamed.BaseView
import unnamed.R

/**
 * Observes an alarm panel request for its page. With showProgress the page's waiting dialog is up
 * while the request runs; a failure closes it and is shown as a toast.
 */
abstract class AxiomSubscriber<T> @JvmOverloads constructor(
    private val view: BaseView? = null,
    private val showProgress: Boolean = false
) : DefaultObserver<T>() {

    override fun onStart() {
        if (showProgress) {
            view?.showWaitingDialog()
        }
    }

    override fun onComplete() {
        if (showProgress) {
            view?.dismissWaitingDialog()
        }
    }

    override fun onError(e: Throwable) {
        if (showProgress) {
            view?.dismissWaitingDialog()
        }
        view?.showToast(R.string.hc_public_operational_fail)
    }
}
