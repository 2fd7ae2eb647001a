/*
 * Runs a zone detection test with a selectable test mode shown as a snapping pager of pages. On
 * creation it builds a presenter from the zone id and detector type, sets up the pager, and asks
 * the device for its test capability through ZoneTestCapabilitySubscriber. Results come back
 * through the View2 callbacks: showTestModes fills the pager, onTestStarted locks paging and
 * starts a countdown, and onDetectionStatus or onTestStopped end the test. A remainingSeconds
 * value above zero marks a running test, and the toggle button, back button and exit dialog all
 * branch on it.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.test

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.AsyncAddStatus
import com.hikvision.hikconnect.axiom2.constant.TestOperationEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.DetectionZoneReq
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.library.view.CustomIndicator
import com.hikvision.hikconnect.axiom2.widget.LinearLayoutManagerForScrollable
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import unnamed.CommonHelpers
import unnamed.SnapPageScrollListener
import unnamed.StringResourceIds
import unnamed.ZoneTestCapabilitySubscriber
import unnamed.ZoneTestItem
import unnamed.ZoneTestModAdapter
import unnamed.ZoneTestModCountDownTimer
import unnamed.ZoneTestModStartSubscriber
import unnamed.R

class ZoneTestModActivity : BaseActivity(), ZoneTestModContract.View2, SnapPageScrollListener.Callback, ZoneTestModAdapter.Callback {

    companion object

    private lateinit var presenter: ZoneTestModPresenter
    private var adapter: ZoneTestModAdapter? = null
    private var layoutManager: LinearLayoutManagerForScrollable? = null

    private var scrollable = false
    /**
     * A copy of the last list given to showTestModes; onPageSelected indexes into it by page
     * position.
     */
    private val testModes = mutableListOf<ZoneTestItem>()
    /**
     * The selected page's mode; onTestToggleClick reads it to decide which module, if any, to send
     * with the start request.
     */
    private var currentMode: ZoneTestItem? = null
    private var scrollListener: SnapPageScrollListener? = null
    /**
     * Set from the test length in onTestStarted and reset to 0 in onTestStopped; any value above 0
     * is treated as "test running".
     */
    private var remainingSeconds = 0L
    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zone_test_mod_axiom2_component)
        val zoneId = intent.getIntExtra("com.hikvision.hikconnectEXTRA_ZONE_ID", 0)
        // The presenter holds the device id and zone id that every request below reads back from
        // it.
        presenter = ZoneTestModPresenter(this, this, zoneId,
                DetectorType.getDetectorType(
                        intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_TYPE")))

        // The caller can set the title resource; ax2_zone_test is used when the extra is missing.
        findViewById<TitleBar>(R.id.title_bar).setTitle(intent.getIntExtra("com.hikvision.hikconnectEXTRA_TITLE_RES_ID", StringResourceIds.ax2_zone_test))
        findViewById<TitleBar>(R.id.title_bar).addBackButton { v -> onTitleBackClick(v) }

        layoutManager = LinearLayoutManagerForScrollable(this, 0, false)
        // Paging stays enabled until a test starts; onTestStarted turns it off and onTestStopped
        // turns it back on.
        layoutManager?.canScroll = true
        findViewById<RecyclerView>(R.id.rv_test).setLayoutManager(layoutManager)

        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.rv_test))
        scrollListener = SnapPageScrollListener(snapHelper, this)
        findViewById<RecyclerView>(R.id.rv_test).addOnScrollListener(scrollListener!!)

        findViewById<TextView>(R.id.tv_operate).setOnClickListener { v -> onTestToggleClick(v) }

        // 查询测试能力
        presenter.view.showWaitingDialog()
        // The waiting dialog is shown before the capability request, and the request is subscribed
        // through the presenter.
        val testZoneDetectionCap = Axiom2HttpUtil.getTestZoneDetectionCap(presenter.deviceId, presenter.zoneId)
        presenter.subscribe(testZoneDetectionCap, ZoneTestCapabilitySubscriber(presenter, presenter.view))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels and drops the countdown so it does not keep ticking against a destroyed
        // activity.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    fun onTitleBackClick(v: View) {
        confirmExit()
    }

    fun onTestToggleClick(v: View) {
        // A running test makes the button stop it; otherwise it starts a test in the selected
        // mode.
        if (remainingSeconds > 0) {
            presenter.stopTest()
        } else {
            // 开启测试
            val detectMode = if (currentMode?.supportModule == true) {
                currentMode?.testMod?.testType?.value
            } else {
                null
            }
            val req = DetectionZoneReq()
            req.detection = DetectionZoneReq.DetectionZone()
            req.detection?.operation = TestOperationEnum.start.name
            req.detection?.module = detectMode
            val observable = Axiom2HttpUtil.testZoneDetection(presenter.deviceId, presenter.zoneId, req)
            presenter.view.showWaitingDialog()
            presenter.subscribe(observable, ZoneTestModStartSubscriber(presenter, presenter.view))
        }
    }

    public fun onForceStopConfirmed(dialog: DialogInterface, which: Int) {
        // The flag is set before stopTest so the presenter already sees a forced stop while
        // handling that call.
        presenter.forceStop = true
        presenter.stopTest()
    }

    override fun onTestStarted(seconds: Int) {
        findViewById<CustomIndicator>(R.id.indicator).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tv_test_mod).visibility = View.INVISIBLE
        findViewById<LinearLayout>(R.id.testingLl).visibility = View.VISIBLE
        // Scrolling is locked on each item and on the layout manager so the mode cannot change
        // mid-test.
        testModes.forEach { it.scrollable = false }
        adapter?.notifyDataSetChanged()
        layoutManager?.canScroll = false
        remainingSeconds = seconds.toLong()
        findViewById<TextView>(R.id.tv_operate).setText(StringResourceIds.stop_tv)
        // Fills the minute and second fields right away instead of waiting for the timer's first
        // tick.
        updateRemainingTime()
        // A 90-second test gives a 90000 ms countdown.
        countDownTimer = ZoneTestModCountDownTimer(this, remainingSeconds * 1000L)
        countDownTimer?.start()
    }

    override fun onTestStopped() {
        remainingSeconds = 0
        findViewById<LinearLayout>(R.id.testingLl).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tv_detection_progress).setText(StringResourceIds.ax2_testing)
        // The indicator and mode label come back only when there is more than one mode to page
        // between, matching showTestModes.
        if (testModes.size > 1) {
            findViewById<CustomIndicator>(R.id.indicator).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_test_mod).visibility = View.VISIBLE
        } else {
            findViewById<CustomIndicator>(R.id.indicator).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_test_mod).visibility = View.INVISIBLE
        }
        testModes.forEach { it.scrollable = true }
        adapter?.notifyDataSetChanged()
        layoutManager?.canScroll = true
        findViewById<TextView>(R.id.tv_operate).setText(StringResourceIds.zone_test_start)
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun updateRemainingTime() {
        // For 125 seconds this gives minute 2 and second 5, shown as "02" and "05".
        val minute = remainingSeconds / 60
        val second = remainingSeconds % 60
        findViewById<TextView>(R.id.testRemainingTimeMinuteTv).text = String.format("%02d", minute)
        findViewById<TextView>(R.id.testRemainingTimeSecondTv).text = String.format("%02d", second)
    }

    override fun showTestModes(
            list: MutableList<ZoneTestItem>, scrollable: Boolean) {
        // The incoming list is copied into testModes, which onPageSelected indexes into.
        this.testModes.clear()
        this.testModes.addAll(list)
        this.scrollable = scrollable
        if (list.size > 1) {
            findViewById<CustomIndicator>(R.id.indicator).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_test_mod).visibility = View.VISIBLE
            findViewById<CustomIndicator>(R.id.indicator).setCount(list.size)
        } else {
            findViewById<CustomIndicator>(R.id.indicator).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_test_mod).visibility = View.INVISIBLE
        }
        // The adapter is created on the first call only; later calls just ask it to refresh.
        if (adapter == null) {
            adapter = ZoneTestModAdapter(list, this, this)
            findViewById<RecyclerView>(R.id.rv_test).setAdapter(adapter)
        } else adapter?.notifyDataSetChanged()
        // Selects the first page, which sets currentMode, the indicator position and the mode
        // label.
        onPageSelected(0)
    }

    override fun scrollToPage(position: Int) {
        // Updates the listener's stored position and the selected mode before jumping, so both
        // agree with the page that ends up shown.
        scrollListener?.currentPosition = position
        onPageSelected(position)
        findViewById<RecyclerView>(R.id.rv_test).scrollToPosition(position)
    }

    override fun onDetectionStatus(status: String?) {
        // The status is compared with the AsyncAddStatus constant names. Null or any other value
        // changes nothing.
        when (status) {
            AsyncAddStatus.processing.name -> {
                findViewById<TextView>(R.id.tv_detection_progress).setText(StringResourceIds.ax2_trigger_detector)
            }
            AsyncAddStatus.success.name -> {
                showToast(StringResourceIds.ax2_test_detector_success)
                onTestStopped()
            }
            AsyncAddStatus.failed.name -> {
                // The failure toast appears only while a test is still counting down; the screen
                // returns to idle either way.
                if (remainingSeconds > 0) {
                    showToast(StringResourceIds.ax2_test_failed)
                }
                onTestStopped()
            }
        }
    }

    override fun onBackPressed() {
        confirmExit()
    }

    private fun confirmExit() {
        // While a test runs, leaving needs confirmation; OK force-stops the test through
        // onForceStopConfirmed. With no test running the activity finishes at once.
        if (remainingSeconds > 0L) {
            CommonHelpers.showNegativeDialog(
                    AlertDialog.Builder(this).setTitle(StringResourceIds.hc_btn_ensure)
                            .setMessage(StringResourceIds.ax2_stop_zone_test)
                            .setPositiveButton(StringResourceIds.hc_public_ok)
                            { dialog, which -> onForceStopConfirmed(dialog, which) },
                    StringResourceIds.hc_public_cancel, null)
        } else {
            finish()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    }

    override fun onPageSelected(position: Int) {
        // Takes the mode at this position from testModes.
        currentMode = testModes[position]
        findViewById<CustomIndicator>(R.id.indicator).setPosition(position)
        // The mode's textModResId is used as a string resource id; when it is null, the label
        // keeps its current text.
        currentMode?.testMod?.textModResId?.toInt()?.let {
            findViewById<TextView>(R.id.tv_test_mod).setText(it)
        }
    }

}
