/*
 * Builds a vertical list of check boxes in code, one for each switch. Each box starts from the
 * current value in the shared config held by GlobalHolder and writes any change straight back to
 * it.
 */
package com.ys.ezplayer.debug

import android.app.Activity
import android.os.Bundle
import android.widget.CheckBox
import android.widget.LinearLayout
import com.ys.ezplayer.common.GlobalHolder

/**
 * Test screen of the player library's switches: hardware decoding first, and keeping the raw
 * play and talk streams.
 */
class PlayTypeSettingActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once; the lambdas below write into this same object rather than a copy held by the
        // screen.
        val config = GlobalHolder.configParam
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(option("Hard decode first", config.hardDecodeFirst) { config.hardDecodeFirst = it })
        layout.addView(option("Save raw play stream", config.saveRawPlayStream) { config.saveRawPlayStream = it })
        layout.addView(option("Save raw talk stream", config.saveRawTalkStream) { config.saveRawTalkStream = it })
        setContentView(layout)
    }

    /**
     * The listener passes every toggle to its setter at once, so there is no save step and leaving
     * the screen keeps the change.
     */
    private fun option(text: String, checked: Boolean, onChange: (Boolean) -> Unit) = CheckBox(this).apply {
        this.text = text
        isChecked = checked
        setOnCheckedChangeListener { _, isChecked -> onChange(isChecked) }
    }
}
