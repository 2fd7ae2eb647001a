/*
 * Defines the callbacks the presenter uses to report an unbind result to the installer page.
 */
package com.hikvision.hikconnect.convergence.page.thirdpartbind

import unnamed.BaseView


class InstallerAccountInfoContract {

    interface View: BaseView {

        fun onUnbindFailed(errorCode: String)
        fun onDismiss()
    }
}
