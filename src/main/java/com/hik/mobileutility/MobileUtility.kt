package com.hik.mobileutility

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Reads the devices out of the QR code in which a VMS-4200 client hands its device list over: the
 * four-digit version header ("0001") and then the devices as a JSON array, each as the local device
 * list writes one (`LocalDeviceQRCodeInfo.toJson`). The form after the header is a guess: no file of
 * the tree builds such a code.
 */
class MobileUtility private constructor() {

    /** The devices of [content]; none when it holds no list. */
    fun getDeviceList(content: String?): List<JSONObject> {
        val array = try {
            JSONArray(content.orEmpty().drop(4))
        } catch (e: JSONException) {
            return emptyList()
        }
        return (0 until array.length()).mapNotNull { array.optJSONObject(it) }
    }

    companion object {
        private val INSTANCE = MobileUtility()

        @JvmStatic
        fun getInstance(): MobileUtility = INSTANCE
    }
}
