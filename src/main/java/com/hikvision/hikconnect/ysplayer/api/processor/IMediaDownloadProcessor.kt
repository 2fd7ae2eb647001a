/*
 * Defines how a download task is configured and driven. A caller fills a DownloadTaskParams,
 * passes it with a DownloadCallback to setDownloadParam, supplies a Handler through
 * setCallbackHandler, and then controls the task with start and stop. DownloadTaskParams is a
 * mutable holder whose device and camera parameters come from raw objects converted by the
 * IPlayerCommonApi service found through ARouter. DownloadCallback reports the file URL, a local
 * thumbnail path and whether the download finished.
 */
package com.hikvision.hikconnect.ysplayer.api.processor

import android.os.Handler
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.ysplayer.api.arouter.api.IPlayerCommonApi
import com.hikvision.hikconnect.ysplayer.api.model.init.CameraParam
import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam

/**
 * Description : 下载的处理类表
 */
interface IMediaDownloadProcessor {
    class DownloadTaskParams {
        var create: Boolean = true

        // 创建的时间
        var createTime: Long = 0

        var thumbnailsPathByPlay: String? = null
        var deviceParam: DeviceParam? = null
        var cameraParam: CameraParam? = null
        var startTime: Long? = null
        var stopTime: Long? = null

        var extra1: String? = null

        var extra2: String? = null

        var extra3: String? = null

        var thumbnailsPath: String? = null
        var filePath: String? = null
        var tmpPath: String? = null
        var convertedPath: String? = null

        /**
         * Builds a one-line summary for logs. It reads only the serial and camera id from
         * cameraParam, which print as "null" when cameraParam is null. It leaves out deviceParam,
         * the extras and the file, temp and converted paths, and it ends with a trailing space.
         */
        fun describe(): String {
            return StringBuilder()
                .append("isCreate:").append(create)
                .append(", createTime:").append(createTime)
                .append(", thumbnailsPathByPlay:").append(thumbnailsPathByPlay)
                .append(", deviceSerial:").append(cameraParam?.deviceSerial)
                .append(", cameraId:").append(cameraParam?.cameraId)
                .append(", startTime:").append(startTime)
                .append(", stopTime:").append(stopTime)
                .append(", thumbnailsPath:").append(thumbnailsPath).append(' ').toString()
        }

        /**
         * Looks up the service separately for each field. If navigation returns null, the safe
         * call stores null, which replaces any earlier deviceParam or cameraParam.
         */
        fun initParams(deviceInfo: Any, cameraInfo: Any) {
            this.deviceParam = ARouter.getInstance().navigation(IPlayerCommonApi::class.java)
                ?.convertDevice(deviceInfo)
            this.cameraParam = ARouter.getInstance().navigation(IPlayerCommonApi::class.java)
                ?.convertCamera(cameraInfo)
        }
    }

    interface DownloadCallback {
        /**
         * 下载结果回调
         * @param thumbnailsPath 缩略图的本地路径
         * @param isDownloadFinished 是否下载完成
         */
        fun onDownloadResult(
            fileUrl: String,
            thumbnailsPath: String,
            isDownloadFinished: Boolean
        )
    }

    /**
     * 设置下载参数
     * @param params  下载参数
     * @param callback 下载的结果回调
     */
    fun setDownloadParam(params: DownloadTaskParams, callback: DownloadCallback)

    /**
     * 设置下载时候，消息回调的必要参数
     */
    fun setCallbackHandler(handlerByDownload: Handler)

    fun stop()

    fun start()
}
