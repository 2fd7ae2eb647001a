/*
 * Presenter base that attaches itself to its view on construction and collects subscriptions for
 * its subclasses. subscribeAsync subscribes on the IO scheduler, delivers on the main thread and
 * records the subscription in disposables.
 */
package com.hikvision.hikconnect.base.frame

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import unnamed.BaseView
import unnamed.MessagePresenter
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

open class BasePresenter(view: BaseView) : MessagePresenter {

    protected val disposables = CompositeDisposable()

    init {
        // Runs during construction, so the view receives this presenter before any subclass
        // initializer has run.
        view.attachPresenter(this)
    }

    companion object {
        fun trackDisposable(presenter: BasePresenter, disposable: Disposable) {
            presenter.disposables.add(disposable)
        }
    }

    open fun <T> subscribeAsync(observable: Observable<T>, observer: Observer<T>) {
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Recording the disposable at subscription time means the caller's observer does
                // not have to add it.
                trackDisposable(this, it)
            }
            .subscribe(observer)
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

}
