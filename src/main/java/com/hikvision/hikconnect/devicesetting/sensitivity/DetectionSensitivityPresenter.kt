package com.hikvision.hikconnect.devicesetting.sensitivity

import android.content.Context
import android.graphics.Bitmap
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.ys.devicemgr.DeviceManager
import io.reactivex.Observable
import io.reactivex.observers.DefaultObserver
import unnamed.DetectionBitmapBuilder
import unnamed.DetectionSensitivityView
import unnamed.MotionDetectionIsapi

/**
 * Reads and saves a camera's motion detection sensitivity through the camera's ISAPI, on channel
 * 1; a save sends the target back with the new level.
 */
class DetectionSensitivityPresenter(val view: DetectionSensitivityView) : BasePresenter(view) {

    fun getMotionSense(deviceSerial: String) {
        view.showWaitingDialog()
        subscribe(Observable.fromCallable { MotionDetectionIsapi.load(deviceSerial, 1) }, object : DefaultObserver<MotionDetectionIsapi>() {
            override fun onNext(config: MotionDetectionIsapi) {
                view.dismissWaitingDialog()
                view.onMotionSenseGetSuccess(config.sensitivityLevel.toString(), config.target ?: "")
            }

            override fun onError(e: Throwable) {
                view.dismissWaitingDialog()
                view.showLoadFailed()
            }

            override fun onComplete() {}
        })
    }

    fun setMotionSense(deviceSerial: String, level: Int, target: String) {
        view.showWaitingDialog()
        subscribe(Observable.fromCallable {
            val config = MotionDetectionIsapi.load(deviceSerial, 1)
            config.sensitivityLevel = level
            config.target = target
            MotionDetectionIsapi.save(deviceSerial, 1, config).statusCode == 1
        }, object : DefaultObserver<Boolean>() {
            override fun onNext(saved: Boolean) {
                view.dismissWaitingDialog()
                view.onSaveDone(saved)
            }

            override fun onError(e: Throwable) {
                view.dismissWaitingDialog()
                view.onSaveDone(false)
            }

            override fun onComplete() {}
        })
    }

    companion object {
        /** The channel's cover picture; none fails with YSNetSDKException. */
        fun getSnapshot(deviceSerial: String, channelNo: Int, context: Context): Bitmap {
            val camera = DeviceManager.getCamera(deviceSerial, channelNo).local() as CameraInfoExt?
            return DetectionBitmapBuilder(context).withCameraInfo(camera?.getCameraInfoEx()).build() ?: throw YSNetSDKException()
        }
    }
}
