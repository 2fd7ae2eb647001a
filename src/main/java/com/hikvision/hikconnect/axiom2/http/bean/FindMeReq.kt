package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/** Starts or stops a peripheral's find-me test (it sounds and flashes so it can be found). */
class FindMeReq {
    @SerializedName("Detection")
    var detection: Detection? = null

    class Detection {
        var operation: String? = null
        var exDevType: String? = null
        var id: Int? = null
    }
}

/** The panel's answer to a find-me start: how many seconds the test runs. */
class FindMeResp {
    @SerializedName("Result")
    var result: Result? = null

    class Result {
        var detectionTime: Int? = null
    }
}
