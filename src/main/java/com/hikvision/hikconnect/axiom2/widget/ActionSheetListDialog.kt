package com.hikvision.hikconnect.axiom2.widget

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
 * A list of choices sliding up from the bottom, with a cancel row. Choosing an item closes the
 * sheet and reports the item's position.
 */
open class ActionSheetListDialog<T : ActionSheetListDialog.ItemInfo>(
    val context: Context,
    val items: List<T>,
    private val onChosen: (Int) -> Unit
) {
    constructor(context: Context, items: List<T>, listener: OnItemClickListener) :
        this(context, items, { listener.onItemClick(it) })

    constructor(context: Context, items: List<T>, listener: OnItemSelectListener) :
        this(context, items, { listener.onItemSelected(it) })

    constructor(context: Context, items: List<T>, listener: OnSelectListener) :
        this(context, items, { listener.onSelect(it) })

    constructor(context: Context, items: List<T>, listener: OnItemSelectedListener) :
        this(context, items, { listener.onItemSelected(it) })

    /**
     * One choice: the text shown, the value the caller acts on, and a kind the caller may use.
     */
    open class ItemInfo(var name: String? = null, @JvmField var value: String? = null, var type: Int = 0) {
        /** The name, as some pages call it. */
        var title: String?
            get() = name
            set(value) {
                name = value
            }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    interface OnItemSelectListener {
        fun onItemSelected(position: Int)
    }

    interface OnSelectListener {
        fun onSelect(position: Int)
    }

    interface OnItemSelectedListener {
        fun onItemSelected(position: Int)
    }

    private var title: CharSequence? = null
    /** The value of the item shown as chosen, in blue. */
    private var selectedValue: String? = null
    private var dialog: Dialog? = null

    fun setTitle(title: CharSequence?) {
        this.title = title
    }

    fun setTitle(resId: Int) {
        title = context.getString(resId)
    }

    fun setSelectedValue(value: String?) {
        selectedValue = value
    }

    fun setSelectedKey(key: String?) = setSelectedValue(key)

    fun isShowing() = dialog?.isShowing == true

    fun dismiss() {
        dialog?.dismiss()
    }

    /**
     * Builds the sheet from the items as they are now and shows it.
     */
    fun show() {
        val sheet = Dialog(context)
        val list = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        title?.let { list.addView(row(it, Color.GRAY)) }
        items.forEachIndexed { position, item ->
            list.addView(row(item.name, rowColor(item)).apply {
                setOnClickListener {
                    sheet.dismiss()
                    onChosen(position)
                }
            })
        }
        addNote(list)
        list.addView(row(context.getString(android.R.string.cancel), Color.BLUE).apply {
            setOnClickListener { sheet.dismiss() }
        })
        sheet.setContentView(ScrollView(context).apply { addView(list) })
        sheet.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        dialog = sheet
        sheet.show()
    }

    /** The text colour of an item's row. */
    protected open fun rowColor(item: T) = if (selectedValue != null && item.value == selectedValue) Color.BLUE else Color.BLACK

    /** Adds what a sheet shows below its items, before the cancel row: nothing here. */
    protected open fun addNote(list: LinearLayout) {}

    protected fun row(text: CharSequence?, color: Int) = TextView(context).apply {
        this.text = text
        setTextColor(color)
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val pad = (14 * context.resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
    }
}
