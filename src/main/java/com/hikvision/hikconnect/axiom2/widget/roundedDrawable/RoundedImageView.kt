/*
 * Clips an image to a rounded rectangle through the view outline and crops it to fill the view.
 */
package com.hikvision.hikconnect.axiom2.widget.roundedDrawable

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView

/**
 * An ImageView whose picture is clipped to rounded corners.
 */
open class RoundedImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {

    /**
     * Defaults to 8dp in pixels, for example 24 at density 3.
     */
    var cornerRadius: Float = 8 * context.resources.displayMetrics.density
        set(value) {
            field = value
            // The outline is built again only when it is invalidated, so without this call a new
            // radius would not show.
            invalidateOutline()
        }

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }
        clipToOutline = true
        scaleType = ScaleType.CENTER_CROP
    }
}
