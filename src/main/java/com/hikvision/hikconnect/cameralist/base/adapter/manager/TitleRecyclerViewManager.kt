/*
 * Supplies the RecyclerView title row: it inflates adapter_title_item into a
 * TitleRecyclerViewHolder, and on bind clears the title and shows the indicator.
 */
package com.hikvision.hikconnect.cameralist.base.adapter.manager

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.cameralist.base.multiadapter.recycler.holder.ViewHolderManager
import unnamed.R
import unnamed.TitleDataSource
import unnamed.TitleRecyclerViewHolder

class TitleRecyclerViewManager : ViewHolderManager<Any, BaseViewHolder>() {

    override fun getLayoutId(): Int {
        return R.layout.adapter_title_item
    }

    override fun bindViewHolder(data: Any, viewHolder: BaseViewHolder) {
        // Both casts throw ClassCastException on wrong types, so this manager must only get
        // TitleDataSource items and its own holders.
        data as TitleDataSource
        val holder = viewHolder as TitleRecyclerViewHolder
        holder.titleText.text = null
        holder.indicator.visibility = View.VISIBLE
    }

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        // The holder returned here is what bindViewHolder later casts back.
        return TitleRecyclerViewHolder(inflateItemView(parent))
    }
}
