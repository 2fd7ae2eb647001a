package com.hikvision.hikconnect.axiom2.http.bean

/** A dial-up network test: its id once started, then "processing", "success" or "failed" with the reason. */
class NetTestResp {
    var testID: String? = null
    var testResult: String? = null
    var failedReason: String? = null
}
