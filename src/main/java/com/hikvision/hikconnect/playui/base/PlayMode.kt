package com.hikvision.hikconnect.playui.base

/**
 * Bit 16 marks live play, bit 20 marks playback; the low bits tell the variants apart.
 */

enum class PlayMode(
    val value: Int,
    var extra:Any? = null
) {
    LIVE_PLAY_MAIN(1 shl 16 or 1),
    PLAY_BACK_MAIN(1 shl 20 or 1),
    PLAY_BACK_EVENT(1 shl 20 or 2);
    
    fun isLivePlay() = (value and 0x10000) == 1 shl 16
    
    fun isPlayback() = (value and 0x100000) == 1 shl 20
    
    /**
     * The enum constant is shared, so extra is shared state; this hands it out once, and later
     * calls return null.
     */
    fun getAndClearExtraData():Any? {
        val data = extra
        extra = null
        return data
    }
    
}
