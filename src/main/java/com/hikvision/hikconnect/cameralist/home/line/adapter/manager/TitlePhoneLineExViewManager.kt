/*
 * Binds the line-mode list's section header rows, inflating home_phone_adapter_line into a
 * TitleViewHolder and showing the SectionTitle's own title.
 */
package com.hikvision.hikconnect.cameralist.home.line.adapter.manager

import android.content.Context
import android.view.View

import com.hikvision.hikconnect.cameralist.base.multiadapter.expandlistview.manager.ExpandListViewViewHolderManager

import unnamed.R
import unnamed.SectionTitle
import unnamed.TitleViewHolder

class TitlePhoneLineExViewManager : ExpandListViewViewHolderManager() {
    override fun getLayoutId(): Int {
        return R.layout.home_phone_adapter_line
    }

    override fun createViewHolder(view: View): Any {
        return TitleViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: Any, dataSource: Any, context: Context, isExpanded: Boolean, groupPosition: Int) {
        // Both casts fail with ClassCastException if this manager is registered for any other
        // holder or data type.
        viewHolder as TitleViewHolder
        dataSource as SectionTitle
        viewHolder.titleView.text = dataSource.title
    }
}
