package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/** Puts a peripheral into signal strength detection (mode enter) or out of it (exit). */
class DetectionSignalStrengthModeReq {
    @SerializedName("SignalStrengthDetectionMode")
    var detection: SignalStrengthDetectionMode? = null

    class SignalStrengthDetectionMode {
        var mode: String? = null
        var exDevType: String? = null
        var id: Int? = null
    }
}

/** The panel's answer to entering or leaving detection: how many seconds detection runs. */
class DetectionResp {
    @SerializedName("Result")
    var result: Result? = null

    class Result {
        var detectionTime: Int? = null
    }
}

/** The signal strength of the peripheral in detection, 0 (none) and up. */
class SignalStrengthResp {
    @SerializedName("Result")
    var result: Result? = null

    class Result {
        var signal: Int? = null
    }
}
