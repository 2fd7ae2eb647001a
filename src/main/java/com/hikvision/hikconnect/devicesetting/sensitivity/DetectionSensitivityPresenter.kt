package com.hikvision.hikconnect.devicesetting.sensitivity

import android.content.Context
import android.graphics.Bitmap
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.ys.devicemgr.DeviceManager
import unnamed.DetectionBitmapBuilder
import unnamed.DetectionSensitivityView

/** Reads and saves a camera's motion detection sensitivity; a save sends the target back with the new level. */
class DetectionSensitivityPresenter(val view: DetectionSensitivityView) :
    MotionDetectionSettingPresenter(view, view::showWaitingDialog, view::dismissWaitingDialog) {

    fun getMotionSense(deviceSerial: String) = read(deviceSerial, view::onMotionSenseGetSuccess, view::showLoadFailed)

    fun setMotionSense(deviceSerial: String, level: Int, target: String) = write(deviceSerial, level, target, view::onSaveDone)

    companion object {
        /** The channel's cover picture; none fails with YSNetSDKException. */
        fun getSnapshot(deviceSerial: String, channelNo: Int, context: Context): Bitmap {
            val camera = DeviceManager.getCamera(deviceSerial, channelNo).local()
            return DetectionBitmapBuilder(context).withCameraInfo(camera?.getCameraInfoEx()).build() ?: throw YSNetSDKException()
        }
    }
}
