package com.hikvision.hikconnect.axiom2.util

import android.content.Context
import android.widget.Toast

/** Screen sizes and toasts of the panel pages. */
object Utils {

    /** [dp] in pixels, rounded to the nearest pixel. */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dpToPx(context, dp) + 0.5f).toInt()

    /** [dp] in pixels, unrounded, as a dimension. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun showToast(context: Context, text: CharSequence?) {
        Toast.makeText(context.applicationContext, text, Toast.LENGTH_SHORT).show()
    }
}
