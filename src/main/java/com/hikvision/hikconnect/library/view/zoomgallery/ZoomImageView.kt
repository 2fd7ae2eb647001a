package com.hikvision.hikconnect.library.view.zoomgallery

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.widget.ImageView

/** A picture of the zoom gallery that a pinch scales about the fingers' focus. */
class ZoomImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {

    private var scale = 1f

    /** The scale the picture is shown at now. */
    fun getSuppScale(): Float = scale

    fun zoomTo(scale: Float, focusX: Float, focusY: Float) {
        this.scale = scale
        scaleType = ScaleType.MATRIX
        imageMatrix = Matrix().apply { setScale(scale, scale, focusX, focusY) }
    }
}
