package com.hikvision.hikconnect.axiom2.http.bean

/**
 * The card reader the panel is enrolling in add mode, with the state of the enrolment (status, an
 * AsyncAddStatus name).
 */
class ConfigCardReaderInfo {
    var CardReader: CardReaderItem? = null

    class CardReaderItem {
        var id: Int? = null
        var name: String? = null
        var seq: String? = null
        var status: String? = null
    }
}
