/*
 * Supplies the divider row of the card device list by giving the adapter a layout id and building
 * a DeviceDividerViewHolder from the inflated view; binding writes nothing to the view.
 */
package com.hikvision.hikconnect.cameralist.home.card2.adapter.manager

import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.cameralist.base.multiadapter.recycler.holder.ViewHolderManager
import com.hikvision.hikconnect.cameralist.home.card.adapter.model.CardDeviceDividerModel
import unnamed.DeviceDividerViewHolder
import unnamed.R

class CardDeviceDividerHolderManager : ViewHolderManager<Any, BaseViewHolder>() {
    override fun getLayoutId(): Int {
        return R.layout.card_adapter_device_divider
    }

    override fun bindViewHolder(data: Any, viewHolder: BaseViewHolder) {
        // The divider has nothing to bind; only the types are checked.
        val model = data as CardDeviceDividerModel
        val holder = viewHolder as DeviceDividerViewHolder
    }

    /**
     * The holder built here must be a DeviceDividerViewHolder, because bindViewHolder casts to
     * that type and would throw otherwise.
     */
    override fun createViewHolder(viewGroup: ViewGroup): BaseViewHolder {
        return DeviceDividerViewHolder(inflateItemView(viewGroup))
    }
}
