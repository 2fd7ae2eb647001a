package com.ys.devicemgr.data.datasource

import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.data.DeviceDataRequest
import com.ys.devicemgr.model.camera.CameraInfo

/**
 * The record of one camera: the cached one, or the cloud's, fetched with its device.
 */
object CameraRepository {

    @JvmStatic
    fun getCameraInfo(deviceSerial: String, channelNo: Int): DeviceDataRequest<CameraInfo> = DeviceDataRequest(
        { DeviceManager.getCamera(deviceSerial, channelNo).local()?.cameraInfo },
        { DeviceManager.getCamera(deviceSerial, channelNo).remote()?.cameraInfo })
}
