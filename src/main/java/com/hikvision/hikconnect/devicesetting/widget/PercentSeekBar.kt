package com.hikvision.hikconnect.devicesetting.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar

/**
 * A seek bar that tells its listener, with each change, where its thumb stands (x in the bar's
 * parent), so that a percent label can follow the thumb.
 */
class PercentSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    androidx.appcompat.widget.AppCompatSeekBar(context, attrs) {

    interface OnPercentChangeListener {
        fun onProgressChanged(seekBar: SeekBar?, progress: Int, positionX: Float)
        fun onStartTrackingTouch(seekBar: SeekBar?)
        fun onStopTrackingTouch(seekBar: SeekBar?)
    }

    fun setOnPercentChangeListener(listener: OnPercentChangeListener) {
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) =
                listener.onProgressChanged(seekBar, progress, thumbX())

            override fun onStartTrackingTouch(seekBar: SeekBar?) = listener.onStartTrackingTouch(seekBar)

            override fun onStopTrackingTouch(seekBar: SeekBar?) = listener.onStopTrackingTouch(seekBar)
        })
    }

    private fun thumbX(): Float =
        x + paddingLeft + (width - paddingLeft - paddingRight) * progress.toFloat() / max.coerceAtLeast(1)
}
