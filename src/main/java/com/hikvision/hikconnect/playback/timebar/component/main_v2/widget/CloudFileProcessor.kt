package com.hikvision.hikconnect.playback.timebar.component.main_v2.widget

import com.hikvision.hikconnect.sdk.cloud.CloudFile

/**
 * Keeps the cloud segments of the day, ordered by time, and the one played, for the cloud segment
 * strip of the playback page.
 */
class CloudFileProcessor {

    val helper = Helper()

    class Helper {
        val data = Data()
    }

    class Data {
        val fileList = ArrayList<CloudFile>()

        var currentFile: CloudFile? = null
    }
}
