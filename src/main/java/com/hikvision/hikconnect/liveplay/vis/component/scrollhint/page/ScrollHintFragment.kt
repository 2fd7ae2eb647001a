/*
 * Shows a tap-to-dismiss scrolling hint for the intercom live view inside a component page and
 * places its layout below the status bar. A tap passes control to release() and then stores false
 * in the hint preference for the current device serial.
 */
package com.hikvision.hikconnect.liveplay.vis.component.scrollhint.page

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentFragment
import com.hikvision.hikconnect.utils.Utils
import unnamed.AppPreferences
import unnamed.R

/**
 * 可视对讲滑动提示Fragment
 */
class ScrollHintFragment : ComponentFragment() {
    override fun onCreateContentView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.vis_scroll_hint_view, parent, false)

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ConstraintLayout>(R.id.scroll_parent_layout).setOnClickListener {
            onHintClick(it)
        }
        requireView().findViewById<ConstraintLayout>(R.id.scroll_parent_layout).also {
            val params = (it.layoutParams as ViewGroup.MarginLayoutParams)
            val context = requireContext()
            @SuppressLint("InternalInsetResource", "DiscouragedApi")
            var result = 0
            // The status bar height comes from the platform dimen looked up by name. If the lookup
            // returns 0, the offset stays 0 and only the 44 dp gap from Utils.dp2px is applied.
            val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                result = context.resources.getDimensionPixelSize(resourceId)
            }
            params.topMargin = result + Utils.dp2px(context, 44f)
        }
    }

    private fun onHintClick(view: View) {
        release()
        // When there is no source, or its serial is null or empty, nothing is written to the
        // preference.
        val deviceSerial = sourceInfo?.deviceInfo?.deviceSerial
        if (!deviceSerial.isNullOrEmpty()) {
            AppPreferences.getVisScrollHint(deviceSerial).set(false)
        }
    }
}
