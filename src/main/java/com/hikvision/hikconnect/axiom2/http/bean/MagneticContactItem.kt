package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

import android.content.Context

/**
 * The settings of a magnetic contact.
 */
class MagneticContactItem {
    var isAlwaysActiveEnabled: Boolean? = null
    /** The contact's magnet is used (its open and closed state is reported). */
    var magneticEnabled: Boolean? = null
    /** The contact's wired inputs. */
    @SerializedName("InputList")
    var inputList: List<Input?>? = null
    var LEDEnabled: Boolean? = null

    fun getLEDStatus(context: Context) = switchText(context, LEDEnabled)

    class Input {
        @SerializedName("Input")
        var input: InputInfo? = null
    }

    class InputInfo {
        var id: Int? = null
        var enabled: Boolean? = null
    }
}
