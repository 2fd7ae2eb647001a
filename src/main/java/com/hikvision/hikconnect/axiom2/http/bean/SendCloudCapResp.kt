package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/** Which events the panel can send to the cloud, which it can mark important, and the delay's range. */
class SendCloudCapResp : BaseResponseStatusResp(), IsapiData {
    @SerializedName("CloudCap")
    var cloudCap: CloudCap? = null

    class CloudCap : SendCloudResp.CloudEvents() {
        var arcLostReportDelayTime: RangeResp? = null
    }
}
