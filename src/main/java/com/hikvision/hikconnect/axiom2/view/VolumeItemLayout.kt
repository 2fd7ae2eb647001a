/*
 * Builds a titled level row in code: a value label sits above a full-width SeekBar, and every
 * level is shifted by minVolume between the caller's scale and the bar's zero-based scale. The
 * caller sets minVolume and the bar's max first, then the level with setVolume. The label follows
 * the user's drag, and the listener gets the final level once the finger lifts.
 */
package com.hikvision.hikconnect.axiom2.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

/**
 * A settings row with a level bar (volume, brightness): the bar runs from 0 to max - minVolume and
 * reports its level plus minVolume when the user lets go of it.
 */
class VolumeItemLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun interface OnVolumeChangeListener {
        fun change(result: Int)
    }

    val titleView = TextView(context)
    val contentView = TextView(context)
    val seekBar = SeekBar(context)
    var minVolume = 0
    private var listener: OnVolumeChangeListener? = null

    init {
        orientation = VERTICAL
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        titleView.text = a.getText(0)
        a.recycle()
        titleView.setTextColor(Color.BLACK)
        val row = LinearLayout(context)
        row.addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        row.addView(contentView)
        addView(row)
        addView(seekBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only drags update the label, so after setVolume the caller sets the label itself
                // with setContent.
                if (fromUser) contentView.text = (progress + minVolume).toString()
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {}

            override fun onStopTrackingTouch(bar: SeekBar?) {
                listener?.change(seekBar.progress + minVolume)
            }
        })
    }

    fun setOnVolumeChangeListener(listener: OnVolumeChangeListener?) {
        this.listener = listener
    }

    fun setVolume(volume: Int) {
        // With minVolume 1, a volume of 5 becomes progress 4, and a drag to progress 4 reports 5
        // back.
        seekBar.progress = volume - minVolume
    }

    fun setContent(content: String?) {
        contentView.text = content
    }

    fun setVolumeEnable(enable: Boolean) {
        seekBar.isEnabled = enable
    }
}
