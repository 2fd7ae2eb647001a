/*
 * Sends the wake-up status and stop-detection requests for one device on the host taken from
 * DeviceManager2, and turns each response into calls on the SignalTestView. Wake-up checks run
 * only when the cached host capabilities allow them and the device type is a zone. The exiting
 * flag drops a stop request while another is pending. A successful stop ends the tracked
 * signal-read subscriptions and resets the signal display.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.test

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.constant.TestDevType
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.DetectionResp
import com.hikvision.hikconnect.axiom2.http.bean.DetectionSignalStrengthModeReq
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneWakeupStatusResp
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import unnamed.AreaPictureCache
import unnamed.DeviceManager2
import unnamed.StringResourceIds

class SignalTestPresenter(
    devId: Int,
    devType: String,
    vm: SignalTestContract.SignalTestView
) : BasePresenter(vm), SignalTestContract.SignalTestPresenterContract {
    val devId: Int
    val devType: String
    /**
     * Taken from DeviceManager2 when the presenter is built, so it names the host that was current
     * at that moment.
     */
    var deviceId: String = DeviceManager2.getInstance().deviceId
    /**
     * Holds the subscriptions of signal reads; a successful stop disposes it and sets it to null.
     */
    var signalReadDisposables: CompositeDisposable? = null
    var remainingTime: Int = 0
    /**
     * True while a stop request is pending; cleared in onFinish.
     */
    var exiting: Boolean = false
    val hostConfigCap: HostConfigCapResp?
    val view: SignalTestContract.SignalTestView

    init {
        this.devId = devId
        this.devType = devType
        this.view = vm
        // Read once from the shared cache keyed by class name; when no entry is cached,
        // requestWakeupStatus does nothing.
        hostConfigCap = AreaPictureCache.isapiDataCache[HostConfigCapResp::class.java.name] as HostConfigCapResp?
    }

    override fun requestWakeupStatus(showLoading: Boolean, showToast: Boolean) {
        val isSupport = hostConfigCap?.HostConfigCap?.isSupportGetZoneWakeupStatus == true
        // When the check is skipped, no dialog is shown and the view keeps its current panel.
        if (isSupport && devType == TestDevType.zone.name) {
            if (showLoading) {
                view.showWaitingDialog()
            }
            val wakeupObservable = Axiom2HttpUtil.getZoneWakeupStatus(deviceId, devId)
            subscribeOnMainThread(
                wakeupObservable,
                object : Axiom2Subscriber<Any>(view) {
                    override fun onNext(result: Any) {
                        val resp = result as ZoneWakeupStatusResp
                        // Only the status dormancy counts as asleep, and any other value hides the
                        // panel. A missing remaining time becomes 0, which makes the view hide the
                        // panel at once.
                        if (resp.RXWakeStatus == "dormancy") {
                            this@SignalTestPresenter.view.showSleepCountdown((resp.wakeupRemainingTime ?: 0))
                            // The toast reports the outcome of a manual refresh: a device that is
                            // still dormant means the wake-up failed.
                            if (showToast) {
                                this@SignalTestPresenter.view.showToast(StringResourceIds.ax2_wake_up_failure)
                            }
                        } else {
                            this@SignalTestPresenter.view.hideSleepPanel()
                            if (showToast) {
                                this@SignalTestPresenter.view.showToast(StringResourceIds.ax2_wake_up_success)
                            }
                        }
                    }

                    override fun onFinish() {
                        this@SignalTestPresenter.view.dismissWaitingDialog()
                    }
                }
            )
        }
    }

    /**
     * quitActivity makes the view finish after the reply. showSleepPanel skips the loading dialog
     * and shows the sleep countdown after a successful stop.
     */
    fun stopDetection(quitActivity: Boolean, showSleepPanel: Boolean) {
        // A second call while a stop is pending is dropped.
        if (exiting) return
        exiting = true
        if (!showSleepPanel) {
            view.showWaitingDialog()
        }
        val req = DetectionSignalStrengthModeReq()
        req.detection = DetectionSignalStrengthModeReq.SignalStrengthDetectionMode().apply {
            mode = "exit"
            exDevType = devType
            id = devId
        }
        val observable = Axiom2HttpUtil.stopSignalStrengthDetection(deviceId, req)
        subscribeOnMainThread(observable, object : Axiom2Subscriber<Any>(view) {
            override fun onNext(result: Any) {
                val resp = result as DetectionResp
                // The view is told first, so with quitActivity it finishes before the signal reads
                // are disposed and the signal display is reset.
                this@SignalTestPresenter.view.dismissWaitingDialog()
                this@SignalTestPresenter.view.onStopDetectionResult(resp, quitActivity)
                signalReadDisposables?.dispose()
                signalReadDisposables = null
                this@SignalTestPresenter.view.onSignalStrengthResult(null)
                if (showSleepPanel) {
                    this@SignalTestPresenter.view.showSleepCountdown(
                        remainingTime
                    )
                }
            }

            // On failure the view gets a null result, so it closes only when quitActivity is set
            // and otherwise stays in the testing state.
            override fun onError(e: Throwable) {
                super.onError(e)
                this@SignalTestPresenter.view.dismissWaitingDialog()
                this@SignalTestPresenter.view.onStopDetectionResult(null, quitActivity)
            }

            override fun onFinish() {
                // Clearing the flag here accepts the next stop only after this request has ended.
                exiting = false
            }
        })
    }

    companion object {
        /** Keeps a signal read's subscription, so stopping the test ends it. */
        fun onSubscribe(presenter: SignalTestPresenter, disposable: Disposable) {
            presenter.signalReadDisposables?.add(disposable)
        }
    }
}
