package com.hikvision.hikconnect.ysplayer.api.model.init

/**
 * Turns one of the app's models into the player's parameter.
 */
interface ParamConverter<F, T> {
    fun convert(param: F): T
}
