/*
 * Reads capability values from a JSON object string by key, parsing once on first access; empty or
 * malformed input yields no object, so getters fall back to 0, empty string or empty list.
 */
package com.ys.devicemgr.model.ability

import android.text.TextUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * 能力值
 */
open class LongAbility(val ability: String?) {

    private val values: JSONObject? by lazy {
        try {
            if (!TextUtils.isEmpty(ability)) JSONObject(ability) else null
        } catch (e: JSONException) {
            null
        }
    }

    fun getInt(key: String): Int {
        return values?.optInt(key) ?: 0
    }

    fun getIntList(key: String): List<Int> {
        // A missing key gives an empty string, whose single empty piece fails toInt and is
        // skipped.
        val list = values?.optString(key)?.split(",") ?: return emptyList()

        val resultList = ArrayList<Int>()
        for (s in list) {
            try {
                resultList.add(s.toInt())
            } catch (_: Exception) {
            }
        }

        return resultList
    }

    fun getString(key: String): String {
        return values?.optString(key) ?: ""
    }
}
