package com.hikvision.hikconnect.account.register.base

import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.hikvision.hikconnect.sdk.pre.http.bean.user.VerifyCodeRespV3
import unnamed.RegisterVerCodeListener
import unnamed.VerifyCodeTask

/** Asks the cloud to send a new account's code; RegisterVerCodeListener tells the page how it went. */
class RegisterPresenter(val view: RegisterBaseActivity) : BasePresenter(view) {
    /** account is the e-mail, or the telephone code and phone number. */
    fun getVerifyCode(account: String, fromGuest: Boolean) {
        view.showWaitingDialog()
        VerifyCodeTask("", account, VerifyCodeRespV3.VercodeTypeEnum.REGISTER.name, "")
            .asyncRemote(RegisterVerCodeListener(this))
    }
}
