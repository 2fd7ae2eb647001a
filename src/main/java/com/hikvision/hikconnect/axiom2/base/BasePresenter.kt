package com.hikvision.hikconnect.axiom2.base

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import unnamed.AXProViewContract
import unnamed.CardReaderSettingView
import unnamed.DeviceManager2
import io.reactivex.schedulers.Schedulers

open class BasePresenter constructor(view: CardReaderSettingView?) : AXProViewContract {

    /** The panel this presenter's requests go to. */
    @JvmField
    val mDeviceId: String = DeviceManager2.getInstance().deviceId

    @JvmField
    val disposables = CompositeDisposable()

    init {
        // Binding happens during construction, so the view's delegate must already exist.
        view?.bindPresenter(this)
    }

    /**
     * Work subscribes on Schedulers.io() and results arrive on the main thread. Each subscription is
     * collected in disposables, and nothing here disposes them.
     */
    open fun <T> subscribeOnMainThread(observable: Observable<T>, observer: Observer<in T>) {
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { disposables.add(it) }
                .subscribe(observer)
    }

    fun <T> subscribe(observable: Observable<T>, observer: Observer<in T>) = subscribeOnMainThread(observable, observer)
}
