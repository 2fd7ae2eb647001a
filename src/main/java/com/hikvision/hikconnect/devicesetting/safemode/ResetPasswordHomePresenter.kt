/*
 * Handles the reset's first step. On an io thread, loadConfig posts the admin password as JSON to
 * the device through UserDeviceApi.transmit and turns the reply into a DeviceConfigRequest of
 * token and expires. ResetPasswordObserver receives the result on the main thread, and the view's
 * waiting dialog is shown before the call starts.
 */
package com.hikvision.hikconnect.devicesetting.safemode

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.pre.http.api.UserDeviceApi
import com.hikvision.hikconnect.sdk.restful.bean.resp.DeviceConfigRequest
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.ResetPasswordObserver

/**
 * The reset's first step: the device's admin password goes to the device (through the cloud),
 * which answers with the reset's token (ResetPasswordObserver); a wrong password is error 330001.
 */
class ResetPasswordHomePresenter(val view: ResetPasswordContract.View) {

    fun loadConfig(deviceSerial: String, adminPassword: String) {
        view.showWaitingDialog()
        Observable.fromCallable<Any> {
            val body = JsonObject().apply { addProperty("password", adminPassword) }
            val json = JsonParser.parseString(
                UserDeviceApi.transmit(deviceSerial, "POST /ISAPI/Security/safeModePassword/resetToken?format=json\r\n$body")
            ).asJsonObject
            // Only a statusCode of exactly 0 is treated as a wrong password and becomes a
            // BaseException carrying PASSWORD_ERROR. A missing statusCode, or any other value,
            // goes on to read the token.
            if (json.get("statusCode")?.asInt == 0) {
                throw BaseException("device refused the password", PASSWORD_ERROR)
            }
            // A reply such as {"token":"t","expires":60} yields a config whose 60 seconds drive
            // the page's countdown. A missing token or expires throws and reaches the observer as
            // an error.
            DeviceConfigRequest(json.get("token").asString, json.get("expires").asInt)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResetPasswordObserver(this))
    }

    companion object {
        const val PASSWORD_ERROR = 330001
    }
}
