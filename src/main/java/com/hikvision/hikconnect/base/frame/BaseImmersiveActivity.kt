/*
 * Activity that draws its content under a transparent status bar over a background drawable,
 * padded by the status bar height. After BaseActivity's onCreate it sets the layout, makes the
 * title bar transparent with black text, and replaces the system UI flags with light status bar
 * plus fullscreen layout.
 */
package com.hikvision.hikconnect.base.frame

import android.os.Bundle
import android.view.View
import com.hikvision.hikconnect.library.view.TitleBar
import unnamed.R

abstract class BaseImmersiveActivity : BaseActivity() {

    @JvmField
    var backgroundRes: Int = R.drawable.image_hc_common_v5_bg

    abstract fun getLayoutResId(): Int

    abstract fun getTitleBar(): TitleBar?

    open fun getBackgroundRes(): Int = backgroundRes

    override fun getStatusBarColor(): Int = resources.getColor(R.color.transparent)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())

        getTitleBar()?.apply {
            setTitleBackground(R.color.transparent_bg)
            setTextColor(this@BaseImmersiveActivity.resources.getColor(R.color.black_bg))
        }


        // This assignment replaces the flags BaseActivity set, so isSystemUiLightStyle has no
        // effect on them here.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // The platform's status bar height becomes top padding on the decor view, which keeps
        // content below the bar while the background still shows behind it.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight: Int = resources.getDimensionPixelSize(resourceId)
        window.decorView.setBackgroundResource(getBackgroundRes())
        window.decorView.setPadding(0, statusBarHeight, 0, 0)
    }

}
