/*
 * Defines the view callbacks an arming flow uses to report messages, errors and completion.
 */
package com.hikvision.hikconnect.axiom2.main

import unnamed.CardReaderSettingView

class ArmProcessContract {
    interface ArmProcessView : CardReaderSettingView {

        fun dismissDialog()

        fun showMessage(message: String)

        fun onArmComplete()

        fun showErrorCode(errorCode: Int)

    }
}
