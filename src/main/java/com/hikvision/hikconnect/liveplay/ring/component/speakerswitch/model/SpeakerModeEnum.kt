package com.hikvision.hikconnect.liveplay.ring.component.speakerswitch.model

/**
 * Where the call's sound goes: the loudspeaker, the earpiece, a headset, or a headset plugged in
 * again; DisConnect is the route's state a while after a Bluetooth headset went (HeadsetPlugReceiver's 4).
 */
enum class SpeakerModeEnum(val mode: Int) {
    Speaker(0),
    Phone(1),
    Headset(2),
    ReConnect(3),
    DisConnect(4)
}
