package com.hikvision.hikconnect.devicesetting.sensitivity

import com.hikvision.hikconnect.sdk.app.BasePresenter
import io.reactivex.Observable
import io.reactivex.observers.DefaultObserver
import unnamed.MotionDetectionIsapi
import unnamed.MotionDetectionTargetView

/**
 * Reads and saves what a camera's motion detection reacts to (its target) through the camera's
 * ISAPI, on channel 1; a save sends the sensitivity back unchanged with the new target.
 */
class MotionDetectionTargetPresenter(private val view: MotionDetectionTargetView) : BasePresenter(view) {

    fun loadTarget(deviceSerial: String) {
        view.showWaitingDialog()
        subscribe(Observable.fromCallable { MotionDetectionIsapi.load(deviceSerial, 1) }, object : DefaultObserver<MotionDetectionIsapi>() {
            override fun onNext(config: MotionDetectionIsapi) {
                view.dismissWaitingDialog()
                view.showTargetState(config.sensitivityLevel.toString(), config.target ?: "")
            }

            override fun onError(e: Throwable) {
                view.dismissWaitingDialog()
                view.showRetry()
            }

            override fun onComplete() {}
        })
    }

    fun saveTarget(deviceSerial: String, sensitivity: Int, target: String) {
        view.showWaitingDialog()
        subscribe(Observable.fromCallable {
            val config = MotionDetectionIsapi.load(deviceSerial, 1)
            config.sensitivityLevel = sensitivity
            config.target = target
            MotionDetectionIsapi.save(deviceSerial, 1, config).statusCode == 1
        }, object : DefaultObserver<Boolean>() {
            override fun onNext(saved: Boolean) {
                view.dismissWaitingDialog()
                view.onTargetConfirmed(saved, target)
            }

            override fun onError(e: Throwable) {
                view.dismissWaitingDialog()
                view.onTargetConfirmed(false, target)
            }

            override fun onComplete() {}
        })
    }
}
