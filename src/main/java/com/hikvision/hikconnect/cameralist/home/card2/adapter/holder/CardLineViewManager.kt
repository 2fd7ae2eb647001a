/*
 * Supplies a multi-adapter row that shows one line of text: the layout id, a CardLineViewHolder
 * built from the inflated view, and a bind step that copies the model's text into the holder's
 * text view.
 */
package com.hikvision.hikconnect.cameralist.home.card2.adapter.holder

import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.cameralist.base.multiadapter.recycler.holder.ViewHolderManager
import unnamed.CardLineModel
import unnamed.CardLineViewHolder
import unnamed.R

class CardLineViewManager : ViewHolderManager<Any, BaseViewHolder>() {
    override fun getLayoutId(): Int {
        return R.layout.home_phone_adapter_line
    }

    override fun bindViewHolder(data: Any, viewHolder: BaseViewHolder) {
        // Both casts throw ClassCastException if any other model or holder type reaches this
        // manager, so it must be registered only for CardLineModel rows.
        val model: CardLineModel = data as CardLineModel
        val holder: CardLineViewHolder = viewHolder as CardLineViewHolder
        holder.textView.text = model.text
    }

    override fun createViewHolder(viewGroup: ViewGroup): BaseViewHolder {
        return CardLineViewHolder(inflateItemView(viewGroup))
    }
}
