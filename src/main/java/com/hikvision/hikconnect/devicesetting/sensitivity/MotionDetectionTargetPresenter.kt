package com.hikvision.hikconnect.devicesetting.sensitivity

import unnamed.MotionDetectionTargetView

/**
 * Reads and saves what a camera's motion detection reacts to (its target); a save sends the
 * sensitivity back unchanged with the new target.
 */
class MotionDetectionTargetPresenter(private val view: MotionDetectionTargetView) :
    MotionDetectionSettingPresenter(view, view::showWaitingDialog, view::dismissWaitingDialog) {

    fun loadTarget(deviceSerial: String) = read(deviceSerial, view::showTargetState, view::showRetry)

    fun saveTarget(deviceSerial: String, sensitivity: Int, target: String) =
        write(deviceSerial, sensitivity, target) { saved -> view.onTargetConfirmed(saved, target) }
}
