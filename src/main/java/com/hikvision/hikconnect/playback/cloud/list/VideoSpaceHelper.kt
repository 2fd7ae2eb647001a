package com.hikvision.hikconnect.playback.cloud.list

/** The days of this month with cloud recordings ("yyyy-MM-dd"), as last loaded. */
class VideoSpaceHelper {
    var videoDays: List<String> = emptyList()
}
