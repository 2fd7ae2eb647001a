package com.hikvision.hikconnect.playui.common

/**
 * Where recordings are played from; [value] is what the last choice is saved as.
 */
enum class PlaybackMode(val value: Int) {
    PLAY_BACK_FROM_CLOUD(1),
    PLAY_BACK_FROM_SDCARD(2)
}
