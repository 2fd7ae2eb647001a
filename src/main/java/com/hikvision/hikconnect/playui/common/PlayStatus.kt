package com.hikvision.hikconnect.playui.common

/**
 * State of one play window's player.
 */
enum class PlayStatus {
    STOP,
    LOADING,
    BUFFER,
    PLAYING,
    PAUSE,
    ENCRYPT,
    FAILURE
}
