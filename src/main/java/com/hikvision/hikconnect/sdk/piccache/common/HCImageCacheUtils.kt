package com.hikvision.hikconnect.sdk.piccache.common

import unnamed.ChannelDevice

/** Keys of the cover pictures kept for channels. */
object HCImageCacheUtils {

    /** "serial_channelNo"; callers add a suffix such as "_playback" for other pictures of it. */
    @JvmStatic
    fun getCameraCacheKey(camera: ChannelDevice?): String {
        return "${camera?.deviceId}_${camera?.channelNo}"
    }
}
