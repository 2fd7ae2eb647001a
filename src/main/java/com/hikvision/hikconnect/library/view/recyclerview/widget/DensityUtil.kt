package com.hikvision.hikconnect.library.view.recyclerview.widget

import android.content.Context
import android.content.res.Resources

/**
 * Converts dp and sp to pixels and reads the screen size. A null context falls back to the
 * system's display metrics.
 */
object DensityUtil {

    private fun metrics(context: Context?) = (context?.resources ?: Resources.getSystem()).displayMetrics

    @JvmStatic
    fun dip2px(context: Context?, dp: Float): Int = (dp * metrics(context).density + 0.5f).toInt()

    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int = dip2px(context, dp)

    @JvmStatic
    fun sp2px(context: Context?, sp: Float): Int = (sp * metrics(context).scaledDensity + 0.5f).toInt()

    @JvmStatic
    fun dp2pxSp(context: Context?, sp: Float): Int = sp2px(context, sp)

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = metrics(context).widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = metrics(context).heightPixels
}
