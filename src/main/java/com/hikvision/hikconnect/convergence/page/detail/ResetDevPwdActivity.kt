/*
 * Shows a password field and a button. A tap builds a ResetDevicePwdRequest from the typed
 * password plus the serial, message id, site id and source key passed as intent extras. The
 * HikConvergenceApi call then runs synchronously on an io thread. Back on the main thread, success
 * shows a toast and closes the page, while failure shows a toast and keeps the page open.
 */
package com.hikvision.hikconnect.convergence.page.detail

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import com.hikvision.hikconnect.convergence.R
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.ResetDevicePwdRequest
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.ResetPwdTextWatcher

/**
 * Sets a new local password on the device a SaaS reset request names (the serial, message and site
 * come as extras); the button is enabled from 8 characters.
 */
class ResetDevPwdActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reset_dev_pwd_layout)
        findViewById<TitleBar>(R.id.title_bar).apply {
            addBackButton()
            setTitle(getString(R.string.reset_device_password))
        }
        val passwordEdit = findViewById<EditText>(R.id.reset_pwd_et)
        passwordEdit.addTextChangedListener(ResetPwdTextWatcher(this))
        findViewById<Button>(R.id.reset_pwd_btn).setOnClickListener { resetPassword(passwordEdit.text.toString()) }
    }

    private fun resetPassword(password: String) {
        val request = ResetDevicePwdRequest().apply {
            // A missing extra leaves its field null, and the request is still sent.
            deviceSerial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_MSG_INFO_SERIAL_NO")
            msgId = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_MSG_INFO_SAAS_ID")
            groupId = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_MSG_INFO_SITE_ID")
            sourceKey = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_RESET_PWD_SOURCE_KEY")
            this.password = password
        }
        // The waiting dialog stays up until one of the two callbacks below dismisses it.
        showWaitingDialog()
        // addDisposable ties this subscription to the activity's disposables. execute blocks,
        // which is why the call is wrapped in fromCallable on Schedulers.io.
        addDisposable(Observable.fromCallable {
            RetrofitFactory.getRetrofit().create(HikConvergenceApi::class.java).resetDevicePassword(request).execute()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dismissWaitingDialog()
                showToast(R.string.reset_pwd_success)
                finish()
            }, {
                // Failure leaves the typed password in place so the user can try again.
                dismissWaitingDialog()
                showToast(R.string.reset_pwd_failed)
            }))
    }
}
