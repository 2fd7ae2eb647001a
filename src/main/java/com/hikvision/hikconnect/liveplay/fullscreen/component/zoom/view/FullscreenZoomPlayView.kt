/*
 * Reuses the base zoom play view for the full-screen page and only moves its scale text, placing
 * it 60 dp from the top and 15 dp from each side through Utils.dp2px.
 */
package com.hikvision.hikconnect.liveplay.fullscreen.component.zoom.view

import android.view.ViewGroup
import android.widget.TextView
import com.hikvision.hikconnect.liveplay.base.component.zoom.view.ZoomPlayView
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.utils.Utils
import unnamed.R

/**
 * 电子放大
 */
class FullscreenZoomPlayView(livePlayView: LivePlayView) : ZoomPlayView(livePlayView) {
    init {
        // The cast assumes scale_text sits in a parent whose params carry margins; the params
        // object is changed in place, not reassigned.
        val layoutParam = findViewById<TextView>(R.id.scale_text).layoutParams as ViewGroup.MarginLayoutParams
        layoutParam.topMargin = Utils.dp2px(context, 60f)
        layoutParam.leftMargin = Utils.dp2px(context, 15f)
        layoutParam.rightMargin = Utils.dp2px(context, 15f)
    }

}
