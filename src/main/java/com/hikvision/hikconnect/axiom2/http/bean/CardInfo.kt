package com.hikvision.hikconnect.axiom2.http.bean

/**
 * A card of the panel: its number (seq), kind (CardTypeEnum's name) and the cloud user it belongs
 * to (relatedNetUserName); relateDisplayName is the name the card list shows for that user.
 */
class CardInfo {
    var id: Int? = null
    var name: String? = null
    var seq: String? = null
    var cardType: String? = null
    var relatedNetUserName: String? = null
    @Transient
    var relateDisplayName: String? = null
}
