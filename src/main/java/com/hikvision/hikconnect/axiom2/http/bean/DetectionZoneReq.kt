package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * Starts or stops a zone's test (operation start or stop), of one detector part (module) or of
 * the whole detector.
 */
class DetectionZoneReq {
    @SerializedName("Detection")
    var detection: DetectionZone? = null

    class DetectionZone {
        var operation: String? = null
        var module: String? = null
    }
}

/** The parts of a zone's detector the panel tests alone, and how long a test runs (seconds). */
class TestZoneDetectionCapResp {
    var module: OptionListResp? = null
    var testTime: Int? = null
}

/** How a zone's test goes: processing, success or failed; remainTime seconds left. */
class ZoneDetectionStatusResp {
    var status: String? = null
    var remainTime: Int? = null
}
