/*
 * Builds the backlight period form in code: two 24-hour time pickers, each seeded from its extra,
 * and an OK button. The button formats both pickers back to text, returns them as RESULT_OK and
 * closes the page.
 */
package com.hikvision.hikconnect.axiom2.extdev

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.TimePicker
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import java.util.Locale

/**
 * Edits the keypad backlight's period: it opens on the key_start_time and key_end_time extras
 * ("HH:mm", 08:00 and 20:00 when absent) and hands the chosen times back the same way.
 */
class KeypadTimeSettingActivity : BaseActivity() {

    private lateinit var startPicker: TimePicker
    private lateinit var endPicker: TimePicker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startPicker = picker(intent.getStringExtra("key_start_time") ?: "08:00")
        endPicker = picker(intent.getStringExtra("key_end_time") ?: "20:00")
        val save = Button(this).apply {
            text = getString(android.R.string.ok)
            setOnClickListener { save() }
        }
        setContentView(ScrollView(this).apply {
            addView(LinearLayout(this@KeypadTimeSettingActivity).apply {
                orientation = LinearLayout.VERTICAL
                addView(TextView(context).apply { text = "Start" })
                addView(startPicker)
                addView(TextView(context).apply { text = "End" })
                addView(endPicker)
                addView(save)
            })
        })
    }

    private fun picker(time: String) = TimePicker(this).apply {
        setIs24HourView(true)
        val parts = time.split(":")
        // A part that is missing or not a number becomes 0, so "7" opens at 07:00 and "ab:30" at
        // 00:30.
        hour = parts.getOrNull(0)?.toIntOrNull() ?: 0
        minute = parts.getOrNull(1)?.toIntOrNull() ?: 0
    }

    /**
     * Locale.US keeps ASCII digits whatever the device language, and %02d pads each part, so hour
     * 7 and minute 5 give "07:05".
     */
    private fun format(picker: TimePicker) = String.format(Locale.US, "%02d:%02d", picker.hour, picker.minute)

    private fun save() {
        // The result reuses the incoming extra keys, so the caller reads the new period under the
        // same names it sent.
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("key_start_time", format(startPicker))
            putExtra("key_end_time", format(endPicker))
        })
        finish()
    }
}
