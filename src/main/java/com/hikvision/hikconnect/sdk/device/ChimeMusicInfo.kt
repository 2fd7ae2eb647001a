package com.hikvision.hikconnect.sdk.device

/**
 * A chime's sound settings, kept as JSON in its status (optionals.chimeMusic): the tunes for the
 * doorbell and the motion (PIR) alerts and the volume, 0 when muted.
 */
class ChimeMusicInfo {
    var doorbell: Int? = null
    var pir: Int? = null
    var volume: Int? = null
}
