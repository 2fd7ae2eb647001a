package com.hikvision.hikconnect.axiom2.http.bean

/** The stream an event's recording is made in. */
class StreamingChannel {
    var videoCodecType: String? = null
    var videoResolutionWidth: Int? = null
    var videoResolutionHeight: Int? = null
    var constantBitRate: Int? = null
}
