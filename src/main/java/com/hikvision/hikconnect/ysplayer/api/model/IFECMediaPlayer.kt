package com.hikvision.hikconnect.ysplayer.api.model

/**
 * The fisheye player of a window, as the player library hands it to the app.
 */
interface IFECMediaPlayer
