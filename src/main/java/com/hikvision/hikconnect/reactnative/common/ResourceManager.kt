/*
 * Turns fifteen color resources into a JSON map from C1Color..C15Color to lowercase "#rrggbb"
 * strings, logged at debug level first, with the LinkedHashMap keeping resource order.
 */
package com.hikvision.hikconnect.reactnative.common

import android.content.Context
import com.hikvision.hikconnect.reactnative.R
import com.hikvision.hikconnect.utils.JsonUtils
import unnamed.ColorUtils
import unnamed.Logger2

/**
 * 资源管理器
 *
 */
object ResourceManager {
    fun getUniformColorMap(context: Context): String {
        val colorMap: MutableMap<String, String> = LinkedHashMap()
        val colorIdArray = intArrayOf(
                R.color.c1, R.color.c2, R.color.c3, R.color.c4, R.color.c5,
                R.color.c6, R.color.c7, R.color.c8, R.color.c9, R.color.c10,
                R.color.c11, R.color.c12, R.color.c13, R.color.c14, R.color.c15
        )
        for (i in 0..14) {
            val color = ColorUtils.getColor(context, colorIdArray[i])
            val colorName = "C" + (i + 1) + "Color"
            val colorStrAll = Integer.toHexString(color)
            // toHexString drops leading zeros, so only colors with an alpha of at least 0x10 give
            // eight digits and keep their entry: 0xFF3366CC becomes "#3366cc", while 0x00FF0000
            // gives "ff0000" and is skipped.
            val colorStr = if (colorStrAll.length == 8) colorStrAll.substring(2, colorStrAll.length) else continue
            colorMap[colorName] = "#$colorStr"
        }
        Logger2.logDebug("ResourceManager", colorMap.toString())
        return JsonUtils.toJson(colorMap)
    }
}
