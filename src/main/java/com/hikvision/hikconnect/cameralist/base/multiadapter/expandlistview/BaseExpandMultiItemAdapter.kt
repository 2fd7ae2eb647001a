package com.hikvision.hikconnect.cameralist.base.multiadapter.expandlistview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import com.hikvision.hikconnect.cameralist.base.multiadapter.expandlistview.manager.ExpandListViewViewHolderManager

/**
 * The expandable device list: its groups are [items] of several classes, each shown by the manager
 * registered for its class. Subclasses give the children of a group.
 */
abstract class BaseExpandMultiItemAdapter : BaseExpandableListAdapter() {

    val items = ArrayList<Any>()

    private val managers = LinkedHashMap<Class<*>, ExpandListViewViewHolderManager>()

    fun registerManager(itemClass: Class<*>, manager: ExpandListViewViewHolderManager) {
        managers[itemClass] = manager
    }

    private fun managerOf(item: Any): ExpandListViewViewHolderManager? =
        managers[item.javaClass] ?: managers.entries.firstOrNull { it.key.isInstance(item) }?.value

    override fun getGroupCount(): Int = items.size

    override fun getGroup(groupPosition: Int): Any = items[groupPosition]

    override fun getChildrenCount(groupPosition: Int): Int = 0

    override fun getChild(groupPosition: Int, childPosition: Int): Any? = null

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun hasStableIds(): Boolean = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun getGroupTypeCount(): Int = maxOf(1, managers.size)

    override fun getGroupType(groupPosition: Int): Int =
        maxOf(0, managers.values.indexOf(managerOf(items[groupPosition])))

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val item = items[groupPosition]
        val manager = managerOf(item) ?: return convertView ?: View(parent.context)
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(manager.getLayoutId(), parent, false)
            .also { it.tag = manager.createViewHolder(it) }
        manager.bindViewHolder(view.tag, item, parent.context, isExpanded, groupPosition)
        return view
    }

    override fun getChildView(
        groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup
    ): View = convertView ?: View(parent.context)
}
