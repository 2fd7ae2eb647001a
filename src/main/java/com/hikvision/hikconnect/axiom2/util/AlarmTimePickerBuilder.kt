package com.hikvision.hikconnect.axiom2.util

import android.content.Context
import unnamed.ListPickerDialog
import unnamed.OnOptionsSelectListener
import unnamed.PickerConfig

/**
 * Builds a two-column picker of a duration between a minimum and a maximum number of seconds:
 * minutes in the first column, the seconds that minute allows in the second. Example: the range
 * 5..130 gives minutes 0, 1 and 2, with seconds 5..59 under 0, 0..59 under 1 and 0..10 under 2.
 */
class AlarmTimePickerBuilder {

    var pickerConfig: PickerConfig? = PickerConfig(1)

    /** The same config as pickerConfig. */
    val config: PickerConfig?
        get() = pickerConfig

    private var max = 1800
    private var min = 5
    private var option1 = 0
    private var option2 = 0
    private var option3 = 0
    /** Whether the picker has an hours column first (setMaxTime). */
    private var withHours = false

    fun setContext(context: Context?) {
        pickerConfig?.context = context
    }

    /** The range in seconds; the maximum comes first. */
    fun setRange(max: Int, min: Int) {
        this.max = max
        this.min = min
    }

    fun setCyclic(cyclic: Boolean) {
        pickerConfig?.cyclic1 = cyclic
        pickerConfig?.cyclic2 = cyclic
    }

    fun setTitle(title: String?) {
        pickerConfig?.title = title
    }

    fun setTitleText(title: String?) = setTitle(title)

    /** The positions selected when the picker opens: minute index, then second index. */
    fun setSelectTime(option1: Int, option2: Int) {
        this.option1 = option1
        this.option2 = option2
    }

    fun setSelectOptions(option1: Int, option2: Int) = setSelectTime(option1, option2)

    fun setSelection(option1: Int, option2: Int) = setSelectTime(option1, option2)

    /** The minutes at a first-column position. */
    fun getMinute(option1: Int) = min / 60 + option1

    /** The seconds at a second-column position under a first-column one. */
    fun getSecond(option1: Int, option2: Int) = (if (getMinute(option1) == min / 60) min % 60 else 0) + option2

    /**
     * A range from 0 up to max seconds, picked as hours, minutes and seconds in three columns.
     */
    fun setMaxTime(max: Int) {
        this.max = max
        this.min = 0
        withHours = true
    }

    /** The hours, minutes and seconds at the columns' positions of a picker with hours. */
    fun getHour(option1: Int) = option1

    fun getMinute(option1: Int, option2: Int) = option2

    fun getSecond(option1: Int, option2: Int, option3: Int) = option3

    /** The names the cloud push page uses: its range in seconds, its listener and what it opens on. */
    fun setMinuteRange(max: Int, min: Int) = setRange(max, min)

    fun setHourRange(max: Int) = setMaxTime(max)

    fun setOnTimeSelectListener(listener: OnOptionsSelectListener) {
        pickerConfig?.listener = listener
    }

    fun setMinuteAndSecond(minute: Int, second: Int) =
        setSelectTime(minute - min / 60, second - if (minute == min / 60) min % 60 else 0)

    fun setHourMinuteSecond(hour: Int, minute: Int, second: Int) {
        setSelectTime(hour, minute)
        option3 = second
    }

    /** The first column's value: hours with an hours column, else minutes. */
    fun getHourValue(option1: Int) = if (withHours) getHour(option1) else getMinute(option1)

    /** The second column's value: minutes with an hours column, else seconds. */
    fun getMinuteValue(option1: Int, option2: Int) = if (withHours) getMinute(option1, option2) else getSecond(option1, option2)

    fun getSecondValue(option1: Int, option2: Int, option3: Int) = getSecond(option1, option2, option3)

    fun build(): ListPickerDialog<String> {
        if (withHours) {
            val sixty = (0..59).map { "${it}s" }
            val hours = (0..max / 3600).map { "${it}h" }
            val minutes = hours.indices.map { hour ->
                val last = if (hour == max / 3600) max % 3600 / 60 else 59
                (0..last).map { "${it}min" }
            }
            val seconds = hours.indices.map { hour ->
                minutes[hour].indices.map { minute ->
                    if (hour == max / 3600 && minute == max % 3600 / 60) (0..max % 60).map { "${it}s" } else sixty
                }
            }
            return ListPickerDialog<String>(pickerConfig ?: PickerConfig(1)).apply {
                setPicker(hours, minutes, seconds)
                setSelection(option1, option2, option3)
            }
        }
        val minutes = ArrayList<String>()
        val seconds = ArrayList<List<String>>()
        for (minute in min / 60..max / 60) {
            minutes.add("${minute}min")
            val first = if (minute == min / 60) min % 60 else 0
            val last = if (minute == max / 60) max % 60 else 59
            seconds.add((first..last).map { "${it}s" })
        }
        return ListPickerDialog<String>(pickerConfig ?: PickerConfig(1)).apply {
            setPicker(minutes, seconds, null)
            setSelection(option1, option2)
        }
    }
}
