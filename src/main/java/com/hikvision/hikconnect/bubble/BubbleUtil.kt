package com.hikvision.hikconnect.bubble

import android.content.Context

/** Sizes of the bubble tips (BubbleLayout). */
object BubbleUtil {
    /** [dp] in pixels on [context]'s screen, rounded. */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
