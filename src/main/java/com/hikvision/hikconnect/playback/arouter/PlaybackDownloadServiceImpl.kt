/*
 * Bridges image download requests to MediaDownloadManager as an ARouter service. downloadImage
 * looks up the device and channel, fills a DownloadTaskParams from the image and camera, and
 * starts the download. The status methods read back the manager's one current task. They report
 * its state only when that task matches the requested device, camera or file, and return 3
 * otherwise.
 */
package com.hikvision.hikconnect.playback.arouter

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.playback.download.MediaDownloadManager
import com.hikvision.hikconnect.sdk.arouter.PlaybackDownloadService
import com.hikvision.hikconnect.sdk.filesmgt.Image
import com.hikvision.hikconnect.sdk.piccache.common.HCImageCacheUtils
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.ysplayer.api.model.init.CameraParam
import com.hikvision.hikconnect.ysplayer.api.processor.IMediaDownloadProcessor
import com.ys.devicemgr.DeviceManager
import unnamed.AppContext
import unnamed.DownloadPathBuilder

@Route(path = "/playback/download")
class PlaybackDownloadServiceImpl : PlaybackDownloadService {

    override fun init(context: Context?) {

    }

    override fun downloadImage(image: Image) {
        var mDownloadTaskParams: IMediaDownloadProcessor.DownloadTaskParams? = null
        // The non-null cast requires the device to exist locally as a DeviceInfoExt; a null result
        // throws rather than skipping the download.
        val deviceInfoExt = DeviceManager.getDevice(image.deviceSerial).local() as DeviceInfoExt
        // A channel the device doesn't know yields null, which leaves the params null, so nothing
        // is downloaded and no error is raised.
        val cameraInfo = deviceInfoExt.getCameraInfoExt(image.channelNo) as CameraInfoExt?
        if (cameraInfo != null) {
            mDownloadTaskParams = IMediaDownloadProcessor.DownloadTaskParams()
            mDownloadTaskParams.initParams(deviceInfoExt.deviceInfoEx, cameraInfo.cameraInfoEx)
            mDownloadTaskParams.create = false
            mDownloadTaskParams.startTime = image.startTime
            mDownloadTaskParams.stopTime = image.stopTime
            mDownloadTaskParams.createTime = image.createTime
            mDownloadTaskParams.filePath = image.filePath
            mDownloadTaskParams.thumbnailsPath = image.thumbnailsPath
            val context = AppContext.instance.context
            // The "_download" suffix keeps this thumbnail's cache key apart from the camera's
            // plain cache key.
            val key = HCImageCacheUtils.getCameraCacheKey(cameraInfo.cameraInfoEx) + "_download"
            val builder = DownloadPathBuilder.getInstance()
            // thumbnail file of the disk cache: <cache dir>/<hashed key>.0
            mDownloadTaskParams.thumbnailsPathByPlay = builder.cacheDir + "/" + builder.getCacheFileName(key) + ".0"
        }

        if (mDownloadTaskParams != null) {
            MediaDownloadManager.startDownload(mDownloadTaskParams, null)
        }
    }

    override fun getStatus(): Int {
        return MediaDownloadManager.state
    }

    /**
     * Starts nothing; it returns the manager state when the current task is for this device and
     * camera, and 3 otherwise.
     */
    override fun startFileDownload(deviceId: String, cameraId: String): Int {
        var taskParams = MediaDownloadManager.taskParams
        var cameraParam: CameraParam? = taskParams?.cameraParam
        val deviceSerial = cameraParam?.deviceSerial
        // With no current task the serial is null, which never equals the non-null deviceId, so
        // the result is 3.
        if (deviceSerial == deviceId) {
            taskParams = MediaDownloadManager.taskParams
            cameraParam = taskParams?.cameraParam
            val currentCameraId = cameraParam?.cameraId
            if (currentCameraId != cameraId) {
                return 3
            }
            return MediaDownloadManager.state
        } else {
            return 3
        }
    }

    override fun stopDownload() {
        MediaDownloadManager.stopDownload()
    }

    /**
     * Matches the current task against the image by device serial, then channel number, then file
     * path; any mismatch or a missing task gives 3.
     */
    override fun getImageDownloadStatus(image: Image): Int {
        val taskParams = MediaDownloadManager.taskParams
        val cameraParam: CameraParam? = taskParams?.cameraParam
        val deviceSerial = cameraParam?.deviceSerial
        if (deviceSerial == image.deviceSerial) {
            var taskParams1 = MediaDownloadManager.taskParams
            val cameraParam1: CameraParam? = taskParams1?.cameraParam
            if (cameraParam1 != null && cameraParam1.channelNo == image.channelNo) {
                taskParams1 = MediaDownloadManager.taskParams
                // Both sides may be null here, and Kotlin's == treats two nulls as equal, so an
                // image without a path matches a task without one.
                if (image.filePath == taskParams1?.filePath) {
                    return MediaDownloadManager.state
                } else {
                    return 3
                }
            } else {
                return 3
            }
        } else {
            return 3
        }
    }

}
