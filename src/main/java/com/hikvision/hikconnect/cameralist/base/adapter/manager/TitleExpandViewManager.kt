/*
 * Supplies the title row of an expandable list: it inflates adapter_title_item, wraps it in a
 * TitleExpandViewHolder, and on bind clears the title and shows the indicator.
 */
package com.hikvision.hikconnect.cameralist.base.adapter.manager

import android.content.Context
import android.view.View
import com.hikvision.hikconnect.cameralist.base.multiadapter.expandlistview.manager.ExpandListViewViewHolderManager
import unnamed.R
import unnamed.TitleDataSource
import unnamed.TitleExpandViewHolder

class TitleExpandViewManager : ExpandListViewViewHolderManager() {

    override fun getLayoutId(): Int {
        return R.layout.adapter_title_item
    }

    override fun createViewHolder(view: View): Any {
        return TitleExpandViewHolder(view)
    }

    override fun bindViewHolder(
        holder: Any, data: Any, context: Context,
        isExpand: Boolean, pos: Int
    ) {
        val viewHolder = holder as TitleExpandViewHolder
        // Data that is not a TitleDataSource throws ClassCastException here, though its fields are
        // not read; expand state and position are ignored.
        data as TitleDataSource
        viewHolder.titleText.text = null
        viewHolder.indicator.visibility = View.VISIBLE
    }
}
