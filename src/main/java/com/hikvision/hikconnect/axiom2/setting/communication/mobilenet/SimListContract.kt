package com.hikvision.hikconnect.axiom2.setting.communication.mobilenet

import unnamed.CardReaderSettingView

class SimListContract {
    /** The mobile network page: the panel's SIM cards and the one it uses. */
    interface View : CardReaderSettingView {
        fun showConnectedSim(connectedSim: String?)
    }
}
