package com.hikvision.hikconnect.audioprocess.base

/** A channel's custom audio settings on the device: audioStatus "0" is a configured voice. */
class CustomAudioConfigStatusResp {
    var list: List<CustomAudioConfigStatus> = emptyList()

    class CustomAudioConfigStatus {
        var audioStatus: String? = null
    }
}
