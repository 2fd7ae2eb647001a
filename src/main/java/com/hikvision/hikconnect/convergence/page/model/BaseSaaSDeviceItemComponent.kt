/*
 * Defines what a SaaS device row type must supply to a RecyclerView: whether its rows are
 * selectable, how to create a view holder, and how to bind a DevicesEntity with its selected
 * state.
 */
package com.hikvision.hikconnect.convergence.page.model

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hikvision.hikconnect.routertemp.api.model.saas.DevicesEntity

import unnamed.SaaSDeviceListContract

abstract class BaseSaaSDeviceItemComponent {

    var callback: SaaSDeviceListContract.Callback? = null

    abstract fun isSelectable(): Boolean

    abstract fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun bindViewHolder(
            holder: RecyclerView.ViewHolder,
            devicesEntity: DevicesEntity,
            selected: Boolean
    )
}
