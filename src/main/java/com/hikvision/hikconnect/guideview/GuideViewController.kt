/*
 * Holds one configuration and the guide view last shown. show measures the target's bounds in the
 * window, builds a GuideView with the mask colour resolved from the configuration, and adds it to
 * the decor view. dismiss removes that view from its parent and forgets it.
 */
package com.hikvision.hikconnect.guideview

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.hikvision.hikconnect.guideview.configuration.GuideViewConfiguration
import com.hikvision.hikconnect.guideview.util.RectUtil

/** Shows one guide: a mask over the activity's window pointing at a target view. */
class GuideViewController {

    var guideViewConfiguration: GuideViewConfiguration? = GuideViewConfiguration()

    val configuration: GuideViewConfiguration?
        get() = guideViewConfiguration

    var guideView: GuideView? = null

    /** [colorRes] is a colour resource id. */
    fun setMaskColor(colorRes: Int) {
        guideViewConfiguration?.targetBackgroundColor = colorRes
    }

    fun createGuideView(activity: Activity, targetRect: Rect, infoView: View): GuideView {
        // A null configuration is replaced by a default one and kept, so later calls see the same
        // object.
        val config = guideViewConfiguration ?: GuideViewConfiguration().also { guideViewConfiguration = it }
        // 0 means no colour resource was set, so the mask colour stays 0 instead of being looked
        // up.
        val maskColor = if (config.targetBackgroundColor != 0) ContextCompat.getColor(activity, config.targetBackgroundColor) else 0
        return GuideView(activity, config, maskColor).apply {
            this.targetRect = targetRect
            addView(infoView)
        }
    }

    fun show(activity: Activity, targetView: View, infoView: View) {
        val view = createGuideView(activity, RectUtil.getViewRect(targetView), infoView)
        guideView = view
        (activity.window.decorView as ViewGroup).addView(view)
    }

    fun dismiss() {
        guideView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        guideView = null
    }
}
