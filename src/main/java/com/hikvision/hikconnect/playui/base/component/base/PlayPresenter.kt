package com.hikvision.hikconnect.playui.base.component.base

import android.content.Context
import android.view.View
import unnamed.DeviceCameraItem
import unnamed.PlayViewFactoryInterface

/**
 * A component's buttons on a play page's operation bar, one view per position (the older core's
 * name, under which [unnamed.BasePlayView] makes them; in package `unnamed` the name
 * `PlayPresenter` is the custom bar's button). It is the page's [PlayViewFactoryInterface] under
 * these names. The buttons call their members by several names: each falls back to the next.
 */
interface PlayPresenter<T : View> : PlayViewFactoryInterface {
    val viewCount: Int get() = 1

    fun createView(context: Context, leftViewFlag: Int): T

    fun bindViews()

    fun refreshAll() = bindViews()

    /** The id the view at [position] takes. */
    fun getOperationId(position: Int): Int = getButtonId(position)
    fun getButtonId(position: Int): Int = getViewId(position)
    fun getViewId(position: Int): Int = getLayoutId(position)
    fun getLayoutId(position: Int): Int = View.NO_ID

    /** A tap on the view at [position], with the selected window's camera. */
    fun onClick(position: Int, view: T, item: DeviceCameraItem?) = onButtonClick(position, view, item)
    fun onButtonClick(position: Int, view: T, item: DeviceCameraItem?) = onItemClick(position, view, item)
    fun onItemClick(position: Int, view: T, item: DeviceCameraItem?) = onBind(position, view, item)
    fun onBind(position: Int, view: T, item: DeviceCameraItem?) {}

    override fun obtainView(context: Context, index: Int): T = createView(context, index)
    override fun getItemCount(): Int = viewCount
    override fun bindAllViews() = bindViews()
}

/**
 * A component that hands out its operation bar's buttons ([PlayPresenter]); the older core's name,
 * where in package `unnamed` `PlayPresenterHost` is a custom bar button's component.
 */
interface PlayPresenterHost<T : PlayPresenter<*>> {
    fun getController(): T
}
