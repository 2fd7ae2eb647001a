package com.hikvision.hikconnect.devicesetting.line

import com.google.common.base.Optional
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.app.BasePresenter
import io.reactivex.Observable
import io.reactivex.observers.DefaultObserver
import unnamed.LineNotifyApi
import unnamed.LineSwitchObserver
import unnamed.R

/**
 * Turns a device's LINE notifications on (LineSwitchObserver, which sends the user to grant LINE
 * access when the cloud asks for it) or off; [stateKey] names the device to LINE's grant.
 */
class LineSwitchPresenter(val activity: LineSwitchActivity) : BasePresenter(activity) {
    val view: LineSwitchActivity get() = activity
    var switchItem = 0
    var stateKey = ""

    fun setLineNotify(deviceSerial: String, enable: Boolean) {
        stateKey = deviceSerial
        view.showWaitingDialog()
        val observable = Observable.fromCallable {
            RetrofitFactory.getRetrofit().create(LineNotifyApi::class.java).setLineNotify(deviceSerial, if (enable) 1 else 0).execute()
            Optional.absent<Any>()
        }
        if (enable) {
            subscribe(observable, LineSwitchObserver(this))
        } else {
            subscribe(observable, object : DefaultObserver<Any>() {
                override fun onNext(t: Any) {
                    view.dismissWaitingDialog()
                    view.updateSwitch(switchItem, false)
                }

                override fun onError(e: Throwable) {
                    view.dismissWaitingDialog()
                    view.showToast(R.string.settings_failure)
                }

                override fun onComplete() {}
            })
        }
    }
}
