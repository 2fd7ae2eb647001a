package com.hikvision.hikconnect.axiom2.http.bean

/** The panel's access to an EHome platform, the server an EHome-protocol receiving centre listens on. */
data class EHomeInfo(var id: Int? = null, var enabled: Boolean? = null, var ipAddress: String? = null,
                     var portNo: Int? = null) {
    fun update(info: EHomeInfo) {
        enabled = info.enabled
        ipAddress = info.ipAddress
        portNo = info.portNo
    }
}

/** The EHome accesses of a panel that holds several. */
class EHomeListResp(var ehomeList: List<EHomeInfo>? = null)

/** How many EHome accesses the panel holds (isupid's range of ids). */
class EHomeCap(var isupid: IdRange? = null) {
    class IdRange(var min: Int? = null, var max: Int? = null)
}
