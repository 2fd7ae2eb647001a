package com.hikvision.hikconnect.playback.cloud.list

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The day whose cloud recordings show ("yyyy-MM-dd"), with buttons to the previous and next day
 * that has recordings. Choosing a day tells the listener.
 */
class DateSelectView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var videoDays: List<String> = emptyList()
    private val previous = Button(context).apply { text = "<" }
    private val dateText = TextView(context).apply { gravity = Gravity.CENTER }
    private val next = Button(context).apply { text = ">" }
    var onDateSelected: ((String) -> Unit)? = null

    /** The day shown; null until the days with recordings are known. */
    var currentDateString: String? = null
        private set

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(previous)
        addView(dateText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(next)
        previous.setOnClickListener { step(-1) }
        next.setOnClickListener { step(1) }
    }

    /** The days with recordings, oldest first; the latest of them is shown unless the shown one is among them. */
    fun setVideoDayList(days: List<String>) {
        videoDays = days.sorted()
        if (currentDateString !in videoDays) {
            select(videoDays.lastOrNull())
        } else {
            select(currentDateString)
        }
    }

    fun select(date: String?) {
        currentDateString = date
        dateText.text = date ?: ""
        val index = videoDays.indexOf(date)
        previous.isEnabled = index > 0
        next.isEnabled = index >= 0 && index < videoDays.size - 1
    }

    private fun step(by: Int) {
        val date = videoDays.getOrNull(videoDays.indexOf(currentDateString) + by) ?: return
        select(date)
        onDateSelected?.invoke(date)
    }
}
