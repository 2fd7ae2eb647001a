package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/** The panel's alarm receiving centres: {"ARCList": [{"ARC": {...}}]} (made up, as the app names no path). */
class ArcConfigListResp : BaseResponseStatusResp() {
    @SerializedName("ARCList")
    var list: List<ArcConfigResp>? = null

    /** One centre, as read in the list and written back alone. */
    class ArcConfigResp(@SerializedName("ARC") var arc: ArcConfigInfo? = null)

    data class ArcConfigInfo(var id: Int? = null, var enabled: Boolean? = null, var protocol: String? = null,
                             var ipAddress: String? = null, var portNo: Int? = null) {
        fun update(info: ArcConfigInfo) {
            enabled = info.enabled
            protocol = info.protocol
            ipAddress = info.ipAddress
            portNo = info.portNo
        }
    }
}
