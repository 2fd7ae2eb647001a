/*
 * Lets the user edit the push time filter for either phone-call pushes (type 2) or message pushes
 * (type 3), chosen by the "intent_from_type" extra. onCreate reads the current filter flag and
 * week plans from the shared DeviceManager2 phoneAdvanced object and puts per-entry copy() results
 * into weekPlanCfgList. Only the first entry of that list is ever shown or edited. Saving writes
 * the working values into DeviceManager2 and then sends the whole phoneAdvanced object over HTTP.
 * Leaving after any edit writes the captured originals back into DeviceManager2.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.phone

import android.app.TimePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.WeekendEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedCap
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedInfo
import com.hikvision.hikconnect.axiom2.util.StringUtils
import com.hikvision.hikconnect.axiom2.widget.GroupLayout
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import unnamed.AlertDialog2
import unnamed.AreaPictureCache
import unnamed.DayOfWeekSelectListener
import unnamed.DeviceManager2
import unnamed.R
import unnamed.SetConfigSubscriber
import unnamed.StringResourceIds
import unnamed.ViewIds
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 推送时间（通话推送、消息推送均使用此页面）
 */
class PushTimeSettingActivity: BaseActivity() {
    // 2: call push, 3: message push
    private var fromType = 0
    /**
     * Current state of the custom-time toggle. It is the flag written on save, and while it is
     * true at least one weekday must be selected.
     */
    private var customTimeEnabled = false
    /**
     * Captured once in onCreate from DeviceManager2 so onBackPressed can put them back after the
     * shared object has been changed.
     */
    private var originalTimeFilterEnabled: Boolean? = null
    private var originalWeekPlanCfgList: List<MessageSendPhoneAdvancedInfo.WeekPlanCfgInfo>? = null
    /**
     * Set by any tap on the toggle, day row or time rows, even if the dialog that opens is then
     * cancelled. Nothing in this class clears it again.
     */
    private var edited = false

    /**
     * Read from the cache when the activity is constructed. If it is missing, weekPlanCfgCap stays
     * null and the day dialog never opens.
     */
    private val phoneAdvancedCap : MessageSendPhoneAdvancedCap? = AreaPictureCache
        .isapiDataCache[MessageSendPhoneAdvancedCap::class.java.name] as MessageSendPhoneAdvancedCap?

    var weekPlanCfgList: ArrayList<MessageSendPhoneAdvancedInfo.WeekPlanCfgInfo> = ArrayList()
    /**
     * Supplies the inclusive min..max range of selectable weekdays for the selected push type.
     */
    private var weekPlanCfgCap: MessageSendPhoneAdvancedCap.WeekPlanCfgCap? = null

    /**
     * saveWeekPlanConfig runs before the request is sent, so DeviceManager2 may already hold
     * unsaved working values. Confirming the dialog restores the originals into it before closing.
     */
    override fun onBackPressed() {
        if (edited) {
            val builder = AlertDialog2.ShareDialogBuilder(this)
            builder.setMessage(StringResourceIds.ax2_push_time_setting_exit_confirm)
                .setPositiveButton(StringResourceIds.hc_public_confirm) { _, _ ->
                    // 此处保存的是原先的配置
                    saveWeekPlanConfig(originalTimeFilterEnabled, originalWeekPlanCfgList)
                    super.onBackPressed() }
                .setNegativeButton(StringResourceIds.hc_public_cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_push_time_setting_axiom2_component)

        // The default 0 matches neither branch. The originals then stay null, the toggle starts
        // off, and saveWeekPlanConfig writes nothing.
        fromType = intent.getIntExtra("intent_from_type", 0)

        when (fromType) {
            2 -> {
                originalWeekPlanCfgList = DeviceManager2.getInstance().phoneAdvanced?.call?.weekPlanCfgList
                weekPlanCfgCap = phoneAdvancedCap?.phoneAdvancedCap?.callCap?.weekPlanCfg
                originalTimeFilterEnabled = DeviceManager2.getInstance().phoneAdvanced?.call?.timeFilterEnabled
            }

            3 -> {
                originalWeekPlanCfgList = DeviceManager2.getInstance().phoneAdvanced?.message?.weekPlanCfgList
                weekPlanCfgCap = phoneAdvancedCap?.phoneAdvancedCap?.messageCap?.weekPlanCfg
                originalTimeFilterEnabled = DeviceManager2.getInstance().phoneAdvanced?.message?.timeFilterEnabled
            }
        }

        // A null flag counts as off.
        customTimeEnabled = (originalTimeFilterEnabled == true)
        // If the device has no week plans, the list stays empty. Time picks then change only
        // labels, and the day dialog edits a throwaway entry.
        originalWeekPlanCfgList?.forEach {
            weekPlanCfgList.add(it.copy())
        }

        findViewById<ImageView>(ViewIds.customPushTimeIv).apply {
            setOnClickListener {
                edited = true
                // Uses the layout's visibility rather than customTimeEnabled to decide which way
                // to flip.
                if (this@PushTimeSettingActivity.findViewById<GroupLayout>(ViewIds.setDateLayout).visibility == View.GONE) {
                    showDateSettings()
                    customTimeEnabled = true
                } else {
                    hideDateSettings()
                    customTimeEnabled = false
                }
            }
        }

        findViewById<LinearLayout>(ViewIds.pushDateLayout).apply {
            setOnClickListener {
                edited = true
                val userDateList = ArrayList<MultiSelectDialog.ItemInfo>()
                val selectedWeek = HashSet<Int>()
                // The fallback entry is not added to weekPlanCfgList, so choices made on it are
                // not saved.
                val dayCfg = weekPlanCfgList.firstOrNull() ?: MessageSendPhoneAdvancedInfo.WeekPlanCfgInfo()
                dayCfg.dayOfWeek?.forEach {
                    selectedWeek.add(it.toInt())
                }

                // Inclusive loop. For example, min 1 and max 7 give seven items, each pre-checked
                // if its number is in the first entry's dayOfWeek.
                weekPlanCfgCap?.dayOfWeek?.let {
                    var day = it.min
                    while (day <= it.max) {
                        userDateList.add(MultiSelectDialog.ItemInfo(
                            WeekendEnum.getDisplayName(this@PushTimeSettingActivity, day), selectedWeek.contains(day), true, false, day))
                        day++
                    }

                    val multiSelectDialog = MultiSelectDialog(this@PushTimeSettingActivity, userDateList).apply {
                        setTitle(getString(StringResourceIds.ax2_set_date))
                        // The listener is handed the same first-entry object, so confirmed
                        // selections go through that object.
                        setOnConfirmListener(DayOfWeekSelectListener(this@PushTimeSettingActivity, dayCfg, this))
                        cancelOnTouchOutside = false
                    }
                    multiSelectDialog.show()
                }
            }
        }

        findViewById<LinearLayout>(ViewIds.pushStartTimeLayout).apply {
            setOnClickListener {
                edited = true
                // Inside apply, this is the row itself, and pickTime branches on its id.
                pickTime(this)
            }
        }

        findViewById<LinearLayout>(ViewIds.pushEndTimeLayout).apply {
            setOnClickListener {
                edited = true
                pickTime(this)
            }
        }

        findViewById<TitleBar>(ViewIds.title_bar).setTitle(StringResourceIds.ax2_custom_push_time)
        findViewById<TitleBar>(ViewIds.title_bar).setOnBackClickListener { onBackPressed() }
        findViewById<TextView>(ViewIds.pushDateIndexTv).text = getString(StringResourceIds.ax2_time_segment, "")
        // Only one time segment is supported, so only the first entry is validated and shown.
        findViewById<TitleBar>(ViewIds.title_bar).setRightButton(R.drawable.title_save) {
            // 只支持一个时间段
            val dayCfg = weekPlanCfgList.firstOrNull()
            // True only when the first entry exists and its dayOfWeek is non-empty.
            val selectedWeek = dayCfg?.dayOfWeek.isNullOrEmpty() == false
            // The weekday check applies only when custom time is on. With it off, an empty
            // selection may be saved.
            if (customTimeEnabled && !selectedWeek) {
                showToast(getString(StringResourceIds.ax2_select_least_format, 1))
                return@setRightButton
            }

            showWaitingDialog()
            val advancedInfo = MessageSendPhoneAdvancedInfo()
            // Must run before the next line so that the object sent carries the edited flag and
            // week plans.
            saveWeekPlanConfig(customTimeEnabled, weekPlanCfgList)
            advancedInfo.phoneAdvanced = DeviceManager2.getInstance().phoneAdvanced
            // The !! throws a NullPointerException if phoneAdvanced or its id is null. The request
            // runs on the IO scheduler, and SetConfigSubscriber handles the result on the main
            // thread.
            Axiom2HttpUtil.setMessageSendPhoneAdvancedConfig(
                DeviceManager2.getInstance().deviceId, advancedInfo.phoneAdvanced?.id!!, advancedInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SetConfigSubscriber(this))
        }

        // Sets the initial icon and visibility from the loaded flag.
        if (customTimeEnabled) {
            showDateSettings()
        } else {
            hideDateSettings()
        }
    }

    /**
     * Chooses the call or message section by fromType. Any other type, or a null phoneAdvanced,
     * writes nothing.
     */
    private fun saveWeekPlanConfig(timeFilterEnabled: Boolean?, weekPlanCfg: List<MessageSendPhoneAdvancedInfo.WeekPlanCfgInfo>?) {
        when (fromType) {
            2 -> {
                DeviceManager2.getInstance().phoneAdvanced?.call?.weekPlanCfgList = weekPlanCfg
                DeviceManager2.getInstance().phoneAdvanced?.call?.timeFilterEnabled = timeFilterEnabled
            }

            3 -> {
                DeviceManager2.getInstance().phoneAdvanced?.message?.weekPlanCfgList = weekPlanCfg
                DeviceManager2.getInstance().phoneAdvanced?.message?.timeFilterEnabled = timeFilterEnabled
            }
        }
    }

    /**
     * Refreshes the day, start and end labels from the first entry each time the section is shown.
     */
    private fun showDateSettings() {
        findViewById<ImageView>(ViewIds.customPushTimeIv).setImageResource(R.drawable.autologin_on)
        findViewById<GroupLayout>(ViewIds.setDateLayout).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.pushDateTv).text = buildDayOfWeekText()
        val cfg = weekPlanCfgList.firstOrNull()
        findViewById<TextView>(ViewIds.pushStartTimeTv).text = cfg?.startTime ?: ""
        updateEndTimeText(cfg?.endTime ?: "")
    }

    private fun pickTime(view: View?) {
        // The picker opens at 00:00 in 24-hour mode, not at the stored time.
        val timePickerDialog = TimePickerDialog(this, TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
            val timeText = "${StringUtils.twoDigits(hourOfDay)}:${StringUtils.twoDigits(minute)}"
            when (view?.id) {
                ViewIds.pushStartTimeLayout -> {
                    weekPlanCfgList.firstOrNull()?.startTime = timeText
                    findViewById<TextView>(ViewIds.pushStartTimeTv).text = timeText
                    // Redraws the end label because its next-day prefix depends on the start time.
                    weekPlanCfgList.firstOrNull()?.endTime?.let {
                        if (it.isNotEmpty())
                            updateEndTimeText(it)
                    }
                }
                // With no first entry, only the label changes.
                ViewIds.pushEndTimeLayout -> {
                    weekPlanCfgList.firstOrNull()?.endTime = timeText
                    updateEndTimeText(timeText)
                }
            }
        }, 0, 0, true)
        timePickerDialog.show()
    }

    /**
     * The end is compared with the first entry's start using StringUtils.timeValue.
     */
    private fun updateEndTimeText(endTimeText: String) {
        val cfg = weekPlanCfgList.firstOrNull()
        // 结束时间小于或等于开始时间
        if (StringUtils.timeValue(cfg?.startTime) >= StringUtils.timeValue(endTimeText)) {
            findViewById<TextView>(ViewIds.pushEndTimeTv).text = (getString(StringResourceIds.ax2_push_time_setting_next_day)) + endTimeText
        } else {
            findViewById<TextView>(ViewIds.pushEndTimeTv).text = endTimeText
        }
    }

    /**
     * Only the icon and visibility change. The week plan data is kept, so turning the toggle back
     * on shows the same values.
     */
    private fun hideDateSettings() {
        findViewById<ImageView>(ViewIds.customPushTimeIv).setImageResource(R.drawable.autologin_off)
        findViewById<GroupLayout>(ViewIds.setDateLayout).visibility = View.GONE
    }

    /**
     * Joins the first entry's day names with commas in their stored order. It returns an empty
     * string when there is no entry or no days.
     */
    fun buildDayOfWeekText(): String {
        val dayOfWeekBuilder = StringBuilder()
        weekPlanCfgList.firstOrNull()?.dayOfWeek?.forEach {
            if (dayOfWeekBuilder.isNotEmpty()) {
                dayOfWeekBuilder.append(",")
            }
            dayOfWeekBuilder.append(WeekendEnum.getDisplayName(this, it.toInt()))
        }

        return dayOfWeekBuilder.toString()
    }
}
