/*
 * Changes a device's safe mode password, with key_device_id required from the intent. The ensure
 * button reads both password fields into one JSON body, rejects a new password shorter than six
 * characters locally, and otherwise PUTs the body to the device on an io thread. The reply's
 * statusCode decides between a non-cancelable success dialog and a wrong-password toast. The
 * forget-password button opens ResetPasswordActivity for the same serial. Each request is held in
 * disposables, which onDestroy clears.
 */
package com.hikvision.hikconnect.devicesetting.safemode

import android.app.AlertDialog
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.pre.http.api.UserDeviceApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import unnamed.R
import unnamed.SafeModeCloseListener

/**
 * Changes a device's safe mode password (key_device_id): the old password and the new one (six
 * characters at least) go to the device; once it has taken them a dialog says so, and its button
 * closes the page (SafeModeCloseListener); a lost one is reset on ResetPasswordActivity. It is
 * started by class name.
 */
class SetNewSafeModeActivity : BaseActivity() {

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_new_safe_mode)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.device_setting_safe_mode_password)
            addBackButton()
        }
        val deviceSerial = intent.getStringExtra("key_device_id")!!
        findViewById<Button>(R.id.forget_password_btn).setOnClickListener {
            // The same key_device_id extra is passed on, because ResetPasswordActivity throws
            // without it.
            startActivity(android.content.Intent(this, ResetPasswordActivity::class.java).putExtra("key_device_id", deviceSerial))
        }
        findViewById<Button>(R.id.ensure_btn).setOnClickListener {
            val body = JsonObject()
            body.addProperty("oldPassword", findViewById<EditText>(R.id.old_safemode_passwd_et).text.toString())
            body.addProperty("newPassword", findViewById<EditText>(R.id.new_safemode_passwd_et).text.toString())
            // The length check runs after the body is built but before anything is sent. For
            // example, "12345" gives the password_short toast and no request, while "123456" goes
            // out. The old password is not checked here.
            if (body.get("newPassword").asString.length < 6) {
                showToast(R.string.device_setting_safe_mode_password_short)
                return@setOnClickListener
            }
            showWaitingDialog()
            // The request is kept in disposables so that onDestroy can stop its callback from
            // reaching a finished page.
            disposables.add(Observable.fromCallable {
                val data = UserDeviceApi.transmit(deviceSerial, "PUT /ISAPI/Security/safeModePassword?format=json\r\n$body")
                // statusCode 1 means the device took the change. Any other value is shown as a
                // wrong old password. A reply that is not JSON or has no statusCode throws and
                // shows the network-failure toast.
                JsonParser.parseString(data).asJsonObject.get("statusCode").asInt == 1
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ changed ->
                dismissWaitingDialog()
                if (changed) {
                    // The dialog cannot be cancelled, so its OK button, through
                    // SafeModeCloseListener, is the only way out of it.
                    AlertDialog.Builder(this).setMessage(R.string.device_setting_safe_mode_password_changed)
                        .setPositiveButton(R.string.hc_public_ok, SafeModeCloseListener(this)).setCancelable(false).show()
                } else {
                    showToast(R.string.device_login_password_error)
                }
            }, {
                dismissWaitingDialog()
                showToast(R.string.hc_public_kNetDvrErrorNetworkConnectFail)
            }))
        }
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }
}
