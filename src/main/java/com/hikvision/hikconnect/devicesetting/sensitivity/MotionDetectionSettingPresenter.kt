package com.hikvision.hikconnect.devicesetting.sensitivity

import com.hikvision.hikconnect.sdk.app.BasePresenter
import io.reactivex.Observable
import io.reactivex.observers.DefaultObserver
import unnamed.MotionDetectionIsapi

/**
 * Reads and saves a camera's motion detection setting (its sensitivity and target) through the
 * camera's ISAPI, on channel 1, with the view's waiting dialog shown over each call; a save sends
 * both values back.
 */
abstract class MotionDetectionSettingPresenter(
    view: Any?,
    private val showWaitingDialog: () -> Unit,
    private val dismissWaitingDialog: () -> Unit
) : BasePresenter(view) {

    /** [onLoaded] gets the sensitivity (as text) and the target; [onFailed] runs on any error. */
    protected fun read(deviceSerial: String, onLoaded: (String, String) -> Unit, onFailed: () -> Unit) {
        showWaitingDialog()
        subscribe(Observable.fromCallable { MotionDetectionIsapi.load(deviceSerial, 1) }, object : DefaultObserver<MotionDetectionIsapi>() {
            override fun onNext(config: MotionDetectionIsapi) {
                dismissWaitingDialog()
                onLoaded(config.sensitivityLevel.toString(), config.target ?: "")
            }

            override fun onError(e: Throwable) {
                dismissWaitingDialog()
                onFailed()
            }

            override fun onComplete() {}
        })
    }

    /** [onDone] gets whether the camera took the values; an error counts as false. */
    protected fun write(deviceSerial: String, level: Int, target: String, onDone: (Boolean) -> Unit) {
        showWaitingDialog()
        subscribe(Observable.fromCallable {
            val config = MotionDetectionIsapi.load(deviceSerial, 1)
            config.sensitivityLevel = level
            config.target = target
            MotionDetectionIsapi.save(deviceSerial, 1, config).statusCode == 1
        }, object : DefaultObserver<Boolean>() {
            override fun onNext(saved: Boolean) {
                dismissWaitingDialog()
                onDone(saved)
            }

            override fun onError(e: Throwable) {
                dismissWaitingDialog()
                onDone(false)
            }

            override fun onComplete() {}
        })
    }
}
