package com.hikvision.hikconnect.ysplayer.api.error

/**
 * Failure of the player library, carrying the app's error code.
 */
open class PlayerException @JvmOverloads constructor(
    @JvmField val errorCode: Int,
    message: String? = null
) : Exception(message ?: "player error $errorCode")
