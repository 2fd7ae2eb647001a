package com.hikvision.hikconnect.playback.cloud.list

import com.hikvision.hikconnect.sdk.cloud.CloudFile

/** The cloud video list page and its presenter. */
interface CloudVideoListContract {

    interface View {
        fun showWaitingDialog()

        fun dismissWaitingDialog()
    }

    interface Presenter {
        fun deleteAllCloudFile(deviceSerial: String?, channelNo: Int)

        fun deleteCloudFiles(deleteFiles: List<CloudFile>, deviceSerial: String, channelNo: Int)

        /** The camera's cloud recordings of searchDate ("yyyy-MM-dd"), grouped by hour. */
        fun getVideoList(deviceSerial: String?, channelNo: Int, searchDate: String?)

        /** The days of this month with cloud recordings. */
        fun hasVideoDays(deviceSerial: String?, channelNo: Int)
    }
}
