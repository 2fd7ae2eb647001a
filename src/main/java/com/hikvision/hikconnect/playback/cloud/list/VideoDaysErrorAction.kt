package com.hikvision.hikconnect.playback.cloud.list

/** Retrying failed video days asks for them again. */
class VideoDaysErrorAction(private val activity: CloudVideoCalendarActivity) : Runnable {
    override fun run() {
        activity.loadVideoDays()
    }
}
