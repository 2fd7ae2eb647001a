/*
 * Runs a single zone detection test from one button whose label doubles as the test state: the
 * start label means idle, any other label means a test is running. A click sends a start request
 * whose result goes to ZoneTestStartSubscriber, and a later click or a confirmed back press sends
 * a stop request through stopTest. stopTest either resets the idle UI itself or, when given a
 * callback, leaves the outcome to it; the exit path uses that callback to cancel the countdown and
 * finish the activity.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.test

import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.DetectionZoneReq
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import unnamed.AlertDialog2
import unnamed.DeviceManager2
import unnamed.StringResourceIds
import unnamed.ZoneTestCountDownTimer
import unnamed.ZoneTestStartSubscriber
import unnamed.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@Deprecated("")
class ZoneTestActivity : BaseActivity() {
    /**
     * Set by startCountdown and cancelled when a test stops; stays null until a countdown has been
     * started.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Read from the intent in onCreate; requests send 0 when it is null.
     */
    private var zoneId: Int? = null

    fun onTitleBackClick(v: View) {
        onBackPressed()
    }

    /**
     * Compares the button label with the start string: a match means no test is running, so the
     * click starts one; any other label makes the click stop the running test.
     */
    fun onTestSwitchClick(v: View) {
        val btn = findViewById<Button>(R.id.testSwitchBtn)
        if (btn.text.toString() == getString(StringResourceIds.zone_test_start)) {
            showWaitingDialog()

            // The request carries only the operation "start"; the response is handled by
            // ZoneTestStartSubscriber, which receives this activity.
            val detectionZoneRsp = DetectionZoneReq()
            detectionZoneRsp.detection = DetectionZoneReq.DetectionZone()
            detectionZoneRsp.detection?.operation = "start"

            Axiom2HttpUtil.testZoneDetection(
                    DeviceManager2.getInstance().getDeviceId(),
                    zoneId ?: 0,
                    detectionZoneRsp).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ZoneTestStartSubscriber(this))
        } else {
            // A null callback makes stopTest restore the idle UI itself on success.
            stopTest(null)
        }
    }

    /**
     * Runs when the user confirms leaving during a test. The callback cancels the countdown and
     * finishes, so the screen closes once the stop request answers, whether it succeeds or fails.
     */
    public fun onStopConfirmed(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        stopTest { countDownTimer?.cancel(); killActivity() }
    }

    fun killActivity() {
        finish()
    }

    // 开始倒计时
    fun startCountdown(total: Int) {
        // With total = 30 the timer runs 30000 ms and ticks every 1000 ms, so once per second.
        countDownTimer = ZoneTestCountDownTimer(this, (total * 1000).toLong(), 1000L)
        countDownTimer?.start()
    }

    // 点击结束
    public fun stopTest(onStopped: (() -> Unit)?) {
        // Shows the waiting dialog and sends a "stop" request. The dialog is dismissed on both
        // success and error before anything else happens.
        showWaitingDialog()

        val detectionZoneRsp = DetectionZoneReq()
        detectionZoneRsp.detection = DetectionZoneReq.DetectionZone()
        detectionZoneRsp.detection?.operation = "stop"

        Axiom2HttpUtil.testZoneDetectionStop(
                DeviceManager2.getInstance().getDeviceId(),
                zoneId ?: 0,
                detectionZoneRsp).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                object : Axiom2Subscriber<BaseResponseStatusResp>(this) {
                    // The callback runs even when the stop request fails, so a confirmed exit
                    // still closes the screen. With a null callback the testing UI is left as it
                    // is.
                    override fun onError(e: Throwable) {
                        dismissWaitingDialog()
                        super.onError(e)
                        onStopped?.invoke()
                    }

                    override fun onNext(resp: BaseResponseStatusResp) {
                        dismissWaitingDialog()

                        // A caller-supplied callback replaces the default idle reset below.
                        if (onStopped != null) onStopped.invoke()
                        else {
                            // Idle reset: the label returns to the start text, which
                            // onTestSwitchClick and onBackPressed read as "not testing". The tip
                            // panel is shown, the testing panel hidden and the countdown
                            // cancelled.
                            findViewById<Button>(R.id.testSwitchBtn).setText(StringResourceIds.zone_test_start)
                            findViewById<LinearLayout>(R.id.zoneTestTipLl).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.testingLl).visibility = View.GONE
                            countDownTimer?.cancel()
                        }
                    }
                })
    }

    override fun onBackPressed() {
        // A label other than the start string means a test is running, so leaving first asks for
        // confirmation and routes OK to onStopConfirmed. Cancel keeps the test running.
        if (findViewById<Button>(R.id.testSwitchBtn).text.toString() != getString(StringResourceIds.zone_test_start)) {
            AlertDialog2.ShareDialogBuilder(this).setMessage(StringResourceIds.ax2_stop_zone_test)
                    .setPositiveButton(StringResourceIds.hc_btn_ensure) { dialog, which ->
                        onStopConfirmed(
                                dialog,
                                which
                        )
                    }
                    .setNegativeButton(StringResourceIds.hc_public_cancel, null).show()
        } else {

            super.onBackPressed()

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zone_test_axiom2_component)

        findViewById<TitleBar>(R.id.title_bar).setTitle(StringResourceIds.ax2_zone_test)
        findViewById<TitleBar>(R.id.title_bar).addBackButton { v -> onTitleBackClick(v) }

        // A missing extra gives zone id 0.
        zoneId = intent.getIntExtra(
                "com.hikvision.hikconnectEXTRA_ZONE_ID", 0)

        findViewById<Button>(R.id.testSwitchBtn).setOnClickListener { v -> onTestSwitchClick(v) }

        val deviceType = DetectorType.getDetectorType(
                intent.getStringExtra(
                        "com.hikvision.hikconnect.EXTRA_DEVICE_TYPE"))

        // Picks the illustration by detector type. Any type not listed here falls back to the
        // curtain image.
        when (deviceType) {
            //PIR/Camera Detector
            DetectorType.PIRCAM_DETECTOR -> findViewById<ImageView>(R.id.zoneTestIv).setImageResource(R.drawable.img_defence_test_pircam_lg)
            //Magnetic Contact
            DetectorType.MAGNETIC_CONTACT -> findViewById<ImageView>(R.id.zoneTestIv).setImageResource(R.drawable.img_device_list_mc_gate_test_lg)

            // Slim Magnetic Contact
            DetectorType.SLIM_MAGNETIC_CONTACT_DETECTOR -> findViewById<ImageView>(R.id.zoneTestIv).setImageResource(R.drawable.axiom2_device_list_slim_gate_test_lg)

            else -> findViewById<ImageView>(R.id.zoneTestIv).setImageResource(R.drawable.img_defence_test_curtain_lg)
        }
    }

}
