package com.hikvision.hikconnect.convergence.page.thirdpartbind

import unnamed.BaseView3

class InstallerAccountInfoContract {

    /**
     * Presenter callbacks, delivered on the main thread.
     */
    interface View: BaseView3 {

        fun onUnbindFailed(errorCode: String)
        fun onDismiss()
    }
}
