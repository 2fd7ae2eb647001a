package com.ys.ezplayer.common

import com.ez.stream.InitParam
import com.hikvision.hikconnect.ysplayer.api.model.init.CameraParam
import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam

/**
 * Builds the stream library's start parameters from the app's device and camera.
 */
object InitParamConverter {

    /**
     * [streamSource] tells what the stream is for: 0 live view, others playback, download or
     * talk as their callers number them.
     */
    @JvmStatic
    fun convertStreamInitParam(deviceInfo: DeviceParam, cameraInfo: CameraParam, streamSource: Int): InitParam {
        val param = InitParam()
        param.szDevSerial = deviceInfo.deviceSerial
        param.szDevIP = if (deviceInfo.isLocal) deviceInfo.deviceLocalIp else deviceInfo.deviceIp
        param.iDevPort = if (deviceInfo.isLocal) deviceInfo.localStreamPort else deviceInfo.streamPort
        param.szPassword = deviceInfo.password
        param.iChannelNumber = cameraInfo.channelNo
        param.iStreamType = cameraInfo.streamType
        param.iStreamSource = streamSource
        param.iClnType = if (cameraInfo.isForceStreamTypeVtdu) 0 else deviceInfo.netType
        return param
    }
}
