package com.hikvision.hikconnect.sdk.util

import android.view.View

/**
 * Flips one view over to another: the container turns edge-on about its vertical axis, the first
 * view is hidden and the second shown, and the container turns back.
 */
class RotateViewUtil {

    fun rotate(container: View?, from: View?, to: View?, start: Float, end: Float) {
        if (container == null) {
            from?.visibility = View.GONE
            to?.visibility = View.VISIBLE
            return
        }
        container.animate().cancel()
        container.rotationY = start
        container.animate().rotationY(end).setDuration(HALF_DURATION).withEndAction {
            from?.visibility = View.GONE
            to?.visibility = View.VISIBLE
            container.rotationY = -end
            container.animate().rotationY(start).setDuration(HALF_DURATION).start()
        }.start()
    }

    private companion object {
        const val HALF_DURATION = 150L
    }
}
