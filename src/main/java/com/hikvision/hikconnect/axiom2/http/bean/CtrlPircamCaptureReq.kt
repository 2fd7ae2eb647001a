package com.hikvision.hikconnect.axiom2.http.bean

/**
 * Starts (or asks after) a PIR camera's capture task with this id.
 */
class CtrlPircamCaptureReq {
    var taskID: String? = null
}

/**
 * The panel started the capture task: it runs for taskDurationTime seconds.
 */
class CtrlPircamCaptureResp : BaseResponseStatusResp() {
    var taskDurationTime: Int? = null
}
