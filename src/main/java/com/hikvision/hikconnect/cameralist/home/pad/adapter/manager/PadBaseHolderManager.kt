/*
 * Base class for the pad card holder managers. Before a holder is shown, it makes sure the shared
 * PadItemCardParamsCache singleton exists and writes the item view's layout width and height.
 * Subclasses that override bindViewHolder without calling super skip this step.
 */
package com.hikvision.hikconnect.cameralist.home.pad.adapter.manager

import com.hikvision.hikconnect.cameralist.base.adapter.manager.BaseViewHolderManager
import com.hikvision.hikconnect.cameralist.home.pad.common.PadItemCardParamsCache

import unnamed.PadViewHolder

abstract class PadBaseHolderManager<DATA : Any, VH : PadViewHolder> : BaseViewHolderManager<DATA, VH>() {

    override fun bindViewHolder(dataSource: DATA, viewHolder: VH) {
        val layoutParams = viewHolder.itemView.layoutParams
        // Lazily create the shared card size cache
        if (PadItemCardParamsCache.instance == null) {
            // Double-checked locking: the second null test inside the lock stops two threads that
            // both saw null from each creating an instance.
            synchronized(PadItemCardParamsCache::class) {
                if (PadItemCardParamsCache.instance == null) {
                    PadItemCardParamsCache.instance = PadItemCardParamsCache()
                }
            }
        }
        PadItemCardParamsCache.instance!!
        layoutParams.height = 0
        if (PadItemCardParamsCache.instance == null) {
            synchronized(PadItemCardParamsCache::class) {
                if (PadItemCardParamsCache.instance == null) {
                    PadItemCardParamsCache.instance = PadItemCardParamsCache()
                }
            }
        }
        PadItemCardParamsCache.instance!!
        layoutParams.width = 0
        // Assigning layoutParams back to the view makes it request a new layout with the changed
        // size.
        viewHolder.itemView.layoutParams = layoutParams
    }

}
