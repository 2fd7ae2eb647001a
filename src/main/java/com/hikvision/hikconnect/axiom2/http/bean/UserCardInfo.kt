package com.hikvision.hikconnect.axiom2.http.bean

/**
 * A card bound to a cloud user (CloudUserManage.CardList).
 */
class UserCardInfo {
    var id: Int? = null
    var name: String? = null
    var serialNo: String? = null
    /** CardTypeEnum's name. */
    var cardType: String? = null
}
