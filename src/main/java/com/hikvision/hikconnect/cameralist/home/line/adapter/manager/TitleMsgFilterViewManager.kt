/*
 * Binds the line-mode list's device-selection section header, inflating
 * home_msg_filter_adapter_line into a TitleViewHolder.
 */
package com.hikvision.hikconnect.cameralist.home.line.adapter.manager

import android.content.Context
import android.view.View

import com.hikvision.hikconnect.cameralist.base.multiadapter.expandlistview.manager.ExpandListViewViewHolderManager

import unnamed.R
import unnamed.SectionTitle
import unnamed.TitleViewHolder

class TitleMsgFilterViewManager : ExpandListViewViewHolderManager() {
    override fun getLayoutId(): Int {
        return R.layout.home_msg_filter_adapter_line
    }

    override fun createViewHolder(view: View): Any {
        return TitleViewHolder(view)
    }

    override fun bindViewHolder(
        viewHolder: Any,
        dataSource: Any,
        context: Context,
        isExpanded: Boolean,
        groupPosition: Int
    ) {
        // These casts throw ClassCastException if the manager gets another holder or data type.
        // The title is always the fixed please_select_device string, not the SectionTitle's own
        // text.
        viewHolder as TitleViewHolder
        dataSource as SectionTitle
        viewHolder.titleView.setText(R.string.please_select_device)
    }
}
