package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * What a card reader offers to set: a field is present when the reader supports that setting.
 */
class CardReaderCapResp : IsapiData {
    @SerializedName("CardReaderCap")
    var cardReaderCap: CardReaderCap? = null

    class CardReaderCap {
        var name: RangeResp? = null
        var subSystemNo: RangeResp? = null
        var subSystem: RangeResp? = null
        var buzzerEnabled: OptionBooleanListResp? = null
        var heartBeatInterval: OptionNumberListResp? = null
        var faultIndicatorEnabled: OptionBooleanListResp? = null
        var operationMode: OptionListResp? = null
        var isSupportSignalTest: Boolean? = null
        var isSupportFindMe: Boolean? = null
    }
}
