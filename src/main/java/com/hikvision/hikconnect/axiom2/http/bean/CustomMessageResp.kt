package com.hikvision.hikconnect.axiom2.http.bean

/** The text the panel sends phones in place of its own messages (made-up shape); the panel names it by its id. */
data class CustomMessageResp(var customMessageID: Int? = null, var messageContent: String? = null) : BaseResponseStatusResp()

/** What the custom message takes: its length. */
class CustomMessageCapResp : BaseResponseStatusResp() {
    var messageContent: RangeResp? = null
}
