/*
 * Declares the two callbacks through which a bind request's outcome reaches the view.
 */
package com.hikvision.hikconnect.convergence.page.thirdpartbind

import unnamed.BaseView


class BindAccountContract {

    interface BindAccountView : BaseView {
        fun onAuthSuccess()

        fun onAuthError(errorCode: String)
    }
}
