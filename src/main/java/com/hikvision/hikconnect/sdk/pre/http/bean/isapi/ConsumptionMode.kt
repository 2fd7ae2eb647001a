/*
 * Response model with an enable flag, a power threshold, a work mode string and two sleep blocks;
 * SerializedName maps the capitalised JSON keys Sleep, TimingSleep and TimeRange.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.isapi

import com.google.gson.annotations.SerializedName
import com.hikvision.hikconnect.network.bean.BaseRespV3

class ConsumptionMode : BaseRespV3() {
    /**
     *   功能开关
     */
    var enabled = false

    var powerThreshold = 0

    var devWorkMode = ""

    @SerializedName("Sleep")
    var sleep: Sleep = Sleep(false)

    @SerializedName("TimingSleep")
    var timingSleep: TimingSleep = TimingSleep(false)


    data class Sleep(
        var enabled: Boolean = false
    )

    data class TimingSleep(
        var enabled: Boolean = false,
        @SerializedName("TimeRange")
        var timeRange: MutableList<TimingPlan> = ArrayList()
    )

    /**
     * One entry of TimeRange; week defaults to 1 and both times default to empty strings.
     */
    data class TimingPlan(
        var week: Int = 1,
        var beginTime: String = "",
        var endTime: String = "",
        var wakeupCaptureInterval: Int = 0
    )
}
