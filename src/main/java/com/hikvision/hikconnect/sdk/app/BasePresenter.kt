package com.hikvision.hikconnect.sdk.app

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Base of the presenters: runs their requests off the main thread, delivers results on it, and
 * keeps each subscription until onDestroy ends them all.
 */
open class BasePresenter(view: Any?) {

    protected val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /** Work on the io scheduler, results on the main thread; the subscription is kept. */
    open fun <T> subscribeAsync(observable: Observable<T>, observer: Observer<in T>) {
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { addDisposable(it) }
            .subscribe(observer)
    }

    fun <T> executeAsync(observable: Observable<T>, observer: Observer<in T>) = subscribeAsync(observable, observer)

    open fun <T> subscribe(observable: Observable<T>, observer: Observer<in T>) = subscribeAsync(observable, observer)

    /** Ends every subscription; results still on their way are dropped. */
    open fun onDestroy() {
        disposables.clear()
    }
}
