package com.hikvision.hikconnect.push.v2

import com.hikvision.hikconnect.push.bean.PushType

/**
 * One push message as a push channel hands it to the app: its id, the text to show, the ext
 * string that describes the event, the sound to play, whether it is a Pyronix panel's message,
 * and the channel it came through.
 */
class HcPushReceiverInfo(
    var id: String?,
    var message: String?,
    var ext: String?,
    var sound: String?,
    var pushTypeEnum: PushType,
    var pyronix: Boolean = false
)
