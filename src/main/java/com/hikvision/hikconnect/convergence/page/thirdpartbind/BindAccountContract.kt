package com.hikvision.hikconnect.convergence.page.thirdpartbind

import unnamed.BaseView3

class BindAccountContract {

    interface BindAccountView : BaseView3 {
        fun onAuthSuccess()

        fun onAuthError(errorCode: String)
    }
}
