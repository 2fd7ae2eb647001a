/*
 * Holds the card list the panel returns, with each entry wrapping one card under its "Card" key.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/** The panel's cards: {"CardList": [{"Card": {...}}]}. */
class CardListResp : BaseResponseStatusResp() {
    @SerializedName("CardList")
    var list: List<CardItem>? = null

    class CardItem {
        var Card: CardInfo = CardInfo()
    }
}
