/*
 * Handles the reset's second step. startCountdown emits one tick a second on the main thread, for
 * as many ticks as the token's seconds, to CountdownObserver. resetPassword PUTs the token and the
 * new password to the device on an io thread and reports the outcome through the view. Both
 * subscriptions go into one CompositeDisposable, so a single release stops them both.
 */
package com.hikvision.hikconnect.devicesetting.safemode

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.hikvision.hikconnect.sdk.pre.http.api.UserDeviceApi
import com.hikvision.hikconnect.sdk.restful.bean.resp.DeviceConfigRequest
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import unnamed.CountdownObserver
import unnamed.R
import java.util.concurrent.TimeUnit

/**
 * The reset's second step: counts the token's seconds down (CountdownObserver) and sends the new
 * safe mode password with the token to the device.
 */
class ResetPasswordCheckPresenter(val view: ResetPasswordContract.View) {
    private val disposables = CompositeDisposable()

    fun startCountdown(seconds: Int) {
        // subscribe with an Observer returns nothing, so doOnSubscribe is what puts the countdown
        // into disposables. With seconds = 60, ticks 0 to 59 arrive about a second apart, and then
        // the stream completes.
        Observable.interval(1, TimeUnit.SECONDS).take(seconds.toLong())
            .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe { disposables.add(it) }
            .subscribe(CountdownObserver(this))
    }

    fun resetPassword(deviceSerial: String, config: DeviceConfigRequest, newPassword: String) {
        view.showWaitingDialog()
        disposables.add(Observable.fromCallable {
            val body = JsonObject().apply {
                addProperty("token", config.token)
                addProperty("newPassword", newPassword)
            }
            // Only statusCode 1 counts as reset; any other value shows the expired-token toast. A
            // reply that is not JSON or has no statusCode throws inside the callable and lands in
            // the network-failure branch.
            JsonParser.parseString(
                UserDeviceApi.transmit(deviceSerial, "PUT /ISAPI/Security/safeModePassword/reset?format=json\r\n$body")
            ).asJsonObject.get("statusCode").asInt == 1
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ reset ->
            view.dismissWaitingDialog()
            if (reset) view.onPasswordReset() else view.showToast(R.string.device_setting_safe_mode_reset_expired)
        }, {
            view.dismissWaitingDialog()
            view.showToast(R.string.hc_public_kNetDvrErrorNetworkConnectFail)
        }))
    }

    /**
     * After dispose, the CompositeDisposable also disposes anything added to it later, so the
     * presenter cannot be reused once released.
     */
    fun release() = disposables.dispose()
}
