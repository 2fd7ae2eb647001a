package com.hikvision.hikconnect.devicesetting.widget

import android.app.AlertDialog
import android.content.Context
import android.widget.NumberPicker
import unnamed.R

/**
 * Picks how long a door stays open, 1 to 255 seconds, starting at [time] (5 when the device
 * reported none); OK hands the choice to [onTime].
 */
class DskTimeDialog(context: Context, time: Int, private val onTime: (Int) -> Unit) {

    private val picker = NumberPicker(context).apply {
        minValue = 1
        maxValue = 255
        value = if (time in 1..255) time else 5
    }

    private val dialog: AlertDialog = AlertDialog.Builder(context)
        .setView(picker)
        .setNegativeButton(R.string.hc_public_cancel, null)
        .setPositiveButton(R.string.hc_public_ok) { _, _ -> onTime(picker.value) }
        .create()

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()
}
