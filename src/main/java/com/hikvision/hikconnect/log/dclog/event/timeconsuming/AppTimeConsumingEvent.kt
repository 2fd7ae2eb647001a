package com.hikvision.hikconnect.log.dclog.event.timeconsuming

import com.google.gson.annotations.SerializedName
import com.hikvision.hikconnect.log.dclog.event.HCEvent

/**
 * How long a timed step took, tagged "app_time_consuming": the total and its two phases, in
 * milliseconds, with the caller's custom info.
 */
class AppTimeConsumingEvent(
    @SerializedName("key")
    val key: String,
    @SerializedName("total")
    val totalTime: Long,
    @SerializedName("total1")
    val totalTime1: Long,
    @SerializedName("total2")
    val totalTime2: Long,
    @SerializedName("custinfo")
    val custinfo: String?
) : HCEvent("app_time_consuming")
