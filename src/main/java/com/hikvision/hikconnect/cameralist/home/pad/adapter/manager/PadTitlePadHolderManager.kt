/*
 * Manages pad title rows: it inflates adapter_title_item into a PadTitleViewHolder and binds by
 * clearing the title text and showing the divider.
 */
package com.hikvision.hikconnect.cameralist.home.pad.adapter.manager

import android.view.View
import android.view.ViewGroup

import unnamed.PadTitleViewHolder
import unnamed.PadViewHolder
import unnamed.R
import unnamed.TitleDataSource

class PadTitlePadHolderManager : PadBaseHolderManager<Any, PadViewHolder>() {

    override fun bindViewHolder(dataSource: Any, viewHolder: PadViewHolder) {
        // Both casts must hold; holders made by createViewHolder are PadTitleViewHolder, so they
        // pass the second. Because super is not called, the base size step does not run.
        bindTitle(dataSource as TitleDataSource, viewHolder as PadTitleViewHolder)
    }

    fun bindTitle(data: TitleDataSource, viewHolder: PadTitleViewHolder) {
        val textView = viewHolder.titleText
        textView.text = null
        viewHolder.divider.visibility = View.VISIBLE
    }

    override fun getLayoutId() = R.layout.adapter_title_item

    override fun createViewHolder(parent: ViewGroup): PadViewHolder {
        return PadTitleViewHolder(inflateItemView(parent))
    }

}
