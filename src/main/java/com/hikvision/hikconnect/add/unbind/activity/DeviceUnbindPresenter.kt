package com.hikvision.hikconnect.add.unbind.activity

import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.RemoteResetDevicePwdRequest
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import unnamed.DeviceSearchView
import java.util.concurrent.TimeUnit

/**
 * Finds a device on the local network to reset its password remotely, and fetches the reset key
 * from the cloud. This build has no local network discovery (SADP), so a search finds nothing and
 * ends when its window runs out.
 */
class DeviceUnbindPresenter(private val view: DeviceSearchView) {

    private val disposables = CompositeDisposable()

    fun searchDevice(deviceSerial: String) {
        addDisposable(
            Observable.timer(SEARCH_WINDOW_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { view.onDeviceSearchTimeout() }
        )
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /** Stops the search and the key query. */
    fun release() = disposables.clear()

    companion object {
        private const val SEARCH_WINDOW_SECONDS = 10L

        /** The cloud's reset key for the device; empty when it has none. */
        @JvmStatic
        fun queryResetPwdKey(deviceSerial: String?, resetPwdType: Int): String {
            val request = RemoteResetDevicePwdRequest()
            request.deviceSerial = deviceSerial
            request.resetPwdType = resetPwdType
            return RetrofitFactory.getRetrofit().create(HikConvergenceApi::class.java)
                .deviceRemoteResetPassword(request).execute()?.data ?: ""
        }

        @JvmStatic
        fun onResetPwdKeyLoaded(presenter: DeviceUnbindPresenter, key: String) =
            presenter.view.onDeviceSerialResult(key)

        @JvmStatic
        fun onResetPwdKeyFailed(presenter: DeviceUnbindPresenter, error: Throwable) =
            presenter.view.onDeviceSerialResult(null)
    }
}
