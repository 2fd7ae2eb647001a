package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * One card reader's configuration, as the panel lists it and takes it back (related false
 * removes the reader).
 */
class CardReaderInfo {
    @SerializedName("CardReader")
    var cardReader: CardReader? = null

    class CardReader {
        var id: Int? = null
        var name: String? = null
        var seq: String? = null
        var related: Boolean? = null
        var subSystem: MutableList<Int>? = null
        var supportLinkageSubSystemList: List<Int>? = null
        var buzzerEnabled: Boolean? = null
        var checkTime: Int? = null
        var heartBeatInterval: Int? = null
        var faultIndicatorEnabled: Boolean? = null
        var operationMode: String? = null
    }
}

/** Every card reader's configuration, as the panel lists it. */
class CardReaderListResp {
    @SerializedName("List")
    var list: List<CardReaderInfo>? = null
}
