package com.hikvision.hikconnect.account.register.base

import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.pre.http.bean.user.GetVercodeResp

/**
 * Base of the registration pages: its presenter asks the cloud to send a new account's code, and
 * the page hears where it went, or the app's error code of the failure.
 */
abstract class RegisterBaseActivity : BaseActivity() {
    private val registerPresenter by lazy { RegisterPresenter(this) }

    fun getPresenter() = registerPresenter

    abstract fun onGetVercodeSuccess(resp: GetVercodeResp)

    abstract fun onRegisterError(code: Int)

    fun onGetVerCodeSuccess(resp: GetVercodeResp) = onGetVercodeSuccess(resp)

    fun onGetVerCodeFail(code: Int) = onRegisterError(code)
}
