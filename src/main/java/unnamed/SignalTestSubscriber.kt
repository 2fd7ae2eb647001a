/*
 * Handles the response to starting a signal detection test. It closes the waiting dialog, tells
 * the view the test has started, and saves a JSON timing record through the Axiom2Service that
 * ARouter provides. On error it runs the base subscriber handling and also closes the dialog.
 */
package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.DetectionResp
import com.hikvision.hikconnect.axiom2.setting.zone.test.SignalTestContract
import com.hikvision.hikconnect.axiom2.setting.zone.test.SignalTestPresenter
import org.json.JSONObject

class SignalTestSubscriber(
    val presenter: SignalTestPresenter,
    view: SignalTestContract.SignalTestView?
) : Axiom2Subscriber<DetectionResp>(view) {

    override fun onNext(resp: DetectionResp) {
        val detectionResp = resp
        presenter.view.dismissWaitingDialog()
        presenter.view.onDetectionStarted(detectionResp)
        val inner = presenter
        val detectionResult =
            detectionResp.result
        val nextResp = if (detectionResult != null) detectionResult.detectionTime else null
        // A missing result or detectionTime is saved as 0 remaining time; otherwise the value is
        // converted with toInt().
        val nextX: Int = if (nextResp === null) 0 else nextResp.toInt()
        val detectionTimeJson = JSONObject()
        // currentTime is stored in whole seconds, so 12345678 ms becomes 12345.
        detectionTimeJson.put(
            "currentTime",
            System.currentTimeMillis() / 1000
        )
        detectionTimeJson.put(
            "lastRemainingTime",
            nextX
        )
        // The key is the plain concatenation of deviceId, devType and devId, with no separator
        // between them.
        detectionTimeJson.put(
            "device_and_ext_id",
            inner.deviceId + inner.devType + inner.devId
        )
        val saveSignalTestTimeSpByUser =
            Axiom2Service::class.java
        ARouter.getInstance().navigation(
            saveSignalTestTimeSpByUser
        ).saveSignalTestTimeSpByUser(
            inner.view.getActivity(),
            detectionTimeJson.toString()
        )
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        presenter.view.dismissWaitingDialog()
    }
}
