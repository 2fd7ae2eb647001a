package com.hikvision.hikconnect.axiom2.extdev

import com.hikvision.hikconnect.axiom2.http.bean.TransmitterCapResp
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterResp
import unnamed.CardReaderSettingView

class TransmitterMultiSettingContract {
    /** A transmitter's page: its settings and what they take, once both are read. */
    interface View : CardReaderSettingView {
        fun showTransmitterInfo(transmitter: TransmitterResp?, cap: TransmitterCapResp?)
    }
}
