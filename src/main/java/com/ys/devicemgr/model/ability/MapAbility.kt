/*
 * Reads capabilities from a JSON object keyed by numeric strings, as in {"1":1,"41":1}, converting
 * each Int index to its string key. The object is parsed lazily once; malformed JSON is logged and
 * treated as absent, so getters return defaults.
 */
package com.ys.devicemgr.model.ability

import android.text.TextUtils
import com.ys.devicemgr.util.LogHelper
import org.json.JSONException
import org.json.JSONObject

/**
 * 能力值
 * ----{"1":1,"41":1,"67":1}这样的能力值
 */
open class MapAbility(val ability: String?) {

    private val values: JSONObject? by lazy {
        try {
            if (!TextUtils.isEmpty(ability)) JSONObject(ability) else null
        } catch (e: JSONException) {
            LogHelper.w("DeviceMapSupport", e)
            null
        }
    }

    fun getInt(index: Int): Int {
        return getInt(index, 0)
    }

    fun getInt(index: Int, defaultValue: Int): Int {
        // Example: with {"41":1}, getInt(41) gives 1 and getInt(5, 3) gives 3.
        return values?.optInt(index.toString(), defaultValue) ?: defaultValue
    }

    fun getString(index: Int): String {
        return values?.optString(index.toString()) ?: ""
    }

    fun getIntList(index: Int): List<Int> {
        val list = values?.optString(index.toString())?.split(",") ?: return emptyList()

        val resultList = ArrayList<Int>()
        for (s in list) {
            try {
                resultList.add(s.toInt())
            } catch (_: Exception) {
            }
        }

        return resultList
    }
}
