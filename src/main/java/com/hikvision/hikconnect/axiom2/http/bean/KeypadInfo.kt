package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * The keypad the panel is enrolling in add mode, with the state of the enrolment (asynStatus, an
 * AsyncAddStatus name).
 */
class KeypadInfo {
    @SerializedName("Keypad")
    var keypad: Keypad? = null

    class Keypad {
        var id: Int? = null
        var name: String? = null
        var seq: String? = null
        var asynStatus: String? = null
    }
}
