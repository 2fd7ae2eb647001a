package com.hikvision.hikconnect.playback.cloud.list

import com.hikvision.hikconnect.sdk.cloud.CloudFile

/** The cloud recordings of one hour of a day: date "MM/dd", hour "0" to "23". */
class HistoryCloudFile {
    var date: String? = null
    var hour: String? = null
    var cloudFiles: List<CloudFile> = emptyList()
}
