package com.hikvision.hikconnect.msg.base

import android.annotation.SuppressLint
import android.view.View
import android.widget.CheckBox
import com.hikvision.hikconnect.base.frame.listfragment.BaseRecycleViewAdapter

/**
 * Base of the message lists whose rows carry a check box in edit mode: checks are kept by each
 * item's id, and those of items no longer listed are dropped when the list is refreshed.
 */
abstract class CheckableMessageAdapter<T> : BaseMessageAdapter<T>() {

    private var checkMode = false

    private val checkedIds = HashSet<String?>()

    abstract fun itemId(item: T): String?

    /** Binds a row's check box and its click and long press, after the row's own views. */
    protected fun bindCheck(holder: BaseRecycleViewAdapter.ItemViewHolder, position: Int, check: CheckBox) {
        val id = itemId(items[position])
        check.visibility = if (checkMode) View.VISIBLE else View.GONE
        check.setOnCheckedChangeListener(null)
        check.isChecked = checkedIds.contains(id)
        check.setOnCheckedChangeListener { view, isChecked ->
            if (isChecked) checkedIds.add(id) else checkedIds.remove(id)
            checkListener?.onItemChecked(view, position, isChecked)
        }
        holder.itemView.setOnClickListener { view ->
            if (checkMode) check.toggle() else itemListener?.onItemClick(view, position)
        }
        holder.itemView.setOnLongClickListener { view ->
            itemListener?.onItemLongClick(view, position)
            true
        }
    }

    override fun getSelectedIds(): List<String> = items.mapNotNull { itemId(it) }.filter { checkedIds.contains(it) }

    override fun isEditMode(): Boolean = items.isNotEmpty() && items.all { checkedIds.contains(itemId(it)) }

    override fun setEditMode(editMode: Boolean) {
        if (checkMode != editMode) {
            checkMode = editMode
            clearSelection()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun refreshData(list: List<T>) {
        if (items !== list) {
            items.clear()
            items.addAll(list)
        }
        checkedIds.retainAll(list.map { itemId(it) }.toSet())
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun clearSelection() {
        checkedIds.clear()
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun selectAll() {
        items.forEach { checkedIds.add(itemId(it)) }
        notifyDataSetChanged()
    }
}
