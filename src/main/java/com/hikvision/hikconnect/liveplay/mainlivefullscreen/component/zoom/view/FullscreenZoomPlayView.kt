/*
 * Subclasses ZoomPlayView so that, once it is built, its scale_text label sits 60 dp from the top
 * and 15 dp from each side, converted to pixels for the screen density.
 */
package com.hikvision.hikconnect.liveplay.mainlivefullscreen.component.zoom.view

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.hikvision.hikconnect.playui.base.component.zoom.playview.ZoomPlayView
import com.hikvision.hikconnect.utils.Utils
import unnamed.R

class FullscreenZoomPlayView(livePlayView: Context) : ZoomPlayView(livePlayView) {

    init {
        // The cast requires the label's parent to supply margin-capable layout params; otherwise
        // construction throws.
        val layoutParams =
            findViewById<TextView>(R.id.scale_text).layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = Utils.dip2px(context, 60.0f)
        layoutParams.leftMargin = Utils.dip2px(context, 15.0f)
        layoutParams.rightMargin = Utils.dip2px(context, 15.0f)
    }


}
