package com.hikvision.hikconnect.ysplayer.api.model

import android.graphics.SurfaceTexture

/**
 * The fisheye player of a window, as the player library hands it to the app: the correction mode
 * and mount it corrects the picture with, and for each correction window its surface, zoom and
 * touches.
 */
interface IFECMediaPlayer {
    fun setFECCorrectMode(mode: Int, place: Int)
    fun setFECSurface(index: Int, surface: SurfaceTexture?)
    fun setFECSurfaceSize(index: Int, width: Int, height: Int)
    fun setFECScale(index: Int, scale: Float)
    fun onFECTouchDown(index: Int, x: Float, y: Float)
    fun onFECTouchMove(index: Int, x: Float, y: Float)
}
