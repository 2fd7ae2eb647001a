package com.ys.ezplayer.common

/**
 * Settings of the player library that the server hands out, as the app keeps them.
 */
open class RemoteParamHolder
