package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * The host status query: which parts of the panel to report (flag) and, for peripherals, which
 * ids (a null list means all of that kind). The query can also go page by page.
 */
class AlarmHostStatusCondInfo {
    @SerializedName("AlarmHostStatusCond")
    var alarmHostStatusCond: AlarmHostStatusCond? = null

    class AlarmHostStatusCond(
        var hostStatus: Boolean? = null,
        var zoneStatus: Boolean? = null, var zoneNo: MutableList<Int>? = null,
        var subSys: Boolean? = null, var subSysNo: MutableList<Int>? = null,
        var outputModStatus: Boolean? = null, var outputModNo: MutableList<Int>? = null,
        var outputStatus: Boolean? = null, var outputNo: MutableList<Int>? = null,
        var sirenStatus: Boolean? = null, var sirenNo: MutableList<Int>? = null,
        var repeaterStatus: Boolean? = null, var repeaterNo: MutableList<Int>? = null,
        var cardReaderStatus: Boolean? = null, var cardReaderNo: MutableList<Int>? = null,
        var extensionStatus: Boolean? = null, var extensionNo: MutableList<Int>? = null,
        var keypadStatus: Boolean? = null, var keypadNo: MutableList<Int>? = null,
        var remoteStatus: Boolean? = null, var remoteNo: MutableList<Int>? = null,
        var relayStatus: Boolean? = null, var relayNo: MutableList<Int>? = null,
        var battery: Boolean? = null, var batteryNo: MutableList<Int>? = null,
        var transmitterStatus: Boolean? = null, var transmitterNo: MutableList<Int>? = null,
        var ipcZoneStatus: Boolean? = null, var channelID: MutableList<Int>? = null,
        var communiStatus: Boolean? = null, var averageNoise: Boolean? = null
    ) {
        @SerializedName("PagingQueryCond")
        var pagingQueryCond: PagingQueryCond? = null
    }

    /**
     * One page of the query: searchResultPosition counts from 1. queryTypeList limits it to some
     * kinds of peripheral.
     */
    class PagingQueryCond(var searchID: String?, var searchResultPosition: Int, var maxResults: Int) {
        var queryTypeList: MutableList<String>? = null
    }
}
