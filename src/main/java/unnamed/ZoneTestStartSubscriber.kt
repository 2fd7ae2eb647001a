package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.DetectionResp
import com.hikvision.hikconnect.axiom2.setting.zone.test.ZoneTestActivity

/**
 * The panel started the older zone test page's test: the page counts down the time it gives (90 s
 * when it gives none) with the running-test view shown.
 */
class ZoneTestStartSubscriber(private val activity: ZoneTestActivity) : Axiom2Subscriber<DetectionResp>(activity) {
    override fun onFinish() {
        activity.dismissWaitingDialog()
    }

    override fun onNext(t: DetectionResp) {
        activity.findViewById<android.widget.Button>(R.id.testSwitchBtn).setText(R.string.stop_tv)
        activity.findViewById<android.widget.LinearLayout>(R.id.zoneTestTipLl).visibility = android.view.View.GONE
        activity.findViewById<android.widget.LinearLayout>(R.id.testingLl).visibility = android.view.View.VISIBLE
        activity.startCountdown(t.result?.detectionTime ?: 90)
    }
}
