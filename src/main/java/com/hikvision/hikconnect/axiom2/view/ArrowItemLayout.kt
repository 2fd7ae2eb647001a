/*
 * Builds a tappable settings row in code, with no layout file: the title stretches across the free
 * width, while the value text and a " >" arrow sit at the right end. Callers set the value with
 * setContent and may change the title or add an icon beside it later.
 */
package com.hikvision.hikconnect.axiom2.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A settings row that opens something: its title (android:text in the layout), the current value
 * and an arrow.
 */
class ArrowItemLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val titleView = TextView(context)
    val contentView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // 48dp turned into pixels by the screen density and truncated, for example 96 pixels at
        // density 2.
        minimumHeight = (48 * resources.displayMetrics.density).toInt()
        isClickable = true
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        titleView.text = a.getText(0)
        a.recycle()
        titleView.setTextColor(Color.BLACK)
        contentView.setTextColor(Color.GRAY)
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(contentView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(TextView(context).apply { text = " >"; setTextColor(Color.GRAY) })
    }

    fun setTitle(title: String?) {
        titleView.text = title
    }

    fun setContent(content: String?) {
        contentView.text = content
    }

    /**
     * A resId of 0 leaves the title with no start icon.
     */
    fun setDrawableStart(resId: Int) {
        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0)
    }
}
