package com.hikvision.hikconnect.axiom2.setting.communication.mobilenet

import unnamed.CardReaderSettingView

class DialNetSettingContract {
    /** A SIM card's dial-up page: the network test's outcome, a null reason when it passed. */
    interface View : CardReaderSettingView {
        fun onNetTestFinished(failedReason: String?)
    }
}
