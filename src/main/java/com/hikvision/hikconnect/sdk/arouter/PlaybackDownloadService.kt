package com.hikvision.hikconnect.sdk.arouter

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.sdk.filesmgt.Image

interface PlaybackDownloadService : IProvider {

    fun stopDownload()

    fun getStatus(): Int

    /** The download state of this image's clip, or 3 when the running download is another's. */
    fun getImageDownloadStatus(image: Image): Int

    /** The download state of this device's camera, or 3 when the running download is another's. */
    fun startFileDownload(deviceId: String, cameraId: String): Int

    /** Downloads the clip that an album image stands for. */
    fun downloadImage(image: Image)

}
