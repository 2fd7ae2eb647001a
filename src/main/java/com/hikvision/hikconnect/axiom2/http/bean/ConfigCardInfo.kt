package com.hikvision.hikconnect.axiom2.http.bean

/**
 * The card the panel is enrolling in add mode, with the state of the enrolment (status, an
 * AsyncAddStatus name).
 */
class ConfigCardInfo {
    var Card: CardItem? = null

    class CardItem {
        var id: Int? = null
        var status: String? = null
    }
}
