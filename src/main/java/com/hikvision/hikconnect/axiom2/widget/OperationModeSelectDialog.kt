package com.hikvision.hikconnect.axiom2.widget

import android.app.AlertDialog
import android.content.Context
import com.hikvision.hikconnect.axiom2.http.bean.constant.OperationMode

/**
 * A single-choice list of operation modes, the current one marked. Choosing a mode closes the
 * dialog and hands the mode to the listener.
 */
class OperationModeSelectDialog(
    val context: Context,
    val items: List<OperationModeItem>,
    private val listener: (OperationMode) -> Unit
) {

    class OperationModeItem(val mode: OperationMode)

    private var selected: String? = null

    /** Marks the mode whose ISAPI value this is. */
    fun setSelectedMode(value: String?) {
        selected = value
    }

    fun show() {
        val names = items.map { context.getString(it.mode.resId) }.toTypedArray()
        AlertDialog.Builder(context)
            .setSingleChoiceItems(names, items.indexOfFirst { it.mode.value == selected }) { dialog, which ->
                dialog.dismiss()
                listener(items[which].mode)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
