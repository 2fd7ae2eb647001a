/*
 * A RecyclerView adapter that lists the items first and then the footer rows. An item's view type
 * is the registration index of its class. Each footer gets its own type, FOOTER_TYPE plus its
 * footer index, so onCreateViewHolder can hand back that footer's ready-made view. setData
 * replaces every item and redraws the whole list; removeView drops footers by view.
 */
package com.hikvision.hikconnect.cameralist.base.multiadapter.recycler

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.cameralist.base.multiadapter.recycler.holder.ViewHolderManager
import unnamed.BaseDeviceInfoPresenter
import unnamed.DeviceInfoHolder12
import unnamed.FootItem

/**
 * A list of items of several types, each shown by the manager registered for its class, followed
 * by the footer rows (ready-made views).
 */
open class BaseMultiItemAdapter<T> : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Parallel lists: itemClasses[i] pairs with managers[i], and i is that class's view type.
     */
    private val itemClasses = ArrayList<Class<*>>()
    private val managers = ArrayList<ViewHolderManager<Any, BaseViewHolder>>()
    private val items = ArrayList<T>()
    val footerItems: MutableList<FootItem> = ArrayList()

    @Suppress("UNCHECKED_CAST")
    fun register(itemClass: Class<*>, manager: ViewHolderManager<*, *>) {
        // Registering a class again replaces its manager but keeps its type number.
        val index = itemClasses.indexOf(itemClass)
        if (index >= 0) {
            managers[index] = manager as ViewHolderManager<Any, BaseViewHolder>
        } else {
            itemClasses.add(itemClass)
            managers.add(manager as ViewHolderManager<Any, BaseViewHolder>)
        }
    }

    fun setData(data: List<T>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun setItems(data: List<T>) = setData(data)

    fun getItems(): List<T> = items

    val dataList: List<T> get() = items

    fun getData(): List<T> = items

    /** Where the device with this serial stands in the list, or -1. */
    fun findPosition(deviceSerial: String): Int =
        items.indexOfFirst {
            ((it as? BaseDeviceInfoPresenter)?.deviceInfo ?: (it as? DeviceInfoHolder12)?.iDeviceInfo)?.deviceSerial == deviceSerial
        }

    /** The item at [position], a footer row past the items, or null where there is none (-1: no position). */
    fun getItem(position: Int): Any? =
        if (position < items.size) items.getOrNull(position) else footerItems.getOrNull(position - items.size)

    fun removeView(view: View?) {
        // Footers are matched by view identity, and the list is notified only when one was
        // removed.
        if (footerItems.removeAll { it.viewData.view === view }) notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size + footerItems.size

    override fun getItemViewType(position: Int): Int {
        // For example, with 5 items and 2 footers, positions 5 and 6 give types 100000 and 100001.
        if (position >= items.size) return FOOTER_TYPE + position - items.size
        val itemClass = (items[position] as Any).javaClass
        val index = itemClasses.indexOf(itemClass)
        if (index >= 0) return index
        // An unregistered class falls back to the first registered superclass or interface; a
        // class that matches none throws.
        val assignable = itemClasses.indexOfFirst { it.isAssignableFrom(itemClass) }
        if (assignable < 0) throw IllegalStateException("no manager registered for $itemClass")
        return assignable
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if (viewType >= FOOTER_TYPE) {
            val view = footerItems[viewType - FOOTER_TYPE].viewData.view
            (view.parent as? ViewGroup)?.removeView(view)
            // New layout params make the footer span the list's width.
            view.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return BaseViewHolder(view)
        }
        return managers[viewType].createViewHolder(parent)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Footer rows are not bound; their views come ready-made.
        if (position < items.size) managers[getItemViewType(position)].bindViewHolder(items[position] as Any, holder)
    }

    companion object {
        /**
         * Item types stay below this value as long as fewer than 100000 classes are registered, so
         * they never collide with footer types.
         */
        private const val FOOTER_TYPE = 100000
    }
}
