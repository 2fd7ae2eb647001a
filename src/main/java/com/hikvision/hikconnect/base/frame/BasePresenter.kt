package com.hikvision.hikconnect.base.frame

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import unnamed.BaseView
import unnamed.MessagePresenter
import unnamed.nia
import unnamed.qia
import unnamed.sia
import unnamed.wra

/**
 * Attaches to the view during construction. Create the presenter only once the view's viewHelper
 * exists, or the base views throw IllegalStateException.
 */
open class BasePresenter(view: BaseView) : MessagePresenter {

    protected val disposables = CompositeDisposable()

    init {
        view.attachPresenter(this)
    }

    companion object {
        fun trackDisposable(presenter: BasePresenter, disposable: sia) {
            presenter.disposables.c(disposable)
        }
    }

    open fun <T> subscribeAsync(observable: Observable<T>, observer: nia<T>) {
        observable.subscribeOn(wra.c)
            .observeOn(qia.b())
            .doOnSubscribe {
                trackDisposable(this, it)
            }
            .subscribe(observer)
    }

    fun addDisposable(disposable: sia) {
        disposables.c(disposable)
    }

}
