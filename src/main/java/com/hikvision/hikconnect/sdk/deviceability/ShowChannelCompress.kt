package com.hikvision.hikconnect.sdk.deviceability

/** A quality choice for one channel: the stream and the indices of its resolution, frame rate and bit rate. */
class ShowChannelCompress {
    var streamType = 0
    var resolutionIndex = 0
    var frameRateIndex = 0
    var bitrateIndex = 0
    var bitrateName: String? = null
}
