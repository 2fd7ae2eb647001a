/*
 * Shows and edits a device's remote log collection setting. On open it asks the presenter for the
 * current authorization, then draws a switch, a duration picker and, while collection is enabled,
 * a countdown of the time left. Toggling the switch and picking a duration only change local
 * state; nothing is sent until save. Save either enables collection for the chosen minutes or,
 * after a confirmation dialog, disables it. Both success callbacks hand the new state back to the
 * caller as an activity result and close the page, while a main-looper handler reposts one
 * runnable each second to drive the countdown.
 */
package com.hikvision.hikconnect.axiom2.setting.remotelog

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import unnamed.R
import unnamed.StringResourceIds
import java.util.Calendar

class RemoteLogCollectionActivity : BaseActivity(), RemoteLogCollectionContract.View2 {
    private var deviceSerial: String? = null
    private var selectedTimeItem: ActionSheetListDialog.ItemInfo? = null
    private var remoteLogEnabled = false
    /**
     * Schedules each countdown tick on the main thread; it is cleared in onDestroy so no tick runs
     * after the page is gone.
     */
    private var timerHandler: Handler? = null
    /**
     * Seconds left in the current collection window; once computed or ticked it is never below
     * zero.
     */
    private var remainingSeconds: Long = 0
    /**
     * The presenter is built on first use, with this page as its view.
     */
    private val presenterLazy: Lazy<RemoteLogCollectionPresenter> = lazy { RemoteLogCollectionPresenter(this) }
    //页面打开时的本地时间
    private var startTimeMillis: Long = Calendar.getInstance().timeInMillis

    /**
     * One shared runnable, so removeCallbacks can cancel a pending tick before a new countdown
     * starts.
     */
    private val timerRunnable: Runnable = Runnable { onTimerTick() }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_remote_log_collection_axiom2_component)
        //设置TITLE
        val titleBar = findViewById<TitleBar>(R.id.title_bar)
        titleBar.setTitle(StringResourceIds.remote_log_config_key)
        titleBar.showBackButton()
        //设置显示时间选择器
        val tvCollectionTime = findViewById<TextView>(R.id.collection_time_tv)
        tvCollectionTime?.setOnClickListener { v -> showTimeSelectDialog(v) }
        val toggle = findViewById<ImageView>(R.id.able_to_remote_Log_switch)
        toggle?.setOnClickListener { v -> toggleRemoteLog(v) }
        val saveBtn = findViewById<TextView>(R.id.save_result)
        saveBtn?.setOnClickListener { v -> onSaveClick(v) }
        //初始化handler
        timerHandler = Handler(Looper.getMainLooper())
        // The serial comes from the launching intent; without it no request is made and save does
        // nothing.
        deviceSerial = intent?.getStringExtra("device_serial")
        // Each item's value is the duration in minutes, e.g. 6 hours x 60 = "360"; onSaveClick and
        // onMandateLogInfo both parse it back to an Int.
        val hours6Item: ActionSheetListDialog.ItemInfo = ActionSheetListDialog.ItemInfo().apply {
            title = getString(StringResourceIds.switch_running_time_hour, 6)
            value = "360"
        }
        timeItems.add(hours6Item)
        val hours12Item: ActionSheetListDialog.ItemInfo = ActionSheetListDialog.ItemInfo().apply {
            title = getString(StringResourceIds.switch_running_time_hour, 12)
            value = "720"
        }
        timeItems.add(hours12Item)
        val hours24Item: ActionSheetListDialog.ItemInfo = ActionSheetListDialog.ItemInfo().apply {
            title = getString(StringResourceIds.switch_running_time_hour, 24)
            value = "1440"
        }
        timeItems.add(hours24Item)
        val hours48Item: ActionSheetListDialog.ItemInfo = ActionSheetListDialog.ItemInfo().apply {
            title = getString(StringResourceIds.switch_running_time_hour, 48)
            value = "2880"
        }
        timeItems.add(hours48Item)
        val hours72Item: ActionSheetListDialog.ItemInfo = ActionSheetListDialog.ItemInfo().apply {
            title = getString(StringResourceIds.switch_running_time_hour, 72)
            value = "4320"
        }
        timeItems.add(hours72Item)
        // Index 2 is the 24-hour (1440 minute) item, the default until the device reports its own
        // duration.
        selectedTimeItem = timeItems[2]
        deviceSerial?.let {
            presenter.getMandateLogInfo(it)
        }
    }

    private var timeDialog: ActionSheetListDialog<ActionSheetListDialog.ItemInfo>? = null
    private fun showTimeSelectDialog(v: View) {
        // The dialog is built once and reused for later taps.
        if (timeDialog == null) {
            timeDialog = ActionSheetListDialog(this, timeItems, timeSelectListener)
        }
        timeDialog?.show()
    }

    private val timeItems: MutableList<ActionSheetListDialog.ItemInfo> = ArrayList()
    private val timeSelectListener: ActionSheetListDialog.OnItemClickListener = object : ActionSheetListDialog.OnItemClickListener {
        // position indexes timeItems, the same list the dialog was built from.
        override fun onItemClick(position: Int) {
            selectedTimeItem = timeItems[position]
            val collection_time_tv = findViewById<TextView>(R.id.collection_time_tv)
            collection_time_tv?.text = selectedTimeItem?.title
        }
    }

    private fun toggleRemoteLog(v: View) {
        // Flips only the local flag and the switch view; the device is not touched until save.
        remoteLogEnabled = !remoteLogEnabled
        updateSwitchView()
    }

    private fun onSaveClick(v: View) {
        if (remoteLogEnabled) {
            if (deviceSerial != null) {
                // Falls back to 1440 minutes (24 hours) when no item is selected or its value does
                // not parse, since the catch swallows both the null and the parse failure.
                var timeTotal = 1440
                try {
                    timeTotal = selectedTimeItem!!.value!!.toInt()
                } catch (t: Exception) {
                    //ignore
                }
                presenter.enableMandateLog(deviceSerial!!, timeTotal)
            }
        } else {
            if (deviceSerial != null) {
                // Turning collection off asks first; only the positive button goes on to
                // disableMandateLog.
                val dialog = AlertDialog.Builder(this)
                    .setMessage(StringResourceIds.remote_log_turn_off_tips)
                    .setPositiveButton(StringResourceIds.hc_public_ok) { dialog, which -> onTurnOffConfirmed(dialog, which) }
                    .setNegativeButton(StringResourceIds.hc_public_cancel, null).create()
                dialog?.show()
            }
        }
    }

    private fun onTurnOffConfirmed(dialog: DialogInterface?, which: Int) {
        presenter.disableMandateLog(deviceSerial!!)
    }

    private fun onTimerTick() {
        // The tick decrements before formatting and clamps at zero, so the display stops at
        // 00:00:00 while the handler keeps reposting.
        --remainingSeconds
        if (remainingSeconds < 0) {
            remainingSeconds = 0
        }
        //remainingSeconds是剩余的秒，换算为时分秒
        val remainingHour = remainingSeconds / 3600
        val remainingMin = remainingSeconds % 3600 / 60
        val remainingSec = remainingSeconds % 60
        val timeString = String.format("%02d:%02d:%02d", remainingHour, remainingMin, remainingSec)
        setTimeContentVisible(true, timeString)
        //每秒更新时间
        timerHandler?.postDelayed(timerRunnable, 1000)
    }

    private val presenter: RemoteLogCollectionPresenter
        private get() = presenterLazy.value

    override fun onEnableSuccess() {
        // Reports event code 140028 through the routed Axiom2Service before handing back the
        // result.
        ARouter.getInstance().navigation(Axiom2Service::class.java).onBtnEvent(140028)
        val data = Intent().apply {
            putExtra("key_remote_log_open", true)
        }
        // The caller receives RESULT_OK with "key_remote_log_open" set to true, then the page
        // closes.
        setResult(RESULT_OK, data)
        finish()
    }

    override fun onDisableSuccess() {
        // Mirrors onEnableSuccess, with event code 140029 and "key_remote_log_open" set to false.
        ARouter.getInstance().navigation(Axiom2Service::class.java).onBtnEvent(140029)
        val data = Intent().apply {
            putExtra("key_remote_log_open", false)
        }
        setResult(RESULT_OK, data)
        finish()
    }

    override fun onMandateLogInfo(detail: AuthorizationDetail?) {
        if (detail != null) {
            try {
                // Picks the item whose minute value equals the device's duration. If none matches,
                // firstOrNull leaves the selection null, so the picker shows no title and a later
                // save falls back to 1440.
                selectedTimeItem = timeItems.firstOrNull { it.value!!.toInt() == detail.duration }
            } catch (t: Exception) {
                //ignore
            }
            // Only status 1 counts as enabled; any other value shows the switch off.
            remoteLogEnabled = detail.status == 1
            // startTime is compared with startTimeMillis, so it is in milliseconds, while duration
            // is in minutes. E.g. a window started one hour before the page opened, with duration
            // 1440: (86,400,000 - 3,600,000) / 1000 = 82,800 s, shown as 23:00:00. A window
            // already over clamps to 0.
            val startTime = detail.startTime
            val duration = detail.duration
            // Cancels any pending tick, so a repeated info callback does not start a second
            // countdown chain beside the first.
            timerHandler?.removeCallbacks(timerRunnable)
            //剩余秒数 = 开始时间 + 采集时长 - 本页面打开时间
            remainingSeconds = maxOf(0L, (startTime + duration * 60 * 1000 - startTimeMillis) / 1000)
        } else {
            // No detail counts as disabled, so the countdown is hidden.
            remoteLogEnabled = false
        }
        if (remoteLogEnabled) {
            updateCountdown()
        } else {
            setTimeContentVisible(false, "")
        }
        updateSwitchView()
    }

    /**
     * Neither an error nor a clear changes the page.
     */
    override fun onMandateLogError() {
    }

    override fun onMandateLogCleared() {}

    private fun updateCountdown() {
        // Shows the remaining time at once; the first tick, a second later, then decrements it, so
        // the countdown starts from the value computed in onMandateLogInfo.
        val remainingHour = remainingSeconds / 3600
        val remainingMin = remainingSeconds % 3600 / 60
        val remainingSec = remainingSeconds % 60
        val timeString = String.format("%02d:%02d:%02d", remainingHour, remainingMin, remainingSec)
        setTimeContentVisible(true, timeString)
        timerHandler?.postDelayed(timerRunnable, 1000)
    }

    /**
     * 设置倒计时是否可见以及倒计时的时间
     */
    private fun setTimeContentVisible(visible: Boolean, timeString: String) {
        // When visible, the hh:mm:ss text is filled into the collection_time_content string; when
        // hidden, only the layout is hidden and timeString is ignored.
        if (visible) {

            //更新ui
            val text = getString(StringResourceIds.collection_time_content, timeString)
            val timeContent = findViewById<TextView>(R.id.collection_time_content_tv)
            timeContent.text = text
            val timeContentLayout = findViewById<LinearLayout>(R.id.collection_time_content_layout)
            timeContentLayout?.visibility = View.VISIBLE
        } else {

            //更新ui
            val timeContentLayout = findViewById<LinearLayout>(R.id.collection_time_content_layout)
            timeContentLayout?.visibility = View.GONE
        }
    }

    private fun updateSwitchView() {
        // Besides the switch image, the duration picker row shows only while collection is
        // enabled, with the selected item's title.
        if (remoteLogEnabled) {
            val imageToggle = findViewById<ImageView>(R.id.able_to_remote_Log_switch)
            imageToggle?.setImageResource(R.drawable.autologin_on)

            //选择layout
            val collection_time_layout = findViewById<RelativeLayout>(R.id.collection_time_layout)
            collection_time_layout?.visibility = View.VISIBLE
            val collection_time_tv = findViewById<TextView>(R.id.collection_time_tv)
            collection_time_tv?.text = selectedTimeItem?.title
        } else {
            val imageToggle = findViewById<ImageView>(R.id.able_to_remote_Log_switch)
            imageToggle?.setImageResource(R.drawable.autologin_off)

            //选择layout
            val collection_time_layout = findViewById<RelativeLayout>(R.id.collection_time_layout)
            collection_time_layout?.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops every pending tick, so timerRunnable, which refers to this activity, does not run
        // after destroy.
        timerHandler?.removeCallbacksAndMessages(null)
    }
}
