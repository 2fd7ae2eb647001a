/*
 * An ExpandableListView adapter whose groups are items. Group view types are numbered in a fixed
 * order: first the registered managers in registration order, then the row adapters gathered from
 * the providers, then one fallback type for groups that match neither. Children use the child
 * managers' indexes plus their own fallback type. This base lists no children; subclasses override
 * getChildrenCount and getChild. The type numbers depend on the order and count of registrations,
 * since each one is an index into these collections.
 */
package com.hikvision.hikconnect.cameralist.base.multiadapter.expandlistview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import com.hikvision.hikconnect.cameralist.base.multiadapter.expandlistview.manager.ExpandListViewViewHolderManager
import unnamed.BaseListAdapter
import unnamed.DeviceInfo2
import unnamed.GroupItemBinder

/**
 * The expandable device list: its groups are [items] of several classes, each shown by the manager
 * registered for its class, or, for device groups, by the row adapter that the class's provider
 * picks by the device's kind. Subclasses give the children of a group, shown by the child managers.
 */
abstract class BaseExpandMultiItemAdapter : BaseExpandableListAdapter() {

    /**
     * The groups in display order. The caller fills the list and then calls notifyDataSetChanged.
     */
    val items = ArrayList<Any>()

    /**
     * LinkedHashMaps keep registration order, so values.indexOf gives each manager a fixed type
     * number.
     */
    private val managers = LinkedHashMap<Class<*>, ExpandListViewViewHolderManager>()
    private val childManagers = LinkedHashMap<Class<*>, ExpandListViewViewHolderManager>()
    private val providers = LinkedHashMap<Class<*>, GroupItemBinder<*>>()
    /**
     * Each distinct row adapter, compared by identity, gets one group view type.
     */
    private val rowAdapters = ArrayList<Any>()

    fun registerManager(itemClass: Class<*>, manager: ExpandListViewViewHolderManager) {
        managers[itemClass] = manager
    }

    /** The manager of the children of this class. */
    fun register(childClass: Class<*>, manager: ExpandListViewViewHolderManager) {
        childManagers[childClass] = manager
    }

    /** Groups of this class are shown by the row adapter among the provider's listeners at its type. */
    fun registerProvider(itemClass: Class<*>, provider: GroupItemBinder<*>) {
        providers[itemClass] = provider
        // Only listeners that are BaseListAdapters are added, and each only once, even when
        // several providers share one.
        provider.listeners.filter { it is BaseListAdapter<*, *> && rowAdapters.none { a -> a === it } }.forEach { rowAdapters.add(it) }
    }

    /**
     * Tries the item's exact class first, then the first registered class that the item is an
     * instance of, in registration order.
     */
    private fun <T> lookup(map: Map<Class<*>, T>, item: Any): T? =
        map[item.javaClass] ?: map.entries.firstOrNull { it.key.isInstance(item) }?.value

    @Suppress("UNCHECKED_CAST")
    private fun rowAdapterOf(item: Any): BaseListAdapter<BaseListAdapter.DeviceViewHolder, DeviceInfo2>? {
        if (item !is DeviceInfo2) return null
        // Non-device groups and devices without a provider get null here and fall to the fallback
        // type.
        val provider = lookup(providers, item) as GroupItemBinder<Any>? ?: return null
        // The provider's view type for the device is used as an index into its listeners; an index
        // out of range gives null.
        return provider.listeners.getOrNull(provider.getItemViewType(item)) as BaseListAdapter<BaseListAdapter.DeviceViewHolder, DeviceInfo2>?
    }

    override fun getGroupCount(): Int = items.size

    override fun getGroup(groupPosition: Int): Any = items[groupPosition]

    override fun getChildrenCount(groupPosition: Int): Int = 0

    override fun getChild(groupPosition: Int, childPosition: Int): Any? = null

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    /**
     * Ids are positions, so they are not stable across changes to the data.
     */
    override fun hasStableIds(): Boolean = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    /**
     * The final +1 is the fallback type.
     */
    override fun getGroupTypeCount(): Int = managers.size + rowAdapters.size + 1

    override fun getGroupType(groupPosition: Int): Int {
        val item = items[groupPosition]
        // For example, with 2 managers and 3 row adapters, manager groups take types 0–1,
        // row-adapter groups 2–4 and unmatched groups 5.
        lookup(managers, item)?.let { return managers.values.indexOf(it) }
        val row = rowAdapterOf(item) ?: return managers.size + rowAdapters.size
        return managers.size + rowAdapters.indexOfFirst { it === row }
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val item = items[groupPosition]
        lookup(managers, item)?.let { return bind(it, item, isExpanded, groupPosition, convertView, parent) }
        // An unmatched group reuses its convertView or gets a blank view; its fallback type keeps
        // it from being handed another type's view.
        val row = rowAdapterOf(item) ?: return convertView ?: View(parent.context)
        // A convertView only comes back for the same type, so its tag already holds this row
        // adapter's holder.
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(row.getItemLayoutId(), parent, false)
            .also { it.tag = row.createViewHolder(it) }
        row.bindViewHolder(view.tag as BaseListAdapter.DeviceViewHolder, item as DeviceInfo2, parent.context, isExpanded, groupPosition)
        return view
    }

    override fun getChildTypeCount(): Int = childManagers.size + 1

    override fun getChildType(groupPosition: Int, childPosition: Int): Int {
        // A null child, or one without a manager, gets the fallback child type.
        val child = getChild(groupPosition, childPosition) ?: return childManagers.size
        val manager = lookup(childManagers, child) ?: return childManagers.size
        return childManagers.values.indexOf(manager)
    }

    override fun getChildView(
        groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup
    ): View {
        val child = getChild(groupPosition, childPosition) ?: return convertView ?: View(parent.context)
        val manager = lookup(childManagers, child) ?: return convertView ?: View(parent.context)
        return bind(manager, child, isLastChild, childPosition, convertView, parent)
    }

    private fun bind(
        manager: ExpandListViewViewHolderManager, item: Any, flag: Boolean, position: Int, convertView: View?, parent: ViewGroup
    ): View {
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(manager.getLayoutId(), parent, false)
            .also { it.tag = manager.createViewHolder(it) }
        // flag is isExpanded for groups and isLastChild for children; position is likewise the
        // group or child position.
        manager.bindViewHolder(view.tag, item, parent.context, flag, position)
        return view
    }
}
