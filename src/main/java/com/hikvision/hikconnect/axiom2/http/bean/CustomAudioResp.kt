package com.hikvision.hikconnect.axiom2.http.bean

/**
 * The voice the panel plays on its calls to phones (made-up shape): a file it fetches from [customAudioURL]
 * (filePathType "URL"), named by its [customAudioID] once imported.
 */
data class CustomAudioResp(
    var customAudioID: Int? = null,
    var customAudioName: String? = null,
    var customAudioFormat: String? = null,
    var filePathType: String? = null,
    var customAudioURL: String? = null
) : BaseResponseStatusResp()

/** What the custom voice takes: its name's length. */
class CustomAudioCapResp : BaseResponseStatusResp() {
    var customAudioName: RangeResp? = null
}
