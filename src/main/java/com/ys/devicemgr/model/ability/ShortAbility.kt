/*
 * Reads capabilities from a pipe-separated string addressed by 1-based position; getInt, getString
 * and getIntList all go through getValue, which returns an empty string for out-of-range
 * positions.
 */
package com.ys.devicemgr.model.ability

import android.text.TextUtils
import kotlin.math.max

/**
 * 能力值
 * ----XX|XX|XX这样的能力值
 */
open class ShortAbility(val ability: String?){

    private val values: List<String>? by lazy {
        ability?.split('|')
    }

    private fun getValue(index: Int): String {
        // Example: for "1|0|2", getValue(3) is "2" while positions 0 and 4 give empty; a null
        // ability also gives empty.
        if (index <= 0 || values == null || index > values!!.size) return ""

        return values!![index - 1]
    }

    fun getInt(index: Int): Int {
        val valueString = getValue(index)
        if (!TextUtils.isEmpty(valueString)) {
            try {
                // 第50位返回-1时按2处理
                val value = valueString.toInt()
                // Other negatives clamp to 0, so "-3" reads as 0.
                return if (index == 50 && value == -1) 2 else max(value, 0)
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        return 0
    }

    fun getIntList(index: Int): List<Int> {
        val list = getString(index).let { if (it.isEmpty()) return emptyList() else it }.split(",")
        val resultList = ArrayList<Int>()
        for (s in list) {
            try {
                resultList.add(s.toInt())
            } catch (_: Exception) {
            }
        }

        return resultList
    }

    fun getString(index: Int): String {
        val rawString = getValue(index)
        // A "-1" slot reads as empty, so getIntList also returns an empty list for it.
        if (TextUtils.isEmpty(rawString) || "-1".equals(rawString, true)) return ""
        return rawString
    }
}
