/*
 * Each method builds an AcuSenceApi from RetrofitFactory, runs the call on io and delivers to the
 * view on the main thread. The two reads answer through AcuSenceSubscirber, whose failure path
 * closes the dialog and toasts. Adding shows a waiting dialog first and turns a non-"0" error code
 * into an error before AcuSenceAddDeviceSubscriber sees it.
 */
package com.hikvision.hikconnect.acusence.main

import com.google.common.base.Optional
import com.hikvision.hikconnect.acusence.http.AcuSenceApi
import com.hikvision.hikconnect.acusence.http.AcuSenceSubscirber
import com.hikvision.hikconnect.network.bean.saas.BaseSaasResponse
import com.hikvision.hikconnect.network.core.RetrofitFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.AcuSenceAddDeviceSubscriber
import unnamed.AcuSenceMainView

/** Reads a recorder's AcuSense status and scenes from the cloud, and adds the recorder to the service. */
class AcuSenceMainPresenter(val view: AcuSenceMainView, private val deviceSerial: String) {
    /**
     * A getter, so every call creates the API again from whatever Retrofit RetrofitFactory returns
     * at that time.
     */
    private val api: AcuSenceApi
        get() = RetrofitFactory.getRetrofit().create(AcuSenceApi::class.java)

    private fun <T> Observable<T>.onMain() = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    fun refreshScenes() {
        api.scenes(deviceSerial).onMain().subscribe(object : AcuSenceSubscirber<BaseSaasResponse<List<AcuSenceApi.Scene>>>(view) {
            override fun onNext(t: BaseSaasResponse<List<AcuSenceApi.Scene>>) {
                // A null list shows as an empty scenes text.
                view.showScenes(t.data.orEmpty())
            }
        })
    }

    fun refreshStatus() {
        api.status(deviceSerial).onMain().subscribe(object : AcuSenceSubscirber<BaseSaasResponse<AcuSenceApi.Status>>(view) {
            override fun onNext(t: BaseSaasResponse<AcuSenceApi.Status>) {
                view.updateStatus(t.data?.status ?: 0)
            }
        })
    }

    fun addDevice() {
        view.showWaitingDialog()
        api.add(deviceSerial).map {
            // Thrown inside map, so the response reaches the subscriber's error path; e.g.
            // errorCode "1" gives "not added: 1".
            if (it.errorCode != "0") throw IllegalStateException("not added: ${it.errorCode}")
            // Wrapped in Optional because RxJava 2 does not allow null items, and data may be
            // null.
            Optional.fromNullable(it.data)
        }.onMain().subscribe(AcuSenceAddDeviceSubscriber(this, view))
    }
}
