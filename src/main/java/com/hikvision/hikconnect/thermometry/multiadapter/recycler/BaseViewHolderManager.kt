package com.hikvision.hikconnect.thermometry.multiadapter.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * One kind of row of the thermometry device list ([MultiTypeAdapter]): its layout, how its holder is made and how a
 * row's data is bound to it. The channel cell makes and binds under the names onCreateDifferViewHolder and
 * onBindViewHolder, the other rows under createViewHolder and bindViewHolder.
 */
abstract class BaseViewHolderManager {

    abstract fun getLayoutId(): Int

    open fun bindViewHolder(data: Any, holder: BaseViewHolder) = onBindViewHolder(data, holder)

    open fun onBindViewHolder(data: Any, holder: BaseViewHolder) {}

    open fun createViewHolder(parent: ViewGroup): BaseViewHolder = onCreateDifferViewHolder(parent)

    open fun onCreateDifferViewHolder(parent: ViewGroup): BaseViewHolder = BaseViewHolder(inflateItemView(parent))

    fun inflateItemView(parent: ViewGroup): View = LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false)

    fun inflateView(parent: ViewGroup): View = inflateItemView(parent)
}
