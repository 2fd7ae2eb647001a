package com.hikvision.hikconnect.axiom2.http.bean

/**
 * description:  detector capture Resp bean
 */
class QueryPircamCaptureResp : BaseResponseStatusResp() {
    var status: String? = null
    var statusException: String? = null
    var remainTime: Int? = null //Remaining time for task processing
    var taskID: String? = null
    var filePathType: String? = null
    /**
     * This is null when the reply has no pictureInfoList key, so check it before reading.
     */
    var pictureInfoList: List<PictureInfo>? = null

    class PictureInfo {
        var cameraPosition: String? = null
        var picture: String? = null
    }

}
