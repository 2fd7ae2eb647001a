package com.hikvision.hikconnect.library.view

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * A slider over a number range (setRange): reports the number while it is dragged
 * (setmOnSlideSensitityNumListener) and the number the user settles on when the drag ends
 * (setOnGetSensityNumListener); setSensitityNum shows a number without reporting it.
 */
class CustomProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatSeekBar(context, attrs) {

    private var minNum = 0
    private var slideListener: ((Int) -> Unit)? = null
    private var getListener: ((Int) -> Unit)? = null

    init {
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) slideListener?.invoke(minNum + progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                getListener?.invoke(minNum + progress)
            }
        })
    }

    fun setRange(min: Int, max: Int) {
        minNum = min
        this.max = max - min
    }

    fun setSensitityNum(num: Int) {
        progress = num.coerceIn(minNum, minNum + max) - minNum
    }

    fun setmOnSlideSensitityNumListener(listener: (Int) -> Unit) {
        slideListener = listener
    }

    fun setOnGetSensityNumListener(listener: (Int) -> Unit) {
        getListener = listener
    }
}
