/*
 * Runs a find-me test on one detection device and shows a countdown with a start/stop button.
 * onCreate reads the device type and id from the intent and hands them to a presenter that sends
 * the operations. The presenter answers through onTestStarted, with the test length, and
 * onTestStopped. remainingSeconds above zero is the page's running flag: it decides whether the
 * button sends stop or start, and whether leaving needs confirmation. Confirming an exit sends
 * stop with presenter.exitOnStop set, so the presenter closes the page once the stop succeeds.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.test

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.TestOperationEnum
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import unnamed.FindMeCountDownTimer

class FindMeTestActivity : BaseActivity(), FindMeTestContract.FindMeView {

    private lateinit var presenter: FindMeTestPresenter

    private var countDownTimer: CountDownTimer? = null
    /**
     * Above zero only while a test runs: set from the started callback and zeroed in
     * onTestStopped.
     */
    var remainingSeconds: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find_me_test_axiom2_component)

        val devType = intent.getStringExtra("dev_type_key") ?: ""
        // Falls back to id 0 when the extra is missing.
        val detectionId = intent.getIntExtra("dev_id_key", 0)
        presenter = FindMeTestPresenter(this, this, devType, detectionId)

        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.ax2_findme_test)
        findViewById<TitleBar>(R.id.title_bar).addBackButton { onTitleBackClicked(it) }
        findViewById<TextView>(R.id.tv_operate).setOnClickListener { onOperateClicked(it) }
    }

    /**
     * Back never finishes the page directly; it goes through the same confirmation as the title
     * back button.
     */
    override fun onBackPressed() {
        confirmExit()
    }

    private fun confirmExit() {
        // While a test is running, leaving asks first; the negative button only closes the dialog
        // and the test keeps going.
        if (remainingSeconds > 0) {
            val alert = AlertDialog.Builder(this)
                .setMessage(R.string.ax2_stop_findme_test_confirm)
                .setTitle(R.string.hc_btn_ensure)
                .setNegativeButton(R.string.hc_public_cancel, null)
                .setPositiveButton(R.string.hc_public_ok, this::onStopConfirmed)
                .create()

            alert.show()
        } else {
            finish()
        }
    }

    /**
     * The flag is set before the request so that the presenter's success path finishes the page
     * instead of resetting the UI. If the request fails, the presenter clears the flag and the
     * page stays open.
     */
    private fun onStopConfirmed(dialog: DialogInterface, which: Int) {
        presenter.exitOnStop = true
        presenter.sendOperation(TestOperationEnum.stop.name)
    }

    override fun onTestStarted(seconds: Int) {
        // For example, 90 seconds from the device shows 01:30 and starts a 90000 ms timer.
        remainingSeconds = seconds.toLong()
        findViewById<LinearLayout>(R.id.ly_testing).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.findme_iv).setImageResource(R.drawable.axiom2_img_device_list_find_me_testing)
        updateTimeDisplay()
        findViewById<TextView>(R.id.tv_operate).setText(R.string.stop_tv)
        countDownTimer = FindMeCountDownTimer(this, remainingSeconds * 1000)
        countDownTimer?.start()
    }

    override fun onTestStopped() {
        remainingSeconds = 0
        findViewById<ImageView>(R.id.findme_iv).setImageResource(R.drawable.axiom2_img_device_list_find_me)
        findViewById<LinearLayout>(R.id.ly_testing).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tv_operate).setText(R.string.zone_test_start)
        // Cancelling and nulling here means the next start builds a fresh timer, and a stopped
        // timer is not cancelled again in onDestroy.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun onTitleBackClicked(view: View) {
        confirmExit()
    }

    private fun onOperateClicked(view: View) {
        if (remainingSeconds > 0) {
            presenter.sendOperation(TestOperationEnum.stop.name)
        } else {
            presenter.sendOperation(TestOperationEnum.start.name)
        }
    }

    fun updateTimeDisplay() {
        // For example, 125 seconds splits into 2 minutes and 5 seconds and shows as 02:05.
        val minutes = remainingSeconds / 60
        val seconds = remainingSeconds % 60
        findViewById<TextView>(R.id.tv_minute).text = String.format("%02d", minutes)
        findViewById<TextView>(R.id.tv_second).text = String.format("%02d", seconds)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here keeps the timer from ticking into a destroyed page.
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
