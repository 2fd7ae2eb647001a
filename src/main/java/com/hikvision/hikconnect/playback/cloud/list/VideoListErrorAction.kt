package com.hikvision.hikconnect.playback.cloud.list

/** Retrying a failed video list loads the selected day again. */
class VideoListErrorAction(private val activity: CloudVideoCalendarActivity) : Runnable {
    override fun run() {
        activity.loadVideoList(activity.dateSelectView.currentDateString)
    }
}
