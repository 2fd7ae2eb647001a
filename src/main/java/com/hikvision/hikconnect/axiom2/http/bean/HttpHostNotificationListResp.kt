package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/** The HTTP hosts the panel reports its events to (`/ISAPI/Event/notification/httpHosts`). */
class HttpHostNotificationListResp : BaseResponseStatusResp() {
    @SerializedName("HttpHostNotificationList")
    var notificationList: List<Item>? = null

    class Item {
        @SerializedName("HttpHostNotification")
        var httpHostNotification: HttpHostNotification? = null

        /** The host as the page shows it: its address is the host name or the IP address, as the host is given. */
        fun convert() = HttpHostNotificationInfo(
            httpHostNotification?.id,
            httpHostNotification?.url,
            httpHostNotification?.protocolType,
            if (httpHostNotification?.addressingFormatType == "hostname") httpHostNotification?.hostName else httpHostNotification?.ipAddress,
            httpHostNotification?.portNo
        )
    }

    class HttpHostNotification {
        var id: String? = null
        var url: String? = null
        var protocolType: String? = null
        var addressingFormatType: String? = null
        var hostName: String? = null
        var ipAddress: String? = null
        var portNo: Int? = null
    }

    data class HttpHostNotificationInfo(val id: String?, val url: String?, val protocolType: String?, val address: String?, val portNo: Int?)
}
