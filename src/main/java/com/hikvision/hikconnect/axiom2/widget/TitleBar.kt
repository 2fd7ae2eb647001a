package com.hikvision.hikconnect.axiom2.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

/**
 * The title bar of the panel pages: the app's title bar, with the names the panel pages call its
 * back and right buttons by.
 */
class TitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : com.hikvision.hikconnect.library.view.TitleBar(context, attrs, defStyleAttr) {

    fun initView(): Button = addBackButton()

    fun showBackButton(): Button = addBackButton()

    fun addDefaultBackButton(): Button = addBackButton()

    /** A back button that runs [listener] instead of the page's back. */
    fun addBackButton(listener: OnClickListener?): Button = addLeftButton(backIcon, 0, listener)

    fun setOnBackClickListener(listener: OnClickListener?): Button = addBackButton(listener)

    fun setBackListener(listener: OnClickListener?): Button = addBackButton(listener)

    fun setOnTitleClickListener(listener: OnClickListener?): Button = addBackButton(listener)

    fun setRightButton(iconRes: Int, listener: OnClickListener?): Button = addRightButton(iconRes, listener)

    fun setRightText(iconRes: Int, listener: OnClickListener?): Button = addRightButton(iconRes, listener)
}
