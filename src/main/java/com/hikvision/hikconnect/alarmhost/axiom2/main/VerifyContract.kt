package com.hikvision.hikconnect.alarmhost.axiom2.main

import unnamed.CardReaderSettingView

/**
 * The dialog that checks the app's account against its cloud user on the panel before an action
 * on the panel (opening it, deleting it), and what its presenter tells it.
 */
interface VerifyContract {

    interface View : CardReaderSettingView {
        /** The panel refuses the user while it is armed. */
        fun showArmingForbidden()

        /** The panel refused the request with this error code. */
        fun showIsapiError(errorCode: Int)

        fun onVerifyFailed()

        /** The account passed: the action of [type] other than deleting goes on. */
        fun onVerified(type: Int)

        /** The panel's deletion ended, done or not. */
        fun onDeleteFinished()
    }
}
