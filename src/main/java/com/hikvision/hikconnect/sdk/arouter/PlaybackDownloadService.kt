package com.hikvision.hikconnect.sdk.arouter

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.sdk.filesmgt.Image

interface PlaybackDownloadService : IProvider {

    fun stopDownload()

    fun getStatus(): Int

    fun isInThisPicDownload(image: Image?): Int

    /**
     * Returns an Int; both arguments may be null.
     */
    fun startDownload(fileName: String?, picUrl: String?): Int

    fun downloadVideoPic(image: Image?)

}
