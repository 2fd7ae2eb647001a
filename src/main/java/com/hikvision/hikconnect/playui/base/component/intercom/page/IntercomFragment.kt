/*
 * Shows an intercom page over the player and takes focus away from the play layout until the view
 * is destroyed. It chooses between continuous-talk mode (ring shown, push-to-talk button disabled)
 * and push-to-talk mode from the source info. The talk button ends the intercom, and the
 * push-to-talk button switches talking on and off on the camera controller. The handedOver flag
 * decides whether destroying the view gives focus back to the play layout.
 */
package com.hikvision.hikconnect.playui.base.component.intercom.page

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.hikvision.hikconnect.library.view.RingView
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentFragment
import unnamed.CameraController
import unnamed.ComponentAttachable
import unnamed.R

abstract class IntercomFragment : ComponentFragment() {
    /** 本组件是否已被新的组件接管  */
    var handedOver = false

    override fun onViewCreated4(view: View, savedInstanceState: Bundle?) {
        val playFragment = getPlayFragment()
        playFragment?.setPlayLayoutFocusable(false)
        // With no source info the method returns before wiring any listeners, so neither button
        // reacts.
        val sourceInfo = sourceInfo ?: return
        if (sourceInfo.isLocal) {
            getRingView()?.visibility = View.VISIBLE
            getPttButton().isEnabled = false
            getTalkStatusText().setText(R.string.talking)
        } else if (sourceInfo.deviceInfoEx.deviceSupport.supportTalk == 1 || sourceInfo.deviceInfoEx.deviceSupport.supportTalk == 0 && sourceInfo.supportChannelTalk) {
            getRingView()?.visibility = View.VISIBLE
            getPttButton().isEnabled = false
            getTalkStatusText().setText(R.string.talking)
        } else {
            getRingView()?.visibility = View.GONE
            getPttButton().isEnabled = true
            getTalkStatusText().setText(R.string.press_to_talk_release_to_listen)
        }
        getTalkButton().setOnClickListener { v -> onTalkClick(this, v) }
        getPttButton().setOnTouchListener { v, event -> onTalkTouch(this, v, event) }
    }

    abstract fun getTalkButton(): View
    abstract fun getPttButton(): View
    abstract fun getTalkStatusText(): TextView
    abstract fun getRingView(): RingView?
    override fun registerComponent(componentFragment: ComponentAttachable) {
        // The previous intercom component must not restore the play layout on destroy
        if (componentFragment is IntercomFragment) {
            // The flag is set on the component passed in, so its onDestroyView skips giving focus
            // back.
            componentFragment.handedOver = true
        }
    }

    override fun onDestroyView() {
        // Focus goes back only if no other intercom component has taken over, so a page being
        // replaced does not undo the focus change made by the new one.
        if (!handedOver) {
            val playFragment = getPlayFragment()
            playFragment?.setPlayLayoutFocusable(true)
        }
        super.onDestroyView()
    }

    companion object {
        private fun onTalkClick(
            fragment: IntercomFragment,
            v: View?
        ) {
            val controller = fragment.controller as CameraController?
            controller?.stopTalk()
            // release runs even when the controller is null, so the page closes whether or not
            // talk was active.
            fragment.release()
        }

        private fun onTalkTouch(
            fragment: IntercomFragment,
            v: View?,
            event: MotionEvent
        ): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    val controller = fragment.controller as CameraController?
                    controller?.setTalking(true)
                    fragment.getRingView()?.visibility = View.VISIBLE
                }
                // ACTION_CANCEL is handled with ACTION_UP so talking also stops when the gesture
                // is aborted.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val controller = fragment.controller as CameraController?
                    controller?.setTalking(false)
                    fragment.getRingView()?.visibility = View.GONE
                }
            }
            // Returning false does not consume the event, so the view's own touch handling still
            // runs.
            return false
        }
    }
}
