package com.hikvision.hikconnect.add.search

import com.google.common.base.Optional
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.api.AddDeviceApi
import com.hikvision.hikconnect.sdk.pre.model.device.add.SearchDeviceInfo
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.SerialSearchView

/**
 * Runs the serial-number search page's cloud calls off the main thread and hands their results
 * to the page.
 */
class SerialNumSearchPresenter(val view: SerialSearchView) {

    /** Runs [observable] in the background; [observer] gets its result on the main thread. */
    fun <T : Any> addDisposable(observable: Observable<T>, observer: Observer<in T>) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }

    companion object {

        @JvmStatic
        fun api(): AddDeviceApi = RetrofitFactory.getRetrofit().create(AddDeviceApi::class.java)

        /**
         * The device of [serial] as the cloud finds it. A device the cloud knows but that can't be
         * added (added already, wrong region...) fails with the cloud's code and the device.
         */
        @JvmStatic
        @Throws(YSNetSDKException::class)
        fun queryDevice(serial: String?): Optional<SearchDeviceInfo> {
            try {
                return Optional.fromNullable(api().searchDevice(serial ?: "").execute().deviceInfo)
            } catch (e: YSNetSDKException) {
                val device = (e.getObject() as? AddDeviceApi.SearchDeviceResp)?.deviceInfo
                throw YSNetSDKException(e.message, e.errorCode, e.resultDes, 1, device)
            }
        }
    }
}
