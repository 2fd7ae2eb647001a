/*
 * Lets the user choose a start and an end time, each as month, day and hour, for a period that
 * repeats no year, and sends both back to the calling screen. Both times come in as intent extras
 * and are shown as text in "yyyy/MM/dd HH" form. The text views are the only store of the current
 * values: showTimePicker parses a view's text to preselect the wheels, and onTimeSelect writes new
 * text into both views. The year is never picked; it is inferred from today. onSaveClicked parses
 * both texts again, checks the span against the hour limit, and returns the strings with
 * RESULT_OK.
 */
package com.hikvision.hikconnect.axiom2.setting.usermanage.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.date.DateMDHPickerBuilder
import com.hikvision.hikconnect.axiom2.util.StringUtils
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import unnamed.CommonHelpers
import unnamed.ListPickerDialog
import unnamed.OnTimeSelectListener
import unnamed.PickerConfig
import unnamed.R
import unnamed.StringResourceIds

/**
 * Registers itself as the picker's select listener, so every confirmed wheel choice comes back
 * through onTimeSelect.
 */
class ValidityPeriodActivity : BaseActivity(), OnTimeSelectListener {
    private var startTimeText: String? = null
    private var endTimeText: String? = null
    /**
     * The view whose tap opened the picker; onTimeSelect checks it to decide whether the start or
     * the end time was picked.
     */
    private var selectedTextView: TextView? = null
    /**
     * Built once in onCreate from pickerBuilder's lists; it is null if the builder has no config.
     */
    private var picker: ListPickerDialog<String>? = null
    private var pickerBuilder: DateMDHPickerBuilder? = null
    /**
     * Compared in seconds against it * 3600, and shown to the user as it / 24 days, so 72 becomes
     * 3.
     */
    private var maxValidDays: Int? = null //最长有效期小时数
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.actvity_validity_period)
        startTimeText = intent.getStringExtra("temporary_start_time")
        endTimeText = intent.getStringExtra("temporary_end_time")
        // getIntExtra returns 0 when the extra is absent, so this field is never null after
        // onCreate.
        maxValidDays = intent.getIntExtra("temporary_max_valid_time", 0)
        findViewById<TitleBar>(R.id.title_bar).setTitle(StringResourceIds.saas_detail_period)
        findViewById<TitleBar>(R.id.title_bar).addBackButton()
        // Either view stays empty if its extra is missing, and showTimePicker will not open the
        // picker for an empty view.
        if (null != startTimeText) {
            findViewById<TextView>(R.id.tv_start_time).text = startTimeText!!
        }
        if (null != endTimeText) {
            findViewById<TextView>(R.id.tv_end_time).text = endTimeText!!
        }
        // The wheel lists are built only while no builder exists yet, so a later call keeps the
        // lists it already has.
        if (pickerBuilder == null) {
            val builder = DateMDHPickerBuilder()
            if (builder.pickerConfig == null) {
                val config = PickerConfig(1)
                builder.pickerConfig = config
                config.context = this
                config.confirmText = getString(StringResourceIds.hc_public_ok)
                config.cancelText = getString(StringResourceIds.hc_public_cancel)
            }
            // StringUtils.getMonthText takes a 1-based month, so index 0 asks for month 1.
            val monthNames = Array(12) { StringUtils.getMonthText(it + 1) }
            builder.monthItems = ArrayList()
            builder.dayItems = ArrayList()
            builder.hourItems = ArrayList()
            // Builds three cascading levels: 12 month names, a day list per month, and a 0–23 hour
            // list per day. Picker indices therefore map as month index = calendar month - 1, day
            // index = day - 1, hour index = hour.
            for (i in 0 until 12) {
                val dayList = ArrayList<String>()
                val dayHourList = ArrayList<ArrayList<String>>()
                builder.monthItems.add(monthNames[i])
                // 二月固定按29天，小月30天，其余31天
                val dayCount = when (i) {
                    1 -> 29
                    3, 5, 8, 10 -> 30
                    else -> 31
                }
                // The day labels start at "1", so day index 0 means the 1st.
                for (dayNum in 1..dayCount) {
                    dayList.add(dayNum.toString())
                    val hourList = ArrayList<String>()
                    for (hourNum in 0 until 24) {
                        hourList.add(hourNum.toString())
                    }
                    dayHourList.add(hourList)
                }
                builder.dayItems.add(dayList)
                builder.hourItems.add(dayHourList)
            }
            // Set after the config may have been created above, so the listener is attached even
            // when the config came from the builder.
            builder.pickerConfig?.selectListener = this
            pickerBuilder = builder
        }
        // The three lists become the dialog's linked wheels, so the day wheel follows the chosen
        // month and the hour wheel follows the chosen day.
        picker = pickerBuilder?.let { builder ->
            builder.pickerConfig?.let { config ->
                ListPickerDialog<String>(config).apply {
                    setPicker(builder.monthItems, builder.dayItems, builder.hourItems)
                }
            }
        }
        findViewById<LinearLayout>(R.id.ly_start_time).setOnClickListener {
            onStartTimeClicked()
        }
        findViewById<LinearLayout>(R.id.ly_end_time).setOnClickListener {
            onEndTimeClicked()
        }
        findViewById<TextView>(R.id.tv_save_date).setOnClickListener {
            onSaveClicked()
        }
    }

    fun onStartTimeClicked() {
        showTimePicker(findViewById(R.id.tv_start_time))
    }

    fun onEndTimeClicked() {
        showTimePicker(findViewById(R.id.tv_end_time))
    }

    /**
     * month, day and hour are wheel indices: month is 0-based, day is one less than the day of the
     * month, and hour is the hour itself. Both branches rebuild the start from today's year and
     * then place the end after it, so each pick rewrites both text views.
     */
    override fun onTimeSelect(month: Int, day: Int, hour: Int, v: View) {
        // This is a reference comparison with the start view; any other selected view, including
        // null, is handled as the end time.
        if (selectedTextView == findViewById<TextView>(R.id.tv_start_time)) {
            // A new start time is applied only when the end view already has text; otherwise the
            // pick changes nothing.
            if (!CommonHelpers.isTextEmpty(findViewById<TextView>(R.id.tv_end_time))) {
                val limit = Calendar.getInstance()
                val limitMonth = limit.get(Calendar.MONTH)
                val limitDay = limit.get(Calendar.DAY_OF_MONTH)
                val limitYear = limit.get(Calendar.YEAR)
                var year = limitYear
                // Infers the start year: a month before the current month, or the current month on
                // a day before today, belongs to next year. For example, if the current month
                // index is 5 and index 3 is picked, the year is this year + 1.
                if (month < limitMonth) {
                    year = limitYear + 1
                } else if (month == limitMonth && day + 1 < limitDay) {
                    year = limitYear + 1
                }
                val old1Str = "$year/${month + 1}/${day + 1} $hour"
                val old1DF = SimpleDateFormat("yyyy/MM/dd HH", Locale.ENGLISH)
                // The parse is lenient by default, so the fixed 29th of February rolls over to the
                // 1st of March in a year without that day.
                val start1 = old1DF.parse(old1Str)
                if (start1 != null) {
                    limit.time = start1
                }
                val start1Millis = limit.time.time
                "start time1:" + start1
                val start1StrNew = SimpleDateFormat("yyyy/MM/dd HH", Locale.ENGLISH).format(start1Millis)
                findViewById<TextView>(R.id.tv_start_time).text = start1StrNew
                "start str1:" + start1StrNew
                // Splitting on "/" and " " turns "yyyy/MM/dd HH" into four parts, [year, month,
                // day, hour]. The end text's year part is ignored, because the end is placed
                // relative to the new start.
                val end1Text = findViewById<TextView>(R.id.tv_end_time).text.toString()
                val end1Arr = end1Text.replace("/", " ").split(" ")
                if (end1Arr.size > 3) {
                    // Turns the two-digit month field into a 0-based index: "03" drops its leading
                    // zero and becomes 2. A field one character long leaves the index at 0.
                    val month1Str = end1Arr[1]
                    var month1 = 0
                    if (month1Str.length > 1) {
                        month1 = if (month1Str.startsWith("0")) {
                            if (Integer.parseInt(month1Str.substring(1)) - 1 < 0) {
                                0
                            } else {
                                month1Str.substring(1).toInt() - 1
                            }
                        } else {
                            if (Integer.parseInt(month1Str) - 1 < 0) {
                                0
                            } else {
                                Integer.parseInt(month1Str) - 1
                            }
                        }
                    }
                    val day1Str = end1Arr[2]
                    var day1 = 0
                    if (day1Str.length > 1) {
                        day1 = if (day1Str.startsWith("0")) {
                            if (Integer.parseInt(day1Str.substring(1)) - 1 < 0) {
                                0
                            } else {
                                day1Str.substring(1).toInt() - 1
                            }
                        } else {
                            if (Integer.parseInt(day1Str) - 1 < 0) {
                                0
                            } else {
                                Integer.parseInt(day1Str) - 1
                            }
                        }
                    }
                    // The hour field is kept as it is, not shifted: "09" becomes 9.
                    val hour1Str = end1Arr[3]
                    var hour1 = 0
                    if (hour1Str.length > 1) {
                        hour1 = if (hour1Str.startsWith("0")) {
                            if (hour1Str.substring(1).toInt() >= 0) {
                                hour1Str.substring(1).toInt()
                            } else {
                                0
                            }
                        } else {
                            if (Integer.parseInt(hour1Str) >= 0) {
                                Integer.parseInt(hour1Str)
                            } else {
                                0
                            }
                        }
                    }
                    // day1 is one less than the day, so adding one restores the day of the month.
                    val old1NStr = "$year/${month1 + 1}/${day1 + 1} $hour1"
                    //结束时间沿用开始时间的年份，不晚于开始时间时顺延一年
                    val c1 = Calendar.getInstance()
                    val old1N = old1DF.parse(old1NStr)
                    if (old1N != null) {
                        c1.time = old1N
                    }
                    // Only the year changes, so the end keeps its month, day and hour and falls
                    // within one year after the start.
                    if (start1Millis >= c1.time.time) {
                        c1.set(Calendar.YEAR, year + 1)
                    }
                    val old1D1 = c1.time
                    val end1Millis = old1D1.time
                    "end format time1:" + end1Millis
                    // Here the span check only shows a tip; the new end time is written anyway.
                    // Saving is the step that refuses a span that is too long.
                    maxValidDays?.let {
                        // Example: a limit of 48 allows 172800 seconds, so an end 49 hours after
                        // the start shows the tip with 2 days.
                        if ((end1Millis - start1Millis) / 1000 > it * 60 * 60) {
                            showToast(String.format(resources.getString(StringResourceIds.ax2_out_of_time_tip), it / 24))
                        }
                    }
                    val end1NewStr = SimpleDateFormat("yyyy/MM/dd HH", Locale.ENGLISH).format(end1Millis)
                    "end Str1:" + end1NewStr
                    findViewById<TextView>(R.id.tv_end_time).text = end1NewStr
                }
            }
        } else {
            // The end pick is handled only when a start time exists, because the end's year comes
            // from the start.
            if (!CommonHelpers.isTextEmpty(findViewById<TextView>(R.id.tv_start_time))) {
                val startTime = findViewById<TextView>(R.id.tv_start_time).text.toString()
                val start2Arr = startTime.replace("/", " ").split(" ")
                if (start2Arr.size > 3) {
                    // The start's stored year is parsed here but not used; the year is inferred
                    // again from today, as in the start branch.
                    val year2 = Integer.parseInt(start2Arr[0])
                    val month2Str = start2Arr[1]
                    var month2 = 0
                    if (month2Str.length > 1) {
                        month2 = if (month2Str.startsWith("0")) {
                            if (Integer.parseInt(month2Str.substring(1)) - 1 < 0) {
                                0
                            } else {
                                month2Str.substring(1).toInt() - 1
                            }
                        } else {
                            if (Integer.parseInt(month2Str) - 1 < 0) {
                                0
                            } else {
                                Integer.parseInt(month2Str) - 1
                            }
                        }
                    }
                    val day2Str = start2Arr[2]
                    var day2 = 0
                    if (day2Str.length > 1) {
                        day2 = if (day2Str.startsWith("0")) {
                            if (Integer.parseInt(day2Str.substring(1)) - 1 < 0) {
                                0
                            } else {
                                day2Str.substring(1).toInt() - 1
                            }
                        } else {
                            if (Integer.parseInt(day2Str) - 1 < 0) {
                                0
                            } else {
                                Integer.parseInt(day2Str) - 1
                            }
                        }
                    }
                    val hour2Str = start2Arr[3]
                    var hour2 = 0
                    if (hour2Str.length > 1) {
                        hour2 = if (hour2Str.startsWith("0")) {
                            if (hour2Str.substring(1).toInt() >= 0) {
                                hour2Str.substring(1).toInt()
                            } else {
                                0
                            }
                        } else {
                            if (Integer.parseInt(hour2Str) >= 0) {
                                Integer.parseInt(hour2Str)
                            } else {
                                0
                            }
                        }
                    }
                    val limit2 = Calendar.getInstance()
                    val limitYear2 = limit2.get(Calendar.YEAR)
                    val limitMonth2 = limit2.get(Calendar.MONTH)
                    val limitDay2 = limit2.get(Calendar.DAY_OF_MONTH)
                    var year2New = limitYear2
                    if (month2 < limitMonth2) {
                        year2New = limitYear2 + 1
                    } else if (month2 == limitMonth2 && day2 + 1 < limitDay2) {
                        year2New = limitYear2 + 1
                    }
                    // Rewrites the start text with the inferred year, so a start whose stored year
                    // has gone by moves forward when an end is picked.
                    val old2Str = "$year2New/${month2 + 1}/${day2 + 1} $hour2"
                    val old2DF = SimpleDateFormat("yyyy/MM/dd HH", Locale.ENGLISH)
                    val start2 = old2DF.parse(old2Str)
                    if (start2 != null) {
                        limit2.time = start2
                    }
                    val start2Millis = limit2.time.time
                    "start time2:" + start2
                    val start2StrNew = SimpleDateFormat("yyyy/MM/dd HH", Locale.ENGLISH).format(start2Millis)
                    findViewById<TextView>(R.id.tv_start_time).text = start2StrNew
                    "start str2:" + start2StrNew
                    //结束时间沿用开始时间的年份，不晚于开始时间时顺延一年
                    val c2 = Calendar.getInstance()
                    // The end uses the wheel choice from this callback together with the start's
                    // year.
                    val old2D = old2DF.parse("$year2New/${month + 1}/${day + 1} $hour")
                    if (old2D != null) {
                        c2.time = old2D
                    }
                    if (start2Millis >= c2.time.time) {
                        c2.set(Calendar.YEAR, year2New + 1)
                    }
                    val old1D2 = c2.time
                    val end2Millis = old1D2.time
                    "end time2:" + end2Millis
                    // As in the start branch, this only shows a tip and does not block the update
                    // below.
                    maxValidDays?.let {
                        if ((end2Millis - start2Millis) / 1000 > it * 60 * 60) {
                            showToast(String.format(resources.getString(StringResourceIds.ax2_out_of_time_tip), it / 24))
                        }
                    }
                    val end2NewStr = SimpleDateFormat("yyyy/MM/dd HH", Locale.ENGLISH).format(end2Millis)
                    "end Str2:" + end2NewStr
                    findViewById<TextView>(R.id.tv_end_time).text = end2NewStr
                }
            }
        }
    }

    /**
     * Opens the picker for one of the two time views, with the wheels preselected from that view's
     * current text.
     */
    fun showTimePicker(textView: TextView) {
        // Stored before the empty check, so onTimeSelect knows which view was tapped even if the
        // picker does not open.
        selectedTextView = textView
        val textS = textView.text.toString()
        // With empty text the picker is not shown at all.
        if (textS.isEmpty()) {
            return
        }
        // Text with fewer than four parts skips the preselection, but the picker still opens with
        // its previous selection.
        val dateArr = textS.replace("/", " ").split(" ")
        if (dateArr.size > 3) {
            val monthStr = dateArr[1]
            val dayStr = dateArr[2]
            val hourStr = dateArr[3]
            // Example: "…/03/05 09" selects month index 2, day index 4 and hour index 9, matching
            // the wheel layout built in onCreate.
            picker?.let {
                var month = 0
                if (monthStr.length > 1) {
                    month = if (monthStr.startsWith("0")) {
                        if (monthStr.substring(1).toInt() - 1 < 0) {
                            0
                        } else {
                            monthStr.substring(1).toInt() - 1
                        }
                    } else {
                        if (Integer.parseInt(monthStr) - 1 < 0) {
                            0
                        } else {
                            Integer.parseInt(monthStr) - 1
                        }
                    }
                }
                var day = 0
                if (dayStr.length > 1) {
                    day = if (dayStr.startsWith("0")) {
                        if (Integer.parseInt(dayStr.substring(1)) - 1 < 0) {
                            0
                        } else {
                            dayStr.substring(1).toInt() - 1
                        }
                    } else {
                        if (Integer.parseInt(dayStr) - 1 < 0) {
                            0
                        } else {
                            Integer.parseInt(dayStr) - 1
                        }
                    }
                }
                var hour = 0
                if (hourStr.length > 1) {
                    hour = if (hourStr.startsWith("0")) {
                        if (hourStr.substring(1).toInt() >= 0) {
                            hourStr.substring(1).toInt()
                        } else {
                            0
                        }
                    } else {
                        if (Integer.parseInt(hourStr) >= 0) {
                            Integer.parseInt(hourStr)
                        } else {
                            0
                        }
                    }
                }
                // The three indices must stay within the cascaded lists: day index at most 28 for
                // February, and hour index at most 23.
                it.setSelectOptions(month, day, hour)
            }
        }
        picker?.show()
    }

    /**
     * Validates both texts and, only if they pass, returns them to the caller under the same keys
     * they arrived with.
     */
    fun onSaveClicked() {
        startTimeText = findViewById<TextView>(R.id.tv_start_time).text.toString()
        endTimeText = findViewById<TextView>(R.id.tv_end_time).text.toString()

        val start1StrNew = findViewById<TextView>(R.id.tv_start_time).text.toString()
        var start1Millis = 0L
        try {
            // This format uses the default locale, while the other steps format with
            // Locale.ENGLISH. A parse failure is only logged and leaves the value at 0.
            start1Millis = SimpleDateFormat("yyyy/MM/dd HH").parse(start1StrNew)?.time ?: 0
            "format end Time:" + start1Millis
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        var end1Millis = 0L
        val end1StrNew = findViewById<TextView>(R.id.tv_end_time).text.toString()
        try {
            end1Millis = SimpleDateFormat("yyyy/MM/dd HH").parse(end1StrNew)?.time ?: 0
            "format end Time:" + end1Millis
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // If either time failed to parse, or is at or before the epoch, the screen stays open and
        // no result is set.
        if (start1Millis > 0 && end1Millis > 0) {
            maxValidDays?.let {
                // Unlike onTimeSelect, a span over the limit stops here, so nothing is returned
                // and the screen stays open.
                if ((end1Millis - start1Millis) / 1000 > it * 60 * 60) {
                    showToast(String.format(resources.getString(StringResourceIds.ax2_out_of_time_tip), it / 24))
                    return
                }
            }
            val intent = Intent()
            // The strings are returned as they appear on screen, the same "yyyy/MM/dd HH" text
            // that was checked above.
            intent.putExtra("temporary_start_time", startTimeText)
            intent.putExtra("temporary_end_time", endTimeText)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
