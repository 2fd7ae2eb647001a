package com.hikvision.hikconnect.push.bean

/**
 * A message as the push SDK brings it: its id, the text to show, the ext string that describes
 * the event and the sound to play.
 */
class PushReceiverInfo(
    var id: String? = null,
    var message: String? = null,
    var ext: String? = null,
    var sound: String? = null
)
