package com.hikvision.hikconnect.pm.business.switches.model.entity.isapi

/** Each port's working state; panelPortType "portNO2" when the first ports sit on the panel's lower row. */
class SwitchesWorkState {
    var portStateList: List<PortState> = emptyList()
    var panelPortType: String? = null

    class PortState {
        var id: Int = 0
        var linkState: String? = null
        var portRunType: String? = null
        var portFailure: String? = null
        var portSum: PortSum? = null
    }

    /** Rates in Mbps and bandwidth use in percent. */
    class PortSum {
        var sendRate: Float = 0f
        var receiverRate: Float = 0f
        var sendTapeWidthUsage: Float = 0f
        var receiverTapeWidthUsage: Float = 0f
    }
}
