/*
 * Renders a text line row in the card list by inflating home_phone_adapter_line into a
 * CardLineViewHolder. It then copies the model's text into the holder's text view.
 */
package com.hikvision.hikconnect.cameralist.home.card.adapter.holder

import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.cameralist.base.multiadapter.recycler.holder.ViewHolderManager
import unnamed.CardLineModel
import unnamed.CardLineViewHolder
import unnamed.R

class CardLineViewManager : ViewHolderManager<Any, BaseViewHolder>() {
    override fun bindViewHolder(data: Any, viewHolder: BaseViewHolder) {
        // Both casts throw ClassCastException if this manager receives any other data or holder
        // type.
        val cardLineModel = data as CardLineModel
        val cardLineViewHolder = viewHolder as CardLineViewHolder
        cardLineViewHolder.textView.text = cardLineModel.text
    }

    override fun createViewHolder(root: ViewGroup): BaseViewHolder {
        return CardLineViewHolder(
                inflateItemView(root)
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.home_phone_adapter_line
    }

}
