/*
 * Bottom sheet dialog where the user picks a playback speed on a wheel and applies it through the
 * controller. When the view is created, it reads the controller's current speed into appliedSpeed,
 * picks the cloud or local speed text list from the play source, and sets the wheel to the
 * matching text. Scrolling the wheel only updates appliedSpeed. The confirm button logs an event,
 * passes appliedSpeed to the controller and dismisses, and the close button dismisses without
 * applying anything.
 */
package com.hikvision.hikconnect.playui.base.component.speed.page

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.DialogFragment
import com.hikvision.hikconnect.library.view.loopview.LoopView
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentDialog
import com.hikvision.hikconnect.playui.base.component.speed.controller.PlaySpeed
import com.hikvision.hikconnect.playui.common.PlaybackMode
import com.hikvision.hikconnect.playui.common.source.PlaybackSource
import unnamed.CommonHelpers
import unnamed.PlaybackSpeedListener
import unnamed.R
import unnamed.SpeedController

class SpeedFragment : ComponentDialog(), PlaybackSpeedListener {

    /**
     * 录像回放倍速页面
     */

    private var appliedSpeed = PlaySpeed.RATE_0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BottomDialog)
        setWindowLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return layoutInflater.inflate(
            R.layout.speed_page, container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        for (speed in PlaySpeed.values()) {
            if (speed == ((this.controller as? SpeedController)?.playSpeed)) {
                appliedSpeed = speed
            }
        }
        val speedTextList =
            if (playSource is PlaybackSource && (playSource as? PlaybackSource)?.playbackMode == PlaybackMode.PLAY_BACK_FROM_CLOUD) {
                PlaySpeed.cloudSpeedTextList
            } else {
                PlaySpeed.sdSpeedTextList
            }

        // If the applied speed's text is not in the chosen list, the wheel starts at index 0.
        val speedTextIndex = speedTextList.withIndex().lastOrNull {
            it.value == appliedSpeed.text
        }?.index ?: 0
        requireView().findViewById<LoopView>(R.id.loop_min).apply {
            this.setItems(speedTextList)
            this.setInitPosition(speedTextIndex)
            // item is a wheel index into speedTextList; the loop has no break, so the last
            // PlaySpeed with that text wins.
            this.setListener { _, item ->
                for (speed in PlaySpeed.values()) {
                    if (speed.text == speedTextList[item]) {
                        this@SpeedFragment.appliedSpeed = speed
                    }
                }
            }
        }
        requireView().findViewById<ImageButton>(R.id.close_btn).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<ImageButton>(R.id.confirm_btn).setOnClickListener {
            // Event codes for the speeds at ordinals 3 to 6
            when (appliedSpeed.ordinal) {
                3 -> CommonHelpers.logAppBtnEvent(120042)
                4 -> CommonHelpers.logAppBtnEvent(120043)
                5 -> CommonHelpers.logAppBtnEvent(120044)
                6 -> CommonHelpers.logAppBtnEvent(120045)
            }

            (controller as? SpeedController)?.setPlaySpeed(appliedSpeed, false)
            dismiss()
        }
    }

    override fun onPlaySpeedChanged(speed: PlaySpeed) {

    }

}
