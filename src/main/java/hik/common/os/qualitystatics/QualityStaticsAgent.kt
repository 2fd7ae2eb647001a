package hik.common.os.qualitystatics

import com.google.gson.annotations.SerializedName
import com.ys.yslog.CommonEvent
import com.ys.yslog.YsLog

/**
 * The quality statistics of the common module: each network request's times, sizes and result go to the app's data
 * log as one `common_network_request` event (the event's name and keys are made up: no file of the tree names them).
 */
object QualityStaticsAgent {

    fun commonNetworkRequestAnalytics(
        startMillis: Long, endMillis: Long, url: String, requestLength: Long, responseLength: Long,
        isSuccess: Boolean, responseCode: String
    ) {
        YsLog.log(NetworkRequestEvent(url, endMillis - startMillis, requestLength, responseLength, isSuccess, responseCode))
    }

    private class NetworkRequestEvent(
        @SerializedName("url") val url: String,
        @SerializedName("ct") val costTime: Long,
        @SerializedName("reqLen") val requestLength: Long,
        @SerializedName("resLen") val responseLength: Long,
        @SerializedName("success") val isSuccess: Boolean,
        @SerializedName("code") val responseCode: String
    ) : CommonEvent("common_network_request")
}
