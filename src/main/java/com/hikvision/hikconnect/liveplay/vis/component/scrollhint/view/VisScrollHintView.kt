/*
 * Overlays the scrolling hint on a play view. The first touch on the visible hint hides it and
 * stores false in the per-device hint preference. updateHintVisibility hides the hint when the
 * current source's stored value is false or the source is of neither play type.
 */
package com.hikvision.hikconnect.liveplay.vis.component.scrollhint.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.common.source.LivePlaySource
import com.hikvision.hikconnect.playui.common.source.PlaybackSource
import unnamed.AppPreferences
import unnamed.DeviceCameraItem
import unnamed.R

@SuppressLint("ViewConstructor")
class VisScrollHintView(context: Context) : ComponentPlayView(context) {

    init {
        setContentView(R.layout.vis_scroll_hint_view)
        findViewById<ConstraintLayout>(R.id.scroll_parent_layout).setOnTouchListener { view, event ->
            return@setOnTouchListener handleTouch(view, event)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun handleTouch(view: View?, event: MotionEvent?): Boolean {
        if (findViewById<ConstraintLayout>(R.id.scroll_parent_layout).visibility == View.VISIBLE) {
            findViewById<ConstraintLayout>(R.id.scroll_parent_layout).visibility = View.GONE
            // The two source types keep device info under different properties. Any other source
            // yields null, and nothing is stored.
            val deviceSerial = when (val playInfo = playSource) {
                is PlaybackSource -> playInfo.playInfo?.deviceInfo?.deviceSerial
                is LivePlaySource -> playInfo.cameraItem?.deviceInfo?.deviceSerial
                else -> null
            }
            if (!deviceSerial.isNullOrEmpty()) {
                AppPreferences.getVisScrollHint(deviceSerial).set(false)
            }
        }
        return true
    }

    override fun updateHintVisibility() {
        super.updateHintVisibility()
        val cameraItem: DeviceCameraItem? = when (val playInfo = playSource) {
            is PlaybackSource -> playInfo.playInfo
            is LivePlaySource -> playInfo.cameraItem
            else -> null
        }
        if (cameraItem != null) {
            // Returns early when the stored value is true or null, leaving visibility as it is.
            // Only an explicit false, or a missing camera item, falls through to hiding.
            if (AppPreferences.getVisScrollHint(cameraItem.deviceInfo.deviceSerial).get() != false) {
                return
            }
        }
        findViewById<ConstraintLayout>(R.id.scroll_parent_layout).visibility = View.GONE
    }
}
