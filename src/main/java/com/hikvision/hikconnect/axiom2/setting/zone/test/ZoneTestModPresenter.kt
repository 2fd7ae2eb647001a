package com.hikvision.hikconnect.axiom2.setting.zone.test

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.constant.AsyncAddStatus
import com.hikvision.hikconnect.axiom2.constant.TestOperationEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.DetectionResp
import com.hikvision.hikconnect.axiom2.http.bean.DetectionZoneReq
import com.hikvision.hikconnect.axiom2.http.bean.ZoneDetectionStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType

/**
 * The zone test page's presenter: while a test runs it asks the panel every 2 s how it goes
 * and tells the page; stopping it (or a forced stop on leaving) ends the test on the panel.
 */
class ZoneTestModPresenter(
    val context: Context,
    val view: ZoneTestModContract.View2,
    val zoneId: Int,
    val detectorType: DetectorType?
) : BasePresenter(view) {

    val deviceId: String = mDeviceId
    /** Set when the user leaves during a test: the page closes once the test is stopped. */
    var forceStop = false
    private var testing = false
    private val pollHandler = Handler(Looper.getMainLooper())
    private val poll = Runnable { requestStatus() }

    /** The panel started the test. */
    fun onTestStarted(seconds: Int) {
        testing = true
        view.onTestStarted(seconds)
        pollHandler.postDelayed(poll, POLL_MS)
    }

    private fun requestStatus() {
        if (!testing) return
        val view = this.view
        subscribe(Axiom2HttpUtil.getZoneDetectionStatus(deviceId, zoneId), object : Axiom2Subscriber<ZoneDetectionStatusResp>(view, false) {
            override fun onNext(t: ZoneDetectionStatusResp) {
                if (!testing) return
                if (t.status == AsyncAddStatus.processing.name) {
                    pollHandler.postDelayed(poll, POLL_MS)
                } else {
                    testing = false
                }
                view.onDetectionStatus(t.status)
            }
        })
    }

    fun stopTest() {
        val view = this.view
        val req = DetectionZoneReq()
        req.detection = DetectionZoneReq.DetectionZone().apply { operation = TestOperationEnum.stop.name }
        view.showWaitingDialog()
        subscribe(Axiom2HttpUtil.testZoneDetection(deviceId, zoneId, req), object : Axiom2Subscriber<DetectionResp>(view) {
            override fun onFinish() {
                view.dismissWaitingDialog()
            }

            override fun onNext(t: DetectionResp) {
                testing = false
                pollHandler.removeCallbacks(poll)
                view.onTestStopped()
                if (forceStop) (context as? android.app.Activity)?.finish()
            }
        })
    }

    companion object {
        private const val POLL_MS = 2000L
    }
}
