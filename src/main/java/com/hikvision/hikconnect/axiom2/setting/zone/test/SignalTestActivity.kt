/*
 * Runs a signal-strength test screen for one device of an alarm host. The user starts and stops
 * the test with one button, and while it runs the screen shows a rotating background, a countdown
 * and a signal icon. The start request is built here and handed to SignalTestSubscriber, while
 * SignalTestPresenter sends the stop and wake-up requests and calls back through the
 * SignalTestView methods. The button label doubles as the test state: the start label means idle,
 * any other label means a test is running. A sleep panel with a per-second countdown disables the
 * test button while the device is asleep.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.test

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.DetectionResp
import com.hikvision.hikconnect.axiom2.http.bean.DetectionSignalStrengthModeReq
import com.hikvision.hikconnect.axiom2.http.bean.SignalStrengthResp
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import unnamed.AlertDialog2
import unnamed.R
import unnamed.SignalTestSubscriber
import unnamed.SignalTestTimer
import unnamed.StringResourceIds

class SignalTestActivity : BaseActivity(),
    SignalTestContract.SignalTestView {
    var presenter: SignalTestPresenter? = null
    var rotateAnimation: Animation? = null
    var countDownTimer: CountDownTimer? = null
    /**
     * Each message lowers remainingSeconds by one, never below zero, and redraws the tip.
     * updateSleepTip posts the next message one second later while time remains, so the chain
     * ticks once per second and stops at zero.
     */
    var countdownHandler: Handler? = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (remainingSeconds > 0) remainingSeconds--
            updateSleepTip()
        }
    }
    var remainingSeconds: Int = 0
    var refreshButton: Button? = null
    /**
     * Set to true whenever a signal result arrives, including the null one sent after a stop.
     */
    var signalReady = true
    var retryCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signal_test_axiom2_component)
        (findViewById<View>(R.id.title_bar) as TitleBar).setTitle(StringResourceIds.ax2_singal_test)
        (findViewById<View>(R.id.title_bar) as TitleBar).addBackButton(
            View.OnClickListener { view: View? -> onBackPressed() }
        )
        // Asks for the wake-up status again and toasts the outcome; the button stays hidden until
        // the sleep panel is shown.
        refreshButton = (findViewById<View>(R.id.title_bar) as TitleBar).addRightButton(
            R.drawable.title_setting_wifi_refresh,
            View.OnClickListener { presenter?.requestWakeupStatus(showToast = true) }
        )
        refreshButton?.visibility = View.GONE
        // Missing extras fall back to id 0 and an empty type, which fails the presenter's zone
        // check, so no wake-up request is sent.
        val devId = intent.getIntExtra("ext_dev_id_key", 0)
        val devType = intent.getStringExtra("ext_dev_type_key") ?: ""
        // The first icon comes from the caller; a missing extra reads as 0 and shows the lowest
        // icon.
        showSignalStrengthIcon(intent.getIntExtra("ext_signal_strength", 0))
        presenter = SignalTestPresenter(devId, devType, this)
        rotateAnimation = AnimationUtils.loadAnimation(
            this,
            R.anim.anim_rotate_test
        )?.also { it.fillAfter = true }

        // The label picks the action: the start label sends a start request with mode enter, and
        // any other label stops the running test without leaving the screen or showing the sleep
        // panel.
        findViewById<Button>(R.id.testSwitchBtn).setOnClickListener {
            if (findViewById<Button>(R.id.testSwitchBtn).text.toString() == getString(StringResourceIds.zone_test_start)) {
                presenter?.let { presenter ->
                    presenter.view.showWaitingDialog()
                    val req = DetectionSignalStrengthModeReq()
                    req.detection = DetectionSignalStrengthModeReq.SignalStrengthDetectionMode().apply {
                        mode = "enter"
                        exDevType = presenter.devType
                        id = presenter.devId
                    }
                    val observable = Axiom2HttpUtil.startSignalStrengthDetection(presenter.deviceId, req)
                    presenter.subscribeOnMainThread(observable, SignalTestSubscriber(presenter, presenter.view))
                }
            } else {
                presenter?.stopDetection(false, false)
            }
        }
        // Checks on entry whether the device is asleep, with a loading dialog and no toast.
        presenter?.requestWakeupStatus()
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        // Cancelling the timer and dropping pending ticks keeps callbacks from touching views
        // after destroy; nulling the handler also makes any later updateSleepTip skip scheduling.
        countdownHandler?.removeCallbacksAndMessages(null)
        countdownHandler = null
    }

    override fun getActivity(): Activity? = this

    /**
     * With finishActivity the screen closes whatever the result. Otherwise a null result, as sent
     * after a failed stop, leaves the running-test UI in place, and a real result resets it to
     * idle, including the start label that the button and onBackPressed read.
     */
    override fun onStopDetectionResult(result: DetectionResp?, finishActivity: Boolean) {
        if (finishActivity) {
            finish()
        } else if (result != null) {
            findViewById<LinearLayout>(R.id.testingLl).visibility = View.GONE
            findViewById<ImageView>(R.id.signalTestBgIv).setImageResource(R.drawable.axiom2_signal_testing_bg_dis)
            findViewById<ImageView>(R.id.signalTestBgIv).clearAnimation()
            findViewById<Button>(R.id.testSwitchBtn).setText(StringResourceIds.zone_test_start)
            countDownTimer?.cancel()
        }
    }

    override fun onDetectionStarted(result: DetectionResp) {
        findViewById<LinearLayout>(R.id.testingLl).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.signalTestBgIv).setImageResource(R.drawable.axiom2_signal_testing_bg)
        findViewById<ImageView>(R.id.signalTestBgIv).startAnimation(rotateAnimation)
        // detectionTime is in seconds: 30 gives a 30000 ms timer ticking every 1000 ms, and a
        // missing time gives a zero-length timer.
        val detectTimeSeconds = result.result?.detectionTime ?: 0
        countDownTimer = SignalTestTimer(this, (detectTimeSeconds * 1000).toLong(), 1000L)
        countDownTimer?.start()
        // The stop label marks the test as running for the button and for back handling.
        findViewById<Button>(R.id.testSwitchBtn).setText(StringResourceIds.stop_tv)
    }

    /**
     * A null result, as sent after a stop, keeps the current icon because showSignalStrengthIcon
     * returns early on null.
     */
    override fun onSignalStrengthResult(result: SignalStrengthResp?) {
        signalReady = true
        showSignalStrengthIcon(result?.result?.signal)
    }

    fun showSignalStrengthIcon(signal: Int?) {
        if (signal == null) return
        // Branches match top-down, so boundary values go to the lower band: 0 gives icon 0, 80
        // gives icon 1, 100 and 120 give icon 2, and 121 gives icon 3.
        val iconRes = when (signal) {
            0 -> R.drawable.icon_signal_strength_0_56px
            in 0..80 -> R.drawable.icon_signal_strength_1_56px
            in 80..120 -> R.drawable.icon_signal_strength_2_56px
            else -> R.drawable.icon_signal_strength_3_56px
        }
        findViewById<ImageView>(R.id.signalTestBgRunningIv).setImageResource(iconRes)
    }

    override fun showSleepCountdown(remainingSeconds: Int) {
        this.remainingSeconds = remainingSeconds
        findViewById<LinearLayout>(R.id.testingLl).visibility = View.GONE
        findViewById<ScrollView>(R.id.scroll_view_sleep).visibility = View.VISIBLE
        refreshButton?.visibility = View.VISIBLE
        findViewById<Button>(R.id.testSwitchBtn).isEnabled = false
        // Pending ticks are cleared before updateSleepTip schedules a new one, so repeated calls
        // never run two countdowns at once.
        countdownHandler?.removeCallbacksAndMessages(null)
        updateSleepTip()
    }

    /**
     * Called by the presenter when the device is awake and by updateSleepTip when the countdown
     * reaches zero.
     */
    override fun hideSleepPanel() {
        findViewById<ScrollView>(R.id.scroll_view_sleep).visibility = View.GONE
        findViewById<Button>(R.id.testSwitchBtn).isEnabled = true
        refreshButton?.visibility = View.GONE
        countdownHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * Renders the remaining time as zero-padded mm:ss inside the wake-up step text; for example,
     * 125 seconds gives 02:05.
     */
    fun updateSleepTip() {
        val minute = remainingSeconds / 60
        val second = remainingSeconds % 60
        val minuteText = minute.toString().let { if (minute < 10) "0$it" else it }
        val secondText = second.toString().let { if (second < 10) "0$it" else it }
        val timeStr = minuteText + ":" + secondText
        val msg = (
                getString(StringResourceIds.ax2_wake_up_text1) + "\n\n" +
                        getString(StringResourceIds.ax2_wake_up_text2) + "\n" +
                        getString(StringResourceIds.ax2_wake_up_step1, timeStr) + "\n" +
                        getString(StringResourceIds.ax2_wake_up_step2)
                )
        findViewById<TextView>(R.id.tv_sleep_tip).text = msg
        // At zero the panel hides and the test button is enabled again; otherwise the next tick is
        // posted.
        if (remainingSeconds <= 0) {
            countdownHandler?.removeCallbacksAndMessages(null)
            hideSleepPanel()
        } else {
            countdownHandler?.sendEmptyMessageDelayed(0, 1000L)
        }
    }

    /**
     * While a test runs, back asks for confirmation. OK stops detection with quitActivity true, so
     * the stop result finishes the screen, and cancel keeps the test going.
     */
    override fun onBackPressed() {
        if (findViewById<Button>(R.id.testSwitchBtn).text.toString() == getString(StringResourceIds.zone_test_start)) {
            super.onBackPressed()
        } else {
            AlertDialog2.ShareDialogBuilder(this)
                .setMessage(StringResourceIds.ax2_stop_singal_test)
                .setPositiveButton(StringResourceIds.hc_public_ok) { dialog, which ->
                    dialog.dismiss()
                    presenter?.stopDetection(true, false)
                }
                .setNegativeButton(StringResourceIds.hc_public_cancel, null)
                .show()
        }
    }
}
