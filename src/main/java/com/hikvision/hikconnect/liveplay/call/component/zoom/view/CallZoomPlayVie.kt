/*
 * Restyles the scale text label inherited from ZoomPlayView, giving it dp-based margins and
 * synthetic bold when the view is constructed.
 */
package com.hikvision.hikconnect.liveplay.call.component.zoom.view

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.hikvision.hikconnect.playui.base.component.zoom.playview.ZoomPlayView
import com.hikvision.hikconnect.utils.Utils
import unnamed.ViewIds

class CallZoomPlayVie @JvmOverloads constructor(livePlayView: Context) : ZoomPlayView(livePlayView) {

    init {
        (findViewById<TextView>(ViewIds.scale_text).layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Margins are converted from dp so spacing scales with screen density, and are set on
            // the existing layout params in place.
            topMargin = Utils.dpToPx(context, 20f)
            leftMargin = Utils.dpToPx(context, 15f)
            rightMargin = Utils.dpToPx(context, 15f)
        }
        // Fake bold thickens the stroke without needing a bold typeface.
        findViewById<TextView>(ViewIds.scale_text).paint.isFakeBoldText = true
    }

}
