package com.hikvision.hikconnect.cameralist.base.multiadapter.recycler.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Builds and binds the view holders of one item type of a multi-type list: the layout it inflates,
 * the holder it makes of it and how an item is shown in the holder.
 */
abstract class ViewHolderManager<DATA, VH : BaseViewHolder> {

    abstract fun getLayoutId(): Int

    abstract fun createViewHolder(parent: ViewGroup): VH

    abstract fun bindViewHolder(data: DATA, holder: VH)

    fun inflateItemView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false)
}
