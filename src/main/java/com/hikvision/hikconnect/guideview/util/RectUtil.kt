package com.hikvision.hikconnect.guideview.util

import android.graphics.Rect
import android.view.View

object RectUtil {

    /** The view's bounds in its window, where the guide mask is laid over the decor view. */
    fun getViewRect(view: View): Rect {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        return Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
    }
}
