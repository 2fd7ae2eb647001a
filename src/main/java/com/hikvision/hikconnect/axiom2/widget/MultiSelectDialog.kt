package com.hikvision.hikconnect.axiom2.widget

import android.app.AlertDialog
import android.content.Context
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView

/**
 * A list of choices with a check box each. An item marked isSelectAll checks or clears all the
 * others, and is checked itself while all of them are. OK hands the items, with their checked
 * state, to the confirm and select listeners; cancel puts back the states they had when the dialog opened.
 */
class MultiSelectDialog<T : MultiSelectDialog.ItemInfo>(val context: Context, val items: List<T>) {

    /**
     * One choice: its text, whether it is checked and may be changed, whether it stands for all
     * the others, and the id or value the caller acts on.
     */
    open class ItemInfo(
        var name: String?,
        @set:JvmName("setCheckedValue")
        var checked: Boolean,
        var enable: Boolean = true,
        @get:JvmName("selectAll")
        var isSelectAll: Boolean = false,
        var id: Int = 0,
        var value: String? = null
    ) {
        fun isSelectAll() = isSelectAll

        fun setChecked(checked: Boolean) {
            this.checked = checked
        }
    }

    fun interface OnConfirmListener {
        fun onConfirm(items: List<ItemInfo>)
    }

    fun interface OnSelectListener {
        fun onSubsystemsSelected(list: List<ItemInfo>?)
    }

    private var title: String? = null
    /** Whether a tap outside the dialog closes it. */
    var cancelOnTouchOutside = true
    /** Whether OK closes the dialog; when not, the caller closes it with [dismiss] once the choice is applied. */
    var autoDismiss = true
    private var dialog: AlertDialog? = null
    private var listener: OnConfirmListener? = null
    private var selectListener: OnSelectListener? = null

    fun setTitleText(title: String?) {
        this.title = title
    }

    fun setTitle(title: String?) = setTitleText(title)

    fun setDialogTitle(title: String?) = setTitleText(title)

    fun setOnSelectListener(listener: OnSelectListener?) {
        selectListener = listener
    }

    fun setOnConfirmListener(listener: OnConfirmListener?) {
        this.listener = listener
    }

    fun setOnItemSelectListener(listener: OnSelectListener?) = setOnSelectListener(listener)

    interface Callback {
        fun callback(selectItems: MutableList<ItemInfo>?)
    }

    private var callback: Callback? = null

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    fun show() {
        val before = items.map { it.checked }
        val boxes = ArrayList<CheckBox>()
        val refresh = {
            items.forEachIndexed { i, item -> boxes[i].isChecked = item.checked }
        }
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        for (item in items) {
            val box = CheckBox(context).apply {
                text = item.name
                isChecked = item.checked
                isEnabled = item.enable
            }
            box.setOnClickListener {
                item.checked = box.isChecked
                val all = items.firstOrNull { it.isSelectAll }
                if (item.isSelectAll) {
                    items.forEach { if (it.enable) it.checked = item.checked }
                } else if (all != null) {
                    all.checked = items.all { it.isSelectAll || it.checked }
                }
                refresh()
            }
            boxes.add(box)
            list.addView(box)
        }
        val shown = AlertDialog.Builder(context)
            .setTitle(title)
            .setView(ScrollView(context).apply { addView(list) })
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                items.forEachIndexed { i, item -> item.checked = before[i] }
            }
            .setOnCancelListener {
                items.forEachIndexed { i, item -> item.checked = before[i] }
            }
            .setPositiveButton(android.R.string.ok) { _, _ ->
                listener?.onConfirm(items)
                selectListener?.onSubsystemsSelected(items)
                callback?.callback(ArrayList<ItemInfo>(items))
            }
            .show()
        shown.setCanceledOnTouchOutside(cancelOnTouchOutside)
        if (!autoDismiss) {
            shown.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                listener?.onConfirm(items)
                selectListener?.onSubsystemsSelected(items)
                callback?.callback(ArrayList<ItemInfo>(items))
            }
        }
        dialog = shown
    }
}
