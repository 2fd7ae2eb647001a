package com.hikvision.hikconnect.msg.widget

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog as SheetDialog

/**
 * The panel's action sheet under a title, with a note below the choices. Rows that can't be chosen
 * now are greyed; choosing any row closes the sheet and reports its position (the listener decides
 * what a greyed row does).
 */
class ActionSheetListDialog<T : ActionSheetListDialog.ItemInfo>(
    val mContext: Context,
    items: List<T>,
    listener: OnItemClickListener
) : SheetDialog<T>(mContext, items, { listener.onItemClick(it) }) {
    /**
     * One row: its text, the key the caller acts on, and whether it can be chosen. A row of a
     * type other than 0 (an action of the page, not an app) can always be chosen.
     */
    open class ItemInfo(name: String, val key: String, enabled: Boolean, type: Int = 0) : SheetDialog.ItemInfo(name, key, type) {
        val enabled: Boolean = enabled || type != 0
    }

    interface OnItemClickListener {
        fun onItemClick(i: Int)
    }

    var noteText: CharSequence? = null

    var noteTextView: TextView? = null

    override fun rowColor(item: T) = if (item.enabled) Color.BLACK else Color.LTGRAY

    override fun addNote(list: LinearLayout) {
        noteTextView = row(noteText, Color.GRAY).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f) }
        list.addView(noteTextView)
    }
}
