package com.hikvision.hikconnect.cameralist.base.multiadapter.expandlistview.manager

import android.content.Context
import android.view.View

/**
 * Builds and binds the group views of one item class of the expandable device list: the layout it
 * inflates, the holder it keeps on the view and how an item is shown in it.
 */
abstract class ExpandListViewViewHolderManager {

    abstract fun getLayoutId(): Int

    abstract fun createViewHolder(view: View): Any

    abstract fun bindViewHolder(viewHolder: Any, dataSource: Any, context: Context, isExpanded: Boolean, groupPosition: Int)
}
