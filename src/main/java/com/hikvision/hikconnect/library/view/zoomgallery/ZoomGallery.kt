package com.hikvision.hikconnect.library.view.zoomgallery

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.Gallery

/**
 * The picture gallery of a message detail. With flinging off a swipe moves one picture at a
 * time; zoomEnabled tells the touch handling whether a picture may be pinched.
 */
@Suppress("DEPRECATION")
class ZoomGallery @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    Gallery(context, attrs) {

    @JvmField
    var zoomEnabled = true

    /** The picture a pinch zooms, the selected one's. */
    @JvmField
    var currentImageView: ZoomImageView? = null

    private var flingEnabled = true

    fun setFlingEnable(enable: Boolean) {
        flingEnabled = enable
    }

    fun setZoomEnable(enable: Boolean) {
        zoomEnabled = enable
    }

    /** A tap on a picture reaches the click listener (an AdapterView refuses one of its own). */
    override fun setOnClickListener(l: OnClickListener?) {
        onItemClickListener = l?.let { OnItemClickListener { _, _, _, _ -> it.onClick(this) } }
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if (flingEnabled) {
            return super.onFling(e1, e2, velocityX, velocityY)
        }
        val next = if (velocityX < 0) selectedItemPosition + 1 else selectedItemPosition - 1
        if (next in 0 until count) {
            setSelection(next, true)
        }
        return true
    }
}
