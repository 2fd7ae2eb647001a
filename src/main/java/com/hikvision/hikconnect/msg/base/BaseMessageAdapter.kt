package com.hikvision.hikconnect.msg.base

import android.annotation.SuppressLint
import android.view.View
import com.hikvision.hikconnect.base.frame.listfragment.BaseRecycleViewAdapter

/**
 * Base of the message list adapters: the rows, the selection of edit mode, and the listeners a
 * list page hands in for a check change and for a row's click or long press.
 */
abstract class BaseMessageAdapter<T> : BaseRecycleViewAdapter<T>() {

    interface ItemCheckListener {
        fun onItemChecked(view: View, position: Int, checked: Boolean)
    }

    interface ItemListener {
        fun onItemClick(view: View, position: Int)

        fun onItemLongClick(view: View, position: Int)
    }

    val items: MutableList<T>
        get() = dataList

    var checkListener: ItemCheckListener? = null

    var itemListener: ItemListener? = null

    abstract fun getSelectedIds(): List<String>

    /** True when every row is selected. */
    abstract fun isEditMode(): Boolean

    abstract fun setEditMode(editMode: Boolean)

    abstract fun refreshData(list: List<T>)

    abstract fun clearSelection()

    abstract fun selectAll()

    fun resetSelection() = clearSelection()

    @SuppressLint("NotifyDataSetChanged")
    override fun clearData() {
        items.clear()
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refresh() = notifyDataSetChanged()
}
