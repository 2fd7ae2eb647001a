/*
 * Drives the full-screen VIS operation bar, which has two door-open buttons and an intercom
 * button. setController registers the fragment as a listener on the controller and binds it as the
 * controller's view. Button visibility is recomputed from the unlock controller's door count and
 * from the source's talk capability. That happens when the controller is set, when the content
 * view is created, when the door count changes, and (intercom only) when talk starts or stops.
 * Clicks go back to VisOperateBarController to open door 0 or 1 or to toggle talk. The play,
 * record, capture, sound and size callbacks are passed to AppUtils unchanged.
 */
package com.hikvision.hikconnect.liveplay.vis.component.operatebar.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentFragment
import com.hikvision.hikconnect.playui.common.ComponentKey
import unnamed.AppUtils
import unnamed.PlayController3
import unnamed.R
import unnamed.VisOperateBarController
import unnamed.VisOperateBarListener
import unnamed.VisUnlockController

class VisOperateBarFragment : ComponentFragment(), VisOperateBarListener {

    /**
     * updateDoorButtons runs before the listener is added, but it does nothing until the fragment
     * is added. If setController runs before attachment, onContentViewCreated sets the initial
     * button state instead. A null controller only reaches super.
     */
    override fun setController(controller: PlayController3?) {
        super.setController(controller)
        if (controller != null) {
            updateDoorButtons()
            controller.addListener(this)
            controller.bindView(this)
        }
    }

    /**
     * Null when no controller is set or it is another PlayController3 type, so every use below is
     * a no-op in that case.
     */
    val operateController: VisOperateBarController?
        get() = controller as? VisOperateBarController

    /**
     * Shows the intercom button only when the source info exists and reports canTalk. The icon is
     * the in-progress drawable while the talk controller reports isTalking, otherwise the
     * selector. requireView throws if the content view does not exist yet.
     */
    fun updateIntercomButton() {
        val info = sourceInfo
        if ((info != null && info.canTalk()) == true) {
            val isTalking = operateController?.talkController?.isTalking == true
            requireView().findViewById<ImageButton>(R.id.vis_full_intercom_btn).run {
                visibility = View.VISIBLE
                if (isTalking) {
                    setImageResource(R.drawable.vis_full_intercom_ing)
                } else {
                    setImageResource(R.drawable.vis_full_intercom_selector)
                }
            }
        } else {
            requireView().findViewById<ImageButton>(R.id.vis_full_intercom_btn).visibility = View.GONE
        }
    }

    /**
     * The isAdded guard keeps talk callbacks from touching views of a detached fragment.
     */
    override fun onTalkStopped() {
        if (isAdded) {
            updateIntercomButton()
        }
    }

    override fun onTalkStarted() {
        if (isAdded) {
            updateIntercomButton()
        }
    }

    /**
     * Toggles talk based on the talk controller's current state. With no operate or talk
     * controller, a click does nothing.
     */
    fun onIntercomClick(v: View) {
        if (operateController?.talkController?.isTalking == true) {
            operateController?.talkController?.stopTalk()
        } else {
            operateController?.talkController?.startTalk(0)
        }
    }

    /**
     * Also refreshes the intercom button, so one call brings the whole bar up to date.
     */
    fun updateDoorButtons() {
        if (isAdded) {
            updateIntercomButton()
            // A missing or other-type controller, or a missing unlock controller, means no
            // doors.
            val unlockController = operateController?.findController(ComponentKey.VIS_UNLOCK) as VisUnlockController?
            val doorCount = unlockController?.getDoorCount()?.takeIf { it > 0 } ?: 0
            val door1Button = requireView().findViewById<ImageButton>(R.id.vis_full_door1_btn)
            val door2Button = requireView().findViewById<ImageButton>(R.id.vis_full_door2_btn)
            // A count of 0 or below hides both buttons, and 1 shows only door 1. Any larger value
            // shows both: for example, 3 doors shows door1 and door2 and nothing more.
            when (doorCount) {
                0 -> {
                    door1Button.visibility = View.GONE
                    door2Button.visibility = View.GONE
                }
                1 -> {
                    door1Button.visibility = View.VISIBLE
                    door2Button.visibility = View.GONE
                }
                else -> {
                    door1Button.visibility = View.VISIBLE
                    door2Button.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onDoorCountChanged() {
        updateDoorButtons()
    }

    fun onDoor1Click(v: View) {
        // Door indices are zero-based: the first button opens door 0, the second opens door 1.
        operateController?.openDoor(0)
    }

    fun onDoor2Click(v: View) {
        operateController?.openDoor(1)
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.vis_operate_bar_page, container, false)
    }

    /**
     * The view now exists and the fragment is added, so this is the first point where
     * updateDoorButtons can change visibility.
     */
    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        updateDoorButtons()
        requireView().findViewById<ImageButton>(R.id.vis_full_door1_btn).setOnClickListener { onDoor1Click(it) }

        requireView().findViewById<ImageButton>(R.id.vis_full_door2_btn).setOnClickListener { onDoor2Click(it) }

        requireView().findViewById<ImageButton>(R.id.vis_full_intercom_btn).setOnClickListener { onIntercomClick(it) }
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
        AppUtils.onVideoSizeChanged(this, width, height)
    }

    override fun onSoundChanged(enabled: Boolean) {
        AppUtils.onSoundChanged(this, enabled)
    }

    /**
     * Left empty: the intercom icon keeps its state until onTalkStarted or onTalkStopped.
     */
    override fun onTalkConnecting() {

    }

    override fun onPlayStart() {
        AppUtils.onPlayStart(this)
    }

    override fun onPlayComplete() {
        AppUtils.onPlayComplete(this)
    }

    override fun onRecordStart() {
        AppUtils.onRecordStart(this)
    }

    override fun onPlayResume() {
        AppUtils.onPlayResume(this)
    }

    override fun onPlaySuccess() {
        AppUtils.onPlaySuccess(this)
    }

    override fun onRecordStop() {
        AppUtils.onRecordStop(this)
    }

    override fun onCaptureSuccess() {
        AppUtils.onCaptureSuccess(this)
    }

    override fun onPlayStop() {
        AppUtils.onPlayStop(this)
    }

    override fun onPlaySpeedChanged(speed: Int) {
        AppUtils.onPlaySpeedChanged(this, speed)
    }

    override fun onPlayPause() {
        AppUtils.onPlayPause(this)
    }

    override fun onPlayFail(errorCode: Int, errorMessage: String?) {
        AppUtils.onPlayFail(this, errorCode, errorMessage)
    }

    override fun onStreamTypeChanged(streamType: Int) {
        AppUtils.onStreamTypeChanged(this, streamType)
    }
}
