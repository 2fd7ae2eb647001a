package com.hikvision.hikconnect.acusence.http

import io.reactivex.observers.DefaultObserver
import unnamed.BaseView
import unnamed.R

/**
 * The AcuSense pages' answer to a cloud call: a failure closes the waiting dialog and says so on
 * [view]; what a success does is the subclass's.
 */
abstract class AcuSenceSubscirber<T>(private val view: BaseView) : DefaultObserver<T>() {
    override fun onError(e: Throwable) {
        view.dismissWaitingDialog()
        view.showToast(R.string.acusence_request_failed)
    }

    override fun onComplete() {
    }
}
