/*
 * Creates device divider rows for the card list from the card_adapter_device_divider layout,
 * wrapped in a CardDeviceDividerViewHolder.
 */
package com.hikvision.hikconnect.cameralist.home.card.adapter.manager

import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.cameralist.base.multiadapter.recycler.holder.ViewHolderManager
import com.hikvision.hikconnect.cameralist.home.card.adapter.model.CardDeviceDividerModel
import unnamed.CardDeviceDividerViewHolder
import unnamed.R

class CardDeviceDividerHolderManager : ViewHolderManager<Any, BaseViewHolder>() {
    override fun bindViewHolder(data: Any, viewHolder: BaseViewHolder) {
        // Binding only casts the data and holder, throwing ClassCastException on any other type.
        // No view content is set, so the row shows the layout exactly as inflated.
        val cardLineModel = data as CardDeviceDividerModel
        val cardLineViewHolder = viewHolder as CardDeviceDividerViewHolder
    }

    override fun createViewHolder(root: ViewGroup): BaseViewHolder {
        return CardDeviceDividerViewHolder(
                inflateItemView(root)
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.card_adapter_device_divider
    }

}
