/*
 * Sets the paint's underline flag once, at construction, so every text set later is drawn
 * underlined; the or keeps the paint's other flags.
 */
package com.hikvision.hikconnect.sdk.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text link: its text is underlined. */
class BottomLineTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    init {
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }
}
