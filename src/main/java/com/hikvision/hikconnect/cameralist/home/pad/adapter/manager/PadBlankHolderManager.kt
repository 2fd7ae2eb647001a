/*
 * Manages blank pad cells: it inflates pad_adapter_blank and binds nothing beyond checking the
 * data type.
 */
package com.hikvision.hikconnect.cameralist.home.pad.adapter.manager

import android.view.ViewGroup

import com.hikvision.hikconnect.cameralist.home.pad.adapter.model.PadBlankModel

import unnamed.PadViewHolder
import unnamed.R

class PadBlankHolderManager : PadBaseHolderManager<Any, PadViewHolder>() {


    /**
     * Overrides the base binding without calling super, so the base size step does not run. An
     * item that is not a PadBlankModel throws ClassCastException.
     */
    override fun bindViewHolder(data: Any, viewHolder: PadViewHolder) {
        data as PadBlankModel
    }

    override fun getLayoutId(): Int {
        return R.layout.pad_adapter_blank
    }

    override fun createViewHolder(parent: ViewGroup): PadViewHolder {
        return PadViewHolder(inflateItemView(parent))
    }

}
