package com.hikvision.hikconnect.msg.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

/**
 * A list of choices sliding up from the bottom under a title, with a note below them and a cancel
 * row. Rows that can't be chosen now are greyed; choosing any row closes the sheet and reports its
 * position (the listener decides what a greyed row does).
 */
class ActionSheetListDialog<T : ActionSheetListDialog.ItemInfo>(
    val mContext: Context,
    val items: List<T>,
    private val listener: OnItemClickListener
) {
    /**
     * One row: its text, the key the caller acts on, and whether it can be chosen. A row of a
     * type other than 0 (an action of the page, not an app) can always be chosen.
     */
    open class ItemInfo(val name: String, val key: String, enabled: Boolean, val type: Int = 0) {
        val enabled: Boolean = enabled || type != 0
    }

    interface OnItemClickListener {
        fun onItemClick(i: Int)
    }

    private var title: CharSequence? = null

    var noteText: CharSequence? = null

    var noteTextView: TextView? = null

    fun setTitle(resId: Int) {
        title = mContext.getString(resId)
    }

    /** Builds the sheet from the items as they are now and shows it. */
    fun show() {
        val sheet = Dialog(mContext)
        val list = LinearLayout(mContext).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        title?.let { list.addView(row(it, Color.DKGRAY)) }
        items.forEachIndexed { position, item ->
            list.addView(row(item.name, if (item.enabled) Color.BLACK else Color.LTGRAY).apply {
                setOnClickListener {
                    sheet.dismiss()
                    listener.onItemClick(position)
                }
            })
        }
        noteTextView = row(noteText, Color.GRAY).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f) }
        list.addView(noteTextView)
        list.addView(row(mContext.getString(android.R.string.cancel), Color.BLUE).apply {
            setOnClickListener { sheet.dismiss() }
        })
        sheet.setContentView(ScrollView(mContext).apply { addView(list) })
        sheet.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        sheet.show()
    }

    private fun row(text: CharSequence?, color: Int) = TextView(mContext).apply {
        this.text = text
        setTextColor(color)
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val pad = (14 * mContext.resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
    }
}
