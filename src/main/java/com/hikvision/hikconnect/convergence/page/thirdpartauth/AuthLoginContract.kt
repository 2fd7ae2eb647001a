package com.hikvision.hikconnect.convergence.page.thirdpartauth

import unnamed.BaseView


class AuthLoginContract {

    interface AuthLoginView : BaseView {
        fun onAutoLoginSuccess()

        fun onAutoLoginFailed()

        // authCode is null when the installer app gets no login authorization
        fun bindAccount(authCode: String?)

        fun onAuthFailed(errorCode: String)
    }
}
