package com.hikvision.hikconnect.playui.common.source

import unnamed.DeviceCameraItem

import java.util.concurrent.atomic.AtomicLong

/**
 * 播放源.
 *
 */
open class PlaySource {

    companion object {
        /**
         * One counter shared by every subclass, so each instance in the process gets its own id,
         * starting at 1.
         */
        private val nextId = AtomicLong(1)
    }

    /**
     * 播放源id.
     */
    val sourceId = nextId.getAndIncrement()

    /**
     * 播放源信息.
     */
    open var playInfo: DeviceCameraItem? = null

    /** The source's camera, under the name the door station's pages give it. */
    val cameraItem: DeviceCameraItem? get() = playInfo

    /** The source's camera, under the name the playback's download button gives it. */
    fun getCameraInfo(): DeviceCameraItem? = playInfo

    /**
     * 当前窗格序号, 从 0 开始.
     */
    var windowIndex = 0

    /**
     * 标志.
     */
    var tag: String? = ""

    /**
     * 获取取源通道号.
     */
    val channelNo: Int
        get() = playInfo?.cameraInfoEx?.channelNo ?: 0

    /**
     * 取流设备序列号.
     */
    val deviceSerial: String?
        get() = playInfo?.cameraInfoEx?.deviceSerial

    /**
     * A null serial is concatenated as the text "null", so a source without playInfo yields
     * "null-0".
     */
    open val sourceKey: String
        get() = deviceSerial + "-" + channelNo

    /**
     * Reads deviceInfo and cameraInfo, which are not the cameraInfoEx fields that sourceKey uses.
     */
    override fun toString(): String {
        return StringBuilder("PlaySource[")
            .append(playInfo?.deviceInfo?.deviceSerial)
            .append('-')
            .append(playInfo?.cameraInfo?.channelNo)
            .append(']')
            .toString()
    }


}
