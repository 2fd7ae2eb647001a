package com.hikvision.hikconnect.sdk.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A row of tabs of which one is selected, such as the landscape PTZ page's menu. A tap on another
 * tab selects it and tells the listener its position (and the one selected before); a tap on the
 * selected tab is a cancel.
 */
class ExSwitch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    interface OnSwitchListener {
        fun onSwitchChanged(position: Int, extra: Int)

        fun onSwitchCancel()
    }

    private var listener: OnSwitchListener? = null

    var selectedPosition = 0
        private set

    init {
        orientation = HORIZONTAL
    }

    fun setOnSwitchListener(listener: OnSwitchListener?) {
        this.listener = listener
    }

    /** The tabs' labels (string resources); the first is selected. */
    fun setItems(labels: List<Int>) {
        removeAllViews()
        labels.forEachIndexed { position, label ->
            addView(TextView(context).apply {
                setText(label)
                gravity = Gravity.CENTER
                setPadding(8, 16, 8, 16)
                setOnClickListener { onTabClick(position) }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        setSelected(0)
    }

    /** Marks a tab selected without telling the listener. */
    fun setSelected(position: Int) {
        selectedPosition = position
        for (i in 0 until childCount) {
            (getChildAt(i) as TextView).apply {
                setTextColor(if (i == position) Color.WHITE else Color.parseColor("#333333"))
                setBackgroundColor(if (i == position) Color.parseColor("#E53935") else Color.parseColor("#EEEEEE"))
            }
        }
    }

    private fun onTabClick(position: Int) {
        if (position == selectedPosition) {
            listener?.onSwitchCancel()
            return
        }
        val previous = selectedPosition
        setSelected(position)
        listener?.onSwitchChanged(position, previous)
    }
}
